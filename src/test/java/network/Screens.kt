package network

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import auth.PhoneAuthManager
import com.bravebex.evry.MainApp
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import di.getInstance
import injection.Injector
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/*
 * What the screen tests share: the app's start with the anonymous default account (and the onboarding
 * done, as it leaves a user), the phone sign-in as its screens run it, and the views a user sees and taps.
 */

/** The app's injector once the anonymous default account is authorized. */
fun authorizeDefault(): Injector = (RuntimeEnvironment.getApplication() as MainApp).injector.apply {
    getInstance(AuthBravebexInteractor::class).authorizeDefault().subscribeOn(Schedulers.io()).blockingAwait()
}

/** The same with the onboarding done: the launcher intent opens the home. */
fun signedInStart(): Injector = authorizeDefault().apply { getInstance(SettingsInteractor::class).setCompleted(true).blockingAwait() }

/** Signs the account in by phone as the sign-in screens do: the stand-in's SMS code, then the name Ann Lee. */
fun signInByPhone(activity: Activity) {
    val injector = (RuntimeEnvironment.getApplication() as MainApp).injector
    val phone = injector.getInstance(PhoneAuthManager::class)
    phone.sendCode(activity, "+1 650-555-0101").subscribe({}, {})
    val code = Regex("SMS to \\+16505550101: (\\d{6})").find(ShadowLog.getLogsForTag("FirebaseAuth").last().msg)!!.groupValues[1]
    val token = phone.verifyCode(code).map { it.token as String }.subscribeOn(Schedulers.io()).test()
    waitFor("token", { shown(activity.window.decorView) }) { token.valueCount() == 1 }
    val auth = injector.getInstance(AuthBravebexInteractor::class)
    auth.processFirebaseWithToken(token.values().single(), "Ann Lee").subscribeOn(Schedulers.io()).test()
    waitFor("sign-in", { shown(activity.window.decorView) }) { auth.isLoggedIn() }
}

/** The shown views under [view] (none when it is missing), itself first. */
fun shown(view: View?): List<View> = when {
    view == null || !view.isShown -> emptyList()
    view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
    else -> listOf(view)
}

/** Clicks the view or its nearest clickable parent, as a touch does. */
fun tap(target: View) {
    var view: View? = target
    while (view != null && !view.isClickable) view = view.parent as? View
    view!!.performClick()
}

/** How long a test waits for what it checks: the app's threads and the server may be slow on a busy machine. */
private const val WAIT_MILLIS = 90_000L

/** Runs the main looper until [condition] holds; else fails naming [what] and the texts [shownNow] lists. */
fun waitFor(what: String, shownNow: () -> List<View> = { emptyList() }, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + WAIT_MILLIS
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        if (condition()) return
        Thread.sleep(50)
    }
    throw AssertionError("No $what: ${shownNow().filterIsInstance<TextView>().map { it.text }}")
}

/** Runs the main looper until [condition] holds; else fails listing the texts this activity shows. */
fun Activity.idleUntil(condition: () -> Boolean) = waitFor("such screen", { shown(window.decorView) }, condition)

/** Runs the main looper until [value] gives one, and returns it; else fails as [waitFor] does. */
fun <T : Any> waitForValue(what: String, shownNow: () -> List<View> = { emptyList() }, value: () -> T?): T {
    var found: T? = null
    waitFor(what, shownNow) { value()?.also { found = it } != null }
    return found!!
}
