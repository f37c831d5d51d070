/*
 * Keeps a local copy of the user's own spaces in the database, accessed through ownSpaceDao. One
 * method reads up to a given number of cached spaces. The other replaces the whole cached set with
 * a new list.
 */
package com.bravebex.evry.interactions.social.spaces

import com.bravebex.evry.extensions.fromAction
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.model.local.entity.OwnSpaceEntity
import io.reactivex.Completable
import io.reactivex.Single

class SpacesLocalDataSource(
    private val database: BraveBexDatabase
) {
    private val dao = database.ownSpaceDao()

    /**
     * The limit is passed to the DAO query, and each returned entity is unwrapped to its Space.
     */
    fun getPrivateSpaces(
        limit: Int
    ): Single<List<Space>> {
        return dao.getOwnSpaceEntities(limit)
            .map {
                it.map { spaceEntity -> spaceEntity.space }
            }
    }

    fun setPrivateSpaces(
        items: List<Space>
    ): Completable {
        return fromAction {
            // The delete and the insert run as one transaction, so a failed insert does not leave
            // the cache emptied. An empty items list clears the cache.
            database.runInTransaction {
                dao.deleteAll()
                dao.insertAllEntities(items.map { OwnSpaceEntity(space = it) })
            }
        }
    }
}
