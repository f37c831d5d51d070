package com.bravebex.evry.appextensions

/**
 * An extension as the lists show it: its description, whether it is on the home screen, and its
 * work state. It counts as enabled while it is added to home.
 */
interface AppExtensionItem {
    val extensionInfo: ExtensionInfo
    val isAddedToHome: Boolean
    val state: ExtensionStatus

    val extension: ExtensionInfo
        get() = extensionInfo

    val isEnabled: Boolean
        get() = isAddedToHome
}

typealias AppExtension = AppExtensionItem

/** The empty slot a grid shows after the last extension, offering to add one. */
object EmptyAppExtensionItem : AppExtensionItem {
    override val extensionInfo: ExtensionInfo = EmptyExtension
    override val isAddedToHome = false
    override val state: ExtensionStatus = ExtensionStatus.Stopped
}

/** Description of no extension: no package, no title, no icon. */
object EmptyExtension : ExtensionInfo {
    override val id = ""
    override val packageName = ""
    override val activityName = ""
    override val titleRes = 0
    override val descriptionRes = 0
    override val iconRes = 0
    override val launchType: DialogResources = DialogResources.EmptyDialogResources.instance
    override val sortOrder = 0
}
