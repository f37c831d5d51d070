/*
 * Turns subscription product data into UI text: it converts a period string into a day count, and
 * fills a subscription button and a trial label, choosing the wording by pro status, sale price
 * and whether a trial exists. bindTrialText relies on parsePeriodDays for its number, and both
 * binding methods only read ProductInfo and write to the views they are given.
 */
package com.bravebex.evry.interactions.billing

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.infrastructure.FdLog

object PriceFormatter {

    // Converts an ISO-8601 period with years, weeks and days into a number of days.
    fun parsePeriodDays(period: String): Int {
        // Years count as 365 days and weeks as 7, so P1Y2W3D gives 365 + 14 + 3 = 382; months are
        // not in the pattern, so P1M matches only the leading P and returns 0, and input without a
        // leading P returns 0.
        var days = 0
        try {
            val pattern = ("^P((\\d+)Y)?((\\d+)W)?((\\d+)D)?").toPattern()
            val matcher = pattern.matcher(period)
            // The ^ anchor lets a match start only at the beginning of the input, so this body
            // runs at most once.
            while (matcher.find()) {
                if (matcher.group(1) != null && matcher.group(2) != null)
                    days += Integer.valueOf(matcher.group(2)) * 365
                if (matcher.group(3) != null && matcher.group(4) != null)
                    days += Integer.valueOf(matcher.group(4)) * 7
                if (matcher.group(5) != null && matcher.group(6) != null)
                    days += Integer.valueOf(matcher.group(6))
            }
        } catch (e: Exception) {
            FdLog.errorWithThrowable("BillingUtils", "Error while parsing period: ", e);
        }
        return days
    }

    fun bindSubscriptionButton(
        context: Context,
        subscriptionInfo: ProductInfo,
        button: Button,
        isProStatus: Boolean,
    ) {
        // Pro users get a fixed label, and the product's prices are not used.
        if (isProStatus) {
            button.text = context.getString(StringResourceIds.flat_awesome_button)
        } else {
            val text: CharSequence = when {
                // A non-empty fullPrice selects the sale layout, where both prices go into one
                // string and only the first occurrence of the price text is styled.
                subscriptionInfo.fullPrice.isNotEmpty() -> {
                    val sale = String.format(
                        context.getString(StringResourceIds.flat_sale_subscription_button),
                        subscriptionInfo.price,
                        subscriptionInfo.fullPrice,
                    )
                    val spanPrice = SpannableString(sale)
                    val priceStart = spanPrice.indexOf(subscriptionInfo.price)
                    val priceEnd = priceStart + subscriptionInfo.price.length
                    // The strike-through, the 0.7 size and the faded color all cover the same
                    // range, so only the price part changes and the rest keeps the button's style.
                    spanPrice.setSpan(StrikethroughSpan(), priceStart, priceEnd, 33)
                    spanPrice.setSpan(RelativeSizeSpan(0.7f), priceStart, priceEnd, 33)
                    spanPrice.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.colorBarAlpha90)),
                        priceStart,
                        priceEnd,
                        33,
                    )
                    spanPrice
                }
                else -> {
                    // Without a full price, only the current price is formatted into the plain
                    // label.
                    String.format(context.getString(StringResourceIds.flat_subscription_button), subscriptionInfo.price)
                }
            }
            button.text = text
        }
    }

    fun bindTrialText(
        context: Context,
        subscriptionInfo: ProductInfo,
        textView: TextView,
        isProStatus: Boolean,
    ) {
        val trial = subscriptionInfo.trialPeriod

        // Branch order matters: pro status is checked before the trial, so a subscribed user never
        // sees the trial text.
        when {
            isProStatus -> {
                textView.showView()
                textView.text = context.getString(StringResourceIds.flat_you_subscribed)
            }
            trial.isNotEmpty() -> {
                val trialDays = PriceFormatter.parsePeriodDays(trial).toString()
                textView.showView()
                // For a trial period of P1W, the format string receives "7"; only an empty
                // trialPeriod hides the view.
                textView.text = String.format(context.getString(StringResourceIds.flat_subscription_start_free_trial), trialDays)
            }
            else -> {
                textView.hideView()
            }
        }
    }
}
