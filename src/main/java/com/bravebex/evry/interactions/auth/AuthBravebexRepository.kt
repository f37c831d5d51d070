/*
 * Extends the shared AuthRepository with the local and remote data sources, and adds token, user
 * id and provider operations that delegate to the local source. Saving a session runs the base
 * save first, then fetches the friends count and writes the profile with that count. loadProviders
 * copies the remote provider names into the local cache, which hasAuthorizedProvider and
 * getProviders then read.
 */
package com.bravebex.evry.interactions.auth

import app.auth.model.Provider
import app.auth.repository.AuthRepositoryImpl
import app.settings.toProfileItem
import com.bravebex.authorization.common.data.SessionData
import com.bravebex.authorization.domain.AuthRepository
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.interactions.users.UserInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class AuthBravebexRepository(
    private val profileInteractor: ProfileInteractor,
    private val userInteractor: UserInteractor,
    private val authBravebexRemoteDataSource: AuthBravebexRemoteDataSource,
    localDataSource: AuthBravebexLocalDataSource,
    remoteDataSource: AuthRepositoryImpl,
) : AuthRepository<AuthBravebexLocalDataSource, AuthRepositoryImpl>(
    localDataSource = localDataSource,
    remoteDataSource = remoteDataSource,
) {

    /**
     * The friends and profile step starts only after the base save completes; an error in either
     * step fails the whole Completable.
     */
    override fun saveSession(sessionData: SessionData): Completable {
        return super.saveSession(sessionData)
            .andThen(loadFriendsAndSetProfile(sessionData))
    }

    fun clearAccessToken(): Completable {
        return getLocalDataSource().clearAccessToken()
    }

    fun clearUserId(): Completable {
        return getLocalDataSource().clearUserId()
    }

    /**
     * Stores an empty list rather than removing the key, so getProviders returns empty and does
     * not fall back to the profile.
     */
    fun clearProviders(): Completable {
        return getLocalDataSource().saveProviders(emptyList())
    }

    /**
     * Despite its name, this does a single read and errors when no token is stored.
     */
    fun observeToken(): Single<String> = getLocalDataSource().getStoredToken()

    fun getAccessToken(): String? {
        return getLocalDataSource().readAccessToken()
    }

    fun getProviders(): List<String> {
        return getLocalDataSource().getProviders()
    }

    /**
     * Names that Provider.findType cannot resolve are dropped; an empty or fully unknown list
     * gives false.
     */
    fun hasAuthorizedProvider(): Boolean {
        return getProviders().mapNotNull { Provider.findType(it) }.any { it.isExternal }
    }

    /**
     * The profile's buddiesCount is replaced by the freshly fetched count before the update.
     */
    fun loadFriendsAndSetProfile(sessionData: SessionData): Completable {
        return userInteractor.refreshFriendsCount(sessionData.profile.id)
            .flatMapCompletable { count ->
                profileInteractor.updateProfile(
                    sessionData.profile
                        .toProfileItem()
                        .copy(buddiesCount = count),
                )
            }
    }

    /**
     * Overwrites the cached provider list with the remote result.
     */
    fun loadProviders(): Completable {
        return authBravebexRemoteDataSource.getProviders()
            .flatMapCompletable { providers -> getLocalDataSource().saveProviders(providers) }
    }

    fun getTokenSubject(): Observable<String> = getLocalDataSource().getTokenSubject()

    /**
     * Does not refresh the friends count; the Crashlytics user id is set only after the profile
     * update succeeds.
     */
    fun updateProfile(sessionData: SessionData): Completable {
        return profileInteractor.updateProfile(sessionData.profile.toProfileItem())
            .andThen(
                fromCallable2 {
                    FirebaseCrashlytics.getInstance().setUserId(sessionData.profile.id)
                },
            )
    }
}
