/*
 * Coordinates profile reads and writes through ProfileRepository and UserProfileInteractor. Writes
 * save the profile locally and then refresh the current user profile.
 */
package com.bravebex.evry.interactions.users.profile

import com.bravebex.evry.model.local.ProfileItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * In getProfile, any error from the local Single switches to the remote path. That path saves the
 * fetched profile, then requires getUserProfile(uid) to succeed, drops its value and emits the
 * remote profile.
 */
class ProfileInteractor(
        private val repository: ProfileRepository,
        private val userProfileInteractor: UserProfileInteractor
) {
    // Falls back to the remote profile when no profile is stored locally
    fun getProfile(): Single<ProfileItem> =
            repository.profile
                    .onErrorResumeNext(
                            repository.getRemoteProfile().flatMap { profile ->
                                userProfileInteractor.getUserProfile(profile.uid)
                                        .map { profile }
                            }
                    )

    fun observeProfile(): Observable<ProfileItem> = repository.observeProfile()

    fun observeUserId(): Observable<String> = repository
            .observeProfile()
            .map { (userId) -> userId }

    fun getUserId(): Single<String> = repository.userId

    /**
     * Completes only after the local save and then the current user profile fetch both succeed.
     */
    fun updateProfile(profileItem: ProfileItem): Completable {
        return repository
                .saveProfile(profileItem)
                .andThen(userProfileInteractor.getCurrentUserProfile().ignoreElement())
    }

    fun clearProfile(): Completable = repository.clearProfile()
}
