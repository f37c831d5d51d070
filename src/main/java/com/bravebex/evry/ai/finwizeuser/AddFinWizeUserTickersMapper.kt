/*
 * Function that stores the user from a server response through the repository and emits the stored
 * user, or the default one if it is null.
 */
package com.bravebex.evry.ai.finwizeuser

import com.bravebex.evry.ai.finwizeuser.model.FinWizeUser
import com.bravebex.evry.ai.finwizeuser.model.FinWizeUserResponse

import io.reactivex.Single

internal class AddFinWizeUserTickersMapper: Function1<FinWizeUserResponse, Single<FinWizeUser>> {
    /**
     * Must be assigned before invoke runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var repository: FinWizeRepository

    override fun invoke(response: FinWizeUserResponse): Single<FinWizeUser> {
        return repository.saveUser(response.user)
    }
}
