/*
 * A survey panel that covers its whole root view, at 100 percent width and height, instead of
 * sitting at one side. On creation it re-adds the shared panel container and opens at once if the
 * view model's visibility flag is already true. Showing runs the base behaviour first and attaches
 * to the root only while this view is not yet visible, so a repeated call does not add it twice.
 * The visibility observer is subscribed and unsubscribed alongside the base class's listeners.
 */
package com.pollfish.internal.presentation.surveypanel

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.RelativeLayout
import com.pollfish.internal.core.event.EventBus
import com.pollfish.internal.presentation.alert.PollfishAlertHelper
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel

@SuppressLint("ViewConstructor")
internal class PollfishSurveyPanelOnTopOfView(
    private val rootView: ViewGroup,
    viewModel: PollfishViewModel,
    eventBus: EventBus,
    alertHelper: PollfishAlertHelper
) : PollfishSurveyPanelBaseView(
    rootView.context,
    viewModel,
    eventBus,
    alertHelper
) {

    init {
        refreshUi()

        // We should show PollfishView if visibility value equals to true
        if (viewModel.surveyPanelVisibility.getValue() == true) {
            showSurveyPanel()
        }
    }

    override fun refreshUi() {
        // Removing first lets refreshUi run again without adding a view that already has this
        // parent, which Android rejects.
        removeView(surveyPanelContainer)
        addView(surveyPanelContainer)
    }

    override fun registerListeners() {
        super.registerListeners()

        // subscribe here without checking other property values
        viewModel.surveyPanelVisibility.subscribe(visibilityObserver)
    }

    override fun showSurveyPanel() {
        super.showSurveyPanel()

        if (visibility != VISIBLE) {
            rootView.addView(
                this,
                RelativeLayout.LayoutParams(
                    MATCH_PARENT,
                    MATCH_PARENT
                )
            )

            visibility = VISIBLE
            // After the view is visible, the web view, if present, and then the view model are
            // told the panel opened.
            webView?.panelOpened()
            viewModel.onPollfishOpened()

            rootView.requestLayout()
        }
    }

    override fun unregisterListeners() {
        super.unregisterListeners()

        // unsubscribe here without checking other property values
        viewModel.surveyPanelVisibility.unsubscribe(visibilityObserver)
    }

    /**
     * Back presses do nothing while this full-screen panel is shown.
     */
    override fun onBackPressed() { /* no-op */
    }

    override fun getHeightPercentage() = 100

    override fun getWidthPercentage() = 100
}
