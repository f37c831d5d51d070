/*
 * Builds the search widget's RemoteViews on a background WorkManager thread and pushes them to
 * AppWidgetManager. doWork reads the target ids from its input data. renderWidget creates the
 * layout, attaches two launch PendingIntents to FlatActivity (the mic one also asks for speech
 * recognition), sets the default search engine icon and hides the money icon. The interactors come
 * from the application's injector and are fetched lazily on first render, so the application
 * context must implement InjectorHolder. Any exception during rendering is logged and the work
 * reports failure; otherwise it reports success.
 */
package com.bravebex.evry.widget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.infrastructure.FdLog
import app.di.InjectorHolder
import io.reactivex.Single
import search.SearchEngineInteractor
import java.util.UUID

class UpdateWidgetWorker(
    context: Context,
    workerParameters: WorkerParameters
): Worker(
    context,
    workerParameters
) {
    /**
     * Casting applicationContext throws on first use if the application is not an InjectorHolder;
     * doWork's catch turns that into a failure result.
     */
    private val appInjector by lazy {
        (applicationContext as InjectorHolder).injector
    }
    private val searchEngineInteractor: SearchEngineInteractor by lazy {
        appInjector.getInstance(
            SearchEngineInteractor::class.java
        )
    }
    private val screensInteractor: ScreensInteractor by lazy {
        appInjector.getInstance(
            ScreensInteractor::class.java
        )
    }
    private val settingsInteractor: SettingsInteractor by lazy {
        appInjector.getInstance(
            SettingsInteractor::class.java
        )
    }

    /**
     * Tap target for the widget. CLEAR_TOP with SINGLE_TOP reuses an existing FlatActivity in its
     * task and hands it these extras instead of stacking a new copy. The start screen name comes
     * from screensInteractor's search defaults.
     */
    private fun createLaunchIntent(
        needOpenSpeechRecognition: Boolean
    ): PendingIntent {
        val launchIntent = Intent(
            applicationContext,
            FlatActivity::class.java
        ).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            putExtra(
                "KEY_START_SCREEN_NAME",
                screensInteractor.searchWithDefaults().startScreenName
            )
            if (needOpenSpeechRecognition) {
                putExtra(
                    "FIELD_NEED_OPEN_SPEECH_RECOGNITION",
                    true
                )
            }
        }

        // A random request code keeps the two PendingIntents distinct. Intents that differ only in
        // extras would otherwise match, and FLAG_UPDATE_CURRENT would overwrite the first one's
        // extras with the second's.
        return PendingIntent.getActivity(
            applicationContext,
            UUID.randomUUID().hashCode(),
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun hideMoneyIcon(
        remoteViews: RemoteViews
    ) {
        remoteViews.setViewVisibility(
            ViewIds.moneyIconImageView,
            View.GONE
        )
    }

    private fun setSearchEngineIcon(
        remoteViews: RemoteViews
    ) {
        // Read on every render, so the icon follows whichever engine is default at that moment.
        val searchEngineId = searchEngineInteractor.defaultEngine.iconResId
        remoteViews.setImageViewResource(
            ViewIds.searchEngineImageView,
            searchEngineId
        )
    }

    /**
     * Builds a fresh RemoteViews each time, and updateAppWidget replaces the widget's whole view
     * state, so every setting has to be applied here on each render.
     */
    private fun renderWidget(
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val remoteViews = RemoteViews(
            applicationContext.packageName,
            LayoutIds.layout_widget
        )
        remoteViews.setOnClickPendingIntent(
            ViewIds.widgetLayout,
            createLaunchIntent(false)
        )
        remoteViews.setImageViewResource(
            ViewIds.micImageView,
            DrawableResources.ic_widget_mic
        )
        // The mic's own click target takes precedence over the layout-wide one for taps on the
        // mic.
        remoteViews.setOnClickPendingIntent(
            ViewIds.micImageView,
            createLaunchIntent(true)
        )

        setSearchEngineIcon(
            remoteViews
        )
        hideMoneyIcon(
            remoteViews
        )

        appWidgetManager.updateAppWidget(
            appWidgetId,
            remoteViews
        )
    }

    @SuppressLint("CheckResult")
    override fun doWork(): Result {
        val appWidgetManager = AppWidgetManager.getInstance(
            applicationContext
        )

        // A missing list gives an empty array, so the list branch then renders nothing.
        val appWidgetIds: IntArray =
            inputData.getIntArray("appWidgetIds") ?: intArrayOf()
        val appWidgetId = inputData.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )

        FdLog.debug(
            "UpdateWidgetService",
            "doWork()"
        )
        // Stays failure unless the Single completes, so any rendering exception returns failure.
        var result: Result = Result.failure()
        try {
            // Updates the single requested widget, or every known widget when no id was passed
            Single.fromCallable {
                if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                    renderWidget(
                        appWidgetManager,
                        appWidgetId
                    )
                } else {
                    for (widgetId in appWidgetIds) {
                        renderWidget(
                            appWidgetManager,
                            widgetId
                        )
                    }
                }
            }
                .flatMap {
                    // Reached only after every render call has returned without throwing.
                    Single.just(
                        Result.success()
                    )
                }
                .blockingGet().also {
                    // No scheduler is set, so blockingGet runs the callable on this worker thread
                    // and rethrows any render error into the catch below.
                    result = it
                }

        } catch (e: Exception) {
            // The failure result is returned after logging, and WorkManager does not retry work
            // that reports failure.
            FdLog.errorWithThrowable(
                "UpdateWidgetService",
                "Error while WorkManager doWork:",
                e
            )
        }

        FdLog.debug(
            "UpdateWidgetService",
            "doWork.finish: $result"
        )

        return result
    }

    companion object
}
