/*
 * Keeps the signed-in account's uid and a device token as nullable strings in shared preferences,
 * fetching the preferences from the provider on every access. Reads wrap the stored uid in an
 * Account, and writes store or clear it. observeAccount turns later changes to that one key into a
 * flow of Account or null.
 */
package com.bravebex.chat.model.local

import android.content.SharedPreferences
import com.bravebex.chat.local.util.PreferencesProvider
import entity.Account
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import com.bravebex.evry.extensions.getNullableStringProperty as getPreference
import com.bravebex.evry.extensions.setNullableStringProperty as setPreference

class AccountLocalDataSource(
    private val preferencesProvider: PreferencesProvider
) {
    /**
     * This is a getter, not a cached value, so each use asks the provider again.
     */
    private val preferences: SharedPreferences
        get() = preferencesProvider.get()

    fun getAccount(): Account? =
        preferences.getPreference(KEY_USER_UID, null)?.let(::Account)

    fun saveAccount(accountUid: String): Account {
        preferences.setPreference(KEY_USER_UID, accountUid)
        return Account(accountUid)
    }

    fun observeAccount(): Flow<Account?> {
        val sharedPreferences = preferences
        // The flow is seeded with the current uid so collectors get a value at once; a missing uid
        // starts as the empty string, which later maps to null.
        val userIdFlow = MutableStateFlow(sharedPreferences.getString(KEY_USER_UID, DEFAULT_EMPTY) as String)
        // Mirrors changes of the stored user id into the flow until collection completes
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == KEY_USER_UID) {
                // MutableStateFlow ignores a value equal to its current one, so rewriting the same
                // uid emits nothing new.
                userIdFlow.value = sharedPreferences.getString(KEY_USER_UID, DEFAULT_EMPTY) as String
            }
        }
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        // Unregistering in onCompletion ties the listener to the collection's lifetime, and empty
        // strings become null so a cleared uid reads as no account.
        return userIdFlow
            .onCompletion { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
            .map { value ->
                if (value.isNotEmpty()) Account(value) else null
            }
    }

    /** Stores the uid, or clears the account when it is null. */
    fun setAccountUid(uid: String?) {
        if (uid != null) saveAccount(uid) else clearAccount()
    }

    /**
     * Only the single stored account can match: with stored uid "a1", findAccount("a1") returns it
     * and findAccount("b2") returns null.
     */
    fun findAccount(uid: String): Account? = getAccount()?.takeIf { it.uid == uid }

    fun clearAccount() {
        preferences.setPreference(KEY_USER_UID, null)
    }

    fun getDeviceToken(): String? {
        return preferences.getPreference(KEY_DEVICE_TOKEN, null)
    }

    fun setDeviceToken(token: String?) {
        preferences.setPreference(KEY_DEVICE_TOKEN, token)
    }

    companion object {
        private const val KEY_USER_UID = "TINODE_USER_UID"
        private const val KEY_DEVICE_TOKEN = "TINODE_USER_DEVICE_TOKEN"
        private const val DEFAULT_EMPTY = ""
    }
}
