/*
 * Declares the commands the browser menu presenter sends to its view: checked states for the
 * toggles, enabled states for navigation and the main buttons, the spaces group, the special-offer
 * card and dismissal. The presenter reaches it through viewState, and SpecialOffersObserver calls
 * updateSpecialOffer.
 */
package com.bravebex.evry.presentation.browser.menu

import com.bravebex.evry.interactions.system.startup.StartupOffer
import com.bravebex.evry.model.data.Offer
import com.bravebex.evry.presentation.base.MessageView

interface BrowserMenuView : MessageView {

    fun setMenuItemsState(isCoinEnabled: Boolean, isShareEnabled: Boolean)

    fun onVrInstalled()

    fun setDesktopModeChecked(isSelected: Boolean)

    fun setSpacesState(isSpacesVisible: Boolean, isSpacesEnabled: Boolean, isResourceInSpaces: Boolean)

    fun updateSpecialOffer(isVisible: Boolean, dialogType: StartupOffer, offer: Offer)

    fun setPopupBlockChecked(isSelected: Boolean)

    fun setForwardEnabled(isEnabled: Boolean)

    fun setAdBlockChecked(isSelected: Boolean)

    fun onDismiss()

    fun setBackEnabled(isEnabled: Boolean)

    fun setUpgradeVisible(isVisible: Boolean)

    fun setMainButtonsState(isEnabled: Boolean, isSelected: Boolean)

    fun setNavigationEnabled(value: Boolean)

    fun setNotificationsEnabled(isVisible: Boolean)
}
