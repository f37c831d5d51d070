/*
 * Turns a ticker's buy, hold and sell percentage strings into a labelled rating and, in
 * bindRating, shows that rating on a TextView. Both summarize and bindRating parse the three
 * strings with parsePercent and pick the largest share. They pass that share to buyLevel,
 * holdLevel or sellLevel, which chooses a TickerRatingLevel whose string resource supplies the
 * label. bindRating also picks one color resource for the winning share. It reuses that color for
 * the text and, when asked, for an icon tint, a text background and a container background, each
 * built from a mutated drawable.
 */
package app.mapping

import android.content.Context
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bravebex.evry.ColorResources
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.local.entity.TickerRatingInfo
import kotlin.math.max

object TickerRatingFormatter {

    /**
     * Each level carries only the string resource for its label; the nine levels split into three
     * each for buy, hold and sell.
     */
    sealed class TickerRatingLevel(@StringRes val titleRes: Int) {
        data object StrongBuy : TickerRatingLevel(StringResourceIds.flat_ticker_rating_strong_buy)
        data object ModerateBuyOrAccumulate : TickerRatingLevel(StringResourceIds.flat_ticker_rating_moderate_accumulate)
        data object WeakBuy : TickerRatingLevel(StringResourceIds.flat_ticker_rating_weak_buy)

        data object StrongHold : TickerRatingLevel(StringResourceIds.flat_ticker_rating_strong_hold)
        data object ModerateHoldOrNeutral : TickerRatingLevel(StringResourceIds.flat_ticker_rating_moderate_hold_neutral)
        data object WeakHold : TickerRatingLevel(StringResourceIds.flat_ticker_rating_weak_hold)

        data object StrongSell : TickerRatingLevel(StringResourceIds.flat_ticker_rating_strong_sell)
        data object ModerateSellOrUnderperform : TickerRatingLevel(StringResourceIds.flat_ticker_rating_moderate_sell_underperform)
        data object WeakSell : TickerRatingLevel(StringResourceIds.flat_ticker_rating_weak_sell)
    }

    // Labels the largest of the buy, hold and sell shares
    fun summarize(context: Context, buy: String, hold: String, sell: String): String {
        // Ties go to the first matching branch, so buy beats hold and hold beats sell: with "40%",
        // "40%", "20%" the max is 40.0, it equals buy, and the buy label is returned. A string
        // that parsePercent cannot read throws out of this method uncaught.
        return when (max(buy.parsePercent(), max(hold.parsePercent(), sell.parsePercent()))) {
            buy.parsePercent() ->
                buy.parsePercent().let { "${context.getString(buyLevel(it).titleRes)}: $buy" }
            hold.parsePercent() ->
                hold.parsePercent().let { "${context.getString(holdLevel(it).titleRes)}: $hold" }
            else ->
                sell.parsePercent().let { "${context.getString(sellLevel(it).titleRes)}: $sell" }
        }
    }

    /**
     * Any exception while parsing or binding is caught and the TextView is hidden, so unreadable
     * percentages leave no half-filled view.
     */
    fun TickerRatingInfo.bindRating(
        context: Context,
        textView: TextView,
        showIcon: Boolean,
        showColoredBackground: Boolean,
        tickerInfoContainer: ConstraintLayout?,
    ) {
        try {
            textView.showView()

            // The winning share sets both the label and one color resource, and that color is
            // reused below so the text, icon and backgrounds all match.
            val (text, color) =
                when (max(buy.parsePercent(), max(hold.parsePercent(), sell.parsePercent()))) {
                    buy.parsePercent() ->
                        "${context.getString(buyLevel(buy.parsePercent()).titleRes)}: $buy" to ColorResources.colorTreesItem
                    hold.parsePercent() ->
                        "${context.getString(holdLevel(hold.parsePercent()).titleRes)}: $hold" to ColorResources.colorPermanentGray
                    else ->
                        "${context.getString(sellLevel(sell.parsePercent()).titleRes)}: $sell" to ColorResources.colorMealsItem
                }

            textView.text = text
            textView.setTextColor(context.getColorById(color))

            if (showIcon) {
                applyIconTint(context = context, textView = textView, colorRes = color)
            }
            if (showColoredBackground) {
                setTextBackground(
                    context = context,
                    textView = textView,
                    colorRes = color,
                )
            }
            // With a null container, the container's background is left as it was.
            if (tickerInfoContainer != null) {
                setContainerBackground(context = context, tickerInfoContainer = tickerInfoContainer, colorRes = color)
            }
        } catch (_: Exception) {
            textView.hideView()
        }
    }

    fun String.parsePercent(): Double = trimEnd('%').toDouble()

    /**
     * Thresholds are checked from the top: 70 gives StrongBuy, 50 gives ModerateBuyOrAccumulate,
     * and any value below 45, such as 30, yields WeakBuy.
     */
    fun buyLevel(buy: Double): TickerRatingLevel = when {
        buy >= 62 -> TickerRatingLevel.StrongBuy
        buy >= 45 -> TickerRatingLevel.ModerateBuyOrAccumulate
        buy in 40.0..44.9 -> TickerRatingLevel.WeakBuy
        else -> TickerRatingLevel.WeakBuy
    }

    /**
     * For example, 30 gives StrongHold, 20 gives ModerateHoldOrNeutral, and any value under 19,
     * such as 10, is WeakHold.
     */
    fun holdLevel(hold: Double): TickerRatingLevel = when {
        hold >= 25 -> TickerRatingLevel.StrongHold
        hold >= 19 -> TickerRatingLevel.ModerateHoldOrNeutral
        hold in 16.0..18.9 -> TickerRatingLevel.WeakHold
        else -> TickerRatingLevel.WeakHold
    }

    /**
     * For example, 30 gives StrongSell, 20 gives ModerateSellOrUnderperform, and any value under
     * 18 is WeakSell.
     */
    fun sellLevel(sell: Double): TickerRatingLevel = when {
        sell >= 23 -> TickerRatingLevel.StrongSell
        sell >= 18 -> TickerRatingLevel.ModerateSellOrUnderperform
        sell in 10.0..17.9 -> TickerRatingLevel.WeakSell
        else -> TickerRatingLevel.WeakSell
    }

    private fun applyIconTint(
        context: Context,
        textView: TextView,
        @ColorRes colorRes: Int,
    ) {
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource. If the drawable is missing, the compound
        // drawables are left untouched.
        val icon = ContextCompat.getDrawable(context, DrawableResources.ic_invest_solution_16dp)?.mutate()
        if (icon != null) {
            icon.setTint(ContextCompat.getColor(context, colorRes))
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        }
    }

    /**
     * Sets the container's background to a tinted, mutated copy of background_ticket_info;
     * setTextBackground does the same for the TextView.
     */
    fun setContainerBackground(
        context: Context,
        tickerInfoContainer: ConstraintLayout,
        @ColorRes colorRes: Int,
    ) {
        val background = ContextCompat.getDrawable(context, DrawableResources.background_ticket_info)?.mutate()
        if (background != null) {
            background.setTint(ContextCompat.getColor(context, colorRes))
            tickerInfoContainer.background = background
        }
    }

    fun setTextBackground(
        context: Context,
        textView: TextView,
        @ColorRes colorRes: Int,
    ) {
        val background = ContextCompat.getDrawable(context, DrawableResources.background_ticket_info)?.mutate()
        if (background != null) {
            background.setTint(ContextCompat.getColor(context, colorRes))
            textView.background = background
        }
    }
}
