/*
 * Each test drives one manifest entry point directly under Robolectric and reads the result back
 * through shadows. callProvider installs a caller package with a chosen signature and calls the
 * provider under that package name. The broadcast tests send an intent, then idle or wait on the
 * main looper. The push test hands a RemoteMessage to a messaging service it attaches to the
 * application by reflection. Tests that need a signed-in user first block on authorizeDefault on
 * the io scheduler, so a token exists before the entry point runs.
 */
package com.bravebex.evry.notifications

import android.app.Notification
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.view.View
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.R
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.navigation.TabScreens
import com.google.firebase.messaging.RemoteMessage
import di.getInstance
import io.reactivex.schedulers.Schedulers
import network.ReplacementServerRule
import network.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper

/**
 * What Android or another app starts through the app's manifest entries: the content provider a
 * sibling app asks, the package-update broadcast, the home-screen widget and a push message.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ManifestEntriesTest {
    /**
     * A JUnit rule, so it is set up and torn down around every test; no test in this class reads
     * it directly.
     */
    @get:Rule val server = ReplacementServerRule()

    /**
     * A getter rather than a stored value, so each access returns the application Robolectric has
     * for the running test, created lazily on first use because of LazyApplication.
     */
    private val application get() = RuntimeEnvironment.getApplication() as MainApp

    /**
     * Hands the condition to waitFor under a generic label, so the tests can wait on state that
     * the app reaches on other threads or in later looper turns.
     */
    private fun await(done: () -> Boolean) = waitFor("such state", condition = done)

    /**
     * Returns a Result so that a refusal comes back as a failure the test can inspect instead of
     * an exception that aborts it.
     */
    private fun callProvider(caller: String, key: String): Result<Bundle?> {
        val packages = shadowOf(application.packageManager)
        // The app's own signature is set here, so the check compares the caller's key against a
        // value the test controls: the sibling's key matches it and the other app's key does not.
        packages.getInternalMutablePackageInfo(application.packageName).signatures = arrayOf(Signature("b2a7e0be"))
        packages.installPackage(PackageInfo().apply { packageName = caller; signatures = arrayOf(Signature(key)) })
        // The client comes from the authority string; the !! throws if no provider answers to that
        // authority.
        val client = application.contentResolver.acquireContentProviderClient("com.bravebex.mobile.provider")!!
        // Makes the provider see the caller's package name as the calling package, which is what
        // its signature check works from.
        shadowOf(client.localContentProvider).setCallingPackage(caller)
        // For com.other.app, signed with a different key, the SecurityException is captured here
        // and checked by the test.
        return runCatching { client.call("getToken", null, null) }
    }

    @Test
    fun providerGivesTokenToSameSignatureCallerOnly() {
        // Signs in first and blocks until done, so getUserToken has a token to compare with the
        // provider's answer.
        val auth = application.injector.getInstance(AuthBravebexInteractor::class)
        auth.authorizeDefault().subscribeOn(Schedulers.io()).blockingAwait()

        assertEquals(auth.getUserToken(), callProvider("com.bravebex.sibling", "b2a7e0be").getOrThrow()!!.getString("token"))
        assertTrue(callProvider("com.other.app", "0ddba115").exceptionOrNull() is SecurityException)
    }

    @Test
    fun packageUpdateClearsNotifications() {
        val notifications = application.getSystemService(NotificationManager::class.java)!!
        // Posts notification 7 so there is something for the package-replaced receiver to clear.
        notifications.notify(7, Notification.Builder(application, "test").setContentTitle("pending").build())

        // setPackage limits delivery to this app's own receivers; idling the main looper then runs
        // them before the count is read.
        application.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(application.packageName))
        ShadowLooper.idleMainLooper()

        assertEquals(0, shadowOf(notifications).allNotifications.size)
    }

    @Test
    fun searchWidgetShowsEngineAndItsTapsOpenSearch() {
        val widgets = shadowOf(AppWidgetManager.getInstance(application))
        val provider = ComponentName(application, SearchWidgetProviderName)
        // Binds widget id 1 to the search provider, and the update broadcast carries that same id,
        // so the provider builds views for it.
        widgets.bindAppWidgetId(1, provider)
        application.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(1)))
        await { widgets.getViewFor(1) != null }

        // nextStartedActivity pops the intent the tap started, so it is read once, right after the
        // click.
        widgets.getViewFor(1).requireViewById<View>(R.id.micImageView).performClick()
        val voice = shadowOf(application).nextStartedActivity
        assertTrue(voice.getBooleanExtra("FIELD_NEED_OPEN_SPEECH_RECOGNITION", false))
        // The screen the tap names is one the launch intent's handling opens.
        assertTrue(TabScreens.forKey(voice.getStringExtra("KEY_START_SCREEN_NAME")) != null)
    }

    @Test
    fun topNewsPushShowsNotificationThatOpensItsPage() {
        application.injector.getInstance(AuthBravebexInteractor::class).authorizeDefault().subscribeOn(Schedulers.io()).blockingAwait()
        val service = BravebexFirebaseMessagingService()
        // The service is not created by the system, so its base context is attached by reflection;
        // without it, calls the service makes through its Context have nothing to resolve against.
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(service, application)
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("type", "summary-top-news")
            putString("body", "Rates held steady")
            putString("data", """{"type":"summary-top-news","title":"Rates","url":"https://news.example/rates","previewUrl":""}""")
        }))
        val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
        // Waits because the notification is not required to be posted before onMessageReceived
        // returns.
        await { notifications.allNotifications.isNotEmpty() }

        // Sending the content intent records the activity it starts; the check then looks for the
        // page URL among all of that activity's extras, whatever key holds it.
        notifications.allNotifications.single().contentIntent.send()
        val opened = shadowOf(application).nextStartedActivity
        assertTrue("${opened.extras}", opened.extras!!.keySet().any { opened.extras!!.get(it) == "https://news.example/rates" })
    }

    private companion object {
        const val SearchWidgetProviderName = "com.bravebex.evry.widget.SearchWidgetProvider"
    }
}
