/*
 * Sends each tracking call to both Firebase Analytics and FlurryTracker after passing its event
 * and screen strings through tagReader.decrypt. Actions reuse the caller's bundle, while scroll
 * and screen-time calls build their own bundle. Those two calls also derive a separate event name
 * for each backend: a lowercase, length-capped name for Firebase and a readable name for Flurry.
 * Flurry gets the bundle flattened to strings by toStringMap.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.EventLogger
import app.crypto.Decryptor
import app.flurry.FlurryTracker
import com.bravebex.infrastructure.FdLog
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

class FirebaseActionTracker(
    context: Context,
    private val tagReader: Decryptor
) : ActionTracker, EventLogger {

    private var mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun logAction(event: String, bundle: Bundle, screen: String?) {
        val realEventName = tagReader.decrypt(event)
        if(null != screen) {
            // Writes into the caller's bundle, so a reused bundle still holds this key afterwards.
            bundle.putString("screen_key", tagReader.decrypt(screen))
        }

        // FIREBASE
        FdLog.debug(TAG, "event: $realEventName => $bundle => ${bundle.toStringMap()}")
        // Only the Firebase name is cut to 40 characters; Flurry gets the full decrypted name.
        mFirebaseAnalytics.logEvent(realEventName.take(40), bundle)

        // FLURRY
        FlurryTracker.logEvent(realEventName, bundle.toStringMap())
    }

    /**
     * EventLogger calls take exactly the same path as logAction.
     */
    override fun logEvent(event: String, bundle: Bundle, screen: String?) = logAction(event, bundle, screen)

    override fun trackScroll(screen: String, scrollUpCount: Int, scrollDownCount: Int) {
        val realPath = tagReader.decrypt(screen)
        val bundle = bundleOf(
            "screen_key" to realPath,
            "scroll_up_count" to scrollUpCount,
            "scroll_down_count" to scrollDownCount,
            "scroll_count" to scrollUpCount + scrollDownCount
        )

        // FIREBASE
        val eventName = "screen_scroll_${realPath.toLowerCase(Locale.ROOT)}".take(40)
        FdLog.debug(TAG, "event firebase: $eventName: $bundle")
        // The prefix "screen_scroll_" uses 14 of the 40 characters, so any screen name longer than
        // 26 characters is cut off at the end.
        mFirebaseAnalytics.logEvent(eventName, bundle)

        // FLURRY
        val eventName2 = "Acme.ScreenScroll: $realPath"
        FdLog.debug(TAG, "event flurry: $eventName2: ${bundle.toStringMap()}")
        FlurryTracker.logEvent(eventName2, bundle.toStringMap())
    }

    override fun trackScreenTime(screen: String, startTime: Long, endTime: Long) {
        val realScreen = tagReader.decrypt(screen)
        // Duration is endTime minus startTime, e.g. 1000 and 4500 give 3500; if end comes before
        // start, the negative result is sent unchanged.
        val bundle = bundleOf(
            "screen_key" to realScreen,
            "start_time" to startTime,
            "end_time" to endTime,
            "duration" to (endTime - startTime)
        )

        // FIREBASE
        val eventName = "screen_time_${realScreen.toLowerCase(Locale.ROOT)}".take(40)
        FdLog.debug(TAG, "event firebase: $eventName: $bundle")
        // Here the prefix "screen_time_" is 12 characters, leaving 28 for the screen name before
        // the cut.
        mFirebaseAnalytics.logEvent(eventName, bundle)

        // FLURRY
        val eventName2 = "Acme.ScreenTime: $realScreen"
        FdLog.debug(TAG, "event flurry: $eventName2: ${bundle.toStringMap()}")
        FlurryTracker.logEvent(eventName2, bundle.toStringMap())
    }

    /**
     * Keys whose value is null are dropped; every other value becomes its toString text.
     */
    private fun Bundle.toStringMap() : Map<String, String> {
        val result = mutableMapOf<String, String>()

        keySet().forEach { key ->
            get(key)?.let { value ->
                result[key] = value.toString()
            }
        }

        return result
    }

    companion object {
        private const val TAG = "AcmeActionTracker"
    }
}
