/*
 * Ties the remote user endpoints to local settings storage. createOrUpdateFinWizeUser,
 * loadFinWizeUser and updateFinWizeUserLocale pass their result through saveUser, so the stored
 * user is written before their Single emits, while observeUser reads only the stored copy.
 * subscribeUser is the one call whose result does not go through saveUser.
 */
package com.bravebex.evry.ai.finwizeuser

import com.bravebex.evry.ai.finwizeuser.model.FinWizeSubscriptionPostData
import com.bravebex.evry.ai.finwizeuser.model.FinWizeUser
import com.bravebex.evry.ai.finwizeuser.model.UpdateLocaleRequest
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.interactions.settings.SettingsLocalDataSource

import io.reactivex.Observable
import io.reactivex.Single

class FinWizeRepository(
    private val remoteDataSource: FinWizeRemoteDataSource,
    private val settingsLocalDataSource: SettingsLocalDataSource
) {
    fun createOrUpdateFinWizeUser(): Single<FinWizeUser> = remoteDataSource.postUser()
        .flatMap { saveUser(it) }

    fun subscribeUser(data: FinWizeSubscriptionPostData): Single<FinWizeUser> =
        remoteDataSource.postSubscription(data)

    fun loadFinWizeUser(): Single<FinWizeUser> = remoteDataSource.getUser()
        .flatMap { saveUser(it.user) }

    fun observeUser(): Observable<FinWizeUser> = settingsLocalDataSource.observeFinWizeUser()

    fun updateFinWizeUserLocale(request: UpdateLocaleRequest): Single<FinWizeUser> = remoteDataSource.postLocaleUpdate(request)
        .flatMap { saveUser(it.user) }

    // Stores the user locally (falling back to the default user) and emits it
    internal fun saveUser(user: FinWizeUser?): Single<FinWizeUser> {
        // A null user is replaced by FinWizeUser.default(), so what is stored and emitted is never
        // null.
        val actualUser = user ?: FinWizeUser.default()

        // andThen emits only after the write completes; if the write fails, the Single fails and
        // no user is emitted.
        return settingsLocalDataSource.setFinWizeUser(actualUser)
            .andThen(actualUser.toSingle())
    }
}
