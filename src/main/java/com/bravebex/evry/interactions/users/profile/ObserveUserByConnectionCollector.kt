/*
 * Wraps a downstream collector of profile lists. Every list is forwarded unchanged, but an empty
 * one first triggers a connection request for the given user and connection type.
 */
package com.bravebex.evry.interactions.users.profile

import com.bravebex.evry.model.local.entity.UserProfile
import com.bravebex.evry.model.remote.v4.user.UserRequestData
import com.bravebex.evry.presentation.userconnectionlist.ConnectionType
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveUserByConnectionCollector(
        private val downstream: FlowCollector<List<UserProfile>>,
        private val repository: UserProfileRepository,
        private val userId: String,
        private val refresh: Boolean,
        private val connectionType: ConnectionType,
        private val limit: Int
) : FlowCollector<List<UserProfile>> {

    override suspend fun emit(value: List<UserProfile>) {
        // Nothing stored locally yet: request the first page from the server.
        if (value.isEmpty()) {
            val data = UserRequestData(0, "", connectionType, limit)
            repository.getUserCircleByType(userId, refresh, data)
        }
        // The list is emitted only after the request call returns, so an empty list still reaches
        // downstream.
        downstream.emit(value)
    }
}
