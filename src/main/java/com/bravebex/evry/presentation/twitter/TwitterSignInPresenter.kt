/*
 * Drives a Twitter sign-in screen. When the view attaches, it fetches an authorization URL and
 * hands it to the view to open. Given a verifier, it exchanges it for an access token and then
 * posts a fixed sharing message. Only a successful post sends a true result back through the
 * router and closes the screen, and failures in either step go to the shared error handler.
 */
package com.bravebex.evry.presentation.twitter

import routing.Router
import android.content.Context
import com.bravebex.evry.R
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.coins.ActivatePromocodeInteractor
import com.bravebex.evry.interactions.external.twitter.TwitterInteractor
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import app.core.scheduling.SchedulerProvider

class TwitterSignInPresenter(
    context: Context,
    errorHandler: ErrorHandler,
    private val offerInteractor: OfferInteractor,
    private val twitterInteractor: TwitterInteractor,
    private val userCoinsInteractor: ActivatePromocodeInteractor,
    private val router: Router,
    private val schedulers: SchedulerProvider
) : BaseMoxyPresenter<TwitterSignInView>(errorHandler) {
    /**
     * Resolved once from resources when the presenter is built, and every post reuses it.
     */
    private var sharingMessage = context.getString(R.string.flat_twitter_sharing_message)

    private fun completeSignIn() {
        router.sendResult("10236", true)
        router.exit()
    }

    override fun attachView(view: TwitterSignInView) {
        super.attachView(view)

        compositeSubscribeSingle(twitterInteractor.requestAuthUrl().withDefaults(schedulers), {
            viewState.openAuthorizationPage(it)
        })
    }

    fun requestAccessToken(verifier: String) {
        val accessTokenSingle = twitterInteractor.getAccessToken(verifier)
        // The token value is ignored; flatMap only makes the post wait for the token request to
        // succeed, and an error there skips the post.
        val postStatusSingle = accessTokenSingle.flatMap {
            twitterInteractor.postStatus(sharingMessage)
        }

        subscribeSingle(postStatusSingle.withDefaults(schedulers), {
            // Only a posted status finishes the flow with a positive result
            completeSignIn()
        }, {
            defaultErrorHandler.invoke(it)
        })
    }

    override fun onFirstViewAttached() {
        router.exit()
    }
}
