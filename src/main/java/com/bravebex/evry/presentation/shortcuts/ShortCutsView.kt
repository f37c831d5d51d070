/*
 * Receives each new list of shortcut pages from the presenter.
 */
package com.bravebex.evry.presentation.shortcuts

import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.evry.presentation.base.MessageView

interface ShortCutsView : MessageView {

    fun setItems(items: List<WidgetPage>)
}
