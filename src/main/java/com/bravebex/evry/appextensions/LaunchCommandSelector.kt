/*
 * Maps a launch flag to a command, true giving OpenApp and false giving DoNothing, wrapped in a
 * Single that emits it on subscribe.
 */
package com.bravebex.evry.appextensions

import io.reactivex.Single
import io.reactivex.SingleSource

object LaunchCommandSelector : (Boolean) -> SingleSource<out ExtensionCommand> {
    override operator fun invoke(isLaunchExtension: Boolean): SingleSource<out ExtensionCommand> {
        return Single.just(if (isLaunchExtension) ExtensionCommand.OpenApp else ExtensionCommand.DoNothing)
    }
}
