/*
 * Turns plain values, exceptions and Retrofit responses into State.Success or State.Failure. Every
 * Failure built here carries the throwable's message, or an empty string, and code -1.
 */
package com.bravebex.evry.extensions

import com.bravebex.evry.model.data.State
import com.bravebex.evry.model.remote.v4.ResponseData
import retrofit2.Response

/**
 * The handler runs only for Success, and the same State is returned so calls can be chained.
 */
suspend fun <T: Any> State<out T>.applyIfSuccess(inHandler: suspend (T) -> Unit): State<out T> {
    if (this is State.Success) {
        val typedValue: T = this.data
        inHandler(typedValue)
    }
    return this
}

fun <ReturnType: Any> ReturnType?.toState(): State<ReturnType> {
    return when(this) {
        null -> NullPointerException().toFailure()
        else -> this.toSuccess()
    }
}

fun failure(
    message: String,
    ex: Throwable,
    code: Int = -1
) = State.Failure(message, code, ex)

fun <ReturnType: Throwable> ReturnType.toFailure(): State.Failure {
    return failure(message.toStringOrEmpty(), this)
}

/**
 * Only HTTP 204 counts as success; any other code, including 200, becomes a Failure wrapping an
 * IllegalStateException.
 */
fun Response<Any>.toNoContentState(): State<Boolean> =
    when(this.code()) {
        204 -> true.toSuccess()
        else -> IllegalStateException().toFailure()
    }

/**
 * A null body makes the !! throw inside runCatching, giving a Failure with a NullPointerException;
 * otherwise the body's isSuccess flag is wrapped, so Success(false) is possible.
 */
fun Response<ResponseData>.toResponseState(): State<Boolean> =
    runCatching { body()!! }
        .fold(
            onSuccess = {
                it.isSuccess.toSuccess()
            },
            onFailure = {
                it.toFailure()
            }
        )

fun <T: Any> T.toSuccess(): State.Success<T> =
    State.Success(this)
