package com.bravebex.evry.presentation.chat.base

import result.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * Runs block on the IO dispatcher inside a new coroutine of this scope and routes its Result2 to
 * one callback; returns the launched Job.
 */
fun CoroutineScope.launch(
    onStart: (() -> Unit)? = null,
    onSuccess: ((Any) -> Unit)? = null,
    onEmpty: (() -> Unit)? = null,
    onError: (Throwable) -> Unit,
    onFinally: (() -> Unit)? = null,
    block: suspend () -> Result2<Any>,
) = launch {
    // Called before the try, so an exception thrown here is not passed to onError.
    onStart?.invoke()

    try {
        // Loading is treated as an empty result and goes to onEmpty.
        when (val result = withContext(Dispatchers.IO) { block() }) {
            is Result2.Success -> onSuccess?.invoke(result.value)
            is Result2.Loading -> onEmpty?.invoke()
            is Result2.Failure -> onError(result.throwable)
        }
    } catch (throwable: Throwable) {
        // Catches exceptions from block and from the success, empty or failure callbacks alike.
        onError(throwable)
    } finally {
        // Runs after each outcome, including a caught exception.
        onFinally?.invoke()
    }
}

/**
 * Collects the provided flow in a new coroutine, passing each item to onItem; there is no finally
 * hook.
 */
fun CoroutineScope.tryFlow(
    onStart: (() -> Unit)? = null,
    flowProvider: () -> Flow<Any>,
    onError: (Throwable) -> Unit,
    onItem: ((Any) -> Unit)? = null
) = launch {
    try {
        onStart?.invoke()

        // catch handles only upstream errors, after which collection ends normally; an exception
        // thrown by onItem bypasses it and reaches the outer catch.
        flowProvider()
            .catch { throwable ->
                onError(throwable)
            }
            .collect { item ->
                onItem?.invoke(item)
            }
    } catch (throwable: Throwable) {
        onError(throwable)
    }
}

/**
 * Typed variant of launch with the same callback order, where onSuccess receives T.
 */
fun <T> CoroutineScope.tryLaunch(
    onStart: (() -> Unit)? = null,
    onSuccess: ((T) -> Unit)? = null,
    onEmpty: (() -> Unit)? = null,
    onError: (Throwable) -> Unit,
    onFinally: (() -> Unit)? = null,
    block: suspend () -> Result2<T>,
) = launch {
    onStart?.invoke()

    try {
        when (val result = withContext(Dispatchers.IO) { block() }) {
            is Result2.Success -> onSuccess?.invoke(result.value)
            is Result2.Loading -> onEmpty?.invoke()
            is Result2.Failure -> onError(result.throwable)
        }
    } catch (throwable: Throwable) {
        onError(throwable)
    } finally {
        onFinally?.invoke()
    }
}

/**
 * Same sequence as launch, but block runs on Dispatchers.Main instead of IO.
 */
fun CoroutineScope.tryLaunchOnUI(
    onStart: (() -> Unit)? = null,
    onSuccess: ((Any) -> Unit)? = null,
    onEmpty: (() -> Unit)? = null,
    onError: (Throwable) -> Unit,
    onFinally: (() -> Unit)? = null,
    block: suspend () -> Result2<Any>
) = launch {
    onStart?.invoke()

    try {
        when (val result = withContext(Dispatchers.Main) { block() }) {
            is Result2.Success -> onSuccess?.invoke(result.value)
            is Result2.Loading -> onEmpty?.invoke()
            is Result2.Failure -> onError(result.throwable)
        }
    } catch (throwable: Throwable) {
        onError(throwable)
    } finally {
        onFinally?.invoke()
    }
}
