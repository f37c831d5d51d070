/*
 * Result wrapper in which Success holds data, and Failure holds a message, a code and a throwable.
 * Because Failure extends State<Nothing>, covariance lets it stand in for any State<T>.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

sealed class State<out T> {
    data class Success<T>(
        @SerializedName("data")
        val data: T
    ) : State<T>()

    /**
     * Without arguments, message is empty and code is -1, but the throwable must always be given.
     */
    data class Failure(
        @SerializedName("message")
        val message: String = "",
        @SerializedName("code")
        val code: Int = -1,
        @SerializedName("ex")
        val exception: Throwable
    ) : State<Nothing>()
}
