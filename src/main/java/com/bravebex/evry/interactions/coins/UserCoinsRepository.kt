package com.bravebex.evry.interactions.coins

import com.bravebex.evry.model.remote.v4.UserActivityData
import io.reactivex.Completable

class UserCoinsRepository(
    private val userCoinsRemoteDataSource: UserCoinsRemoteDataSource
) {
    fun sendActivity(userActivity: UserActivityData): Completable {
        // The response body is dropped, so callers see only success or the request's error.
        return userCoinsRemoteDataSource.postUserActivity(userActivity).ignoreElement()
    }
}
