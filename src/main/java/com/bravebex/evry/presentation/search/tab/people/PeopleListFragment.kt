/*
 * Lists people found by a search query. Each row's profile, top-friend, follow and unfollow
 * actions are forwarded to a presenter that the activity's injector supplies. The base
 * profile-list fragment gets the views it manages from the overridden getters, which read from the
 * view binding and return null while there is no binding. Searches come in through the
 * SearchQueryListener callback, and once from the stored query when the view is first created.
 */
package com.bravebex.evry.presentation.search.tab.people

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.bravebex.evry.components.ThemedSwipeRefreshLayout
import com.bravebex.evry.presentation.search.tab.people.base.BasePeopleProfileListFragment
import com.bravebex.evry.presentation.search2.proxysearch.results.SearchQueryListener
import com.bravebex.evry.presentation.userconnectionlist.PeopleAdapter
import app.ui.binding.SearchResultListBinding
import di.getInstance

class PeopleListFragment : BasePeopleProfileListFragment<SearchResultListBinding, PeopleListView, PeopleListPresenter>(), PeopleListView,
    SearchQueryListener {

    /**
     * Moxy assigns this field and keeps the presenter alive across configuration changes.
     */
    @InjectPresenter
    override lateinit var presenter: PeopleListPresenter

    // Callbacks are bound to the presenter instance at the moment the adapter is created
    override val adapter: PeopleAdapter by disposableLazy {
        PeopleAdapter(
            onProfileClickListener = presenter::openUserProfile,
            onTopFriendMarkClickListener = presenter::toggleTopFriend,
            onFollowClickListener = presenter::onFollowClicked,
            onUnfollowClickListener = presenter::onUnfollowClicked
        )
    }

    /**
     * Queries from the search host go to searchPeople, while the first search in onViewCreated
     * calls presenter.search.
     */
    override fun search(query: String) = presenter.searchPeople(query)

    /**
     * This is a fragment field rather than view state, so it survives view recreation and the
     * first search runs once per fragment instance.
     */
    private var initialSearchDone = false

    override fun getErrorTextView(): TextView? =
        binding?.badConnectionView?.message

    override fun getEmptyLayout(): LinearLayout? =
        binding?.badConnectionView?.container

    override fun getProgressLayout(): LinearLayout? =
        binding?.emptyKeywordView?.containerLayout

    override fun getPlaceholderLayout(): ConstraintLayout? =
        binding?.progressBarLayout?.layout

    override fun getRecyclerView(): RecyclerView? =
        binding?.recyclerView

    override fun getSwipeRefreshLayout(): ThemedSwipeRefreshLayout? =
        binding?.swipeRefreshLayout

    override fun getRetryButton(): Button? =
        binding?.badConnectionView?.tryAgainButton

    override fun getScreenName(): String =
        "PeopleListFragment"

    override fun createBinding() = SearchResultListBinding.inflate(layoutInflater)

    @ProvidePresenter
    fun createPresenter(): PeopleListPresenter = activityInjector.getInstance(PeopleListPresenter::class)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super, so it overrides any padding applied during the base setup or by
        // the layout.
        getRecyclerView()?.setPadding(0, 0, 0, 0)
        if (!initialSearchDone) {
            initialSearchDone = true
            presenter.search(query)
        }
    }

   companion object {


        /**
         * The query is stored in the arguments under the "query" key and defaults to an empty
         * string.
         */
        fun newInstance(query: String = ""): PeopleListFragment = PeopleListFragment().apply {
            arguments = bundleOf("query" to query)
        }
    }
}
