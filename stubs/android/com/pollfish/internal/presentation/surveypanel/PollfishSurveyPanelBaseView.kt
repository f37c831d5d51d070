// Stands in for the part of the Pollfish survey SDK that the first commit lacks: the survey panel views. A panel
// holds the survey web view and an "x" that asks before it closes; it follows the view model's visibility.
package com.pollfish.internal.presentation.surveypanel

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.pollfish.Constants
import com.pollfish.internal.core.event.Event
import com.pollfish.internal.core.event.EventBus
import com.pollfish.internal.core.observable.Observable
import com.pollfish.internal.ext.runOnUiThread
import com.pollfish.internal.presentation.ViewFactory
import com.pollfish.internal.presentation.alert.PollfishAlertHelper
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel
import com.pollfish.internal.presentation.viewmodel.ViewRequestEvent
import com.pollfish.internal.presentation.web.PollfishWebViewImpl

internal interface PollfishSurveyPanel

@SuppressLint("ViewConstructor")
internal abstract class PollfishSurveyPanelBaseView(
    context: Context,
    protected val viewModel: PollfishViewModel,
    private val eventBus: EventBus,
    private val alertHelper: PollfishAlertHelper
) : RelativeLayout(context) {
    protected val surveyPanelContainer = FrameLayout(context)
    protected var webView: PollfishWebViewImpl? = null

    protected val visibilityObserver = object : Observable.Callback<Boolean> {
        override fun onValueChanged(value: Boolean?) {
            context.runOnUiThread { if (value == true) showSurveyPanel() else hideSurveyPanel() }
        }
    }

    private val eventBusSubscriber = object : Observable.Callback<Event> {
        override fun onValueChanged(value: Event?) {
            if (value is ViewRequestEvent.PollfishViewsHideRequest ||
                value is ViewRequestEvent.PollfishViewsDestructionRequestEvent
            ) context.runOnUiThread { hideSurveyPanel() }
        }
    }

    init {
        visibility = GONE
        surveyPanelContainer.addView(TextView(context).apply {
            text = Constants.POLLFISH_CLOSE_TEXT_VIEW_TEXT
            textSize = Constants.POLLFISH_CLOSE_REFRESH_TEXT_VIEW_TEXT_SIZE
            setOnClickListener {
                alertHelper.present("Close survey?", "You can come back to it later.", "Close", "Stay",
                    onPositive = { viewModel.surveyPanelVisibility.setValue(false) })
            }
        })
        registerListeners()
    }

    abstract fun refreshUi()

    abstract fun onBackPressed()

    abstract fun getHeightPercentage(): Int

    abstract fun getWidthPercentage(): Int

    open fun registerListeners() = eventBus.subscribe(eventBusSubscriber)

    open fun unregisterListeners() = eventBus.unsubscribe(eventBusSubscriber)

    open fun showSurveyPanel() {
        if (webView == null) {
            webView = ViewFactory.provideWebView(context).also { surveyPanelContainer.addView(it, 0) }
        }
    }

    protected open fun hideSurveyPanel() {
        if (visibility != VISIBLE) return
        visibility = GONE
        webView?.panelClosed()
        (parent as? ViewGroup)?.removeView(this)
    }
}
