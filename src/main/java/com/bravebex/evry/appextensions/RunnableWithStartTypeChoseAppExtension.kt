/*
 * Extension item carrying catalog info, home-added flag, and current status.
 */
package com.bravebex.evry.appextensions

data class RunnableWithStartTypeChoseAppExtension(
    override val extensionInfo: ExtensionInfo,
    override val isAddedToHome: Boolean,
    override val state: ExtensionStatus
) : AppExtensionMarker
