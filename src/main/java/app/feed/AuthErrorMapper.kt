/*
 * Turns auth error code strings into string resource ids for display, logging one of the cases
 * through an optional tracker.
 */
package app.feed

import app.analytics.ActionTracker
import com.bravebex.evry.StringResourceIds

object AuthErrorMapper {
    /**
     * Map auth error codes to localized error messages
     *
     * @param errorMessage The error code
     * @return The localized error message string resource ID
     */
    fun mapErrorMessage(
        errorMessage: String,
        actionTracker: ActionTracker? = null
    ): Int {
        // Codes match exactly and are case-sensitive, so any code not listed, such as
        // "auth/timeout", falls back to the same id as "auth/argument-error".
        return when (errorMessage) {
            "firebase-verification/failed" -> StringResourceIds.flat_firebase_verification_failed
            "providers/another-account-already-linked" -> StringResourceIds.flat_provider_account_already_linked
            "auth/argument-error" -> StringResourceIds.flat_auth_argument_error
            "providers/account-used-by-another-user" -> StringResourceIds.flat_provider_account_already_used
            "register/token-exists" -> StringResourceIds.flat_auth_token_exist_error
            "register/phone-used-by-another-user" -> {
                // Only this code logs an action, and only when a tracker was passed; with the
                // default null, the id is returned without logging.
                actionTracker?.logAction("register_phone_used_by_another_user")
                StringResourceIds.flat_error_phone_used_by_another
            }
            "register/nickname-exists" -> StringResourceIds.flat_auth_name_already_exist_error
            "providers/phone-used-by-another-user" -> StringResourceIds.flat_provider_phone_already_used
            "auth/no-user" -> StringResourceIds.flat_auth_no_user_exist
            else -> StringResourceIds.flat_auth_argument_error
        }
    }
}
