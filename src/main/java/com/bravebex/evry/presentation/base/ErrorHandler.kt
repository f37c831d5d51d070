/*
 * Turns a failed request or auth error into either a navigation step or a message for the user.
 * handleError checks the error in a fixed order. An HTTP 401 whose JSON body carries one of two
 * token codes logs out and goes to onboarding. A 419 or an outdated-app error goes to the upgrade
 * destination. Anything else is mapped to a string resource and passed to the caller's listener.
 * The companion's helpers read the HTTP error body with Gson and give null or false on any
 * exception.
 */
package com.bravebex.evry.presentation.base

import android.content.res.Resources
import com.bravebex.authorization.common.AuthErrors
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.isNotNull
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.model.remote.twitter.TwitterError
import com.bravebex.evry.model.remote.twitter.TwitterErrorResponse
import com.bravebex.evry.navigation.OnboardingWelcomeScreen
import com.bravebex.evry.navigation.UpgradeAppDestination
import com.bravebex.infrastructure.FdLog
import com.google.gson.Gson
import java.io.IOException
import retrofit2.HttpException
import routing.Router

class ErrorHandler(
    private val router: Router,
    private val resources: Resources,
    private val authInteractor: AuthBravebexInteractor
) {

    /**
     * HttpException is tested before IOException, so any HTTP status gives the server message.
     * Only other IO failures give the connection message.
     */
    private fun getErrorMessage(error: Throwable): String {
        return when (error) {
            is HttpException -> {
                resources.getString(StringResourceIds.flat_server_error)
            }
            is IOException -> {
                resources.getString(StringResourceIds.flat_bad_connection_message)
            }
            else -> {
                resources.getString(StringResourceIds.flat_unexpected_error)
            }
        }
    }

    private fun navigateToSessionExpired() {
        router.navigateTo(UpgradeAppDestination)
    }

    private fun logoutAndNavigate() {
        authInteractor.logout()
        router.navigateTo(OnboardingWelcomeScreen)
    }

    /**
     * The listener is called only on the message branches, never on the navigation branches. Every
     * error is logged after its branch runs.
     */
    fun handleError(error: Throwable, messageListener: (message: String) -> Unit) {
        when {
            // 401 with an auth token error in the body logs the user out
            error is HttpException && error.code() == 401 && hasAuthTokenError(error) -> {
                logoutAndNavigate()
            }
            // A 401 without a token code in its body is not matched above. It falls through to the
            // generic HTTP branch and shows the server error message.
            error is HttpException && error.code() == 419 -> {
                navigateToSessionExpired()
            }
            error is HttpException -> {
                messageListener(getErrorMessage(error))
            }
            error is AuthErrors.AppOutdatedException -> {
                navigateToSessionExpired()
            }
            else -> {
                messageListener(getErrorMessage(error))
            }
        }
        FdLog.debugWithThrowable(ERROR_TAG, "proceed: ", error)
    }

    companion object {
        private const val ERROR_TAG = "ErrorHandler"

        /**
         * A missing response or body passes null to Gson. Parse failures are logged and return
         * null, which hasAuthTokenError treats as no token error.
         */
        private fun parseErrorMessage(error: HttpException): ErrorMessage? {
            return try {
                val gson = Gson()
                gson.fromJson(error.response()?.errorBody()?.string(), ErrorMessage::class.java)
            } catch (e: Exception) {
                FdLog.logThrowable(ERROR_TAG, e)
                null
            }
        }

        private fun hasAuthTokenError(error: HttpException): Boolean {
            val errorMessage = parseErrorMessage(error)
            return errorMessage != null &&
                    ("auth/no-token" == errorMessage.code
                            || "auth/invalid-token" == errorMessage.code)
        }

        /**
         * Common usage example:
         * <pre><code>
         * if (ErrorHandler.isDuplicateTweetError(error)) {
         *     // do some action on duplicated content
         * }
         * </code></pre>
         *
         * @return true if there is twitter error code=187 in payload
         */
        fun isDuplicateTweetError(error: HttpException): Boolean {
            return try {
                val gson = Gson()
                val content = error.response()?.errorBody()?.string()
                val twitterError = gson.fromJson(content, TwitterErrorResponse::class.java)
                // Returns true if any entry has code 187, and false for an empty list. Any
                // exception while reading or parsing the body, including a null result from Gson,
                // is logged and yields false.
                twitterError.errors.firstOrNull { it.code == 187 }.isNotNull()
            } catch (e: Exception) {
                FdLog.logThrowable(ERROR_TAG, e)
                false
            }
        }
    }
}
