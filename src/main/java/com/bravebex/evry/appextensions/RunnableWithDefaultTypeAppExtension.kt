/*
 * App-extension record whose enabled flag mirrors isAddedToHome and whose extension is its own
 * extensionInfo.
 */
package com.bravebex.evry.appextensions

data class RunnableWithDefaultTypeAppExtension(
    override val extensionInfo: ExtensionInfo,
    override val isAddedToHome: Boolean,
    override val state: ExtensionStatus
) : AppExtensionMarker {

    override val isEnabled: Boolean
        get() = isAddedToHome

    override val extension: ExtensionInfo
        get() = extensionInfo

}
