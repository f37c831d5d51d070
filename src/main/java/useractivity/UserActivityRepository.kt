/*
 * Sends user activity through the remote data source and drops the response body, so callers see
 * only completion or the error.
 */
package useractivity

import com.bravebex.evry.model.remote.v4.UserActivityData
import io.reactivex.Completable

class UserActivityRepository(private val userActivityRemoteDataSource: UserActivityRemoteDataSource) {

    fun sendUserActivity(userActivity: UserActivityData): Completable = userActivityRemoteDataSource
        .postUserActivity(userActivity)
        .ignoreElement()
}
