/*
 * Binds one subscription to a row, showing its title resolved with the row's context and wiring
 * the close button to the removal callback.
 */
package adblock.ui

import android.view.View

import app.ui.binding.AdblockSelectedSubscriptionItemBinding

import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.presentation.adblock.subscriptions.getSubscriptionTitle

import org.adblockplus.libadblockplus.android.Subscription

class SubscriptionViewHolder(private val binding: AdblockSelectedSubscriptionItemBinding) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

    fun bind(item: Subscription, onRemoveClickListener: (Subscription) -> Unit) {
        val context = itemView.context
        binding.subscriptionTextView.text = item.getSubscriptionTitle(context)
        // Only the close button removes here, unlike domain rows, where the whole row does.
        // Rebinding replaces the listener, so recycled rows report the current item.
        binding.closeButton.setOnClickListener { onRemoveClick(onRemoveClickListener, item, it)  }
    }

    private fun onRemoveClick(onRemoveClickListener: (Subscription) -> Unit, item: Subscription, view: View) {
        onRemoveClickListener(item)
    }
}
