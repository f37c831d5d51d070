/*
 * Keeps the profile as JSON in preferences under one key, with an in-memory copy in front of it
 * and a subject that pushes each newly cached profile to observers. Cache and subject change as
 * soon as setProfile or clearProfileData is called. The preference write or removal runs only when
 * the returned Completable is subscribed.
 */
package com.bravebex.evry.interactions.users.profile

import android.annotation.SuppressLint
import com.bravebex.evry.extensions.SingleFromSupplier
import com.bravebex.evry.extensions.fromAction
import com.bravebex.evry.extensions.nullIfEmpty
import com.bravebex.evry.extensions.removeProperty
import com.bravebex.evry.extensions.setStringProperty
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.model.local.ProfileItem
import com.bravebex.infrastructure.FdLog
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import app.prefs.PreferencesProvider
import app.core.scheduling.SchedulerProvider

@SuppressLint("CheckResult")
class ProfileLocalDataSource(
        private val sharedPreferences: PreferencesProvider,
        schedulers: SchedulerProvider
) {
    companion object {
        private const val PROPERTY_PROFILE = "profile"
    }

    private val gson = Gson()
    /**
     * Filled by setProfile and by getProfile after a preferences read; cleared by
     * clearProfileData.
     */
    private var cachedProfile: ProfileItem? = null
    /**
     * Created on first use. A PublishSubject replays nothing, so subscribers see only profiles
     * cached after they subscribe.
     */
    private val onProfileObserver: Lazy<PublishSubject<ProfileItem>> = lazy { PublishSubject.create<ProfileItem>() }

    init {
        // Reads the profile once at construction so the cache is filled for getUserId, which reads
        // only the cache.
        getProfile()
                .withDefaults(schedulers)
                .subscribe(
                        { FdLog.debug("ProfileLocalDataSource", "Profile successfully loaded") },
                        { FdLog.error("ProfileLocalDataSource", "There is no profile item in shared Preferences") }
                )
    }

    fun clearProfileData(): Completable {
        updateCachedProfile(null)
        return fromAction {
            sharedPreferences
                    .get()
                    .removeProperty(PROPERTY_PROFILE)
        }
    }

    /**
     * Returns the cached profile when present. Otherwise it parses the stored JSON and caches it,
     * which also emits it to observers.
     */
    fun getProfile(): Single<ProfileItem> {
        return Single.create(SingleFromSupplier {
            cachedProfile
                    ?: sharedPreferences
                            .get()
                            .getString(PROPERTY_PROFILE, null)
                            ?.let {
                                gson.fromJson(it, ProfileItem::class.java).apply {
                                    updateCachedProfile(this)
                                }
                            }
        })
    }

    fun getUserId(): Single<String> =
            Single.create(SingleFromSupplier {
                // Reads only cachedProfile, never preferences.
                cachedProfile
                        ?.uid
                        .nullIfEmpty()
            })

    fun getOnProfileObserver(): PublishSubject<ProfileItem> {
        return getProfileSubject()
    }

    fun setProfile(profile: ProfileItem): Completable {
        updateCachedProfile(profile)
        return fromAction {
            sharedPreferences
                    .get()
                    .setStringProperty(PROPERTY_PROFILE, gson.toJson(profile))
        }
    }

    private fun getProfileSubject(): PublishSubject<ProfileItem> {
        return onProfileObserver.value
    }

    /**
     * A null value clears the cache without emitting, so clearing is not signalled to observers.
     */
    private fun updateCachedProfile(value: ProfileItem?) {
        cachedProfile = value
        value?.let(getProfileSubject()::onNext)
    }
}
