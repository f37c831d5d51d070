/*
 * Defines the available-extensions screen's display states: loading, empty, or a list of extension
 * items.
 */
package com.bravebex.evry.presentation.extensions.availableExtensionList

import com.bravebex.evry.appextensions.AppExtensionItem
import com.bravebex.evry.presentation.base.MessageView

interface AvailableExtensionsView : MessageView {

    fun showLoading()

    fun showEmptyView()

    fun setItems(items: List<AppExtensionItem>)
}
