/*
 * Keeps the user's coin count as a single integer in shared preferences, with reads exposed as an
 * observable stream and writes as a deferred Completable, both using the same key.
 */
package com.bravebex.evry.interactions.coins

import com.bravebex.evry.extensions.fromAction
import com.bravebex.evry.extensions.observeIntProperty
import io.reactivex.Completable
import io.reactivex.Observable
import app.prefs.PreferencesProvider as SharedPreferencesProvider

class UserCoinsLocalDataSource(private val sharedPreferences: SharedPreferencesProvider) {

    fun observeUserCoins(): Observable<Int> {
        return sharedPreferences.get().observeIntProperty(KEY_USER_COINS)
    }

    fun updateUserCoins(coins: Int): Completable {
        // The write runs only when the returned Completable is subscribed, and apply() updates the
        // value in memory at once while saving it to disk in the background.
        return fromAction {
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
