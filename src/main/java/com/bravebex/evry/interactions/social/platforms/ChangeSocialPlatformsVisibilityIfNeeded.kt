/*
 * Function object that restores social platforms to VISIBLE when the stored state is
 * INVISIBLE_ONE_SESSION and completes at once for any other state without writing anything.
 * interactor is lateinit, so it must be assigned before invoke is called.
 */
package com.bravebex.evry.interactions.social.platforms

import io.reactivex.Completable
import io.reactivex.CompletableSource

private class ChangeSocialPlatformsVisibilityIfNeeded : (SocialPlatformsInteractor.SocialPlatformVisibilityState) -> CompletableSource {

    lateinit var interactor: SocialPlatformsInteractor

    override fun invoke(state: SocialPlatformsInteractor.SocialPlatformVisibilityState): CompletableSource =
        if (state == SocialPlatformsInteractor.SocialPlatformVisibilityState.INVISIBLE_ONE_SESSION) {
            SocialPlatformsInteractor.setVisibilityState(
                interactor,
                SocialPlatformsInteractor.SocialPlatformVisibilityState.VISIBLE
            )
        } else {
            Completable.complete()
        }
}
