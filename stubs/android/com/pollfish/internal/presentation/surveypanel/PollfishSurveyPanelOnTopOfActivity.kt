// Stands in for the part of the Pollfish survey SDK that the first commit lacks: the survey panel shown in its own
// activity, on the side its indicator sits.
package com.pollfish.internal.presentation.surveypanel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.pollfish.internal.core.event.EventBus
import com.pollfish.internal.presentation.alert.PollfishAlertHelper
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel

@SuppressLint("ViewConstructor")
internal class PollfishSurveyPanelOnTopOfActivity(
    context: Context,
    viewModel: PollfishViewModel,
    eventBus: EventBus,
    private val position: PollfishSurveyPanelPosition,
    pollfishAlertHelper: PollfishAlertHelper
) : PollfishSurveyPanelBaseView(context, viewModel, eventBus, pollfishAlertHelper), PollfishSurveyPanel {
    init {
        refreshUi()
        viewModel.surveyPanelVisibility.subscribe(visibilityObserver)
    }

    override fun refreshUi() {
        removeView(surveyPanelContainer)
        val metrics = resources.displayMetrics
        addView(surveyPanelContainer, LayoutParams(
            metrics.widthPixels * getWidthPercentage() / 100,
            metrics.heightPixels * getHeightPercentage() / 100
        ).apply { addRule(if (position == PollfishSurveyPanelPosition.LEFT) ALIGN_PARENT_LEFT else ALIGN_PARENT_RIGHT) })
    }

    override fun showSurveyPanel() {
        super.showSurveyPanel()
        if (visibility != VISIBLE) {
            visibility = VISIBLE
            webView?.panelOpened()
            viewModel.onPollfishOpened()
        }
    }

    override fun hideSurveyPanel() {
        viewModel.surveyPanelVisibility.unsubscribe(visibilityObserver)
        super.hideSurveyPanel()
        (context as? Activity)?.finish()
    }

    override fun onBackPressed() = viewModel.surveyPanelVisibility.setValue(false)

    override fun getHeightPercentage() = 100

    override fun getWidthPercentage() = 90
}
