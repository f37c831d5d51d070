/*
 * Pairs a nullable token string with a nullable exception as one result value.
 */
package auth

data class GoogleResult(
    val token: String?,
    val error: Exception?
)
