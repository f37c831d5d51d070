/*
 * Closed hierarchy of auth tokens, each holding a token string; typed variants differ only by
 * class, while named ones carry a user name or stay empty.
 */
package app.auth.model

sealed class AuthToken(
    val token: String,
) {

    sealed class TypedAuthToken(token: String) : AuthToken(token) {
        class PlainToken(token: String) : TypedAuthToken(token)
        class SignedToken(token: String) : TypedAuthToken(token)
        class LinkedToken(token: String) : TypedAuthToken(token)
    }

    sealed class NamedAuthToken(token: String) : AuthToken(token) {
        class UserAuthToken(val userName: String, token: String) : NamedAuthToken(token)
        object EmptyAuthToken : NamedAuthToken("")
    }
}
