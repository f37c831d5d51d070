/*
 * Screen side of the navigation panel: receives tabs, center position, selection and tutorial
 * visibility.
 */
package com.bravebex.evry.presentation.navigation.flexible

import com.bravebex.evry.presentation.base.MessageView

interface NavigationPanelView : MessageView {
    fun setCenterTab(centerTabIndex: Int, tabsCount: Int)

    fun showSelectedTab(value: TabType)

    fun setTabs(items: List<FlexibleTab>)
    fun setTutorialVisible(isVisible: Boolean)
}
