/*
 * Receives the launcher's widget broadcasts and hands all rendering to UpdateWidgetWorker as
 * WorkManager one-time requests tagged WidgetUpdateRequest. onUpdate passes along the batch of ids
 * it was given. An options change passes that widget's id plus every id the manager currently
 * holds for this provider. Enqueue failures are logged and swallowed, so the broadcast never
 * fails.
 */
package com.bravebex.evry.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.bravebex.infrastructure.FdLog

class SearchWidgetProvider: AppWidgetProvider() {

    companion object

    /**
     * Id 0 is ignored. Otherwise the worker gets both the single id, which it renders alone, and
     * the full id list.
     */
    private fun enqueueWidgetUpdate(
        context: Context,
        appWidgetId: Int
    ) {
        if (appWidgetId != 0) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(
                context,
                SearchWidgetProvider::class.java
            )
            // Every id currently bound to this provider, so the input data holds the whole set and
            // not only the changed widget.
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
            try {
                val workManager = WorkManager.getInstance(context)
                val inputData = Data.Builder()
                    .putIntArray(
                        "appWidgetIds",
                        appWidgetIds
                    )
                    .putInt(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        appWidgetId
                    )
                    .build()
                workManager.enqueue(
                    OneTimeWorkRequest.Builder(
                        UpdateWidgetWorker::class.java
                    )
                        .addTag("WidgetUpdateRequest")
                        .setInputData(inputData)
                        .build()
                )
            } catch (e: Throwable) {
                FdLog.errorWithThrowable(
                    "SearchWidgetProvider",
                    "Error while UpdateWidgetJob with work manager:",
                    e
                )
            }
        }
    }

    /**
     * Called when a widget is resized or its options change; that widget is then re-rendered in
     * the background.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(
            context,
            appWidgetManager,
            appWidgetId,
            newOptions
        )
        enqueueWidgetUpdate(
            context,
            appWidgetId
        )
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        try {
            val workManager = WorkManager.getInstance(context)
            // No EXTRA_APPWIDGET_ID is added here, so the worker reads its INVALID default and
            // renders each id in this array.
            val inputData = Data.Builder()
                .putIntArray(
                    "appWidgetIds",
                    appWidgetIds
                )
                .build()
            workManager.enqueue(
                OneTimeWorkRequest.Builder(
                    UpdateWidgetWorker::class.java
                )
                    .addTag("WidgetUpdateRequest")
                    .setInputData(inputData)
                    .build()
            )
        } catch (e: Throwable) {
            FdLog.errorWithThrowable(
                "SearchWidgetProvider",
                "Error while UpdateWidgetJob with work manager:",
                e
            )
        }
    }
}
