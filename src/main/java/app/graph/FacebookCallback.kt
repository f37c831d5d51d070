/*
 * Declares error, cancellation and typed-success callbacks for an asynchronous operation's
 * outcome.
 */
package app.graph

import com.facebook.FacebookException

interface FacebookCallback<RESULT> {
    fun onError(error: FacebookException)

    fun onCancel()

    fun onSuccess(result: RESULT)
}
