/*
 * Shows a list of redeem amount rows, each with an amount label, a cost and an enabled state, and
 * passes taps to the listener given at construction. Rows read currency and type only when they
 * are bound, so changing either later does not redraw rows already on screen. New lists go through
 * the items setter, which diffs them against the current list before storing them. Three styled
 * suffix texts are built lazily once and shared by every row of an epic type, while all other
 * types format the amount with the currency.
 */
package com.bravebex.evry.presentation.earning.redeem.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.flat.utils.StyledTextHelper
import com.bravebex.mobile.R
import databinding.ItemRedeemAmountBinding

class RedeemAmountsAdapter(
    val context: Context,
    val onItemClickListener: (RedeemAmountItem) -> Unit
) : InfScrollRecyclerViewAdapter<RedeemAmountItem>(
    emptyLayoutId = R.layout.layout_redeem_vendor_list_empty
) {
    private val diffCallback = DiffCallback()

    /**
     * Inserted into the flat_redeem_cost string for non-epic types; the fragment only writes
     * non-empty values here.
     */
    var currency: String? = ""

    /**
     * Compared against the three epic ids in buildAmountText; any other value, including the empty
     * default, selects the currency format.
     */
    var type: String = ""

    /**
     * Built on the first bind of an epic-no-hungry row and styled in place by StyledTextHelper;
     * the same instance is then appended to each such row's builder.
     */
    private val noHungrySpannable by lazy {
        SpannableString.valueOf(
            context.getString(R.string.flat_redeem_epic_no_hungry_pattern)
        ).also {
            StyledTextHelper.applyTextStyles(context, it)
        }
    }

    private val savedAnimalsSpannable by lazy {
        SpannableString.valueOf(
            context.getString(R.string.flat_redeem_epic_saved_animals_pattern)
        ).also {
            StyledTextHelper.applyTextStyles(context, it)
        }
    }

    private val plantTreesSpannable by lazy {
        SpannableString.valueOf(
            context.getString(R.string.flat_redeem_epic_plant_trees_pattern)
        ).also {
            StyledTextHelper.applyTextStyles(context, it)
        }
    }

    override var items: List<RedeemAmountItem>
        get() = super.items
        set(items) {
            // Diffs the current list against the new one before replacing it, passing the header
            // and footer counts so the result can account for the rows around the items.
            val diffResult = diffCallback.calculateDiff(
                super.items,
                items,
                getHeaderCount(),
                getFooterCount()
            )
            // A mutable copy is stored, so later changes to the caller's list do not reach the
            // adapter.
            setItemsWithDiff(items.toMutableList(), diffResult)
        }

    override fun bindItem(
        holder: HeaderFooterAdapter.ItemViewHolder,
        position: Int
    ) {
        val item = items[position]
        (holder as ViewHolder).bind(item)
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Short
    ): HeaderFooterAdapter.ItemViewHolder {
        val binding = ItemRedeemAmountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, viewType.toInt())
    }

    inner class ViewHolder(
        private val binding: ItemRedeemAmountBinding,
        type: Int
    ) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

        /**
         * Disabling the item view keeps clicks from reaching the listener set in bind, and only
         * the two texts are dimmed to 40% opacity.
         */
        private fun updateEnabledState(enabled: Boolean) {
            itemView.isEnabled = enabled

            val alpha = if (enabled) {
                1f
            } else {
                0.4f
            }
            binding.costTextView.alpha = alpha
            binding.amountTextView.alpha = alpha
        }

        private fun onItemClick(
            adapter: RedeemAmountsAdapter,
            item: RedeemAmountItem,
            view: View
        ) {
            adapter.onItemClickListener(item)
        }

        fun bind(item: RedeemAmountItem) {
            binding.amountTextView.text = buildAmountText(context, item.amount)
            binding.costTextView.text = item.cost.toString()

            updateEnabledState(item.isAvailable)

            // Set again on every bind because holders are recycled; the lambda captures this row's
            // item, so a reused holder never reports the item it showed before.
            itemView.setOnClickListener { onItemClick(this@RedeemAmountsAdapter, item, it) }
        }

        // Epic redeem types show the amount with their own styled pattern, others show the plain cost
        private fun buildAmountText(
            context: Context,
            amount: Int
        ): Spannable {
            // For example, amount 5 with type epic-plant-trees gives "5 " followed by the styled
            // plant-trees pattern, while any other type formats flat_redeem_cost with the currency
            // and 5.
            return when (type) {
                "epic-no-hungry" -> SpannableStringBuilder("$amount ")
                    .append(noHungrySpannable)
                "epic-animal-lives" -> SpannableStringBuilder("$amount ")
                    .append(savedAnimalsSpannable)
                "epic-plant-trees" -> SpannableStringBuilder("$amount ")
                    .append(plantTreesSpannable)
                else -> SpannableString.valueOf(
                    context.getString(
                        R.string.flat_redeem_cost,
                        currency,
                        amount
                    )
                )
            }
        }
    }

    private class DiffCallback : ItemDiffCallback<RedeemAmountItem>() {

        /**
         * Compares whole items by equality, so a changed item counts as a different row, and
         * areContentsTheSame is only consulted for pairs that are already equal.
         */
        override fun areItemsTheSame(
            oldItem: RedeemAmountItem,
            newItem: RedeemAmountItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: RedeemAmountItem,
            newItem: RedeemAmountItem
        ): Boolean {
            // Covers the three fields that bind displays.
            return oldItem.amount == newItem.amount
                    && oldItem.cost == newItem.cost
                    && oldItem.isAvailable == newItem.isAvailable
        }
    }
}
