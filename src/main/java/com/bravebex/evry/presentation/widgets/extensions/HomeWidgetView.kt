/*
 * The layout side of the home widget: text is set once per bind, the button state on each
 * visibility change.
 */
package com.bravebex.evry.presentation.widgets.extensions

import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.presentation.epicmeaning.HomeWidget

interface HomeWidgetView : MessageView {
    fun setupHomeWidget(homeScreenWidget: HomeWidget)

    fun setAddButtonSelected(isSelected: Boolean)
}
