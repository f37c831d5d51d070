/*
 * Commands the extensions presenter sends to its screen: the item list, banner visibility, install
 * requests, messages and closing.
 */
package com.bravebex.evry.presentation.extensions.extensionsLayout

import androidx.annotation.StringRes
import com.bravebex.evry.appextensions.AppExtensionItem
import com.bravebex.evry.presentation.base.MessageView

interface ExtensionsLayoutView : MessageView {
    fun setExtensionItems(items: List<AppExtensionItem>)

    fun setSubscriptionLayoutVisibility(isVisible: Boolean)

    fun installExtension(packageName: String)

    fun showMessage(@StringRes textRes: Int)

    fun onDismissLayout()
}
