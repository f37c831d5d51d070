/*
 * Reacts to view-request events from the event bus and to the view model's survey-panel
 * visibility, creating or destroying the preloading web view, indicator and survey panel. The mode
 * is fixed by the secondary constructor used. In ACTIVITY mode, a visible panel in Ready state
 * launches `PollfishOverlayActivity`. In CUSTOM_LAYOUT mode, it builds a panel on top of the
 * user's layout. Context, layout and web view are held through weak references, so each step
 * silently does nothing once its referent has been collected. Subscriptions start at construction
 * and end with `stopListening`.
 */
package com.pollfish.internal.presentation

import android.content.Context
import android.content.Intent
import android.view.ViewGroup

import com.pollfish.internal.PollfishOverlayActivity
import com.pollfish.internal.core.event.Event
import com.pollfish.internal.core.event.EventBus
import com.pollfish.internal.core.observable.Observable
import com.pollfish.internal.ext.runOnUiThread
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel
import com.pollfish.internal.presentation.viewmodel.ViewModelFactory
import com.pollfish.internal.presentation.viewmodel.ViewRequestEvent
import com.pollfish.internal.presentation.web.PreLoadingWebView

import java.lang.ref.WeakReference

/**
 * The primary constructor is private, so every instance comes through a secondary constructor that
 * sets `mode`; its `init` subscribes before that body runs.
 */
