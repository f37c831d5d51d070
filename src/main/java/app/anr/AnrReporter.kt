package app.anr

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import belvera.CrashShield
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A class that handles ANR (Application Not Responding) report tasks. It reads valid ANR reports
 * from the cache and uploads up to five of them, then starts the ANR detector.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrReporter {
  /**
   * Guards enable() so its work happens once per process.
   */
  private val started = AtomicBoolean(false)

  @JvmStatic
  @Synchronized
  fun enable() {
    if (CrashShield.isRecorded(AnrReporter::class.java)) {
      return
    }
    try {
      // A second call returns here without uploading again or starting another detector.
      if (started.getAndSet(true)) {
        return
      }
      // Upload depends on automatic app event logging. The detector starts either way.
      if (FacebookSdk.getAutoLogAppEventsEnabled()) {
        uploadReports()
      }
      AnrDetector.start()
    } catch (t: Throwable) {
      CrashShield.recordCrash(t, AnrReporter::class.java)
    }
  }

  @JvmStatic
  @VisibleForTesting
  fun uploadReports() {
    if (CrashShield.isRecorded(AnrReporter::class.java)) {
      return
    }
    try {
      // When data processing is restricted, nothing is loaded or posted.
      if (Utility.isDataProcessingRestricted) {
        return
      }
      val anrFiles = InstrumentUtility.listAnrReportFiles()

      // Only valid reports are kept, ordered by compareReports. A failed comparison
      // counts as equal.
      val instrumentDataList =
          anrFiles.map { file -> InstrumentData.Builder.load(file) }.filter { it.isValid }.sortedWith { a, b -> compareReports(a, b) }

      val reportsToSend = JSONArray()
      // At most five are sent, e.g. eight loaded reports send the first five after sorting.
      for (i in 0 until minOf(instrumentDataList.size, 5)) {
        reportsToSend.put(instrumentDataList[i])
      }
      InstrumentUtility.sendReports(
          "anr_reports", reportsToSend) { response ->
            onUploadResponse(instrumentDataList, response)
          }
    } catch (t: Throwable) {
      CrashShield.recordCrash(t, AnrReporter::class.java)
    }
  }

  @JvmStatic
  private fun compareReports(a: InstrumentData, b: InstrumentData): Int {
    if (CrashShield.isRecorded(AnrReporter::class.java)) {
      return 0
    }
    try {
      return a.compareTo(b)
    } catch (t: Throwable) {
      CrashShield.recordCrash(t, AnrReporter::class.java)
      return 0
    }
  }

  @JvmStatic
  private fun onUploadResponse(
      reports: List<InstrumentData>,
      response: GraphResponse
  ) {
    if (CrashShield.isRecorded(AnrReporter::class.java)) {
      return
    }
    try {
      try {
        val error = response.error
        val result = response.jsonObject
        // Any error, a missing body or a false success leaves the reports untouched. A
        // JSONException from reading success is ignored.
        if (error != null || result == null || !result.getBoolean("success")) {
          return
        }
        // clear() runs for every report in the list, not only the five that were sent.
        reports.forEach { report -> report.clear() }
      } catch (e: JSONException) {
        // ignore
      }
    } catch (t: Throwable) {
      CrashShield.recordCrash(t, AnrReporter::class.java)
    }
  }
}
