/*
 * Forwards each call to FinWizeRepository unchanged; createOrUpdateUser, loadUser and updateLocale
 * store the user before emitting, while observeUser streams the stored user.
 */
package com.bravebex.evry.ai.finwizeuser

import com.bravebex.evry.ai.finwizeuser.model.FinWizeUser
import com.bravebex.evry.ai.finwizeuser.model.UpdateLocaleRequest

import io.reactivex.Observable
import io.reactivex.Single

class FinWizeUserInteractor(
    private val repository: FinWizeRepository
) {
    fun createOrUpdateUser(): Single<FinWizeUser> = repository.createOrUpdateFinWizeUser()

    fun loadUser(): Single<FinWizeUser> = repository.loadFinWizeUser()

    fun observeUser(): Observable<FinWizeUser> = repository.observeUser()

    fun updateLocale(request: UpdateLocaleRequest): Single<FinWizeUser> = repository.updateFinWizeUserLocale(request)
}
