/*
 * Hosts the user-invite screen: a search field, a paged list of users and a strip of selected
 * profiles, all driven by an InviteUsersPresenter. The chat type comes from an XML attribute.
 * initLayout uses it to decide whether a create-group header heads the list, and afterInitLayout
 * passes it to the presenter once presenter has been assigned. Query edits, list clicks, refresh,
 * retry and paging go to the presenter. It answers through the InviteUsersView callbacks, which
 * switch among the list, loading, empty and error panels and relay progress and share choices to
 * host listeners.
 */
package com.bravebex.evry.presentation.chat.users

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.StyleableResources
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.normalize
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.presentation.chat.base.BaseChatLayout
import com.bravebex.evry.presentation.chat.users.view.ShareUserOption
import com.bravebex.infrastructure.FdLog
import com.bravebex.mobile.R
import e4.CreateGroupChatHeader
import di.PresenterProvider
import p3.ProfileItem
import w2.InviteUsersBinding

class InviteUsersLayout(context: Context, attrs: AttributeSet) :
    BaseChatLayout<InviteUsersBinding, InviteUsersView, InviteUsersPresenter>(context, attrs), InviteUsersView,
    SearchView.OnQueryTextListener {

    lateinit var presenter: InviteUsersPresenter

    /**
     * Stays "grp" unless the XML attribute supplies a value; "usr" switches the screen to private
     * invites with the create-group header.
     */
    private var chatType = "grp"
    /**
     * Optional host callbacks, fired when a load starts, when a load completes and when an invite
     * succeeds.
     */
    var onShowProgressListener: (() -> Unit)? = null
    var onHideProgressListener: (() -> Unit)? = null
    var onShareUserOptionsSelectListener: ((List<ShareUserOption>) -> Unit)? = null
    private lateinit var inviteUsersAdapter: OffersAdapter
    private lateinit var createGroupChatHeader: CreateGroupChatHeader

    /**
     * Builds a fresh adapter and header, so with "usr" the header is added and the method returns
     * early; any other type only clears the header. Both branches end in initRecyclerView.
     */
    override fun initLayout() {
        super.initLayout()
        initView()
        inviteUsersAdapter = OffersAdapter()
        createGroupChatHeader = CreateGroupChatHeader()
        // The create-group header is only listed when inviting single users
        val isPrivateInvite = chatType == "usr"
        if (isPrivateInvite) inviteUsersAdapter.apply {
            if (!containsItem(createGroupChatHeader)) {
                addItem(createGroupChatHeader)
                initRecyclerView()
                return
            }
        }
        if (inviteUsersAdapter.containsItem(createGroupChatHeader)) {
            inviteUsersAdapter.removeItem(createGroupChatHeader)
        }
        initRecyclerView()
    }

    /**
     * Presenter wiring lives here rather than in initLayout because presenter is lateinit and must
     * be assigned by this point.
     */
    override fun afterInitLayout() {
        super.afterInitLayout()
        presenter.setInviteMode(chatType)
        createGroupChatHeader.setOnCreateGroupClickListener(presenter::onCreateGroupChatClicked)
        inviteUsersAdapter.apply {
            setOnUserClickListener { user ->
                if (isSelectable) {
                    presenter.onInviteClicked(user)
                }
            }
            setOnShowProfileListener(presenter::onShowProfileClicked)
        }
        binding?.selectedItemsLayout?.apply {
            setOnRemoveItemListener(presenter::onRemoveProfileItemClicked)
        }
    }

    /**
     * Detaches this layout from the search view and releases the selected-items strip so neither
     * keeps calling back after the view is gone.
     */
    fun onDestroyView() {
        withBinding {
            searchView.setOnQueryTextListener(null)
            selectedItemsLayout.release()
        }
    }

    /**
     * Delegates to the presenter's onDoneClicked, not to the paging loadMore that the adapter's
     * load-more listener calls.
     */
    fun loadMore() {
        presenter.onDoneClicked()
    }

    fun clearSearchFocus() {
        binding?.searchView?.clearFocus()
    }

    fun setTopic(topicName: String, topicTitle: String) {
        presenter.setGroupTopic(topicName)
        presenter.setGroupTitle(topicTitle)
    }

    override fun scrollToTop() {
        // Skips scrolling when the adapter holds no data rows.
        if (inviteUsersAdapter.dataCount() > 0) {
            binding?.recyclerView?.scrollToPosition(0)
        }
    }

    override fun onShareUserOptionsSelected(shareOptions: List<ShareUserOption>) {
        onShareUserOptionsSelectListener?.invoke(shareOptions)
    }

    override fun initView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        // Attribute index 0 of the styleable is the chat type; a missing attribute leaves the
        // current value, so it falls back to "grp".
        val typedArray =
            context.obtainStyledAttributes(attrs, StyleableResources.InviteUsersLayout, 0, 0)
        // apply returns the TypedArray itself, so recycle frees it after the read.
        typedArray.apply {
            chatType = getString(0) ?: chatType
        }.recycle()
        // chatType is set before the superclass setup runs, so it holds the XML value from then
        // on.
        super.initView(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * With rows already shown, progress appears as a list footer so the loaded users stay visible;
     * with no rows, the full-screen loading panel replaces the list.
     */
    override fun showProgress() {
        withBinding {
            if (inviteUsersAdapter.dataCount() > 0) {
                emptyState.container.hideView()
                badConnection.container.hideView()
                loading.container.hideView()
                recyclerView?.let {
                    it.showView()
                }
                inviteUsersAdapter.setFooterVisible(true)
            } else {
                emptyState.container.hideView()
                badConnection.container.hideView()
                loading.container.showView()
                recyclerView?.let {
                    it.hideView()
                }
            }
        }
    }

    override fun hideProgress() {
        withBinding {
            emptyState.container.hideView()
            badConnection.container.hideView()
            loading.container.hideView()
            recyclerView?.let {
                it.showView()
            }
            // Also stops the pull-to-refresh spinner, since a refresh ends through this same path.
            inviteUsersAdapter.setFooterVisible(false)
            swipeRefresh.isRefreshing = false
        }
    }

    override fun hideRecyclerView() {
        binding?.recyclerView?.let {
            it.hideView()
        }
    }

    override fun onLoadStarted() {
        // Load-more stays disabled while a load runs so scrolling to the end cannot start a second
        // page request; onLoadCompleted turns it back on.
        inviteUsersAdapter.setLoadMoreEnabled(false)
        onShowProgressListener?.invoke()
    }

    override fun onLoadCompleted(page: Int) {
        super.onLoadCompleted(page)
        inviteUsersAdapter.setLoadMoreEnabled(true)
        onHideProgressListener?.invoke()
    }

    override fun showUsers(items: List<InviteUsersItem>, itemPositionToSet: Int) {
        // A non-negative position truncates the adapter there before the new items are set; a
        // negative one, such as -1, leaves the existing rows in place.
        if (itemPositionToSet >= 0) {
            inviteUsersAdapter.truncateTo(itemPositionToSet)
        }
        inviteUsersAdapter.setItems(items)
    }

    override fun showInviteSuccess() {
        context.showToastRes(R.string.flat_chat_invite_success)
        onHideProgressListener?.invoke()
    }

    /**
     * The base error message always shows; the full-screen error panel replaces the list only when
     * the adapter has no items at all.
     */
    override fun showInternalError() {
        super.showErrorMessage(context.getString(R.string.shell_internal_error))
        if (inviteUsersAdapter.itemCount == 0) {
            withBinding {
                swipeRefresh?.isRefreshing = false
                emptyState.container.hideView()
                badConnection.message.text = context.getString(R.string.shell_internal_error)
                badConnection.container.showView()
                loading.container.hideView()
                recyclerView?.let {
                    it.hideView()
                }
            }
        }
    }

    /**
     * Same rule as showInternalError: the full-screen panel only appears when the list is empty.
     */
    override fun showConnectionError() {
        super.showErrorMessage(context.getString(R.string.flat_bad_connection_message))
        if (inviteUsersAdapter.itemCount == 0) {
            withBinding {
                emptyState.container.hideView()
                badConnection.message.text = context.getString(R.string.flat_bad_connection_message)
                badConnection.container.showView()
                loading.container.hideView()
                recyclerView.hideView()
            }
        }
    }

    /**
     * Returning true marks the submit as handled, so SearchView takes no default action, and
     * clearing focus closes the keyboard.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        searchUsers()
        binding?.searchView?.clearFocus()
        return true
    }

    /**
     * Each keystroke re-sends the whole query; returning false leaves SearchView's default
     * handling in place.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        searchUsers()
        return false
    }

    /**
     * Runs from initLayout before presenter is assigned, which is why presenter is only touched
     * inside listeners that fire later.
     */
    private fun initView() {
        withBinding {
            swipeRefresh.apply {
                setOnRefreshListener {
                    presenter.onRefresh()
                }
                // Offsets the refresh spinner so it appears below the search toolbar.
                setProgressViewOffset(
                    false,
                    resources.getDimensionPixelSize(R.dimen.search_toolbar_margin),
                    resources.getDimensionPixelSize(R.dimen.default_swipe_refresh_layout_circle_target_search_list)
                )
            }
            badConnection.retryButton.setOnClickListener { presenter.resetAndReload() }
            // A failure while setting up the search view is logged at debug level and swallowed,
            // so the rest of the layout still initialises.
            try {
                searchView.apply {
                    queryHint = this@InviteUsersLayout.context.getString(R.string.flat_your_circle_search_hint)
                    setOnQueryTextListener(this@InviteUsersLayout)
                }
            } catch (e: java.lang.Exception) {
                FdLog.debugWithThrowable(TAG, "There is an exception exist in searchView ${e.message}", e)
            }
        }
    }

    private fun initRecyclerView() {
        binding?.recyclerView?.apply {
            adapter = inviteUsersAdapter
            layoutManager = LinearLayoutManager(context)
            // A null animator turns off change animations when rows are replaced or truncated.
            itemAnimator = null
        }
        inviteUsersAdapter.apply {
            setLoadMoreListener {
                presenter.loadMore()
            }
            // Called after the load-more listener is attached, so the adapter is initialised with
            // paging already wired.
            initialize()
        }
    }

    private fun searchUsers() {
        // Sends the normalised current query text, not the callback argument, to the presenter.
        presenter.setSearchQuery(binding?.searchView?.query.toString().normalize())
    }

    override fun disableRefresh() {
        binding?.swipeRefresh?.isEnabled = false
    }

    override fun enableRefresh() {
        binding?.swipeRefresh?.isEnabled = true
    }

    override fun setSelectedProfileItems(items: List<ProfileItem>) {
        binding?.selectedItemsLayout?.setSelectedItems(items)
    }

    override fun updateSelectedItem(profileItem: ProfileItem, check: Boolean) {
        binding?.selectedItemsLayout?.updateSelection(profileItem, check)
    }

    /**
     * Resolves the presenter through PresenterProvider using appInjector.
     */
    fun initPresenter(): InviteUsersPresenter =
        PresenterProvider.getInstance(appInjector, InviteUsersPresenter::class)

    /**
     * Inflates with attachToParent true, so the inflated views become children of this layout.
     */
    override fun getViewBinding(): InviteUsersBinding =
        InviteUsersBinding.inflate(LayoutInflater.from(context), this, true)

    fun setSelectedUserUids(selectedUserUids: List<String>) {
        presenter.setSelectedUsers(selectedUserUids)
    }

    companion object {
        private const val TAG = "`C09988253086BD226A837F353BB2D21E07A44C966A4DED52A6F30A0EB7F5BC8A"
    }
}
