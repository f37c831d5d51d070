/*
 * Emits Unit for each click on a view through a listener that also serves as the subscription's
 * disposable. Disposing it clears the view's click listener.
 */
package app.clicks

import android.view.View
import io.reactivex.android.MainThreadDisposable
import io.reactivex.Observable
import io.reactivex.Observer

internal class ViewClickObservable(private val view: View) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!checkMainThread(observer)) {
            return
        }

        val listener = ClickListenerDisposable(view, observer)
        // onSubscribe runs first so the observer holds the disposable before any click arrives.
        // setOnClickListener replaces any listener already on the view.
        observer.onSubscribe(listener)
        view.setOnClickListener(listener)
    }

    private class ClickListenerDisposable(
        private val view: View,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), View.OnClickListener {

        override fun onDispose() {
            view.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            if (!isDisposed()) {
                observer.onNext(Unit)
            }
        }
    }
}
