/*
 * Routes local reads, writes, clearing and observation to ProfileLocalDataSource; the remote
 * source is used only by getRemoteProfile.
 */
package com.bravebex.evry.interactions.users.profile

import com.bravebex.evry.model.local.ProfileItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class ProfileRepository(
        private val localDataSource: ProfileLocalDataSource,
        remoteDataStore: ProfileRemoteDataSource
) {
    private val remoteDataSource = remoteDataStore

    /**
     * Each read builds a new Single from the local source; nothing is fetched remotely here.
     */
    val profile: Single<ProfileItem>
        get() = localDataSource.getProfile()

    // Loads the profile from the server and stores it locally
    fun getRemoteProfile(): Single<ProfileItem> =
            remoteDataSource.getUserProfile().flatMap { profile ->
                saveProfile(profile).toSingleDefault(profile)
            }

    /**
     * Goes through setProfile, so the cache and observers update when this is called, before the
     * Completable is subscribed.
     */
    fun saveProfile(profileItem: ProfileItem): Completable {
        return localDataSource.setProfile(profileItem)
    }

    fun clearProfile(): Completable {
        return localDataSource.clearProfileData()
    }

    fun observeProfile(): Observable<ProfileItem> {
        return localDataSource.getOnProfileObserver()
    }

    val userId: Single<String>
        get() = localDataSource.getUserId()
}
