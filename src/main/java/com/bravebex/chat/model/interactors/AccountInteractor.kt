package com.bravebex.chat.model.interactors

import com.bravebex.chat.model.local.AccountLocalDataSource
import com.bravebex.chat.model.repository.TinodeRepository
import entity.Account
import kotlinx.coroutines.flow.Flow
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

    fun observeAccount(): Flow<Account?> = accountLocalDataSource.observeAccount()

    fun isAuthenticated(): Boolean = tinodeRepository.isAuthenticated

    fun loginWithToken(bravebexToken: String): Result2<Boolean> = tinodeRepository.loginWithToken(bravebexToken)
}
