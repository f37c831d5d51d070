/*
 * Keeps the access token, user id and sign-in provider names in preferences, with in-memory copies
 * so that later reads skip storage. The token and user id caches change as soon as a save method
 * is called, while the preference writes are wrapped by fromCallable2 in the returned Completable.
 * When a known token is replaced by a different one, the new value is pushed to a PublishSubject
 * so listeners learn of the change. Provider names come from their own key, or else from the
 * stored profile JSON, and a fallback result is written back under the providers key.
 */
package com.bravebex.evry.interactions.auth

import app.auth.session.SessionAuthenticator
import app.prefs.PreferencesProvider
import com.bravebex.authorization.common.data.SessionData
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.extensions.removeProperty
import com.bravebex.evry.extensions.setStringProperty
import com.bravebex.evry.model.local.FallbackProfileProviders
import com.bravebex.infrastructure.FdLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

class AuthBravebexLocalDataSource(
    private val sharedPreferences: PreferencesProvider,
) : SessionAuthenticator {
    /**
     * Null means not read yet; getProviders reads storage again while it stays null.
     */
    private var providers: List<String>? = null
    private var userId: String? = null
    /**
     * Null means either not read yet or no token, so readAccessToken rereads preferences on every
     * call while it is null.
     */
    private var accessToken: String? = null

    /**
     * Has no replay, so subscribers only receive tokens that change after they subscribe.
     */
    private val tokenSubject: PublishSubject<String> = PublishSubject.create()
    private val gson = Gson()

    /**
     * Loads the stored token up front, so that the first later save with a different value counts
     * as a replacement and is emitted.
     */
    init {
        readAccessToken()
    }

    /**
     * saveAccessToken and saveUserId both run while the chain is built, so both caches change
     * before subscription; only the preference writes wait for it.
     */
    override fun saveSession(sessionData: SessionData): Completable {
        return saveAccessToken(sessionData.token)
            .andThen(saveUserId(sessionData.profile.id))
    }

    override fun saveProviderSession(providerSessionData: SessionData): Completable {
        return saveAccessToken(providerSessionData.token)
            .andThen(saveUserId(providerSessionData.profile.id))
    }

    /**
     * The cache becomes null without any emission, and the stored key is removed.
     */
    fun clearAccessToken(): Completable {
        return saveAccessToken(null)
    }

    fun clearUserId(): Completable {
        return saveUserId(null)
    }

    /**
     * Reads at subscription time, and both a null and an empty token end in an error rather than a
     * value.
     */
    fun getStoredToken(): Single<String> {
        return Single.create { emitter ->
            val token = readAccessToken()
            if (token.isNullOrEmpty()) {
                emitter.onError(Exception("No token stored"))
            } else {
                emitter.onSuccess(token)
            }
        }
    }

    /**
     * The first call with a cold cache cannot emit, because cacheAccessToken only emits when the
     * previous value was non-null.
     */
    fun readAccessToken(): String? {
        if (accessToken == null) {
            cacheAccessToken(
                sharedPreferences.get().getString(KEY_ACCESS_TOKEN, null),
            )
        }

        return accessToken
    }

    /**
     * Falls back to the profile only when the providers key is missing or parses to null; any
     * exception there is logged and the result becomes empty.
     */
    fun getProviders(): List<String> {
        if (providers == null) {
            providers = sharedPreferences.get()
                .getString(KEY_PROVIDERS, null)
                ?.let {
                    val list = object : TypeToken<List<String>>() {}.type
                    gson.fromJson(it, list)
                }
            if (providers == null) {
                // Falls back to the providers kept in the stored profile and caches them
                try {
                    providers = sharedPreferences.get()
                        .getString("profile", null)
                        ?.let { it1 ->
                            gson.fromJson(it1, FallbackProfileProviders::class.java)
                                .providers
                                .map { it.name }
                        }
                    // Written back so that later reads find the list under the providers key.
                    sharedPreferences.get()
                        .setStringProperty(KEY_PROVIDERS, gson.toJson(providers))
                } catch (e: Exception) {
                    FdLog.logThrowable(TAG, e)
                }
            }
        }

        return providers.orDefault(listOf())
    }

    fun getTokenSubject(): PublishSubject<String> = tokenSubject

    /**
     * Unlike the token and the user id, this cache changes only when the fromCallable2 block runs.
     */
    fun saveProviders(providers: List<String>): Completable {
        return fromCallable2 {
            this.providers = providers
            sharedPreferences.get().setStringProperty(KEY_PROVIDERS, gson.toJson(providers))
        }
    }

    /**
     * A null or empty token removes the key instead of storing an empty value.
     */
    private fun saveAccessToken(token: String?): Completable {
        cacheAccessToken(token)

        return fromCallable2 {
            if (token.isNullOrEmpty()) {
                sharedPreferences.get().removeProperty(KEY_ACCESS_TOKEN)
            } else {
                sharedPreferences.get().setStringProperty(KEY_ACCESS_TOKEN, token)
            }
        }
    }

    private fun saveUserId(userId: String?): Completable {
        this.userId = userId

        return fromCallable2 {
            if (userId.isNullOrEmpty()) {
                sharedPreferences.get().removeProperty(KEY_USER_ID)
            } else {
                sharedPreferences.get().setStringProperty(KEY_USER_ID, userId)
            }
        }
    }

    // Emits only when an already known token is replaced by another non-null one
    private fun cacheAccessToken(value: String?) {
        // Worked example: cached "a" and new "b" emits "b"; cached null and new "a" emits nothing;
        // cached "a" and new null clears the cache without emitting.
        val updated = accessToken != null && accessToken != value
        accessToken = value
        if (updated && value != null) {
            tokenSubject.onNext(value)
        }
    }

    companion object {
        private const val TAG = "AuthBravebexLocalDataSource"
        private const val KEY_ACCESS_TOKEN = "accessToken"
        private const val KEY_USER_ID = "KEY_USER_ID"
        private const val KEY_PROVIDERS = "KEY_PROVIDERS"
    }
}
