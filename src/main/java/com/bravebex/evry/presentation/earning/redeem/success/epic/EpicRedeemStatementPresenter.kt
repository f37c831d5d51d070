/*
 * Shows an epic redemption statement: a poster, statement text with the vendor price, and a video
 * player built from an HTML template. The meaning string must be set before epicMeaning is first
 * read, because the lazy delegate parses it once and keeps the result. On the first attach it
 * fetches the vendor and expands the sheet. On every attach the player loads only while state is
 * Idle. The view's callbacks and retry move state between Idle, Loading and Loaded.
 */
package com.bravebex.evry.presentation.earning.redeem.success.epic

import android.content.Context
import android.text.TextUtils
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.fromAction
import com.bravebex.evry.extensions.readRawResourceText
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.epicmeaning.EpicMeaning
import com.bravebex.mobile.R
import routing.Router
import app.core.scheduling.SchedulerProvider

class EpicRedeemStatementPresenter(
    private val router: Router,
    private val screensInteractor: ScreensInteractor,
    private val context: Context,
    private val redeemInteractor: RedeemInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<EpicRedeemStatementView>(errorHandler) {

    /**
     * Set this before the view attaches; changes after epicMeaning is first read have no effect.
     */
    var meaning: String = ""

    /**
     * NONE mode takes no lock, so every read is expected from one thread.
     */
    private val epicMeaning by lazy(LazyThreadSafetyMode.NONE) {
        EpicMeaning.fromType(meaning)
    }

    private var state: PresenterState = PresenterState.Idle

    override fun attachView(view: EpicRedeemStatementView) {
        super.attachView(view)
        loadPlayer()
    }

    private fun loadPlayer() {
        // Reattaching during Loading or after Loaded skips rebuilding the player; only the initial
        // state, an error or retry leads here.
        if (state == PresenterState.Idle) {
            state = PresenterState.Loading
            // Fill the player template with the video and poster addresses
            val htmlContent = context.readRawResourceText(R.raw.videoplayer)
                .replace("%url%", TextUtils.htmlEncode(epicMeaning.videoUrl))
                .replace("%posterurl%", TextUtils.htmlEncode(epicMeaning.posterUrl))
            viewState.showVideoPlaceholder()
            viewState.showStatementHtml(htmlContent)
        }
    }

    fun onLoadedData() {
        // The state change and view call run on the main-thread scheduler; the subscription is
        // kept through compositeSubscribe.
        fromAction {
            state = PresenterState.Loaded
            viewState.showVideoPlayer()
        }
            .subscribeOn(schedulers.mainThread())
            .observeOn(schedulers.mainThread())
            .compositeSubscribe()
    }

    fun onReceivedError() {
        fromAction {
            // Returning to Idle lets a later attach or retry rebuild the player.
            state = PresenterState.Idle
            viewState.showVideoError()
        }
            .subscribeOn(schedulers.mainThread())
            .observeOn(schedulers.mainThread())
            .compositeSubscribe()
    }

    fun retry() {
        state = PresenterState.Idle
        loadPlayer()
    }

    fun openUrl(url: String) {
        router.navigateTo(screensInteractor.getBrowserScreen(url))
        // The sheet is dismissed right after the browser screen is pushed.
        viewState.onDismiss()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        redeemInteractor.getEpicVendor(epicMeaning.vendorId)
            .withDefaults(schedulers)
            .subscribeWithGlobal { vendor ->
                val price = vendor.price ?: 1000
                viewState.showStatementContent(
                    messageRes = epicMeaning.description,
                    link = epicMeaning.completeUrl,
                    titleRes = epicMeaning.completeText,
                    value = price
                )
            }
        // These run at once and do not wait for the vendor request to finish.
        viewState.showPoster(epicMeaning.posterUrl)
        viewState.expandBottomSheet()
    }

    /**
     * Only Idle lets loadPlayer proceed, and loadPlayer itself moves state to Loading.
     */
    private sealed class PresenterState {

        object Loading : PresenterState()
        object Idle : PresenterState()
        object Loaded : PresenterState()
    }
}
