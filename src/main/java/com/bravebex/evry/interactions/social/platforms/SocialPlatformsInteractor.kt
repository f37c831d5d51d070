/*
 * Chooses and persists the visibility of social platforms, storing the enum's ordinal through
 * SettingsInteractor. resolveVisibility derives a state from the feed sources, and the companion's
 * setVisibilityState lets code outside the class save any state through the private
 * saveVisibility.
 */
package com.bravebex.evry.interactions.social.platforms

import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.model.data.source.SocialFeedData
import io.reactivex.Completable

class SocialPlatformsInteractor(
    private val settingsInteractor: SettingsInteractor
) {

    /**
     * Values are persisted by ordinal, so reordering or inserting constants changes the meaning of
     * values already stored.
     */
    enum class SocialPlatformVisibilityState() {
        VISIBLE,
        INVISIBLE,
        INVISIBLE_ONE_SESSION
    }

    private fun saveVisibility(value: SocialPlatformVisibilityState): Completable =
        settingsInteractor.setSocialPlatformsVisibility(value.ordinal)

    fun resolveVisibility(socialFeedSources: List<SocialFeedData>): Completable {
        // One added source is enough to hide the platforms with INVISIBLE; when none is added,
        // including an empty list, the result is INVISIBLE_ONE_SESSION.
        val visibility = if (socialFeedSources.any { it.isSourceAdded }) {
            SocialPlatformVisibilityState.INVISIBLE
        } else {
            SocialPlatformVisibilityState.INVISIBLE_ONE_SESSION
        }
        return saveVisibility(visibility)
    }

    companion object {
        fun setVisibilityState(
            interactor: SocialPlatformsInteractor,
            state: SocialPlatformsInteractor.SocialPlatformVisibilityState
        ): Completable =
            interactor.saveVisibility(state)
    }
}
