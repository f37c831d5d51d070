/*
 * Schedules the recurring offer push each time WorkManager runs this worker, and reports success
 * once scheduling has completed. Dependencies come lazily from the application's injector. doWork
 * blocks its background thread on the Rx chain, so the result reflects the finished work, and any
 * exception is logged and returned as failure.
 */
package com.bravebex.evry.services

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.notifications.recurrentoffer.RecurrentOfferPushInteractor
import com.bravebex.infrastructure.FdLog
import io.reactivex.Single
import injection.Injector
import app.di.InjectorHolder

class AvailableOfferNotificationWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {
    private val appInjector: Injector by lazy {
        (applicationContext as InjectorHolder).injector
    }

    private val recurrentOfferPushInteractor: RecurrentOfferPushInteractor by lazy {
        appInjector.getInstance(RecurrentOfferPushInteractor::class.java)
    }

    private val schedulers: SchedulerProvider by lazy {
        appInjector.getInstance(SchedulerProvider::class.java)
    }

    /**
     * blockingGet waits for the Completable, so success is only returned after scheduling ends,
     * and an error thrown from it lands in the catch.
     */
    override fun doWork() = try {
        recurrentOfferPushInteractor
            .scheduleRecurrentPush()
            .andThen(Single.just(Result.success()))
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.computation())
            .blockingGet()
    } catch (e: Exception) {
        FdLog.errorWithThrowable("`49E6DF980AE4C75B79E2320081DEB713054507DF2B3A84A0CA9BCFAF41A7FCC0", "Error while WorkManager doWork:", e)
        Result.failure()
    }
}
