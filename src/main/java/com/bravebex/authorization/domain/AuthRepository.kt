/*
 * Sends authentication calls to a remote data source and stores the resulting sessions through a
 * local authenticator. makeAuthorization picks one remote call by token subtype and returns the
 * SessionData without storing it, so callers must pass it to saveSession or storeSession
 * themselves. addProvider links a provider remotely, then stores the returned session through
 * saveSession, which subclasses may override. The class is open and generic in both sources, so
 * subclasses keep their concrete types.
 */
package com.bravebex.authorization.domain

import app.auth.model.AuthToken
import app.auth.model.AuthToken.NamedAuthToken
import app.auth.model.AuthToken.TypedAuthToken
import app.auth.model.ProviderSession
import com.bravebex.authorization.common.data.SessionData
import io.reactivex.Completable
import io.reactivex.Single
import app.auth.session.SessionAuthenticator
import app.auth.repository.AuthRemoteDataSource

/**
 * Репозиторий для работы с аутентификацией
 */
open class AuthRepository<L : SessionAuthenticator, R : AuthRemoteDataSource>(
    private val localDataSource: L,
    private val remoteDataSource: R
) {
    /**
     * Sends the provider's type name, token and user name; the Completable finishes only once the
     * returned session is saved, and an error from either step ends it.
     */
    fun addProvider(provider: ProviderSession): Completable =
        remoteDataSource.addProvider(provider.type.name, provider.token, provider.userName)
            .flatMapCompletable { saveSession(it) }

    /**
     * Writes through saveProviderSession, unlike storeSession; addProvider calls this, so
     * overriding it changes how linked-provider sessions are kept.
     */
    open fun saveSession(sessionData: SessionData): Completable =
        localDataSource.saveProviderSession(sessionData)

    /**
     * Writes through the local source's saveSession rather than saveProviderSession.
     */
    open fun storeSession(sessionData: SessionData): Completable =
        localDataSource.saveSession(sessionData)

    /**
     * Gives subclasses the local source with its concrete type L.
     */
    protected fun getLocalDataSource(): L = localDataSource

    /**
     * A user token registers with user name and token, while an empty token restores the existing
     * session without sending credentials.
     */
    fun makeAuthorization(authType: AuthToken): Single<SessionData> = when (authType) {
        is NamedAuthToken.UserAuthToken -> remoteDataSource
            .registerWithFirebase(authType.userName, authType.token)
        is NamedAuthToken.EmptyAuthToken -> remoteDataSource
            .restoreSession()
        is TypedAuthToken -> {
            // As an expression with no else branch, this when must cover every TypedAuthToken
            // subtype, so a new subtype won't compile until a remote call is chosen for it.
            when (authType) {
                is TypedAuthToken.SignedToken -> remoteDataSource
                    .loginWithFirebase(authType.token)
                is TypedAuthToken.PlainToken -> remoteDataSource
                    .loginWithFacebook(authType.token)
                is TypedAuthToken.LinkedToken -> remoteDataSource
                    .loginWithGoogle(authType.token)
            }
        }
    }
}
