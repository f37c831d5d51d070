package com.bravebex.evry.presentation.base

/**
 * Being a (Throwable) -> Unit, an instance can be passed directly wherever an error callback is
 * expected.
 */
abstract class BaseErrorHandler : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        onError(error)
    }

    /**
     * Override this to intercept an error before it reaches handleError.
     */
    open fun onError(error: Throwable) {
        accept(error)
    }

    /**
     * The error consumers' form of the same hook: overriding it intercepts an error after onError
     * and before handleError.
     */
    open fun accept(error: Throwable) {
        handleError(error)
    }

    abstract fun handleError(error: Throwable)

}
