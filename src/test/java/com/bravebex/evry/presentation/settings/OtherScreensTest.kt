/*
 * Exercises the settings area's secondary screens and dialogs inside FlatActivity under
 * Robolectric. Each test starts through launch and then reaches its screen by the Router or by a
 * tapped SettingsFragment row (settingsRow). Every step waits with idleUntil on a condition the
 * screen makes visible. Results are read back from interactors, from Robolectric shadows (started
 * activities, toasts, permission requests) or from the replacement server's inbox. The server rule
 * is handed the temporary folder, so a test can write files into it before launch, as the upgrade
 * test does.
 */
package com.bravebex.evry.presentation.settings

import android.Manifest
import android.webkit.CookieManager
import android.widget.CompoundButton
import com.bravebex.evry.interactions.adblock.AdBlockInteractor
import com.bravebex.evry.navigation.AdblockStatsScreen
import com.bravebex.evry.navigation.ProSubscriptionDestination
import com.bravebex.evry.presentation.signin.PrivacyAndTermsDialogFragment
import com.bravebex.evry.presentation.textdialog.TextMaterialDialogFragment
import org.robolectric.shadows.ShadowToast
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.SummaryAiService
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.EnableDefaultBrowserDialogScreen
import com.bravebex.evry.navigation.RateDialogDestination
import com.bravebex.evry.navigation.SettingsScreen
import com.bravebex.evry.presentation.home.defaultbrowser.DefaultBrowserActivity
import com.bravebex.evry.presentation.rateapp.RateReportDialogFragment
import di.getInstance
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.nio.file.Files
import java.util.Locale
import network.ReplacementServerRule
import network.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import routing.Router
import upgrade.UpgradeAppFragment

