/*
 * Pages earning history 30 items at a time. fetchHistory requests a page, while observeHistory
 * streams the stored list, cut to the loaded range, into the view. offset counts the items
 * requested so far, total holds the count the fetch reports, and loading blocks overlapping
 * requests. setCoins must run before the first view attach, since both streams read isCoins there.
 */
package com.bravebex.evry.presentation.earning.history

import com.bravebex.evry.extensions.safeSubList
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.coins.history.EarningHistoryInteractor
import com.bravebex.evry.interactions.system.NetworkConnectivityInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import routing.Router
import app.core.scheduling.SchedulerProvider

class EarningHistoryPresenter(
    private val earningHistoryInteractor: EarningHistoryInteractor,
    private val networkConnectivityInteractor: NetworkConnectivityInteractor,
    private val router: Router,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<OffersAdapter>(errorHandler) {
    companion object

    private var offset: Int = 0
    private var total: Int = 0
    private var loading = false
    private var isCoins = true

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        observeEarningsHistory()
        loadEarningHistory()
    }

    private fun loadEarningHistory(reset: Boolean = false) {
        loading = true
        val newOffset = if (reset) 0 else offset

        // 30 is the page size, and it must match the offset steps below.
        earningHistoryInteractor.fetchHistory(isCoins, newOffset, 30)
            .withDefaults(schedulers)
            .doOnSubscribe {
                viewState.showLoading()
            }
            .q {
                loading = false
            }
            .subscribeSafely({
                total = it.total

                // Worked example: a reload sets offset to 30, and each later page adds 30, giving
                // 60, then 90.
                if (reset) {
                    offset = 30
                } else {
                    offset += 30
                }

                viewState.setTotal(total)

                // An empty result after a reset pushes an empty list explicitly, so the view
                // leaves its loading state.
                if (reset && total == 0) {
                    viewState.setItems(emptyList(), 0)
                }
            }, ErrorConsumer())
    }

    private fun observeEarningsHistory() {
        // The cut uses offset at the time of each emission. With offset 60, only the first 90
        // items reach the view.
        earningHistoryInteractor.observeHistory(isCoins)
            .map { it.safeSubList(0, offset + 30) }
            .withDefaults(schedulers)
            .doOnSubscribe {
                viewState.showLoading()
            }
            .observeSafely { result ->
                viewState.setItems(result, total)
            }
    }

    fun loadMore() {
        if (!networkConnectivityInteractor.isConnected()) {
            viewState.showNoConnectionError()
        } else if (!loading) {
            // A total of 0 means no count yet or no items, so a load is still allowed. Otherwise
            // loading stops once offset reaches total, for example offset 60 against a total of
            // 55.
            if (total == 0 || offset < total) {
                loadEarningHistory()
            }
        }
    }

    fun reload() {
        loadEarningHistory(reset = true)
    }

    fun setCoins(coins: Boolean) {
        this.isCoins = coins
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    inner class ErrorConsumer : OnErrorConsumer() {
        override fun onError() {
            // Every failure is shown to the user as a connection error.
            viewState.showNoConnectionError()
        }
    }
}
