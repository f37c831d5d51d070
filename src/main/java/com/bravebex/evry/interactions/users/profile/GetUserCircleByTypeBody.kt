/*
 * Fetches a user's connections from the remote source and returns the State produced by
 * applyIfSuccess, which may first cache the list locally.
 */
package com.bravebex.evry.interactions.users.profile

import com.bravebex.evry.extensions.applyIfSuccess
import com.bravebex.evry.model.data.State
import com.bravebex.evry.model.local.entity.UserProfile
import com.bravebex.evry.model.remote.v4.user.UserRequestData

internal suspend inline fun UserProfileRepository.getUserCircleByTypeBody(
        userId: String,
        refresh: Boolean,
        data: UserRequestData
): State<List<UserProfile>> {
    // The query is read here because inside the lambda the name data refers to the returned list,
    // not the request.
    val query = data.query
    return remoteDataSource.getUserConnections(userId, data).applyIfSuccess { data ->
        // Only unfiltered results of a refresh are stored locally.
        if (data.isNotEmpty() && query.isEmpty() && refresh) {
            localDataSource.saveUsers(data)
        }
    }
}
