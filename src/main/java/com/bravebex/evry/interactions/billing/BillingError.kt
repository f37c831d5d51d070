/*
 * Models Play Billing outcomes as a sealed hierarchy of throwable errors, where most subtypes
 * carry a default message and many a numeric code. fromErrorCode turns a BillingClient response
 * code into the matching subtype and falls back to UnknownError for anything unlisted. Three
 * subtypes set isBillingUnsupportedError to true, which lets callers tell billing that cannot work
 * here apart from other failures.
 */
package com.bravebex.evry.interactions.billing

import com.android.billingclient.api.BillingClient

/**
 * message overrides Throwable.message, so thrown instances report it. isBillingUnsupportedError
 * defaults to false and is open, so only a subtype that overrides it reports true.
 */
sealed class BillingError(
    override val message: String,
    open val isBillingUnsupportedError: Boolean = false
) : Exception() {

    data class ServiceNotInitializedBillingError(
        override val message: String = "Billing client is not initialized!"
    ) : BillingError(message)

    data class ServiceTimeoutError(
        val code: Int = -3,
        override val message: String = "Service timeout occurred."
    ) : BillingError(message)

    /**
     * This is one of the three subtypes flagged as unsupported, along with BillingUnavailableError
     * and ItemUnavailableError.
     */
    data class FeatureNotSupportedError(
        val code: Int = -2,
        override val isBillingUnsupportedError: Boolean = true,
        override val message: String = "Feature not supported."
    ) : BillingError(message)

    data class ServiceDisconnectedError(
        val code: Int = -1,
        override val message: String = "Service has been disconnected."
    ) : BillingError(message)

    /**
     * A success outcome is still a BillingError, and fromErrorCode returns it for OK. Callers
     * should check for it before treating a mapped result as a failure.
     */
    data class OperationSuccessful(
        val code: Int = 0,
        override val message: String = "Operation successful."
    ) : BillingError(message)

    data class UserCanceledError(
        val code: Int = 1,
        override val message: String = "User canceled the operation."
    ) : BillingError(message)

    data class ServiceUnavailableError(
        val code: Int = 2,
        override val message: String = "Service is currently unavailable."
    ) : BillingError(message)

    data class BillingUnavailableError(
        val code: Int = 3,
        override val isBillingUnsupportedError: Boolean = true,
        override val message: String = "Billing is unavailable."
    ) : BillingError(message)

    data class ItemUnavailableError(
        val code: Int = 4,
        override val isBillingUnsupportedError: Boolean = true,
        override val message: String = "Requested item is unavailable."
    ) : BillingError(message)

    data class DeveloperError(
        val code: Int = 5,
        override val message: String = "Developer error occurred."
    ) : BillingError(message)

    data class UnspecifiedError(
        val code: Int = 6,
        override val message: String = "An unspecified error occurred."
    ) : BillingError(message)

    data class ItemAlreadyOwnedError(
        val code: Int = 7,
        override val message: String = "Item is already owned."
    ) : BillingError(message)

    data class ItemNotOwnedError(
        val code: Int = 8,
        override val message: String = "Item is not owned."
    ) : BillingError(message)

    data class NetworkError(
        val code: Int = 12,
        override val message: String = "Network error occurred."
    ) : BillingError(message)

    /**
     * This shares code -1 with ServiceDisconnectedError, so the code alone cannot tell the two
     * apart; check the subtype instead.
     */
    data class UnknownError(
        val code: Int = -1,
        override val message: String = "Unknown error code."
    ) : BillingError(message)

    /**
     * Unlike the others, this has no default message, so every caller must supply one.
     */
    data class LaunchBillingError(
        override val message: String
    ) : BillingError(message)

    /**
     * Its message describes a connection already in progress, yet it carries no code and is never
     * returned by fromErrorCode.
     */
    data class AlreadyLaunchedBillingError(
        override val message: String = "Billing client connection is already in progress"
    ) : BillingError(message)

    companion object {
        // The returned code is the subtype's default, not errorCode itself. For example,
        // USER_CANCELED yields UserCanceledError with code 1, while an unlisted value such as 99
        // yields UnknownError with code -1, so the original number is lost.
        fun fromErrorCode(errorCode: Int): BillingError {
            return when (errorCode) {
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> ServiceDisconnectedError()
                BillingClient.BillingResponseCode.OK -> OperationSuccessful()
                BillingClient.BillingResponseCode.USER_CANCELED -> UserCanceledError()
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> ServiceUnavailableError()
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> BillingUnavailableError()
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> ItemUnavailableError()
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> DeveloperError()
                BillingClient.BillingResponseCode.ERROR -> UnspecifiedError()
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> ItemAlreadyOwnedError()
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> ItemNotOwnedError()
                BillingClient.BillingResponseCode.NETWORK_ERROR -> NetworkError()
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> FeatureNotSupportedError()
                BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> ServiceTimeoutError()
                else -> UnknownError()
            }
        }
    }
}
