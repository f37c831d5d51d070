/*
 * Schedules LoadResourcesWorker as unique periodic WorkManager work, named "LoadResourcesRequest".
 * The repeat interval comes from remote config when the scheduler is built. The context is held
 * weakly, and any failure is logged rather than thrown.
 */
package app.resources

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.bravebex.evry.extensions.getTimeIntervalForUpdateResourcesMin
import com.bravebex.evry.services.loadresources.LoadResourcesWorker
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.infrastructure.FdLog
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class LoadResourcesScheduler(
    context: Context,
    remoteConfigFetcher: RemoteConfigFetcher
): LoadResourcesJobExecutor {
    /**
     * The reference is weak, so the context can be collected; scheduling then logs an error and
     * does nothing.
     */
    val contextRef: WeakReference<Context> = WeakReference(context)
    /**
     * The interval is read once at construction, so later remote config changes are used only by a
     * new scheduler instance.
     */
    private val intervalMinutes = remoteConfigFetcher.getTimeIntervalForUpdateResourcesMin()

    override fun scheduleLoadResources() {
        contextRef.get()
            ?.apply {
                try {
                    // The REPLACE policy means each call swaps out any existing periodic work of
                    // this name for a new request. WorkManager raises intervals below its
                    // 15-minute minimum to that minimum.
                    WorkManager.getInstance(this).enqueueUniquePeriodicWork(
                        "LoadResourcesRequest",
                        ExistingPeriodicWorkPolicy.REPLACE,
                        PeriodicWorkRequest.Builder(
                            LoadResourcesWorker::class.java,
                            intervalMinutes,
                            TimeUnit.MINUTES
                        )
                            .addTag("LoadResourcesRequest")
                            .build()
                    )
                } catch (tr: Throwable) {
                    // Any Throwable is caught here, such as WorkManager not being initialized, so
                    // scheduling never crashes the caller.
                    FdLog.errorWithThrowable(
                        "LoadResourcesJobExecutor",
                        "Error while startLoadResourcesJob with work manager:",
                        tr
                    )
                }
            }
            ?: FdLog.error("LoadResourcesJobExecutor", "Error while startLoadResourcesJob: context is null")
    }
}
