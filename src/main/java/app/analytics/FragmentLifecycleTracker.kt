/*
 * Reports fragment creation and destruction as lifecycle actions through actionTracker, naming the
 * screen with tagReader.getTargetName. ScreenLifecycleTracker registers it on an activity's
 * fragment manager.
 */
package app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.crypto.Decryptor
import com.bravebex.evry.extensions.getTargetName

class FragmentLifecycleTracker(
    private val actionTracker: ActionTracker,
    private val tagReader: Decryptor
): FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentCreated(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        savedInstanceState: Bundle?
    ) {
        // A fragment without a tag is logged with an empty tag string, so the bundle always
        // carries the tag key.
        actionTracker.logAction("lifecycle_fragment_created", bundleOf("screen_key" to tagReader.getTargetName(fragment), "tag" to (fragment.tag ?: "")))
        super.onFragmentCreated(fragmentManager, fragment, savedInstanceState)
    }

    override fun onFragmentDestroyed(
        fragmentManager: FragmentManager,
        fragment: Fragment
    ) {
        actionTracker.logAction("lifecycle_fragment_destroyed", bundleOf("screen_key" to tagReader.getTargetName(fragment), "tag" to (fragment.tag ?: "")))
        super.onFragmentDestroyed(fragmentManager, fragment)
    }
}
