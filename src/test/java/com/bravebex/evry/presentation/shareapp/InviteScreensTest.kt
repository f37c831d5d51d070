package com.bravebex.evry.presentation.shareapp

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.R
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.SendPromocodeScreen
import com.bravebex.evry.presentation.middlemenu.MiddleMenuInteractor
import com.bravebex.evry.presentation.promocode.SendPromocodeFragment
import di.getInstance
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import network.ReplacementServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import routing.Router

/**
 * The middle menu's share opens the share-app sheet (its container is the bottom sheet), and the
 * events' invite opens SendPromocodeScreen. The promo-inviter offer the server gives is in neither
 * browser mode's offer group, so OfferInteractor refuses it: the sheet's share starts no chooser and
 * the promo-code screen shows its reload state with sending off.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InviteScreensTest {
    @get:Rule val server = ReplacementServerRule()

    private fun idle() = repeat(20) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) }

    @Test
    fun shareSheetAndPromocodeScreenOpenAndStopAtTheOffersBrowserMode() {
        val injector = (RuntimeEnvironment.getApplication() as MainApp).injector
        injector.getInstance(AuthBravebexInteractor::class).authorizeDefault().subscribeOn(Schedulers.io()).blockingAwait()
        injector.getInstance(SettingsInteractor::class).setCompleted(true).blockingAwait()
        val activity = Robolectric.buildActivity(FlatActivity::class.java, Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup().get()
        idle()

        injector.getInstance(MiddleMenuInteractor::class).onBackPressed()
        idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ShareAppBottomSheetFragment>().single()
        val sheetView = sheet.dialog!!.window!!.decorView
        assertEquals(sheet.getString(R.string.flat_share_dialog_title), sheetView.findViewById<TextView>(R.id.titleTextView)!!.text.toString())
        sheetView.findViewById<View>(R.id.shareButton)!!.performClick()
        idle()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        injector.getInstance(Router::class).navigateTo(SendPromocodeScreen)
        idle()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<SendPromocodeFragment>().single().requireView()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.refreshImageView)!!.visibility)
        assertFalse(screen.findViewById<View>(R.id.sendButton)!!.isEnabled)
    }
}
