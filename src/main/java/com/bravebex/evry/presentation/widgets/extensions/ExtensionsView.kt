/*
 * Declares the commands the extensions screen accepts, covering the item list, several visibility
 * toggles, subscription product info, opening a package, the add-to-home button state and one-off
 * text. Under AddToEndSingleStrategy each command replaces its earlier instance in the view state,
 * so a reattached view replays only the latest call of each.
 */
package com.bravebex.evry.presentation.widgets.extensions

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import androidx.annotation.StringRes
import com.bravebex.evry.appextensions.AppExtensionItem
import com.bravebex.evry.interactions.billing.ProductInfo
import com.bravebex.evry.presentation.base.MessageView

@StateStrategyType(AddToEndSingleStrategy::class)
interface ExtensionsView : MessageView {
    fun setItems(items: List<AppExtensionItem>)

    fun setProgressVisibility(isVisible: Boolean)

    fun setEmptyVisibility(isVisible: Boolean)

    fun setSubscriptionLayoutVisibility(isVisible: Boolean)

    fun openPackage(packageName: String)

    fun showSubscriptionInfo(proSubscriptionInfo: ProductInfo)

    fun setListVisibility(isVisible: Boolean)

    fun setAddButtonSelected(isSelected: Boolean)

    fun showText(@StringRes textRes: Int)
}
