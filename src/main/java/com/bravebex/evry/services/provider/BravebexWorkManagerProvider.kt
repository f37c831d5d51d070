/*
 * Initializes WorkManager by hand when the provider is created, so that workers are built by the
 * BravebexWorkerFactory taken from the application's injector.
 */
package com.bravebex.evry.services.provider

import androidx.work.Configuration
import androidx.work.WorkManager
import com.bravebex.infrastructure.FdLog
import app.di.InjectorHolder
import di.getInstance
import app.resources.StubContentProvider
import app.background.BravebexWorkerFactory

class BravebexWorkManagerProvider : StubContentProvider() {

    override fun onCreate(): Boolean {
        return try {
            val context = context ?: return run {
                FdLog.error(TAG, "Error while initialize work manager: context is null")
                false
            }
            // An application that is not an InjectorHolder throws ClassCastException here. That
            // exception, a null context and any other exception all make onCreate log and return
            // false.
            val injectorHolder = context.applicationContext as InjectorHolder
            val workerFactory =
                injectorHolder.injector.getInstance(BravebexWorkerFactory::class)
            WorkManager.initialize(
                context,
                Configuration
                    .Builder()
                    .setWorkerFactory(workerFactory)
                    .build()
            )

            true
        } catch (e: Exception) {
            FdLog.logThrowable(TAG, e)
            false
        }
    }

    companion object {
        private const val TAG = "BravebexWorkManagerProvider"
    }
}
