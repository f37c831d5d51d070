package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import belvera.CrashShield
import com.facebook.internal.instrument.InstrumentUtility
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * A class that detects whether potential ANR (Application Not Responding) has been triggered for
 * this process. If so, it records the stack trace of the main thread.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrDetector {
  /**
   * Read once. Only error-state processes with this uid are reported.
   */
  private val uid = Process.myUid()
  private val scheduler = Executors.newSingleThreadScheduledExecutor()

  /**
   * Last reported stack trace. It starts empty, so the first real trace always differs from it.
   */
  private var lastReport: String? = ""

  @JvmStatic
  private fun pollAnrState() {
    // Once CrashShield has a crash recorded for this class, every entry point returns early.
    if (CrashShield.isRecorded(AnrDetector::class.java)) {
      return
    }

    try {
      val context = FacebookSdk.getApplicationContext()
      val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      // An Exception here is dropped. Any other Throwable goes to CrashShield.recordCrash.
      reportAnrProcesses(am)
    } catch (e: Exception) {
      // Failed to get the ActivityManager service, ignore
    } catch (t: Throwable) {
      CrashShield.recordCrash(t, AnrDetector::class.java)
    }
  }

  @JvmStatic
  @VisibleForTesting
  fun reportAnrProcesses(am: ActivityManager?) {
    if (CrashShield.isRecorded(AnrDetector::class.java)) {
      return
    }
    try {
      if (am != null) {
        // The method am.getProcessesInErrorState() may return null.
        val processes = am.processesInErrorState ?: return
        for (info in processes) {
          if (info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
              info.uid == uid) {
            val thread = Looper.getMainLooper().thread
            val stacktrace = InstrumentUtility.getStackTrace(thread)
            // avoid reporting duplicate stacktrace
            if (stacktrace != lastReport && InstrumentUtility.isSDKRelatedThread(thread)) {
              // Repeated polls of the same stuck main thread report it once. A trace is sent only
              // if it is new and the blocked thread runs SDK code.
              lastReport = stacktrace
              InstrumentData.Builder.build(info.shortMsg, stacktrace).save()
            }
          }
        }
      }
    } catch (t: Throwable) {
      CrashShield.recordCrash(t, AnrDetector::class.java)
    }
  }

  @JvmStatic
  @VisibleForTesting
  fun start() {
    if (CrashShield.isRecorded(AnrDetector::class.java)) {
      return
    }
    try {
      // The first poll runs immediately, then 500 ms after each one finishes. Polls never overlap
      // on the single scheduler thread.
      scheduler.scheduleWithFixedDelay(pollTask, 0, 500, TimeUnit.MILLISECONDS)
    } catch (t: Throwable) {
      CrashShield.recordCrash(t, AnrDetector::class.java)
    }
  }

  /**
   * Set when the object initializes, so it is ready before start() can run.
   */
  private val pollTask = Runnable { pollAnrState() }
}
