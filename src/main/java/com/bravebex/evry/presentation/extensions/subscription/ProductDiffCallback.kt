/*
 * Diff rule for subscription rows.
 */
package com.bravebex.evry.presentation.extensions.subscription

import com.bravebex.base.recyclerview.ItemDiffCallback

class ProductDiffCallback: ItemDiffCallback<ProSubscriptionProduct>() {
    override fun areItemsTheSame(oldItem: ProSubscriptionProduct, newItem: ProSubscriptionProduct): Boolean {
        // Identity follows the config's product id, so two products mapped to the same config
        // count as one row.
        return oldItem.proSubscriptionConfig.productId == newItem.proSubscriptionConfig.productId
    }

    override fun areContentsTheSame(oldItem: ProSubscriptionProduct, newItem: ProSubscriptionProduct): Boolean {
        // Data-class equality, so a change in isSelected alone rebinds the row.
        return oldItem == newItem
    }
}