/**
 * The settings' other screens and the dialogs of this area, in FlatActivity with an account: the
 * language is applied and sent, the home background sticks, a rating leads to the store or to the
 * feedback sent, the default-browser offer starts its activity, and an outdated app gets the upgrade
 * screen.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OtherScreensTest {
    /**
     * JUnit 4 builds a new instance for each test method, so every test gets its own folder and
     * server files.
     */
    private val folder: File = Files.createTempDirectory("other-screens").toFile()

    @get:Rule val server = ReplacementServerRule(folder)

    private val defaultLocale = Locale.getDefault()

    @After fun restoreLocale() = Locale.setDefault(defaultLocale)

    /**
     * Signing in and setCompleted(true) run before the activity is built, so its startup already
     * sees an account with setup done. authorizeDefault is subscribed on the io scheduler and
     * blockingAwait waits for it. signedIn = false skips both steps, which the upgrade test relies
     * on.
     */
    private fun launch(signedIn: Boolean = true): FlatActivity {
        val injector = (RuntimeEnvironment.getApplication() as MainApp).injector
        if (signedIn) {
            injector.getInstance(AuthBravebexInteractor::class).authorizeDefault().subscribeOn(Schedulers.io()).blockingAwait()
            injector.getInstance(SettingsInteractor::class).setCompleted(true).blockingAwait()
        }
        val activity = Robolectric.buildActivity(FlatActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup().get()
        // Waits until some fragment is visible, meaning the first screen is attached before the
        // caller navigates.
        activity.idleUntil { activity.top() != null }
        return activity
    }

    /**
     * peek leaves the queue untouched, so this can serve as a wait condition without consuming the
     * intent that started() reads afterwards.
     */
    private fun startedAny() = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null

    /**
     * Drains the started-activity queue and returns its newest entry, because generateSequence
     * stops at the first null. If nothing was started, last() throws NoSuchElementException.
     */
    private fun started(): Intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.last()

    /**
     * Takes the last visible fragment in the manager's list as the screen on top. Fragments that
     * are added but not visible are skipped.
     */
    private fun FlatActivity.top(): Fragment? = supportFragmentManager.fragments.lastOrNull { it.isVisible }

    /** Opens the settings, taps the row and waits for what it opens. */
    private fun FlatActivity.settingsRow(row: Int) {
        injector.getInstance(Router::class).navigateTo(SettingsScreen)
        // The row is looked up only after SettingsFragment is on top, so findViewById searches the
        // settings layout.
        idleUntil { top() is SettingsFragment }
        top()!!.requireView().findViewById<View>(row)!!.performClick()
        // Uses last() rather than top(), so any newly added fragment ends the wait whether or not
        // it counts as visible, including a dialog fragment such as the cookie confirmation.
        idleUntil { supportFragmentManager.fragments.last() !is SettingsFragment }
    }

    /**
     * Searches only the RecyclerView's attached children, so the row must already be laid out.
     * first throws when nothing matches.
     */
    private fun RecyclerView.row(text: String): View = (0 until childCount).map(::getChildAt)
        .first { row -> row.findViewById<TextView>(ViewIds.textView)?.text == text }

    @Test
    fun aPickedLanguageIsAppliedAndSentToTheServer() {
        val activity = launch()
        activity.settingsRow(ViewIds.localeItem)
        val list = activity.top()!!.requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!
        // runCatching turns the thrown "no such row" into a failed result, so idleUntil keeps
        // polling until the list contains the row.
        activity.idleUntil { runCatching { list.row("German (DE)") }.isSuccess }
        list.row("German (DE)").performClick()
        // Waits for both effects of the pick: the default Locale becomes de_DE, and the user
        // fetched back from SummaryAiService reports language "de".
        activity.idleUntil { Locale.getDefault() == Locale("de", "DE") &&
            activity.injector.getInstance(SummaryAiService::class).getFinWizeUser().blockingGet().user?.language == "de" }

        assertEquals(Locale("de", "DE"), Locale.getDefault())
        val user = activity.injector.getInstance(SummaryAiService::class).getFinWizeUser().blockingGet().user!!
        // For the German (DE) pick, the server-side user holds "de" in both its language and its
        // country fields.
        assertEquals("de" to "de", user.language to user.country)
    }

    @Test
    fun thePickedHomeBackgroundIsStoredOnDone() {
        val activity = launch()
        activity.settingsRow(ViewIds.homeBackgroundItem)
        val screen = activity.top()!!.requireView()
        // The wait requires more than three children so that getChildAt(3), the fourth background,
        // exists. The assertion below expects that choice to be stored as "SEA".
        activity.idleUntil { screen.findViewById<RecyclerView>(ViewIds.recyclerView)!!.childCount > 3 }
        screen.findViewById<RecyclerView>(ViewIds.recyclerView)!!.getChildAt(3).performClick()
        screen.findViewById<View>(ViewIds.doneButton)!!.performClick()
        // Done returns to SettingsFragment, and that return is awaited before the stored theme
        // name is read.
        activity.idleUntil { activity.top() is SettingsFragment }

        assertEquals("SEA", activity.injector.getInstance(SettingsInteractor::class).getThemeName())
        assertTrue(activity.top() is SettingsFragment)
    }

    /** Rates in the rate dialog and waits for what that leads to ([led]). */
    private fun FlatActivity.rate(fraction: Float, led: () -> Boolean): MaterialDialog {
        injector.getInstance(Router::class).navigateTo(RateDialogDestination("Rate us", "How do you like the app?"))
        // Polls until the last fragment is a DialogFragment whose dialog is a MaterialDialog that
        // is showing, so the cast on the next line cannot fail.
        idleUntil { ((supportFragmentManager.fragments.lastOrNull() as? DialogFragment)?.dialog as? MaterialDialog)?.isShowing == true }
        val dialog = (supportFragmentManager.fragments.last() as DialogFragment).dialog as MaterialDialog
        val bar = dialog.customView!!.findViewById<AppCompatRatingBar>(ViewIds.ratingBar)!!
        // The down time and the event time are the same uptime, as for a touch that has just
        // started.
        val time = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, bar.width * fraction, 1f, 0))
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        idleUntil(led)
        return dialog
    }

    @Test
    fun fourOrFiveStarsOpenTheStoreFewerSendTheFeedbackText() {
        val activity = launch()
        // The high rating must start an activity, so startedAny is used as the wait condition.
        activity.rate(0.9f, ::startedAny)
        assertEquals("play.google.com", started().data!!.host)

        // The low rating opens RateReportDialogFragment instead of starting an activity, so the
        // wait checks the last fragment's type.
        activity.rate(0.3f) { activity.supportFragmentManager.fragments.last() is RateReportDialogFragment }
        val report = activity.supportFragmentManager.fragments.last() as RateReportDialogFragment
        val dialog = report.dialog as MaterialDialog
        dialog.customView!!.findViewById<EditText>(ViewIds.commentView)!!.setText("The tabs are hard to find")
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        // Polls while holding the lock on server.server. flatten merges the inbox's per-key lists,
        // so a message under any key ends the wait.
        activity.idleUntil { synchronized(server.server) { server.server.inbox.values.flatten().isNotEmpty() } }

        // single() requires exactly one message in the whole inbox, so an extra send also fails
        // the test.
        val sent = server.server.inbox.values.flatten().single()
        // The sent message's "type" must be "feedback" and its "payload" the typed comment.
        assertEquals("feedback" to "The tabs are hard to find", sent["type"].asString to sent["payload"].asString)
    }

    @Test
    fun theDefaultBrowserOfferStartsTheDefaultBrowserActivity() {
        val activity = launch()
        activity.injector.getInstance(Router::class).navigateTo(EnableDefaultBrowserDialogScreen())
        // Waits until the dialog's positive button exists, since the dialog and its view are
        // created after navigateTo returns.
        activity.idleUntil { (activity.supportFragmentManager.fragments.last() as? DialogFragment)?.dialog?.findViewById<View>(ViewIds.positiveButton) != null }
        (activity.supportFragmentManager.fragments.last() as DialogFragment).dialog!!.findViewById<View>(ViewIds.positiveButton)!!.performClick()

        // Checks the component of the newest started intent, which started() reads after draining
        // the queue.
        assertEquals(DefaultBrowserActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun anOutdatedAppGetsTheUpgradeScreen() {
        // The file is written before launch, so startup reads it from the server folder. The test
        // expects the app's version to fall below the one written here.
        File(folder, "min-client-version.txt").writeText("6.0.0")
        // Launching signed out skips authorization, and the upgrade screen must still appear on
        // top.
        val activity = launch(signedIn = false)
        activity.idleUntil { activity.top() is UpgradeAppFragment }
        // The failure message prints whichever fragment is actually on top.
        assertTrue("${activity.top()}", activity.top() is UpgradeAppFragment)

        activity.top()!!.requireView().findViewById<View>(ViewIds.upgradeButton)!!.performClick()
        // The upgrade button starts an intent whose data host is the store host checked here.
        assertEquals("play.google.com", started().data!!.host)
    }

    @Test
    fun theStatsScreenShowsTheBlockedCountTheAppRecorded() {
        val activity = launch()
        // Records a count of 3 before the stats screen opens, so the screen must read the stored
        // count and not one it counted itself.
        activity.injector.getInstance(AdBlockInteractor::class).incrementAdBlockCount(3, "http://news.example/").blockingAwait()
        activity.injector.getInstance(Router::class).navigateTo(AdblockStatsScreen)
        activity.idleUntil { activity.top()?.view?.findViewById<TextView>(ViewIds.adblockTextView)?.text?.toString() == "3" }
        assertEquals("3", activity.top()!!.requireView().findViewById<TextView>(ViewIds.adblockTextView)!!.text.toString())
    }

    @Test
    fun aPushTopicSwitchedOffStaysOff() {
        val activity = launch()
        activity.settingsRow(ViewIds.pushNotificationsItem)
        // Child 1 of the push list is the topic under test. It is looked up again on every call
        // because the list's views are rebuilt when the screen reopens.
        fun topic() = activity.top()!!.requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!.getChildAt(1).findViewById<CompoundButton>(ViewIds.switchView)!!
        // Succeeds once child 1 and its switch both exist. Until then the !! throws and
        // runCatching reports failure.
        fun listed() = runCatching { topic() }.isSuccess
        val settings = activity.injector.getInstance(SettingsInteractor::class)
        // A snapshot of each stored category as a (type, enabled) pair, read on the io scheduler.
        fun stored() = settings.observePushCategories(true).subscribeOn(Schedulers.io()).blockingGet().map { it.type to it.isEnabled }
        activity.idleUntil(::listed)
        // The snapshot before the click; the wait below ends once any stored pair differs from it.
        val before = stored()
        assertTrue(topic().isChecked)
        topic().performClick()
        activity.idleUntil { stored() != before }
        // Pops synchronously, so settingsRow opens a fresh push screen whose switches come from
        // storage.
        activity.supportFragmentManager.popBackStackImmediate()
        activity.settingsRow(ViewIds.pushNotificationsItem)
        activity.idleUntil(::listed)
        // After the reopen, the switch must read back the stored off state.
        assertEquals(false, topic().isChecked)
    }

    @Test
    fun theContactsRowRequestsTheContactsPermission() {
        val activity = launch()
        activity.settingsRow(ViewIds.permissionsItem)
        activity.top()!!.requireView().findViewById<View>(ViewIds.permissionContactsItem)!!.performClick()
        // Waits until the shadow activity records a permission request.
        activity.idleUntil { shadowOf(activity).lastRequestedPermission != null }
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun cleanCookiesAsksInTheTextDialogThenClearsThem() {
        val activity = launch()
        // A cookie is set before the row is tapped, so the clearing has something to remove.
        CookieManager.getInstance().setCookie("http://news.example/", "session=1")
        activity.settingsRow(ViewIds.cleanCookiesItem)
        // settingsRow has already waited until the last fragment changed, so here it must be the
        // confirmation dialog.
        val confirm = activity.supportFragmentManager.fragments.last() as TextMaterialDialogFragment
        // android.R.id.button1 is the framework's id for a dialog's positive button.
        confirm.dialog!!.findViewById<View>(android.R.id.button1)!!.performClick()
        activity.idleUntil { CookieManager.getInstance().getCookie("http://news.example/") == null }
        // A null cookie string for the URL means no cookies remain for it.
        assertEquals(null, CookieManager.getInstance().getCookie("http://news.example/"))
    }

    @Test
    fun theProSheetRefusesThePurchaseUnpaidAndOpensItsTerms() {
        val activity = launch()
        activity.injector.getInstance(Router::class).navigateTo(ProSubscriptionDestination)
        // Waits until the sheet's view has the purchase button, which also proves the last
        // fragment is a DialogFragment.
        activity.idleUntil { (activity.supportFragmentManager.fragments.last() as? DialogFragment)?.view?.findViewById<View>(ViewIds.purchaseButton) != null }
        val sheet = activity.supportFragmentManager.fragments.last() as DialogFragment
        sheet.requireView().findViewById<View>(ViewIds.purchaseButton)!!.performClick()
        // With no paid purchase possible, the purchase tap must raise the error toast, and the
        // wait compares its text to the resource string.
        activity.idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(StringResourceIds.flat_purchase_coins_error_message) }
        assertEquals(activity.getString(StringResourceIds.flat_purchase_coins_error_message), ShadowToast.getTextOfLatestToast())

        // The same sheet is still showing, and its terms link must open
        // PrivacyAndTermsDialogFragment on top.
        sheet.requireView().findViewById<View>(ViewIds.termsAndConditionsTextView)!!.performClick()
        activity.idleUntil { activity.supportFragmentManager.fragments.last() is PrivacyAndTermsDialogFragment }
        assertTrue(activity.supportFragmentManager.fragments.last() is PrivacyAndTermsDialogFragment)
    }
}
