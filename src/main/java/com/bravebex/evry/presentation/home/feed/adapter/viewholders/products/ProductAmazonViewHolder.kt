/*
 * Renders one product card: it picks how to show the price from whichever amounts of the price
 * data are present, writes the title and click handler, and loads the card images with Glide. The
 * price text is built as a colored spannable by one of three helpers: a single amount, a final
 * amount followed by the struck-through original, or a from–to range. The shimmer loading view is
 * shown just before the main image request and is hidden by that request's listener, whether the
 * load succeeds or fails. bindItem returns the Glide target of its last load, the icon image.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.products

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.data.ProductPrice
import com.bravebex.mobile.R
import currency.CurrencyHelper
import databinding.ItemProductAmazonBinding
import app.feed.Resource
import price.PriceFormatter

class ProductAmazonViewHolder(
    private val binding: ItemProductAmazonBinding
) : HeaderFooterAdapter.ItemViewHolder(binding.root) {
    /**
     * Resolved on first use and cached for the life of the holder; NONE mode skips locking, so it
     * must only be read from one thread.
     */
    private val costColor by lazy(LazyThreadSafetyMode.NONE) {
        itemView.context.getColorById(R.color.colorAccent)
    }

    private val discountColor by lazy(LazyThreadSafetyMode.NONE) {
        itemView.context.getColorById(R.color.textColorSecondary)
    }

    /**
     * The currency symbol is written directly before the formatted amount, and the whole string
     * gets costColor. For example, "$" and 10.0 give "$" followed by PriceFormatter.format(10.0).
     */
    private fun bindPrice(cost: Double, currencyCode: String) {
        binding.priceTextView.run {
            val spanned = SpannableStringBuilder().apply {
                // The builder is empty here, so start is 0 and the span covers the whole appended
                // text.
                val start = length
                append("$currencyCode${PriceFormatter.format(cost)}")
                setSpan(
                    ForegroundColorSpan(costColor),
                    start,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // SpannedString takes an immutable copy of the builder's text and spans for the view.
            text = SpannedString(spanned)
        }
    }

    private fun bindDiscountPrice(
        finalCost: Double,
        discountCost: Double,
        currencyCode: String
    ) {
        // The original price is rebuilt as final plus discount. For example, final 80.0 and
        // discount 20.0 give 100.0, shown as the colored 80 followed by a grey, struck-through
        // (100). With a discount of 0.0 the sum equals finalCost, and only the final amount is
        // shown.
        val cost = discountCost + finalCost
        SpannableStringBuilder().apply {
            val start = length
            append("$currencyCode${PriceFormatter.format(finalCost)}")
            setSpan(
                ForegroundColorSpan(costColor),
                start,
                length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            if (cost != finalCost) {
                append(" ")
                // The grey color starts at the opening bracket so it covers both brackets, while
                // the strikethrough covers only the amount between them.
                val bracketStart = length
                append("(")
                val costStart = length
                append("${currencyCode}${PriceFormatter.format(cost)}")
                setSpan(
                    StrikethroughSpan(),
                    costStart,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                append(")")
                setSpan(
                    ForegroundColorSpan(discountColor),
                    bracketStart,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            binding.priceTextView.text = SpannedString(this)
        }
    }

    /**
     * Both ends use the same symbol and costColor. For example, 5.0 and 9.0 give the symbol and 5,
     * then " - ", then the symbol and 9.
     */
    private fun bindPriceRange(
        startCost: Double,
        endCost: Double,
        currencyCode: String
    ) {
        binding.priceTextView.run {
            val spanned = SpannableStringBuilder().apply {
                val start = length
                append("$currencyCode${PriceFormatter.format(startCost)} - $currencyCode${PriceFormatter.format(endCost)}")
                setSpan(
                    ForegroundColorSpan(costColor),
                    start,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            text = SpannedString(spanned)
        }
    }

    /**
     * The shimmer is started before the view is made visible, and in hideLoadingState it is hidden
     * before it is stopped.
     */
    private fun showLoadingState() {
        binding.loadingView.startShimmer()
        binding.loadingView.showView()
    }

    private fun hideLoadingState() {
        binding.loadingView.hideView()
        binding.loadingView.stopShimmer()
    }

    /**
     * The first matching case wins: amount, then finalAmount, then a range only when both ends are
     * set. A null discount counts as 0.0, and if price.data is null every value is null, so the
     * text is cleared. For example, amount null, finalAmount 50.0 and discountAmount null call
     * bindDiscountPrice(50.0, 0.0, symbol), which shows only 50.
     */
    @SuppressLint("SetTextI18n")
    fun bindItem(
        item: Resource,
        price: ProductPrice,
        onItemClickListener: (url: String, price: ProductPrice) -> Unit
    ): ViewTarget<ImageView, Drawable> = with(binding) {
        val currencySymbol = CurrencyHelper.getSymbol(price.currency)

        val cost = price.data?.amount
        val finalCost = price.data?.finalAmount
        val discount = price.data?.discountAmount ?: 0.0
        val startCost = price.data?.fromAmount
        val endCost = price.data?.toAmount
        when {
            cost != null -> bindPrice(cost, currencySymbol)
            finalCost != null -> bindDiscountPrice(finalCost, discount, currencySymbol)
            startCost != null && endCost != null -> bindPriceRange(
                startCost = startCost,
                endCost = endCost,
                currencyCode = currencySymbol
            )
            else -> priceTextView.text = ""
        }

        // The click listener is set again on every bind, so a recycled holder reports the current
        // item's url and price.
        itemView.setOnClickListener {
            onItemClickListener.invoke(item.url, price)
        }

        titleTextView.text = item.title

        // The shimmer is shown here and hidden only by the listener callbacks below.
        showLoadingState()

        Glide
            .with(itemView.context)
            .load(item.imageUrl)
            .placeholder(R.drawable.ic_feed_small_placeholder)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    hideLoadingState()
                    // Returning false leaves Glide to apply the failure handling or the loaded
                    // resource to the target itself.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    hideLoadingState()
                    return false
                }

            })
            .into(avatarImageView)

        // The icon always comes from the same fixed URL, and the target of this load is the value
        // bindItem returns.
        Glide
            .with(itemView.context)
            .load("https://static.assets.example/ads/assets/amazon_icon.png")
            .into(iconImageView)
    }

    companion object
}
