/*
 * Builds the SDK's presentation objects (view managers, indicator overlay, survey panels, web
 * views) from dependencies that it holds as shared singleton state. One of the `inject` overloads
 * must run before any `provide` method, because each provider reads the `lateinit` fields and
 * would otherwise throw `UninitializedPropertyAccessException`. Alert and toast helpers are
 * created anew for each panel or web view, bound to the same context as that view.
 * `provideViewManager` is the entry point that picks a layout-based or context-based manager.
 */
package com.pollfish.internal.presentation

import android.content.Context
import android.view.ViewGroup

import com.pollfish.internal.core.event.EventBus
import com.pollfish.internal.presentation.alert.PollfishAlertHelper
import com.pollfish.internal.presentation.alert.PollfishAlertHelperImpl
import com.pollfish.internal.presentation.indicator.IndicatorConfiguration
import com.pollfish.internal.presentation.indicator.PollfishIndicator
import com.pollfish.internal.presentation.indicator.PollfishIndicatorOverlay
import com.pollfish.internal.presentation.surveypanel.PollfishSurveyPanel
import com.pollfish.internal.presentation.surveypanel.PollfishSurveyPanelOnTopOfActivity
import com.pollfish.internal.presentation.surveypanel.PollfishSurveyPanelOnTopOfView
import com.pollfish.internal.presentation.surveypanel.PollfishSurveyPanelPosition
import com.pollfish.internal.presentation.toast.PollfishToastHelper
import com.pollfish.internal.presentation.toast.PollfishToastHelperImpl
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel
import com.pollfish.internal.presentation.web.PollfishWebViewImpl
import com.pollfish.internal.presentation.web.PreLoadingWebView

internal object ViewFactory {

    /**
     * These three fields are written only by `inject` and read by every provider, so all objects
     * built between two injections share the same view model, event bus and indicator
     * configuration.
     */
    private lateinit var indicatorConfiguration: IndicatorConfiguration
    private lateinit var viewModel: PollfishViewModel
    private lateinit var eventBus: EventBus

    private fun providePollfishAlertHelper(context: Context): PollfishAlertHelper {
        return PollfishAlertHelperImpl(context = context)
    }

    private fun providePollfishToastHelper(context: Context): PollfishToastHelper {
        return PollfishToastHelperImpl(context = context)
    }

    /**
     * The context constructor puts the manager in ACTIVITY mode.
     */
    private fun provideViewManager(context: Context): ViewManager {
        return ViewManager(viewModel = viewModel, eventBus = eventBus, context = context)
    }

    /**
     * The layout constructor puts the manager in CUSTOM_LAYOUT mode.
     */
    private fun provideViewManager(viewGroup: ViewGroup): ViewManager {
        return ViewManager(viewModel = viewModel, eventBus = eventBus, viewGroup = viewGroup)
    }

    /**
     * A non-null `userLayout` always wins, and `context` is then ignored; only a null layout gives
     * a context-based manager.
     */
    fun provideViewManager(context: Context, userLayout: ViewGroup?): ViewManager {
        return if (userLayout != null) {
            provideViewManager(userLayout)
        } else {
            provideViewManager(context)
        }
    }

    /**
     * Replaces all three shared dependencies, including the event bus.
     */
    fun inject(
        indicatorConfiguration: IndicatorConfiguration,
        viewModel: PollfishViewModel,
        eventBus: EventBus
    ) {
        this.indicatorConfiguration = indicatorConfiguration
        this.viewModel = viewModel
        this.eventBus = eventBus
    }

    /**
     * The overlay gets the stored indicator configuration, so a later `inject` changes only
     * indicators built after it.
     */
    fun providePollfishIndicator(context: Context): PollfishIndicator {
        return PollfishIndicatorOverlay(
            context = context,
            viewModel = viewModel,
            eventBus = eventBus,
            configuration = indicatorConfiguration
        )
    }

    fun providePollfishSurveyPanel(userLayout: ViewGroup): PollfishSurveyPanelOnTopOfView {
        // The context is taken from the layout, so the alert helper is tied to the same window as
        // the panel it belongs to.
        val context = userLayout.context
        return PollfishSurveyPanelOnTopOfView(
            rootView = userLayout,
            viewModel = viewModel,
            eventBus = eventBus,
            alertHelper = providePollfishAlertHelper(context),
        )
    }

    fun providePreloadingWebView(context: Context): PreLoadingWebView {
        return PreLoadingWebView(context = context, viewModel = viewModel)
    }

    fun provideWebView(context: Context): PollfishWebViewImpl {
        return PollfishWebViewImpl(
            context = context,
            viewModel = viewModel,
            pollfishToastHelper = providePollfishToastHelper(context),
        )
    }

    /**
     * The event bus is left unchanged here; if it was never set by the three-argument overload,
     * providers that pass `eventBus` will throw.
     */
    fun inject(
        indicatorConfiguration: IndicatorConfiguration,
        viewModel: PollfishViewModel
    ) {
        this.indicatorConfiguration = indicatorConfiguration
        this.viewModel = viewModel
    }

    fun providePollfishSurveyPanel(context: Context): PollfishSurveyPanel {
        // The panel position is derived from the configured indicator position rather than passed
        // in.
        val positionEnum =
            PollfishSurveyPanelPosition.fromIndicatorPosition(indicatorPosition = indicatorConfiguration.position)
        return PollfishSurveyPanelOnTopOfActivity(
            context = context,
            viewModel = viewModel,
            eventBus = eventBus,
            position = positionEnum,
            pollfishAlertHelper = providePollfishAlertHelper(context)
        )
    }
}
