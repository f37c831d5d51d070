/*
 * A frame layout that shows ticker quotes as a grid and sends clicks to TicketsPresenter, which
 * Moxy obtains through providePresenter. showTickets joins quotes with optional ratings by symbol
 * and derives a span count from the requested number of rows. It then configures the RecyclerView
 * and assigns the items. The adapter is created once and kept, while the layout manager and layout
 * params are replaced on every call. Showing a message also ends the adapter's loading state and
 * sets the scroll view's visibility from whether the adapter is empty.
 */
package com.bravebex.evry.ai.proconsultant.investinstruments.layout

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.model.local.entity.TickerRatingInfo
import com.bravebex.evry.model.local.entity.YahooQuoteNet
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import app.ui.binding.StocksTicketsBinding
import di.PresenterProvider
import kotlin.math.ceil
import kotlin.math.max
import ticker.model.TickerInfo

class TicketsLayout : BaseMoxyFrameLayout<StocksTicketsBinding>, TicketsView {

    @InjectPresenter
    lateinit var presenter: TicketsPresenter

    @ProvidePresenter
    fun providePresenter(): TicketsPresenter {
        return PresenterProvider.getInstance(
            getAppInjector(), TicketsPresenter::class
        )
    }

    private var adapter: TicketsAdapter? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getViewBinding(): StocksTicketsBinding {
        return StocksTicketsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun initRecyclerView(spanCount: Int) {
        if (adapter == null) {
            adapter = TicketsAdapter()
            // presenter::onItemClicked reads the lateinit presenter here, so showTickets must not
            // run before Moxy has injected it.
            adapter?.setClickTicketListener(presenter::onItemClicked)
        }

        withBinding {
            val layoutManagerTicketsViewParams =
                FrameLayout.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT)
            recyclerView.layoutManager =
                androidx.recyclerview.widget.GridLayoutManager(context, spanCount)
            recyclerView.layoutParams = layoutManagerTicketsViewParams
            recyclerView.adapter = adapter
        }
    }

    fun showTickets(
            tickets: List<YahooQuoteNet>,
            tickerRatings: List<TickerRatingInfo>?,
            numberOfRows: Int,
            isFixedNumber: Boolean = false,
    ) {
        // Ratings are keyed by ticker, so with duplicate tickers the last one wins. A null list
        // leaves every rating null.
        val ratingsMap = tickerRatings?.associateBy { it.ticker }

        val tickersList =
            tickets.map { ticker ->
                TickerInfo(
                    quote = ticker,
                    tickerRating = ratingsMap?.get(ticker.symbol),
                )
            }

        val listSize = tickersList.size
        // Example: 7 quotes with 3 rows give ceil(7 / 3) = 3 spans; 2 quotes with 3 rows give 2
        // spans, one per quote.
        val columnCount =
            if (listSize > numberOfRows) {
                ceil(listSize.toDouble() / numberOfRows.toDouble()).toInt()
            } else {
                listSize
            }

        // max keeps at least one span for an empty list, because GridLayoutManager rejects a span
        // count below 1.
        initRecyclerView(max(columnCount, 1))
        this.adapter?.items = tickersList
    }

    private fun updateScrollVisibility() {
        // Returns without touching the scroll view when no adapter exists yet. Otherwise it clears
        // isLoading and passes whether the adapter holds items.
        val hasItems =
            adapter
                ?.apply {
                    isLoading = false
                }?.isEmptyState
                ?.not() ?: return

        binding?.scrollView?.setViewVisible(hasItems)
    }

    /**
     * Showing a message ends loading too, so the scroll view is shown or hidden from the adapter's
     * empty state.
     */
    override fun showToastFromResource(@StringRes messageResourceId: Int) {
        super.showToastFromResource(messageResourceId)
        updateScrollVisibility()
    }

    override fun showToast(message: String) {
        super.showToast(message)
        updateScrollVisibility()
    }
}
