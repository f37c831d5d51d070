/*
 * Turns a root view's global layout passes into an Rx stream of KeyboardStatus values. Each
 * subscription registers its own listener and captures the display size once, at subscribe time.
 * On each layout pass it compares the window's visible frame with that size. distinctUntilChanged
 * drops repeats, so subscribers see only open and close transitions. layoutMode is read on every
 * pass, so setLayoutMode also affects existing subscriptions. Disposing removes the listener.
 */
package com.bravebex.flat.utils

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.ViewTreeObserver
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class KeyboardObserver {
    // 1 compares the visible frame against the screen height, any other value against the screen width
    private var layoutMode = 1

    fun observeKeyboardStatus(rootView: ViewGroup?): Observable<KeyboardStatus> {
        return Observable.create<KeyboardStatus> { emitter ->
            subscribeToLayout(rootView, this, emitter)
        }.distinctUntilChanged()
    }

    fun setLayoutMode(softInputMode: Int) {
        layoutMode = softInputMode
    }

    companion object {
        /**
         * A null root fails the stream through onError instead of throwing.
         */
        private fun subscribeToLayout(content: ViewGroup?, observer: KeyboardObserver, emitter: ObservableEmitter<KeyboardStatus>) {
            if (content == null) {
                emitter.onError(IllegalStateException("content can not be null"))
                return
            }

            val metrics = DisplayMetrics()
            content.display.getMetrics(metrics)
            val (heightPixels, widthPixels) = Pair(metrics.heightPixels, metrics.widthPixels)


            val listener = ViewTreeObserver.OnGlobalLayoutListener { dispatchKeyboardStatus(observer, heightPixels, emitter, widthPixels, content) }

            content.viewTreeObserver.addOnGlobalLayoutListener(listener)
            // Runs on dispose, so the listener does not outlive the subscription.
            emitter.setCancellable {
                removeLayoutListener(content, listener)
            }
        }

        private fun dispatchKeyboardStatus(observer: KeyboardObserver, heightPixels: Int, emitter: ObservableEmitter<KeyboardStatus>, widthPixels: Int, content: ViewGroup) {
            val rect = Rect()
            content.getWindowVisibleDisplayFrame(rect)
            if (observer.layoutMode == 1) {
                // The keyboard counts as open when more than 15% of the reference size is hidden.
                // For example, a height of 2000 and a visible frame of 1400 give 600 > 300, so
                // OPENED.
                if (heightPixels - rect.height() > heightPixels * 0.15) {
                    emitter.onNext(KeyboardStatus.OPENED)
                } else {
                    emitter.onNext(KeyboardStatus.CLOSED)
                }
            } else {
                if (widthPixels - rect.height() > widthPixels * 0.15) {
                    emitter.onNext(KeyboardStatus.OPENED)
                } else {
                    emitter.onNext(KeyboardStatus.CLOSED)
                }
            }
        }

        private fun removeLayoutListener(thisApply: ViewGroup, listener: ViewTreeObserver.OnGlobalLayoutListener) {
             thisApply.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
}
