/*
 * Shows a push notification when the timeline says one is due, then records the time it was shown.
 * The dependencies resolve lazily from the application injector on first use inside doWork. The
 * check, fetching of notification data, showing and time recording run as one Rx chain on the
 * computation scheduler, and doWork blocks until it ends. An error at any step is logged and
 * reported as failure, and the final result is logged either way.
 */
package com.bravebex.evry.services

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.interactions.notifications.NotificationsInteractor
import com.bravebex.evry.interactions.system.TimelineEventsInteractor
import com.bravebex.evry.interactions.system.startup.StartupActionsInteractor
import com.bravebex.evry.notifications.NotificationData
import com.bravebex.evry.notifications.NotificationsMessageManager
import com.bravebex.infrastructure.FdLog
import io.reactivex.Single
import injection.Injector
import app.di.InjectorHolder

class PushNotificationsWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {
    /**
     * The cast requires the application to implement InjectorHolder; because it is lazy and first
     * reached inside the try, a failed cast is logged and returned as failure rather than thrown
     * out of doWork.
     */
    private val appInjector: Injector by lazy {
        (applicationContext as InjectorHolder).injector
    }

    private val timelineEventsInteractor: TimelineEventsInteractor by lazy {
        appInjector.getInstance(TimelineEventsInteractor::class.java)
    }

    private val startupActionsInteractor: StartupActionsInteractor by lazy {
        appInjector.getInstance(StartupActionsInteractor::class.java)
    }

    private val notificationsInteractor: NotificationsInteractor by lazy {
        appInjector.getInstance(NotificationsInteractor::class.java)
    }

    private val messageManager: NotificationsMessageManager by lazy {
        appInjector.getInstance(NotificationsMessageManager::class.java)
    }

    private val schedulers: SchedulerProvider by lazy {
        appInjector.getInstance(SchedulerProvider::class.java)
    }

    override fun doWork(): Result {
        FdLog.debug("`49E6DF980AE4C75B79E2320081DEB713054507DF2B3A84A0CA9BCFAF41A7FCC0", "doWork()")

        return try {
            // isPushNeeded decides the branch: true leads to fetching and showing the
            // notification, false to immediate success.
            timelineEventsInteractor
                .isPushNeeded()
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.computation())
                .flatMap { isPushNeedToShow ->
                    if (isPushNeedToShow) {
                        // The push shown time is stored only after the message has been shown, so a
                        // failed show leaves it unchanged and returns failure.
                        notificationsInteractor
                            .getNotificationData()
                            .flatMap { notificationData: NotificationData ->
                                messageManager
                                    .show(notificationData)
                                    .andThen(startupActionsInteractor.setPushShownTime(System.currentTimeMillis()))
                                    .andThen(Single.just(Result.success()))
                            }
                    } else {
                        // When no push is due, the run still counts as success, so WorkManager
                        // treats it as completed work rather than a failed attempt.
                        Single.just(Result.success())
                    }
                }
                .blockingGet()
        } catch (e: Exception) {
            FdLog.errorWithThrowable("`49E6DF980AE4C75B79E2320081DEB713054507DF2B3A84A0CA9BCFAF41A7FCC0", "Error while WorkManager doWork:", e)
            Result.failure()
        }.also {
            // The also block runs on both the success and failure paths and logs whichever result
            // is returned.
            FdLog.debug("`49E6DF980AE4C75B79E2320081DEB713054507DF2B3A84A0CA9BCFAF41A7FCC0", "doWork.finish: $it")
        }
    }
}
