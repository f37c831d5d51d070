/*
 * Results the share menu sends through the router, where ShownAction means the menu closed without
 * a choice.
 */
package com.bravebex.evry.presentation.socialpanel.sharemenu

sealed class ShareAction {
    object CancelAction : ShareAction()
    object ShownAction : ShareAction()

    object FirstOptionAction : ShareAction()
    object SecondOptionAction : ShareAction()
    object ThirdOptionAction : ShareAction()
}
