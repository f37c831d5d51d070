/*
 * Creates WorkManager workers by reflection. createWorker resolves the class name, keeps it only
 * if its simple name matches an allowed worker, then calls that class's (Context,
 * WorkerParameters) constructor.
 */
package app.background

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.bravebex.infrastructure.FdLog

class BravebexWorkerFactory : WorkerFactory() {
    // Only the known worker classes are created by this factory
    private fun findWorkerClass(workerClassName: String): Class<out ListenableWorker>? {
        return try {
            val klass = Class.forName(workerClassName)
            // Matching uses the simple name only, so the package is not checked. asSubclass throws
            // for a class that is not a Worker, and the catch turns that into null.
            when (klass.simpleName) {
                "LoadResourcesWorker",
                "PushNotificationsWorker",
                "AvailableOfferNotificationWorker" -> klass.asSubclass(Worker::class.java)
                else -> null
            }
        } catch (error: Exception) {
            FdLog.logThrowable(TAG, error)
            null
        }
    }

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // A null result tells WorkManager that this factory does not create the worker.
        val ctor = findWorkerClass(workerClassName)
            ?.getDeclaredConstructor(
                Context::class.java,
                WorkerParameters::class.java
            ) ?: return null
        return ctor.newInstance(appContext, workerParameters)
    }

    companion object {
        private const val TAG = "AppWorkerFactory"
    }
}
