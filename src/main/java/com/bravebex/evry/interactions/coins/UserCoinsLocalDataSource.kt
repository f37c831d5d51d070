package com.bravebex.evry.interactions.coins

import com.bravebex.evry.extensions.completable
import com.bravebex.evry.extensions.observeInt
import io.reactivex.Completable
import io.reactivex.Observable
import preferences.SharedPreferencesProvider

/**
 * apply() updates the in-memory value at once and writes to disk in the background, so completion
 * doesn't guarantee persistence.
 */
class UserCoinsLocalDataSource(private val sharedPreferences: SharedPreferencesProvider) {

    fun observeUserCoins(): Observable<Int> {
        return sharedPreferences.get().observeInt(KEY_USER_COINS)
    }

    fun updateUserCoins(coins: Int): Completable {
        return completable {
            sharedPreferences
                .get()
                .edit()
                .putInt(KEY_USER_COINS, coins)
                .apply()
        }
    }

    companion object {

        private const val KEY_USER_COINS = "KEY_USER_COINS"

    }

}
