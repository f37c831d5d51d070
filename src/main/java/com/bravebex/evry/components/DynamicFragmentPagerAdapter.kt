/*
 * Hosts one Fragment per item id in a ViewPager, keeps the saved state of pages scrolled out so
 * they come back as they were, and persists both across pager state saves. The ViewPager drives it
 * in order: startUpdate checks the container, then instantiateItem and destroyItem queue adds and
 * removes on one shared transaction, and finishUpdate commits that transaction. setPrimaryItem
 * moves menu visibility and the user-visible hint to the current page. saveState and restoreState
 * write and read both id-keyed maps in a Bundle, using a "states" id array and "f<id>" fragment
 * keys.
 */
package com.bravebex.evry.components

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter
import com.bravebex.infrastructure.FdLog

abstract class DynamicFragmentPagerAdapter(
        private val fragmentManager: FragmentManager
) : PagerAdapter() {
    companion object {
        private const val TAG = "FragmentAdapter"
    }

    /**
     * The page last made primary, and the only one setPrimaryItem leaves with its menu and
     * user-visible hint on.
     */
    private var currentFragment: Fragment? = null
    /**
     * Pending transaction shared by every add and remove of one pager update; null once
     * finishUpdate has committed it.
     */
    private var transaction: FragmentTransaction? = null
    /**
     * Called with position and fragment from instantiateItem: after the commit for a newly added
     * fragment, at once for one already held.
     */
    private var updateListener: ((Int, Fragment) -> Unit)? = null

    /**
     * Item id to saved state of fragments destroyed while their page still exists; instantiateItem
     * hands a state back when that id is recreated.
     */
    private val savedStates = LongSparseArray<Fragment.SavedState?>()
    /**
     * Live fragments keyed by getItemId, filled by instantiateItem and restoreState and emptied by
     * destroyItem.
     */
    private val fragments = LongSparseArray<Fragment>()

    private var debugLogging = false

    /**
     * Key for both maps. The default ties fragments and states to positions; return an id per
     * content so a moved page keeps its fragment and state.
     */
    open fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Null when no fragment is held or the position is past count; the lookup is also null for a
     * page that is not instantiated.
     */
    fun getFragment(position: Int) =
            if (fragments.isEmpty() || position >= count) {
                null
            } else {
                fragments.get(getItemId(position))
            }

    @Suppress("SameParameterValue")
    protected fun inflateView(context: Context, @LayoutRes id: Int, root: ViewGroup? = null, attachToRoot: Boolean = false): View =
            LayoutInflater.from(context).inflate(id, root, attachToRoot)

    abstract fun getItem(position: Int): Fragment

    @SuppressLint("CommitTransaction")
    private fun obtainTransaction(): FragmentTransaction =
            transaction ?: fragmentManager
                    .beginTransaction()
                    .also {
                        transaction = it
                    }


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment

        // PagerAdapter returns POSITION_UNCHANGED by default; a subclass returning POSITION_NONE
        // marks the page as gone.
        val currentPosition = getItemPosition(fragment)
        val index = fragments.indexOfValue(fragment)
        // A fragment not in the map gets the key -1, which the state step below then uses.
        val fragmentKey = if (index != -1) {
            fragments.keyAt(index).also {
                fragments.removeAt(index)
            }
        } else -1L

        if (debugLogging) {
            FdLog.verbose(
                    TAG
                    , "Removing item #$position, currentPosition: $currentPosition, index: $index, fragmentKey:$fragmentKey f=$obj v=${fragment.view}"
            )
        }

        // A page scrolled out of range keeps its state under its id; a fragment not added, or one
        // whose page is gone, drops any stored state.
        if (!fragment.isAdded || currentPosition == PagerAdapter.POSITION_NONE) {
            savedStates.remove(fragmentKey)
        } else {
            savedStates.put(
                    fragmentKey
                    , fragmentManager.saveFragmentInstanceState(fragment)
            )
        }

        // Only queued here; finishUpdate commits it together with any adds.
        obtainTransaction()
                .remove(fragment)
    }

    override fun finishUpdate(container: ViewGroup) {
        // The commit runs synchronously, so the runOnCommit listeners fire before this returns. It
        // is also allowed after state has been saved.
        // Taken before the commit: a page laid out by it updates the pager again, which committed this transaction twice
        transaction.also { transaction = null }?.commitNowAllowingStateLoss()
    }

    /**
     * Replaces any earlier listener; null stops the callbacks.
     */
    fun setUpdateListener(listener: ((Int, Fragment) -> Unit)?) {
        updateListener = listener
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragmentId = getItemId(position)
        var fragment = fragments.get(fragmentId)
        // A fragment already in the map, for example one put there by restoreState, is reused with
        // no transaction.
        if (fragment == null) {
            fragment = getItem(position)
            if (debugLogging) {
                FdLog.verbose(TAG, "Adding item #$position: f=$fragment")
            }
            // Applied before the add, because Fragment only accepts an initial saved state while
            // it is not yet added.
            val initialSavedState = savedStates.get(fragmentId)
            if (initialSavedState != null) {
                fragment.setInitialSavedState(initialSavedState)
            }
            // New pages start hidden; setPrimaryItem turns these on for the current page only.
            fragment.run {
                setMenuVisibility(false)
                userVisibleHint = false
            }
            // Stored before the commit so a later lookup in the same update finds it.
            fragments.put(fragmentId, fragment)
            obtainTransaction()
                    .add(container.id, fragment)
                    .runOnCommit {
                        updateListener?.invoke(position, fragment)
                    }
        } else {
            updateListener?.invoke(position, fragment)
        }

        return fragment
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // False until the fragment has created its view, since view is null until then.
        return (obj as Fragment).view == view
    }

    /**
     * Clears both maps and rebuilds them, for example "states"=[2,5] restores the states under "2"
     * and "5", and key "f3" restores a fragment under id 3.
     */
    override fun restoreState(savedState: Parcelable?, loader: ClassLoader?) {
        (savedState as? Bundle)?.let {
            // Lets the Bundle unparcel the Fragment.SavedState values.
            it.classLoader = loader
            savedStates.clear()
            fragments.clear()
            val states = it.getLongArray("states")
            if (states != null) {
                for (f in states) {
                    savedStates.put(f, it.getParcelable<Parcelable>(f.toString()) as? Fragment.SavedState)
                }
            }
            for (key in it.keySet()) {
                if (key.startsWith("f")) {
                    val f = try {
                        fragmentManager.getFragment(it, key)
                    } catch (e: Exception) {
                        FdLog.logThrowable(TAG, e)
                        null
                    }
                    if (f != null) {
                        f.setMenuVisibility(false)
                        fragments.put(key.substring(1).toLong(), f)
                    } else {
                        FdLog.warn(TAG, "Bad fragment at key $key")
                    }
                }
            }
        }
    }

    /**
     * Returns null when there is neither a saved state nor an added fragment, so the pager stores
     * nothing.
     */
    override fun saveState(): Parcelable? {
        var state: Bundle? = if (savedStates.size() > 0) {
            Bundle().apply {
                val fs = LongArray(savedStates.size())
                for (i in 0 until savedStates.size()) {
                    val f = savedStates.valueAt(i)
                    fs[i] = savedStates.keyAt(i)
                    putParcelable(fs[i].toString(), f)
                }
                putLongArray("states", fs)
            }
        } else {
            null
        }
        for (i in 0 until fragments.size()) {
            val f = fragments.valueAt(i)
            // Only added fragments, because FragmentManager.putFragment rejects a fragment it does
            // not hold.
            if (f != null && f.isAdded) {
                if (state == null) {
                    state = Bundle()
                }
                val key = "f${fragments.keyAt(i)}"
                fragmentManager.putFragment(state, key, f)
            }
        }
        return state
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        // Same object again leaves everything as it is.
        if (fragment != currentFragment) {
            currentFragment?.let {
                it.setMenuVisibility(false)
                it.userVisibleHint = false
            }
            fragment.setMenuVisibility(true)
            fragment.userVisibleHint = true
            currentFragment = fragment
        }
    }

    override fun startUpdate(container: ViewGroup) {
        // The id is needed because instantiateItem adds fragments into the container by its id.
        if (container.id == View.NO_ID) {
            throw IllegalStateException("ViewPager with adapter " + this + " requires a view id")
        }
    }
}
