/*
 * Base fragment for people-profile search tabs that shows ProfileItem results through the remote
 * search list base with a presenter of type P. It reads the search query once from the fragment
 * arguments, and its loading callbacks show toasts on the host activity.
 */
package com.bravebex.evry.presentation.search.tab.people.base

import androidx.viewbinding.ViewBinding
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.model.local.ProfileItem
import com.bravebex.evry.presentation.search.tab.base.BaseRemoteSearchListFragment
import kotlin.LazyThreadSafetyMode

abstract class BasePeopleProfileListFragment<
        VB : ViewBinding,
        T : BasePeopleProfileListView,
        P : BasePeopleProfileListPresenter<T>>
    : BaseRemoteSearchListFragment<VB, T, ProfileItem>(),
        BasePeopleProfileListView {

    /**
     * Must be assigned before first access, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: P

    /**
     * Evaluated once on first access; a missing bundle or "query" key falls back through
     * toStringOrEmpty. NONE skips locking, so it should be read from one thread only.
     */
    protected val query: String by lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.getString("query")).toStringOrEmpty()
    }

    override fun showLoading() {
        val activity = requireFragmentActivity()
        activity.showToastRes(StringResourceIds.flat_unfollow_error)
    }

    override fun hideLoading() {
        val activity = requireFragmentActivity()
        activity.showToastRes(StringResourceIds.flat_unfollow_success)
    }
}