internal class ViewManager private constructor(
    private val viewModel: PollfishViewModel,
    private val eventBus: EventBus,
) {

    private lateinit var mode: Mode

    /**
     * In CUSTOM_LAYOUT mode, this is filled from the layout's context; otherwise it comes from the
     * constructor or `updateShowContext`.
     */
    private var contextWeakReference: WeakReference<Context>? = null
    private var preLoadingWebView: WeakReference<PreLoadingWebView>? = null
    private var userLayoutWeakReference: WeakReference<ViewGroup>? = null

    private fun createPollfishIndicator() {
        // Nothing is created if the context has been collected, and the returned indicator is not
        // kept here.
        contextWeakReference?.get()?.let {
            ViewFactory.providePollfishIndicator(context = it)
        }
    }

    private fun createPreloadingWebView() {
        // Any earlier web view is destroyed first, so this manager references at most one
        // preloading web view.
        destroyPreloadingWebView()
        when (mode) {
            Mode.ACTIVITY -> {
                contextWeakReference?.get()?.let {
                    it.runOnUiThread {
                        val preloadingWebView =
                            ViewFactory.providePreloadingWebView(context = it)
                        preLoadingWebView = WeakReference(preloadingWebView)
                        // Subscribing after the web view exists lets a visibility change act on
                        // it.
                        subscribeToVisibility()
                    }
                }
            }

            Mode.CUSTOM_LAYOUT -> {
                userLayoutWeakReference?.get()?.let {
                    it.runOnUiThread {
                        val preloadingWebView =
                            ViewFactory.providePreloadingWebView(context = it.context)
                        preLoadingWebView = WeakReference(preloadingWebView)
                        // Setting the context here gives `subscribeToVisibility` a live referent,
                        // since a layout-mode manager starts without one.
                        contextWeakReference = WeakReference(it.context)
                        subscribeToVisibility()
                    }
                }
            }
        }
    }

    private fun createSurveyPanelOnTopOfView() {
        when (mode) {
            // ACTIVITY mode shows the panel through the overlay activity instead.
            Mode.ACTIVITY -> {
                /* no-op */
            }

            Mode.CUSTOM_LAYOUT -> {
                userLayoutWeakReference?.get()?.let {
                    ViewFactory.providePollfishSurveyPanel(userLayout = it)
                    contextWeakReference = WeakReference(it.context)
                }
            }
        }
    }

    private fun destroyPreloadingWebView() {
        preLoadingWebView?.get()?.let { preLoadingWebView ->
            preLoadingWebView.runOnUiThread {
                preLoadingWebView.destroy()
            }
            this.preLoadingWebView = null
        }
    }

    private fun routeToView(event: ViewRequestEvent) {
        when (event) {
            ViewRequestEvent.PollfishSurveyPanelCreationRequestEvent -> createPreloadingWebView()
            ViewRequestEvent.PollfishIndicatorCreationRequestEvent -> createPollfishIndicator()
            // Both destruction and hide requests only tear down the preloading web view.
            ViewRequestEvent.PollfishViewsDestructionRequestEvent -> destroyPreloadingWebView()
            ViewRequestEvent.PollfishViewsHideRequest -> destroyPreloadingWebView()
        }
    }

    private val surveyPanelVisibilityObserver = object : Observable.Callback<Boolean> {
        override fun onValueChanged(value: Boolean?) {
            when {
                // Only `true` while the state is Ready acts; `false`, null or any other state is
                // ignored.
                value == true && viewModel.state is PollfishViewModel.State.Ready -> {
                    when (mode) {
                        Mode.ACTIVITY -> startPollfishOverlayActivity()
                        Mode.CUSTOM_LAYOUT -> {
                            // The preloading web view is dropped before the layout panel is built
                            // on the same layout.
                            destroyPreloadingWebView()
                            createSurveyPanelOnTopOfView()
                        }
                    }
                }

                else -> { /* no-op */
                }
            }
        }
    }

    private val eventBusSubscriber = object : Observable.Callback<Event> {
        override fun onValueChanged(event: Event?) {
            (event as? ViewRequestEvent)?.let(::routeToView)
        }
    }

    // Runs after the observers above are created, so they are non-null when subscribed.
    init {
        startListening()
    }

    private fun startListening() {
        viewModel.surveyPanelVisibility.subscribe(surveyPanelVisibilityObserver)
        viewModel.surveyPanelVisibility.isSubscribed(surveyPanelVisibilityObserver)
        eventBus.subscribe(eventBusSubscriber)
        eventBus.isSubscribed(eventBusSubscriber)
    }

    private fun startPollfishOverlayActivity() {
        contextWeakReference?.get()?.let {
            it.startActivity(Intent(it, PollfishOverlayActivity::class.java))
            // The web view is destroyed only after the launch call, and only when a context was
            // still available.
            destroyPreloadingWebView()
        }
    }

    /**
     * This does nothing without a live context; it checks `ViewModelFactory.viewModel` rather than
     * the constructor's view model, so repeated calls do not subscribe twice.
     */
    internal fun subscribeToVisibility() {
        contextWeakReference?.get()?.let {
            val isSubscribed = ViewModelFactory.viewModel.surveyPanelVisibility.isSubscribed(
                liveDataObserver = surveyPanelVisibilityObserver
            )
            if (!isSubscribed) {
                ViewModelFactory.viewModel.surveyPanelVisibility.subscribe(surveyPanelVisibilityObserver)
            }
        }
    }

    /**
     * After this call the manager reacts to no further events or visibility changes.
     */
    fun stopListening() {
        viewModel.surveyPanelVisibility.unsubscribe(surveyPanelVisibilityObserver)
        eventBus.unsubscribe(eventBusSubscriber)
    }

    /**
     * Replaces the context used to launch the overlay activity and build ACTIVITY-mode views.
     */
    fun updateShowContext(context: Context) {
        contextWeakReference = WeakReference(context)
    }

    enum class Mode {
        CUSTOM_LAYOUT,
        ACTIVITY
    }

    constructor(
        viewModel: PollfishViewModel,
        eventBus: EventBus,
        context: Context
    ) : this(
        viewModel = viewModel,
        eventBus = eventBus
    ) {
        // The mode is assigned after `init` has already subscribed.
        contextWeakReference = WeakReference(context)
        mode = Mode.ACTIVITY
    }

    constructor(
        viewModel: PollfishViewModel,
        eventBus: EventBus,
        viewGroup: ViewGroup
    ) : this(viewModel = viewModel, eventBus = eventBus) {
        userLayoutWeakReference = WeakReference(viewGroup)
        mode = Mode.CUSTOM_LAYOUT
    }
}
