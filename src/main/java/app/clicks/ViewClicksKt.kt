/*
 * Exposes view clicks throttled so that only the first click in each timeout window passes.
 */
package app.clicks

import android.view.View
import androidx.annotation.CheckResult
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

@CheckResult
fun View.throttleClicks(timeout: Long = 2000): Observable<Unit> =
    ViewClickObservable(this).throttleFirst(timeout, TimeUnit.MILLISECONDS)
