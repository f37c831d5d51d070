/*
 * Adapts a plain supplier function into an RxJava SingleOnSubscribe, so each subscription calls
 * the supplier once and emits its result or error.
 */
package com.bravebex.evry.extensions

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class SingleFromSupplier<T>(
    private val supplier: () -> T
) : SingleOnSubscribe<T> {

    // A null value from the supplier is reported as a NullPointerException.
    override fun subscribe(emitter: SingleEmitter<T>) {
        try {
            // Declared nullable so the check below still catches a null when T is a non-null type.
            val value: T? = supplier()
            if (value != null) {
                emitter.onSuccess(value)
            } else {
                emitter.onError(NullPointerException())
            }
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }
}
