package com.bravebex.chat.model.interactors

import com.bravebex.chat.model.local.AccountLocalDataSource
import com.bravebex.chat.model.repository.TinodeRepository
import entity.Account
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import result.Result2

/**
 * The chat account of this device: the stored chat user id and the chat login with the Bravebex
 * token.
 */
class AccountInteractor(
    private val accountLocalDataSource: AccountLocalDataSource,
    private val tinodeRepository: TinodeRepository
) {
    fun getCurrentUid(): String? = accountLocalDataSource.getAccount()?.uid

    /** The signed-in account and each later one; nothing is emitted while signed out. */
    fun observeAccount(): Flow<Account> = accountLocalDataSource.observeAccount().filterNotNull()

    fun isAuthenticated(): Boolean = tinodeRepository.isAuthenticated

    fun loginWithToken(bravebexToken: String): Result2<Boolean> = tinodeRepository.loginWithToken(bravebexToken)
}
