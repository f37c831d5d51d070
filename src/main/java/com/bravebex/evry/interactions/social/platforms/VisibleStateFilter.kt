/*
 * Predicate that is true only for VISIBLE, so INVISIBLE and INVISIBLE_ONE_SESSION both give false.
 */
package com.bravebex.evry.interactions.social.platforms

private object VisibleStateFilter :
    (SocialPlatformsInteractor.SocialPlatformVisibilityState) -> Boolean {
    override fun invoke(state: SocialPlatformsInteractor.SocialPlatformVisibilityState): Boolean {
        return state == SocialPlatformsInteractor.SocialPlatformVisibilityState.VISIBLE
    }
}
