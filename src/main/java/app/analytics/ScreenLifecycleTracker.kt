/*
 * Logs activity creation and destruction through actionTracker. For FragmentActivity instances, it
 * also attaches a FragmentLifecycleTracker so their fragments are logged too. Other lifecycle
 * callbacks only defer to the listener's defaults.
 */
package app.analytics

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.crypto.Decryptor
import com.bravebex.evry.activities.ActivityLifecycleListener
import com.bravebex.evry.extensions.getTargetName

class ScreenLifecycleTracker(
    private val actionTracker: ActionTracker,
    private val tagReader: Decryptor
) : ActivityLifecycleListener {
    /**
     * One instance is shared by all activities, and unregistering by this same reference is what
     * detaches it later.
     */
    private val formTrackManager = FragmentLifecycleTracker(actionTracker, tagReader)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        actionTracker.logAction("lifecycle_activity_created", bundleOf("screen_key" to tagReader.getTargetName(activity)))
        if (activity is FragmentActivity) {
            // With recursive set to true, fragments nested inside other fragments are reported as
            // well.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(formTrackManager, true)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The destroy event is logged and the callbacks removed before the superclass runs, the
        // reverse of the order used on creation.
        actionTracker.logAction("lifecycle_activity_destroyed", bundleOf("screen_key" to tagReader.getTargetName(activity)))
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(formTrackManager)
        }
        super.onActivityDestroyed(activity)
    }

    /**
     * The remaining callbacks are pass-throughs with no tracking.
     */
    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
    }
}
