/*
 * Frame layout for the daily summary card. It inflates DailySummaryBinding and sets the date after
 * layout init. It fills in the greeting, stocks and main points when the presenter calls the
 * DailySummaryView methods. Each show method goes through getBinding(), so it does nothing while
 * no binding exists.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.DailySummaryBinding
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.model.local.entity.YahooQuoteNet
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import di.getInstance
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DailySummaryLayout @JvmOverloads constructor(
    context: Context,
) : BaseMoxyFrameLayout<DailySummaryBinding>(context),
    DailySummaryView {

    /**
     * Must be set before the main points text is clicked, because the click listener reads it.
     */
    lateinit var presenter: DailySummaryPresenter

    override fun getViewBinding(): DailySummaryBinding {
        return DailySummaryBinding
            .inflate(LayoutInflater.from(context), this, true)
    }

    fun createPresenter(): DailySummaryPresenter =
        appInjector.getInstance(DailySummaryPresenter::class)

    override fun afterInitLayout() {
        super.afterInitLayout()
        // The date is read once here; this class does not refresh it later.
        withBinding(DailySummaryDateBinder)
    }

    override fun showUserName(userName: String) {
        getBinding()?.let { binding ->
            val greeting = timeOfDayGreeting(context)
            // At 9:00 with userName Sam, the title is the morning greeting, a space and Sam, then
            // a newline and the summary header.
            binding.titleTextView.text = "$greeting $userName\n" +
                    "${context.getString(StringResourceIds.flat_super_summary_header)}"
        }
    }

    override fun showYahooQuotes(defaultStocks: List<YahooQuoteNet>) {
        getBinding()?.let { binding ->
            binding.stocksLayout.setStocks(defaultStocks)
        }
    }

    override fun showMainPoints(mainPoints: List<String>, total: Int, resourceId: String) {
        getBinding()?.let { binding ->
            binding.mainPointsTextView.setViewVisible(mainPoints.isNotEmpty())
            binding.mainPointsTextView.text = formatMainPoints(mainPoints)

            binding.mainPointsTextView.setOnClickListener {
                presenter.onItemClicked(resourceId)
            }
        }
    }

    private fun formatMainPoints(
        points: List<String>,
    ): String {
        var text = ""
        points.forEach { point ->
            text += "⚡ $point\n\n"
        }
        // Each point ends with two newlines, and dropping the last pair leaves no trailing blank
        // lines; for example, [a, b] gives "⚡ a\n\n⚡ b".
        return text.removeSuffix("\n\n")
    }

    private fun timeOfDayGreeting(context: Context): String {
        val currentDate = Date()
        val dateFormat = SimpleDateFormat("H", Locale.getDefault())
        // Hour 0 to 23 in the default time zone, found by formatting with pattern H and parsing
        // the result; 22 and 23 fall to the night greeting.
        val hours = Integer.parseInt(dateFormat.format(currentDate))

        val greeting: String
        when (hours) {
            in 0..11 -> {
                greeting = context.getString(StringResourceIds.flat_good_morning)
            }
            in 12..17 -> {
                greeting = context.getString(StringResourceIds.flat_good_afternoon)
            }
            in 18..21 -> {
                greeting = context.getString(StringResourceIds.flat_good_evening)
            }
            else -> {
                greeting = context.getString(StringResourceIds.flat_good_night)
            }
        }
        return greeting
    }
}
