/*
 * Lists the work states an extension can report, each with the string id its provider sends.
 * getWorkStatus returns such ids, and fromId turns them back into objects.
 */
package com.bravebex.evry.appextensions

sealed class ExtensionStatus(val id: String) {
    object Progress : ExtensionStatus("progress")
    object Stopped : ExtensionStatus("stop")
    object Started : ExtensionStatus("start")
    object Uninstalled : ExtensionStatus("uninstalled")
    object Failure : ExtensionStatus("failure")

    companion object {
        // Unknown ids, "uninstalled" included, map to Stopped.
        fun fromId(id: String): ExtensionStatus = when(id) {
            Progress.id -> Progress
            Stopped.id -> Stopped
            Failure.id -> Failure
            Started.id -> Started
            else -> Stopped
        }
    }
}
