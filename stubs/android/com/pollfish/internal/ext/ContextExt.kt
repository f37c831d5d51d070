// Stands in for the part of the Pollfish survey SDK that the first commit lacks: running work on the main thread.
package com.pollfish.internal.ext

import android.content.Context
import android.os.Handler

internal fun Context.runOnUiThread(action: () -> Unit) {
    Handler(mainLooper).post(action)
}
