/*
 * Extension list item with catalog info, home flag, and status.
 */
package com.bravebex.evry.appextensions

data class SwitchableAppExtension(
    override val extensionInfo: ExtensionInfo,
    override val isAddedToHome: Boolean,
    override val state: ExtensionStatus
) : AppExtensionItem
