/*
 * Screen contract for showing a user's name and selecting a tab.
 */
package com.bravebex.evry.presentation.yourcircle

import com.bravebex.evry.presentation.base.MessageView

interface YourCircleView : MessageView {
    fun showUserInfo(displayName: String, isMyProfile: Boolean)
    fun selectTab(index: Int)
}
