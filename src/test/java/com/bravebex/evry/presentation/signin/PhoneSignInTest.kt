package com.bravebex.evry.presentation.signin

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.MediaStore
import android.view.View
import auth.PhoneAuthManager
import com.bravebex.authorization.common.AuthErrors
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.R
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.navigation.EnterNameScreen
import com.bravebex.evry.presentation.settings.SettingsPresenter
import di.getInstance
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import network.ReplacementServerRule
import network.authorizeDefault
import network.shown
import network.signedInStart
import network.tap
import network.waitFor
import network.waitForValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog
import routing.Router

/**
 * Phone sign-in as the code confirmation and name screens run it: the Firebase Auth stand-in sends
 * a code to the log, refuses any other, and its token signs the anonymous account in on the
 * replacement server under the name typed; logging out from the settings clears the account, and
 * the number signs in to it again. The name screen's photo menu opens the camera or the gallery.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PhoneSignInTest {
    @get:Rule val server = ReplacementServerRule()

    @Test
    fun codeFromTheSmsSignsTheAnonymousAccountInUnderItsNameAndLogoutClearsIt() {
        val injector = authorizeDefault()
        val auth = injector.getInstance(AuthBravebexInteractor::class)
        val phone = injector.getInstance(PhoneAuthManager::class)

        phone.sendCode(Robolectric.setupActivity(Activity::class.java), "+1 650-555-0101").subscribe({}, {})
        val code = Regex("SMS to \\+16505550101: (\\d{6})").find(ShadowLog.getLogsForTag("FirebaseAuth").last().msg)!!.groupValues[1]
        val wrong = await(phone.verifyCode(if (code == "111111") "222222" else "111111").ignoreElement())
        val token = await(phone.verifyCode(code).map { it.token })
        val noName = await(auth.processFirebaseWithToken(token as String, ""))
        assertFalse(auth.isLoggedIn())
        await(auth.processFirebaseWithToken(token, "Ann Lee"))

        assertTrue(wrong is AuthErrors.FirebaseErrors.AuthInvalidCredentialsError)
        assertTrue(noName is AuthErrors.FirebaseErrors.UnauthorizedError)
        assertTrue(auth.isLoggedIn())
        assertEquals("Ann Lee", injector.getInstance(ProfileInteractor::class).getProfile().blockingGet().username)
        // The menu's profile button and "My circle" wait for her own profile, asked for after the sign-in.
        val own = injector.getInstance(UserProfileInteractor::class).observePrivateUserProfile().subscribeOn(Schedulers.io()).test()
        assertEquals("Ann Lee", waitForValue("her own profile") { own.values().firstOrNull() }.displayName)

        // Log out from the settings screen: the account is cleared, back to signed out.
        injector.getInstance(SettingsPresenter::class).onLogoutClicked()
        waitFor("the log-out") { !auth.isLoggedIn() }
        assertFalse(auth.isLoggedIn())

        // The number signs in to its account again as the code screen does for a known user.
        phone.sendCode(Robolectric.setupActivity(Activity::class.java), "+1 650-555-0101").subscribe({}, {})
        val again = Regex("SMS to \\+16505550101: (\\d{6})").find(ShadowLog.getLogsForTag("FirebaseAuth").last().msg)!!.groupValues[1]
        await(auth.signInOnServerWithFirebaseToken(await(phone.verifyCode(again).map { it.token }) as String))
        assertTrue(auth.isLoggedIn())
    }

    @Test
    fun nameScreensPhotoMenuTakesAPhotoWithTheCameraOrPicksOneFromTheGallery() {
        signedInStart()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.camera"; name = "Camera" } })
        val activity = Robolectric.buildActivity(FlatActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, FlatActivity::class.java)).setup().get()
        activity.injector.getInstance(Router::class).navigateTo(EnterNameScreen)

        @Suppress("UNCHECKED_CAST") // the menu's window: WindowManagerGlobal holds every window's root
        fun windows() = Class.forName("android.view.WindowManagerGlobal").let { it.getDeclaredField("mViews").apply { isAccessible = true }
            .get(it.getMethod("getInstance").invoke(null)) as List<View> }.toList()
        fun requestFrom(item: Int): String? {
            tap(waitForValue("the photo button") { shown(activity.window.decorView).firstOrNull { it.id == R.id.photoImageView } })
            tap(waitForValue("the photo menu") { windows().flatMap(::shown).firstOrNull { it.id == item } })
            return waitForValue("the picture request") { shadowOf(activity).nextStartedActivityForResult }.intent.action
        }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, requestFrom(R.id.takePhotoMenuItem))
        assertEquals(Intent.ACTION_PICK, requestFrom(R.id.chooseFromGalleryMenuItem))
    }

    /** Runs the main looper (where the Firebase tasks report) until the call ends: its value or error. */
    private fun await(call: Any): Any? {
        val observer = when (call) {
            is Single<*> -> call.subscribeOn(Schedulers.io()).test()
            else -> (call as Completable).subscribeOn(Schedulers.io()).test()
        }
        waitFor("an answer") { observer.awaitTerminalEvent(20, TimeUnit.MILLISECONDS) }
        return observer.errors().firstOrNull() ?: observer.values().firstOrNull()
    }
}
