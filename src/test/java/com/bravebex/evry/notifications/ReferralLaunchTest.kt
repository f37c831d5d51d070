package com.bravebex.evry.notifications

import android.content.Intent
import android.net.Uri
import api.EvryApi
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.interactions.settings.SettingsInteractor
import di.getInstance
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import network.ReplacementServerRule
import network.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper

/**
 * A friend's invite link opens the app (the long Dynamic Link, which Dynamic Links hands back as its
 * deep link): IntentManager posts the link's promo code for the invitee offer, and the replacement
 * server counts the new user on the friend's profile. A second link, with a code no user holds, is
 * refused and counts nothing.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReferralLaunchTest {
    @get:Rule val server = ReplacementServerRule()

    private fun launch(intent: Intent) =
        Robolectric.buildActivity(FlatActivity::class.java, intent.setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup()

    private fun launch(code: String) =
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/r/?link=" + Uri.encode("https://app.example/invite?promocode=$code"))))

    private fun friendReferrals(): Int? = server.signedIn(EvryApi::class.java).getMyProfile().blockingGet().referralsCount

    @Test
    fun inviteLinkAtLaunchAppliesTheFriendsCode() {
        val friend = server.signedIn(EvryApi::class.java)
        val code = friend.getSleepMoneyOffers().blockingGet().single { it.offerId == OfferId.PromoInviterOffer.offerId }.data!!.promocode!!
        val injector = (RuntimeEnvironment.getApplication() as MainApp).injector
        injector.getInstance(AuthBravebexInteractor::class).authorizeDefault().subscribeOn(Schedulers.io()).blockingAwait()
        injector.getInstance(SettingsInteractor::class).setCompleted(true).blockingAwait()
        // The first launch applies the night-mode setting, which recreates the activity.
        launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        launch(code)
        waitFor("the friend's referral") { friendReferrals() == 1 }
        assertEquals(1, friendReferrals())

        launch("NOSUCHCODE")
        // The server has refused the second code.
        waitFor("the second code's answer") { server.server.answered.count { it == "/sleep-money/activities" } >= 2 }
        assertEquals(1, friendReferrals())
    }
}
