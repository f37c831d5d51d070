/*
 * Sends each report to Android Logcat, choosing the Log priority from the report type and tagging
 * every line with TAG.
 */
package com.pollfish.internal.core.logger

import android.util.Log
import com.pollfish.internal.core.Result

internal class ConsoleReporter : Reporter {

    override fun report(type: Report.Type, message: String, e: Result.Error?) {
        when (type) {
            Report.Type.INFO -> Log.i(TAG, message)
            Report.Type.DEBUG -> Log.d(TAG, message)
            Report.Type.ERROR -> Log.e(TAG, message)
            // FATAL maps to Log.wtf, Android's priority for conditions that should never happen.
            Report.Type.FATAL -> Log.wtf(TAG, message)
            Report.Type.WARNING -> Log.w(TAG, message)
        }
    }

    companion object {
        const val TAG = "Pollfish"
    }
}
