package com.bravebex.chat.tinode.tinodesdk

/**
 * Stand-in for the Tinode SDK's promise (no registry serves the SDK): a reply that is either a
 * result or an error, handed to the success or the failure listener. Replies here are settled when
 * made, so the listeners run at once.
 */
class PromisedReply<T> private constructor(private val result: T?, private val error: Exception?) {
    constructor(result: T?) : this(result, null)
    constructor(error: Exception) : this(null, error)

    abstract class OnSuccessListener<U> {
        abstract fun onSuccess(result: U?): PromisedReply<U>?
    }

    abstract class OnFailureListener<U> {
        abstract fun <E : Exception?> onFailure(err: E): PromisedReply<U>?
    }

    fun thenApply(success: OnSuccessListener<T>): PromisedReply<T> =
        if (error == null) success.onSuccess(result) ?: this else this

    fun thenCatch(failure: OnFailureListener<T>): PromisedReply<T> =
        if (error != null) failure.onFailure(error) ?: PromisedReply(null as T?) else this

    fun thenApplyOrCatch(success: OnSuccessListener<T>, failure: OnFailureListener<T>): PromisedReply<T> =
        if (error == null) thenApply(success) else thenCatch(failure)

    /** The result, or the error thrown. */
    fun getResult(): T? {
        error?.let { throw it }
        return result
    }
}
