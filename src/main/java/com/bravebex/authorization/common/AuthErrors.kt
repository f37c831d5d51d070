/*
 * Sealed hierarchy of authorization errors in which each subclass fixes its message, either as
 * constant text or as a constructor argument. The base overrides Exception.message with that text,
 * so callers can match over a closed set with when. Firebase and Facebook errors form nested
 * sealed groups.
 */
package com.bravebex.authorization.common

/**
 * Exception() is called without arguments, so no cause is set, and message comes only from the
 * overridden property.
 */
sealed class AuthErrors(
    override val message: String
) : Exception() {
    /**
     * Plain classes compare by identity, so callers should match them by type with is rather than
     * ==.
     */
    class NoInternetConnectionException : AuthErrors("There is no internet connections. Please check your network settings")
    class AppOutdatedException : AuthErrors("App is outdated")
    /**
     * code is private, so outside code can read only message, yet code still takes part in the
     * data class's equals and toString.
     */
    data class NotRegisteredException(
        private val code: Int,
        override val message: String
    ) : AuthErrors(message)
    sealed class FirebaseErrors(
        message: String
    ) : AuthErrors(
        message
    ) {
        class TokenNullError : FirebaseErrors("firebaseToken can't be null")
        class AuthInvalidCredentialsError : FirebaseErrors("verificationId is null")
        class AuthResultError : FirebaseErrors("AuthResult can't be null")
        class UnauthorizedError : FirebaseErrors("User not authorized")
        class SignInFailedError : FirebaseErrors("Firebase sign in is failed")
        class CanceledError : FirebaseErrors("Just canceled")
    }
    sealed class FacebookErrors(
        message: String
    ) : AuthErrors(
        message
    ) {
        class SignInCanceledException : FacebookErrors("User cancel Facebook Authorization")
    }
    data class UnauthorizedException(
        private val code: Int,
        override val message: String
    ) : AuthErrors(message)
    /**
     * errorBody is public, unlike code, so callers can read it directly.
     */
    data class ForbiddenException(
        private val code: Int,
        override val message: String,
        val errorBody: String
    ) : AuthErrors(message)
}
