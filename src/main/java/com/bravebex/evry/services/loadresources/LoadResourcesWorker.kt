/*
 * Preloads into Glide's cache the images of the first "forYou" resources, so they can show without
 * a network wait. doWork asks ServiceResourceLoader for the list and blocks until it arrives. It
 * then picks one string per resource: the large-feed image URL for indices that hit the
 * remote-config pattern, or else the resource's description. Each non-empty string is handed to
 * Glide's preload. Dependencies come lazily from the application's injector on first use, and any
 * exception makes the job report failure.
 */
package com.bravebex.evry.services.loadresources

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import app.di.InjectorHolder
import com.bravebex.evry.extensions.getForYouLargeResourceCoefficient
import com.bravebex.evry.extensions.getForYouLargeResourceShiftIndex
import com.bravebex.evry.interactions.social.widgets.feed.FeedType
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.infrastructure.FdLog
import injection.Injector
import app.feed.getImageUrlForSize
import app.core.scheduling.SchedulerProvider
import kotlin.LazyThreadSafetyMode

class LoadResourcesWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    /**
     * Throws ClassCastException on first use unless the application class implements
     * InjectorHolder.
     */
    private val appInjector: Injector by lazy {
        (applicationContext as InjectorHolder).injector
    }

    private val remoteConfigFetcher: RemoteConfigFetcher by lazy { appInjector.getInstance(RemoteConfigFetcher::class.java) }
    /**
     * Both remote-config values are read once per worker instance, on first use inside the map
     * below.
     */
    private val largeResourceShiftIndex by lazy { remoteConfigFetcher.getForYouLargeResourceShiftIndex() }
    private val largeResourceShowingCoefficient by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.getForYouLargeResourceCoefficient() }

    private val serviceResourceLoader: ServiceResourceLoader by lazy { appInjector.getInstance(ServiceResourceLoader::class.java)}
    private val schedulers by lazy { appInjector.getInstance(SchedulerProvider::class.java) }

    override fun doWork(): Result {
        FdLog.debug(TAG, "doWork()")

        // Stays failure when loading or preloading throws, since the assignment below is then
        // skipped.
        var result: Result = Result.failure()
        try {
            result = serviceResourceLoader
                .loadForYou()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.io())
                .map { resources ->
                    resources.forEachIndexed { index, resource ->
                        // resources at the large position get the image of the large feed size
                        val imageUrl = if (largeResourceShiftIndex == index % largeResourceShowingCoefficient) {
                            resource.getImageUrlForSize(
                                with(FeedType) { FeedType.ResourceLargeForYou.sizeFor() },
                                true
                            )
                        } else {
                            resource.description
                        }.takeIf { it.isNotEmpty() }
                        Glide.with(applicationContext).load(imageUrl).preload()
                    }
                }
                .map { Result.success() }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.io())
                .blockingGet()
        } catch (e: Exception) {
            FdLog.errorWithThrowable(TAG, "Error while WorkManager doWork:", e)
        }

        FdLog.debug(TAG, "doWork.finish: $result")
        return result
    }

    companion object {
        private const val TAG = "LoadResourcesWorker"
    }
}
