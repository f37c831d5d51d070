/*
 * Checks how SendPromocodeViewState replays commands. While a view is attached, each command
 * reaches it at once. On a later attach, a view receives the kept commands plus some of those sent
 * while it was away, but never a command it already ran once. RecordingView logs each call with
 * its first argument, and Presenter exists only to hold the view state.
 */
package com.bravebex.evry.presentation.promocode

import com.arellomobile.mvp.MvpPresenter
import org.junit.Assert.assertEquals
import org.junit.Test

class SendPromocodeViewStateTest {

    private class RecordingView : SendPromocodeView {
        val calls = mutableListOf<String>()
        override fun showProgress() { calls += "showProgress" }
        override fun disableButton() { calls += "disableButton" }
        override fun enableButton() { calls += "enableButton" }
        override fun showPromocode(promocode: String, message: String) { calls += "showPromocode $promocode" }
        override fun sharePromocode(shareText: String, taskId: String) { calls += "sharePromocode $shareText" }
        override fun showReloadState() { calls += "showReloadState" }
        override fun showToastFromResource(resourceId: Int) { calls += "showToastFromResource $resourceId" }
        override fun showToast(message: String) { calls += "showToast $message" }
    }

    private class Presenter : MvpPresenter<SendPromocodeView>()

    /**
     * Each call gives a fresh presenter and view state; the state is set before any view attaches.
     */
    private fun presenter() = Presenter().apply { setViewState(SendPromocodeViewState()) }

    @Test
    fun commandsReplayByTheirStrategiesAfterReattach() {
        val presenter = presenter()
        val first = RecordingView()
        presenter.attachView(first)
        presenter.viewState.showPromocode("A", "m")
        // Two showPromocode calls show that only the last, "B", is kept for a new view.
        presenter.viewState.showPromocode("B", "m")
        presenter.viewState.showToast("failed")
        // showToast and sharePromocode reach the attached view, but neither appears in either
        // replay below.
        presenter.viewState.sharePromocode("share", "1")
        assertEquals(listOf("showPromocode A", "showPromocode B", "showToast failed", "sharePromocode share"), first.calls)

        presenter.detachView(first)
        presenter.viewState.enableButton()
        // Sent while detached, yet absent from the replay; unlike showToastFromResource, this
        // missed call is not delivered on attach.
        presenter.viewState.sharePromocode("lost", "2")
        presenter.viewState.showToastFromResource(7)

        // A new view (a re-created screen) gets the last of each AddToEndSingle command and the
        // one-execution command it missed; what ran once already and what was skipped are not replayed.
        val second = RecordingView()
        presenter.attachView(second)
        assertEquals(listOf("showPromocode B", "enableButton", "showToastFromResource 7"), second.calls)

        // The same view coming back gets only what it missed while away.
        presenter.detachView(second)
        presenter.viewState.disableButton()
        presenter.attachView(second)
        assertEquals(listOf("showPromocode B", "enableButton", "showToastFromResource 7", "disableButton"), second.calls)
    }
}
