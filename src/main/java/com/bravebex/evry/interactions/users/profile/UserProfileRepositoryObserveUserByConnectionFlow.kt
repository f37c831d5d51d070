/*
 * Wraps a flow of profile lists so that each collection sends every upstream emission through an
 * ObserveUserByConnectionCollector, which receives the downstream collector together with the
 * repository and connection settings.
 */
package com.bravebex.evry.interactions.users.profile

import com.bravebex.evry.model.local.entity.UserProfile
import com.bravebex.evry.presentation.userconnectionlist.ConnectionType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes each upstream emission through [ObserveUserByConnectionCollector]. */
internal class UserProfileRepositoryObserveUserByConnectionFlow(
    private val upstream: Flow<List<UserProfile>>,
    private val repository: UserProfileRepository,
    private val query: String?,
    private val allowCacheLookup: Boolean,
    private val connectionType: ConnectionType,
    private val clientType: Int,
) : Flow<List<UserProfile>> {
    override suspend fun collect(collector: FlowCollector<List<UserProfile>>) {
        // A fresh collector is built on every collect call, so each subscriber gets its own; a
        // null query is passed as userId via orEmpty, and clientType is passed in as limit.
        upstream.collect(
            ObserveUserByConnectionCollector(
                downstream = collector,
                repository = repository,
                userId = query.orEmpty(),
                refresh = allowCacheLookup,
                connectionType = connectionType,
                limit = clientType,
            )
        )
    }
}
