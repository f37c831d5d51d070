/*
 * Answers the current token and whether any external provider is signed in, by delegating to the
 * repository.
 */
package com.bravebex.evry.interactions.auth

class AuthSessionState(private val authRepository: AuthBravebexRepository) {

    fun getToken(): String? {
        return authRepository.getAccessToken()
    }

    fun isAuthorized(): Boolean {
        return authRepository.hasAuthorizedProvider()
    }
}
