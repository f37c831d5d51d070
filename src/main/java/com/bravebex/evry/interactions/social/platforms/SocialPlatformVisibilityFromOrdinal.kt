/*
 * Maps a stored integer back to a SocialPlatformVisibilityState, the inverse of the ordinal that
 * SocialPlatformsInteractor saves.
 */
package com.bravebex.evry.interactions.social.platforms

private object SocialPlatformVisibilityFromOrdinal : (Int) -> SocialPlatformsInteractor.SocialPlatformVisibilityState {
    override fun invoke(ordinal: Int): SocialPlatformsInteractor.SocialPlatformVisibilityState {
        // Each branch compares against the constant's current ordinal, so the mapping follows
        // declaration order: 0 gives VISIBLE, 1 INVISIBLE and 2 INVISIBLE_ONE_SESSION, while any
        // other value, such as -1 or 3, throws IllegalArgumentException.
        return when (ordinal) {
            SocialPlatformsInteractor.SocialPlatformVisibilityState.VISIBLE.ordinal -> SocialPlatformsInteractor.SocialPlatformVisibilityState.VISIBLE
            SocialPlatformsInteractor.SocialPlatformVisibilityState.INVISIBLE.ordinal -> SocialPlatformsInteractor.SocialPlatformVisibilityState.INVISIBLE
            SocialPlatformsInteractor.SocialPlatformVisibilityState.INVISIBLE_ONE_SESSION.ordinal -> SocialPlatformsInteractor.SocialPlatformVisibilityState.INVISIBLE_ONE_SESSION
            else -> throw IllegalArgumentException("Can't cast $ordinal to social platform state")
        }
    }
}
