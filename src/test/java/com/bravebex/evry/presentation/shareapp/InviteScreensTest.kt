/*
 * Covers the share and invite flows in FlatActivity under Robolectric with a signed-in account.
 * launchSignedIn signs in, marks setup completed and waits for the first fragment. dialogView
 * finds the showing dialog of a fragment type, so idleUntil can wait for a button inside it. The
 * tests open screens through MiddleMenuInteractor or the Router, click through sheets and dialogs,
 * and judge the outcome from the application shadow's started-activity queue or from view state.
 */
package com.bravebex.evry.presentation.shareapp

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.R
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.components.menu.ContextMenuTextItem
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.BrowserMenuDialogScreen
import com.bravebex.evry.navigation.LinkMenuDialogScreen
import com.bravebex.evry.navigation.TabScreens
import com.bravebex.evry.presentation.browser.menu.BrowserMenuDialogFragment
import com.bravebex.evry.presentation.linkmenu.LinkMenuDialogFragment
import com.bravebex.evry.presentation.middlemenu.MiddleMenuInteractor
import com.bravebex.evry.presentation.promocode.SendPromocodeFragment
import com.bravebex.evry.presentation.shareapp.tutorial.ShareAndEarnTutorialFragment
import di.getInstance
import io.reactivex.schedulers.Schedulers
import network.ReplacementServerRule
import network.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
 * The middle menu's back, with nothing observing it, opens the share-app sheet (its container is the
 * bottom sheet), and the events' "Invite friends" opens SendPromocodeScreen. The promo-inviter offer
 * the server gives is in neither browser mode's offer group, so OfferInteractor refuses it: the
 * sheet's share starts no chooser and the promo-code screen shows its reload state with sending off.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InviteScreensTest {
    @get:Rule val server = ReplacementServerRule()

    /**
     * A getter, so every use reads the injector of the current application instance rather than
     * one captured when the test object was built.
     */
    private val injector get() = (RuntimeEnvironment.getApplication() as MainApp).injector

    /**
     * Gives the decor view only while exactly one fragment of type F exists and its dialog is
     * showing. With none, more than one, no dialog yet or a hidden dialog, it returns null and
     * idleUntil keeps polling.
     */
    private inline fun <reified F : DialogFragment> FlatActivity.dialogView(): View? =
        supportFragmentManager.fragments.filterIsInstance<F>().singleOrNull()?.dialog?.takeIf { it.isShowing }?.window?.decorView

    private fun launchSignedIn(): FlatActivity {
        injector.getInstance(AuthBravebexInteractor::class).authorizeDefault().subscribeOn(Schedulers.io()).blockingAwait()
        injector.getInstance(SettingsInteractor::class).setCompleted(true).blockingAwait()
        return Robolectric.buildActivity(FlatActivity::class.java, Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup().get()
            .also { it.idleUntil { it.supportFragmentManager.fragments.isNotEmpty() } }
    }

    @Test
    fun shareSheetAndPromocodeScreenOpenAndStopAtTheOffersBrowserMode() {
        val activity = launchSignedIn()

        // Calls the interactor directly, with no key event or activity back press involved.
        injector.getInstance(MiddleMenuInteractor::class).onBackPressed()
        // The wait targets the share button inside the sheet's dialog, so the sheet's content is
        // inflated before the title is read.
        activity.idleUntil { activity.dialogView<ShareAppBottomSheetFragment>()?.findViewById<View>(R.id.shareButton) != null }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ShareAppBottomSheetFragment>().single()
        val sheetView = sheet.dialog!!.window!!.decorView
        assertEquals(sheet.getString(R.string.flat_share_dialog_title), sheetView.findViewById<TextView>(R.id.titleTextView)!!.text.toString())
        // With no promocode from the invite offer the share does nothing (ShareAppBottomSheetPresenter.onShareClicked).
        sheetView.findViewById<View>(R.id.shareButton)!!.performClick()
        // Runs whatever the click posted to the main looper, so the check below sees any activity
        // the click would start.
        ShadowLooper.idleMainLooper()
        // nextStartedActivity is null when nothing was started, so no chooser opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        // The events page, empty for a new user, offers "Invite friends": SendPromocodeScreen.
        injector.getInstance(Router::class).navigateTo(TabScreens.NOTIFICATIONS(true))
        // isShown needs the button and all its ancestors visible, so a button on a screen that is
        // not displayed does not count.
        activity.idleUntil { activity.findViewById<View>(R.id.inviteFriendsButton)?.isShown == true }
        activity.findViewById<View>(R.id.inviteFriendsButton)!!.performClick()
        // The fragment and its view can be missing at first, and the safe calls keep the condition
        // false until the refresh icon is visible.
        activity.idleUntil { activity.supportFragmentManager.fragments.filterIsInstance<SendPromocodeFragment>().singleOrNull()?.view
            ?.findViewById<View>(R.id.refreshImageView)?.visibility == View.VISIBLE }
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<SendPromocodeFragment>().single().requireView()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.refreshImageView)!!.visibility)
        // The send button stays disabled while the screen is in its reload state.
        assertFalse(screen.findViewById<View>(R.id.sendButton)!!.isEnabled)
    }

    /**
     * A link's first share goes through the share-and-earn tutorial: the server makes the page's share
     * link and the tutorial's button hands it to the share chooser.
     */
    @Test
    fun firstSharedLinkGoesThroughTheShareAndEarnTutorialToTheChooser() {
        val activity = launchSignedIn()

        // The URL given here is the page whose share link the server builds.
        injector.getInstance(Router::class).navigateTo(LinkMenuDialogScreen("https://garden.example/plots.html", false, "", false, 0))
        activity.idleUntil { activity.dialogView<LinkMenuDialogFragment>()?.findViewById<View>(R.id.shareLinkButton) != null }
        activity.supportFragmentManager.fragments.filterIsInstance<LinkMenuDialogFragment>().single()
            .dialog!!.window!!.decorView.findViewById<View>(R.id.shareLinkButton)!!.performClick()
        // The first share opens ShareAndEarnTutorialFragment instead of going straight to the
        // chooser, so the wait is for its positive button.
        activity.idleUntil { activity.dialogView<ShareAndEarnTutorialFragment>()?.findViewById<View>(R.id.positiveButton) != null }
        activity.supportFragmentManager.fragments.filterIsInstance<ShareAndEarnTutorialFragment>().single()
            .dialog!!.window!!.decorView.findViewById<View>(R.id.positiveButton)!!.performClick()
        // Peeking leaves the intent queued, so the next line can still take it.
        activity.idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra(String) is deprecated on newer Android API levels, and the
        // suppression covers only this declaration.
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text must begin with the share prefix the replacement server uses, and the
        // failure message prints the whole text.
        assertTrue(shared, shared.startsWith("https://share.example/s/"))
    }

    /**
     * The browser menu's offer card shows the next special offer whose offer the server
     * gives: for a signed-in account the promo-inviter offer, so the share-app offer, whose tap opens
     * the share-app sheet.
     */
    @Test
    fun browserMenuOfferCardShowsTheShareAppOfferAndOpensItsSheet() {
        val activity = launchSignedIn()

        injector.getInstance(Router::class).navigateTo(BrowserMenuDialogScreen(false, false, false, true, true))
        // Waits until the offer card is visible, since the card appears only once the offer data
        // is loaded.
        activity.idleUntil { activity.dialogView<BrowserMenuDialogFragment>()?.findViewById<View>(R.id.specialOffersItem)?.visibility == View.VISIBLE }
        val card = activity.supportFragmentManager.fragments.filterIsInstance<BrowserMenuDialogFragment>().single()
            .dialog!!.window!!.decorView.findViewById<ContextMenuTextItem>(R.id.specialOffersItem)!!
        assertEquals(View.VISIBLE, card.visibility)
        // The card shows the share-app offer's title string, not a generic label.
        assertEquals(activity.getString(R.string.flat_settings_share_title), card.textView!!.text.toString())
        card.performClick()
        activity.idleUntil { activity.supportFragmentManager.fragments.filterIsInstance<ShareAppBottomSheetFragment>().isNotEmpty() }
        // Exactly one sheet must exist, so a tap that opened the sheet twice would fail here.
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<ShareAppBottomSheetFragment>().size)
    }
}
