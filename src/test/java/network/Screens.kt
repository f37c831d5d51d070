package network

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/*
 * What the screen tests share: the views a user sees and taps.
 */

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

/** Runs the main looper until [condition] holds; else fails naming [what] and the texts [shownNow] lists. */
fun waitFor(what: String, shownNow: () -> List<View>, condition: () -> Boolean) {
    repeat(100) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        if (condition()) return
        Thread.sleep(50)
    }
    throw AssertionError("No $what: ${shownNow().filterIsInstance<TextView>().map { it.text }}")
}
