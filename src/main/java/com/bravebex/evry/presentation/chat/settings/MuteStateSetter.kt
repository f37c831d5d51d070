/*
 * Forwards each Boolean it is invoked with to setMuteState on the view.
 */
package com.bravebex.evry.presentation.chat.settings

private class MuteStateSetter(
    view: ChatSettingsView
) : kotlin.jvm.functions.Function1<Boolean, Unit> by (view::setMuteState)
