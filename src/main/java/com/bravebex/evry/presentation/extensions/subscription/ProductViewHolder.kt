/*
 * Fills one subscription row. The background follows the selection state and the price comes from
 * the store product. The period and title come from the config's string resources, and the title
 * is run through the emoticon helper.
 */
package com.bravebex.evry.presentation.extensions.subscription

import android.text.SpannableString
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.interactions.billing.ProductInfo
import com.bravebex.flat.utils.EmoticonHelper
import app.ui.binding.SubscriptionItemBinding

class ProductViewHolder(
    private val binding: SubscriptionItemBinding
): ItemViewHolder(binding.root) {
    fun bind(product: ProSubscriptionProduct, onItemClickListener: (ProductInfo) -> Unit) {
        val productInfo = product.productInfo
        // Set on every bind, replacing the earlier listener, so a click reports the product bound
        // last.
        itemView.setOnClickListener {
            onItemClickListener(productInfo)
        }

        val context = itemView.context
        // The background alone marks the selected row.
        val drawable = if (product.isSelected) {
            context.getDrawableById(
                DrawableResources.background_subscription_section_selected
            )
        } else {
            context.getDrawableById(
                DrawableResources.background_subscription_section_not_selected
            )
        }
        binding.selectLayout.background = drawable
        binding.priceText.text = productInfo.price
        binding.periodText.text = context.getString(product.proSubscriptionConfig.periodRes)
        // The title is wrapped in a SpannableString so the emoticon helper works on a spannable
        // before it is assigned to the text view.
        SpannableString.valueOf(
            context.getString(product.proSubscriptionConfig.titleRes)
        ).also {
            EmoticonHelper.applyDefaultEmoticons(context, it)
            binding.descriptionText.text = it
        }
    }
}
