/*
 * Displays ad-block statistics on a card. The presenter pushes a block count, time saved and data
 * saved into showAdBlockCount, which formats them into three text views, and a tap on the card
 * calls the presenter's openDetails. The presenter field is lateinit and must be assigned before
 * the card is tapped.
 */
package com.bravebex.evry.presentation.epicmeaning

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.binding.BrowsingStatsBinding
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.flat.utils.StringUtils
import datetime.DateTimeUtils
import di.PresenterProvider

class BrowsingStatsLayout(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<BrowsingStatsBinding>(context, attrs), BrowsingStatsView {

    override fun getViewBinding(): BrowsingStatsBinding =
        BrowsingStatsBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var presenter: BrowsingStatsLayoutPresenter

    /**
     * Gets the presenter from PresenterProvider, keyed by its class, using appInjector from the
     * base class.
     */
    fun createPresenter(): BrowsingStatsLayoutPresenter =
        PresenterProvider.getInstance(appInjector, BrowsingStatsLayoutPresenter::class)

    override fun showAdBlockCount(adBlockCount: Int, timeSaved: Long, dataSaved: Int) {
        withBinding {
            adblockTextView.text = StringUtils.formatCount(adBlockCount)
            // timeSaved arrives as a Long, already multiplied out by the presenter, and is turned
            // into a short time string here.
            timeSavedTextView.text = DateTimeUtils.getShortTime(timeSaved, context, "")
            // The formatted count is inserted into a template string resource rather than shown
            // bare.
            dataSavedTextView.text = context.getString(StringResourceIds.flat_data_saved_template, StringUtils.formatCount(dataSaved))
        }
    }

    override fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        super.initView(context, attrs, defStyleAttr, defStyleRes)

        // Accessing presenter before it is assigned throws UninitializedPropertyAccessException,
        // so a tap must come after assignment.
        binding?.cardView?.setOnClickListener { presenter.openDetails() }
    }
}
