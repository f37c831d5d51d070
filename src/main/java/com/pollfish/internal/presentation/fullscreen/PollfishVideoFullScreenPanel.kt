package com.pollfish.internal.presentation.fullscreen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.pollfish.BuildConfig
import com.pollfish.internal.core.Result
import com.pollfish.internal.core.event.Event
import com.pollfish.internal.core.event.EventBus
import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.core.observable.Observable
import com.pollfish.internal.ext.runOnUiThread
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel
import com.pollfish.internal.presentation.viewmodel.ViewRequestEvent

/**
 * Full-screen panel that hosts the video view. Implements the [VideoFullScreenPanel] interface;
 * the activity's orientation is locked while the panel is shown and restored when it is hidden.
 *
 * @property view the videoView needed to display the video within the panel
 * @property viewModel the PollfishViewModel inter application communication
 * @property eventBus the eventBus to subscribe to
 */
@SuppressLint("ViewConstructor")
internal class PollfishVideoFullScreenPanel(context: Context,
                                            private val view: View,
                                            private val viewModel: PollfishViewModel,
                                            private val eventBus: EventBus) :
    FrameLayout(context), VideoFullScreenPanel {

    /**
     * the activity's first orientation in order to revert back to it
     */
    private var originalScreenOrientation: Int = 0

    /**
     * whether [originalScreenOrientation] holds a value saved from the activity
     */
    private var isOrientationSaved: Boolean = false

    /**
     * Gets the [view] of the [PollfishVideoFullScreenPanel].
     */
    val videoView: View
        get() = view

    /**
     * Value change callback for [PollfishViewModel.fullScreenPanelVisibility] that will show
     * the panel if its set to `true` or hide it if its set to `false`. `null` is ignored.
     */
    private val visibilityObserver = object : Observable.Callback<Boolean> {
        override fun onValueChanged(value: Boolean?) {
            if (value == true) showVideoFullScreenPanel() else if (value == false) hideVideoFullScreenPanel()
        }
    }

    /**
     * A [Observable.Callback] that will fire on EventBus events. If the event is
     * [ViewRequestEvent.PollfishViewsHideRequest] or
     * [ViewRequestEvent.PollfishViewsDestructionRequestEvent], then the panel will be hidden.
     */
    private val eventBusSubscriber = object : Observable.Callback<Event> {
        override fun onValueChanged(event: Event?) {
            if (event is ViewRequestEvent.PollfishViewsHideRequest ||
                event is ViewRequestEvent.PollfishViewsDestructionRequestEvent) {
                hideVideoFullScreenPanel()
            }
        }
    }

    /**
     * Sets the view ID for DEBUG buildTypes and registers the listeners.
     */
    init {
        if (BuildConfig.DEBUG) {
            id = 20000427
        }

        // With no configuration, only an error is reported and no background is set; the listeners
        // are still registered below.
        viewModel.pollfishConfiguration?.let {
            // parseColor throws on a colour string it cannot parse, and that failure would surface
            // from the constructor.
            setBackgroundColor(Color.parseColor(it.videoColor))
            view.setBackgroundColor(Color.parseColor(it.videoColor))
        } ?: viewModel.reportError(
            Report.Type.ERROR,
            Result.Error.NullPollfishConfiguration(viewModel.toString())
        )

        registerListeners()
    }

    /**
     * Registers the [visibilityObserver] and [eventBusSubscriber] to the Observable objects.
     */
    private fun registerListeners() {
        viewModel.fullScreenPanelVisibility.subscribe(visibilityObserver)
        eventBus.subscribe(eventBusSubscriber)
    }

    /**
     * Restores the activity's orientation as it was before the [VideoFullScreenPanel] was shown,
     * which also unlocks it.
     */
    private fun restoreAndUnlockOrientation() {
        if (!isOrientationSaved) return
        (context as Activity).requestedOrientation = originalScreenOrientation
    }

    /**
     * Saves the [originalScreenOrientation] to restore it later and locks the device to
     * [ActivityInfo.SCREEN_ORIENTATION_LOCKED] for fullscreen video display.
     */
    private fun saveAndLockOrientation() {
        // Saving must come before locking, because restoreAndUnlockOrientation later writes back
        // whatever value is stored here.
        originalScreenOrientation = (context as Activity).requestedOrientation
        isOrientationSaved = true
        (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
    }

    /**
     * Unregisters the [visibilityObserver] and [eventBusSubscriber].
     */
    private fun unregisterListeners() {
        viewModel.fullScreenPanelVisibility.unsubscribe(visibilityObserver)
        eventBus.unsubscribe(eventBusSubscriber)
    }

    /**
     * Hides the panel: restores the orientation, unregisters the listeners and removes the video
     * view and the panel from the view hierarchy.
     */
    override fun hideVideoFullScreenPanel() {
        restoreAndUnlockOrientation()
        // Listeners are registered only in init, so once this runs the panel no longer reacts to
        // visibility changes or bus events.
        unregisterListeners()
        // The orientation and listener work above runs on the calling thread; only the view
        // removals are posted to the UI thread.
        runOnUiThread {
            removeView(view)
            (parent as ViewGroup?)?.removeView(this@PollfishVideoFullScreenPanel)
        }
    }

    /**
     * Sets the fullscreen video panel on the video container.
     */
    override fun showVideoFullScreenPanel() {
        // The lock is applied on the calling thread, before the UI-thread work below, which may
        // still fail.
        saveAndLockOrientation()
        runOnUiThread {
            try {
                if (view.parent != null) {
                    removeView(view)
                }
                addView(view)
                // A view can have only one parent, so the panel is detached from any current
                // parent before addContentView attaches it again.
                if (parent != null) {
                    (parent as ViewGroup).removeView(this@PollfishVideoFullScreenPanel)
                }
                (context as Activity).addContentView(
                    this@PollfishVideoFullScreenPanel,
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                )
            } catch (ex: Exception) {
                // The orientation was locked before this UI block ran, so a failed attach must
                // restore it as well as reporting the error.
                viewModel.reportAndDismiss(Result.Error.UncaughtException(ex))
                restoreAndUnlockOrientation()
            }
        }
    }
}
