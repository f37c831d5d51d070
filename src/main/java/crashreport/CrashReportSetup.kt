/*
 * Turns on crash, error and ANR reporting from one entry point: enableCrashReporting passes each
 * of three features a setup callback that takes a Boolean, and each callback does nothing when
 * given false.
 */
package crashreport

import androidx.annotation.RestrictTo
import app.anr.AnrReporter
import app.compat.LibraryGroupMarker
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.a_2
import belvera.CrashShield
import crashhandler.CrashHandlerRegistry
import errorreport.ErrorReport

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object CrashReportSetup {

  @JvmStatic
  fun enableCrashReporting() {
    // When this check fails, no callbacks are registered and nothing below runs.
    if (!com.facebook.e_2.p()) {
      return
    }
    FeatureManager.a(FeatureManager.Feature.CrashReport, ::setupCrashReport)
    FeatureManager.a(FeatureManager.Feature.ErrorReport, ::setupErrorReport)
    FeatureManager.a(FeatureManager.Feature.AnrReport, ::setupAnrReport)
  }

  private fun setupCrashReport(enabled: Boolean) {
    if (!enabled) {
      return
    }
    CrashHandlerRegistry.enable()

    // The crash-shield and thread-check steps run only on the enabled crash path, each behind its
    // own extra feature check.
    if (FeatureManager.g(FeatureManager.Feature.CrashShield)) {
      a_2.b()
      CrashShield.enable()
    }

    if (FeatureManager.g(FeatureManager.Feature.ThreadCheck)) {
      LibraryGroupMarker.markInitialized()
    }
  }

  private fun setupErrorReport(enabled: Boolean) {
    if (enabled) {
      ErrorReport.enable()
    }
  }

  private fun setupAnrReport(enabled: Boolean) {
    if (enabled) {
      AnrReporter.enable()
    }
  }
}
