/*
 * Guards Rx sources that must subscribe on the main looper. Off that looper, the observer gets an
 * empty disposable, then an IllegalStateException naming the thread, and the caller gets false.
 */
package app.clicks

import android.os.Looper
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

internal fun checkMainThread(observer: Observer<*>): Boolean {
    val isMainThread = Looper.myLooper() == Looper.getMainLooper()
    if (isMainThread) {
        return true
    }

    observer.onSubscribe(Disposables.empty())
    observer.onError(
        IllegalStateException(
            "Expected to be called on the main thread but was " + Thread
                .currentThread().name
        )
    )

    return false
}
