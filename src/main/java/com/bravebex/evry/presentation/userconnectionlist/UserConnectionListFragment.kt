/*
 * Lists one user's connections of a single ConnectionType. The presenter is built from the
 * fragment arguments, and the list, empty, error and progress views come from this binding and are
 * handed to the base list fragment. Search queries go to the presenter and add or remove a
 * general-search footer. Row callbacks call presenter methods directly. The footer and the empty
 * view's search button both end in the emptyResultHandler passed to newInstance.
 */
package com.bravebex.evry.presentation.userconnectionlist

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentUserConnectionListBinding
import com.bravebex.evry.components.ThemedSwipeRefreshLayout
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.search.tab.people.base.BasePeopleProfileListFragment
import di.getInstance

class UserConnectionListFragment :
  BasePeopleProfileListFragment<FragmentUserConnectionListBinding, UserConnectionListView, UserConnectionListPresenter>(),
  UserConnectionListView {
  override lateinit var presenter: UserConnectionListPresenter
  /**
   * This handler is kept only in this field, not in the arguments bundle. It is set by newInstance
   * or setEmptyResultHandler.
   */
  private var emptyResultHandler: (() -> Unit)? = null
  /**
   * The footer's add click runs onGeneralSearchClick.
   */
  private val userConnectionsAdapterFooter: FooterViewDelegate by disposableLazy {
    FooterViewDelegate(
      addClickListener = ::onGeneralSearchClick
    )
  }
  /**
   * Bound method references read presenter when the adapter is created, so the lateinit presenter
   * must be set before the adapter is first accessed.
   */
  override val adapter: PeopleAdapter by disposableLazy {
    PeopleAdapter(
      onProfileClickListener = presenter::openUserProfile,
      onFollowClickListener = presenter::onFollowClicked,
      onUnfollowClickListener = presenter::onUnfollowClicked,
      onTopFriendMarkClickListener = presenter::toggleTopFriend
    ).apply {
      setPrefetchCount(5)
    }
  }
  /**
   * Set by setFooterVisible. It only gates adding the footer, not removing it.
   */
  private var isVisibleToUser: Boolean = true

  override fun getTagName(): String {
    return "UserConnectionListFragment"
  }

  override fun onBackPressed(): Boolean {
    presenter.emit()
    return true
  }

  override fun onSearchQueryChanged(query: String) {
    presenter.search(query)

    // For example, the query "an" adds the footer if the fragment is visible and the footer is
    // absent. The query "" removes it whatever isVisibleToUser is. A non-empty query while not
    // visible leaves the footer as it is.
    if (isVisibleToUser && query.isNotEmpty() && !adapter.footers.contains(userConnectionsAdapterFooter)) {
      adapter.addFooter(userConnectionsAdapterFooter)
    } else if (query.isEmpty() && adapter.footers.contains(userConnectionsAdapterFooter)) {
      adapter.removeFooter(userConnectionsAdapterFooter)
    }
  }

  override fun onStop() {
    // The keyboard is hidden before the base class stops.
    hideKeyboard()

    super.onStop()
  }

  /**
   * showList() hides the empty-connections view, so it must run before the loading state is set.
   * The progress state then shows only the placeholder layout.
   */
  override fun showProgress() {
    showList()
    binding?.emptyUserConnectionsView?.container?.let { it.hideView() }
    getPlaceholderLayout()?.showView()
    getRecyclerView().hideView()
    getEmptyLayout().hideView()
  }

  override fun createBinding(): FragmentUserConnectionListBinding {
    return FragmentUserConnectionListBinding.inflate(layoutInflater)
  }

  /**
   * A missing profile id goes through toStringOrEmpty. A missing connection type throws
   * IllegalArgumentException, so arguments must come from newInstance.
   */
  fun createPresenter(): UserConnectionListPresenter {
    return scope.getInstance(UserConnectionListPresenter::class).apply {
      targetProfileId = arguments?.getString(ARG_USER_PROFILE_ID).toStringOrEmpty()

      connectionType = arguments?.getParcelable(
        ARG_CONNECTIONS_TYPE
      ) ?: throw IllegalArgumentException("There is no connection type in arguments")
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The retry button reloads through the presenter, while the empty view's search button takes
    // the same path as the footer.
    getRetryButton()?.setOnClickListener {
      presenter.reload()
    }
    binding?.emptyUserConnectionsView?.searchPeopleButton?.setOnClickListener { onGeneralSearchClick() }
  }

  override fun getEmptyLayout(): LinearLayout? {
    return binding?.badConnectionView?.container
  }

  override fun getErrorTextView(): TextView? {
    return binding?.badConnectionView?.message
  }

  override fun getPlaceholderLayout(): ConstraintLayout? {
    return binding?.progressBarLayout?.layout
  }

  /**
   * There is no separate progress layout; showProgress shows the placeholder layout instead.
   */
  override fun getProgressLayout(): LinearLayout? {
    return null
  }

  override fun getRecyclerView(): RecyclerView? {
    return binding?.recyclerView
  }

  override fun getSwipeRefreshLayout(): ThemedSwipeRefreshLayout? {
    return binding?.swipeRefreshLayout
  }

  override fun getRetryButton(): Button? {
    return binding?.badConnectionView?.tryAgainButton
  }

  /**
   * The empty-connections view belongs to this fragment, so it is hidden before the base class
   * changes the list state.
   */
  override fun showList() {
    binding?.emptyUserConnectionsView?.container?.let { it.hideView() }
    super.showList()
  }

  override fun showContent() {
    binding?.emptyUserConnectionsView?.container?.let { it.hideView() }
    super.showContent()
  }

  /**
   * Only records the flag, and the next onSearchQueryChanged applies it.
   */
  override fun setFooterVisible(isVisible: Boolean) {
    isVisibleToUser = isVisible
  }

  fun setEmptyResultHandler(emptyResultHandler: (() -> Unit)?) {
    this.emptyResultHandler = emptyResultHandler
  }

  override fun setMyProfileMode(isMyProfile: Boolean) {
    adapter.setMyProfileView(isMyProfile)
  }

  /**
   * Does nothing when no handler was set.
   */
  private fun onGeneralSearchClick() {
    emptyResultHandler?.invoke()
  }

  companion object {
    private const val ARG_USER_PROFILE_ID = "user_profile_id"
    private const val ARG_CONNECTIONS_TYPE = "connections_type"
    /**
     * The connection type is stored as a Parcelable so that createPresenter can read it back with
     * getParcelable.
     */
    fun newInstance(
      userProfileId: String,
      connectionsType: ConnectionType,
      onEmptyResultHandler: () -> Unit
    ): UserConnectionListFragment {
      return UserConnectionListFragment().apply {
        setEmptyResultHandler(onEmptyResultHandler)
        arguments = bundleOf(
          ARG_USER_PROFILE_ID to userProfileId,
          ARG_CONNECTIONS_TYPE to connectionsType
        )
      }
    }
  }
}
