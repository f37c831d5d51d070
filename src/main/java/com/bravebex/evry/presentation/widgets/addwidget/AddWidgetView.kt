/*
 * Contract for the add-widget screen's view: enabling content, showing platform and category
 * sections, and receiving the search query.
 */
package com.bravebex.evry.presentation.widgets.addwidget

import com.bravebex.evry.presentation.base.MessageView

interface AddWidgetView : MessageView {
    fun setContentEnabled(isEnabled: Boolean)
    fun setPlatformsVisible(isPlatformsVisible: Boolean)
    fun setCategoriesVisible(isCategoriesVisible: Boolean)
    fun setQuery(query: String)
}
