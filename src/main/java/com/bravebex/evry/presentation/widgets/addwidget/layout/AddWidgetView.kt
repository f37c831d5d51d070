/*
 * Receives per-widget-type loading flags and the current search query.
 */
package com.bravebex.evry.presentation.widgets.addwidget.layout

import com.bravebex.evry.presentation.base.MessageView

interface AddWidgetView : MessageView {
    fun showLoading(isLoading: Boolean, type: WidgetType)

    fun setQuery(query: String)
}
