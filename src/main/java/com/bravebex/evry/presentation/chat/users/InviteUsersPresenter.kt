/*
 * Builds a paged list of users to invite, loading friend pages first and then people pages, and
 * hiding users who are already members of `groupTopic`. It keeps the user's selection in
 * `selectedUserIds`. What happens next depends on `inviteMode`: clicking a user opens a private
 * chat, or Done either invites the selection to the group or builds share options. The request
 * methods and the page callbacks share the paging state: the item lists, the expected counts,
 * `isLoading` and `hasMoreFriends`. `groupTopic` must be set before the first view attach, because
 * setting `searchQuery` in `onFirstViewAttach` starts both the member observer and the first page
 * load.
 */
package com.bravebex.evry.presentation.chat.users

import android.content.Context
import chatevents.CreateTopicRequest
import entity.ChatFulldiveUser
import com.bravebex.chat.local.entity.ChatMember
import com.bravebex.chat.local.entity.ChatTopic
import com.bravebex.chat.model.interactors.AccountInteractor
import com.bravebex.chat.model.interactors.BravebexUserInteractor
import com.bravebex.chat.model.interactors.MessagesProvider
import com.bravebex.chat.model.interactors.TinodeInteractor
import com.bravebex.chat.model.interactors.TopicInteractor
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.interactions.gamification.GamificationAction
import com.bravebex.evry.interactions.gamification.GamificationEvent
import com.bravebex.evry.interactions.gamification.GamificationInteractor
import com.bravebex.evry.interactions.social.events.UserEventsInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.navigation.AppScreens
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.chat.base.BaseChatPresenter
import com.bravebex.evry.presentation.chat.users.view.ShareUserOption
import com.bravebex.evry.presentation.userconnectionlist.ConnectionType
import com.bravebex.mobile.R
import connections.UserConnectionsRequest
import io.reactivex.Single
import io.reactivex.SingleSource
import results.DataResult
import result.getOrNull
import results.toResult
import result.toSuccess
import routing.Router
import app.core.scheduling.SchedulerProvider
import userprofile.UserInfo

/**
 * `subscriptionInteractor` and `bravebexUserInteractor` are public, and the last three constructor
 * parameters are passed straight to `BaseChatPresenter`.
 */
open class InviteUsersPresenter (
    private val context: Context,
    private val router: Router,
    private val userEventsInteractor: UserEventsInteractor,
    private val userProfileInteractor: UserProfileInteractor,
    val subscriptionInteractor: MessagesProvider,
    val bravebexUserInteractor: BravebexUserInteractor,
    private val gamificationInteractor: GamificationInteractor,
    private val topicInteractor: TopicInteractor,
    private val screensInteractor: ScreensInteractor,
    private val schedulers: SchedulerProvider,
    private val accountInteractor: AccountInteractor,
    tinodeInteractor: TinodeInteractor,
    authInteractor: AuthInteractor,
    errorHandler: ErrorHandler
) : BaseChatPresenter<InviteUsersView>(authInteractor, accountInteractor, tinodeInteractor, topicInteractor, errorHandler) {

    /**
     * `inviteMode` is compared against these values. In USER mode a click opens a private chat, in
     * GROUP mode Done sends group invites, and in SELECT mode Done builds share options; with any
     * other value Done only hides the keyboard.
     */
    companion object {
        const val INVITE_MODE_GROUP = "grp"
        const val INVITE_MODE_USER = "usr"
        const val INVITE_MODE_SELECT = "select"

        /**
         * This value serves three roles: it is the page size of each request, the threshold in
         * `hasMoreResults`, and the number of placeholder slots added to a count while more pages
         * are expected.
         */
        private const val DEFAULT_ITEM_COUNT = 30
    }

    /**
     * When `groupTopic` is empty, `loadTopic` does nothing and `inviteUsersToGroup` shows an error
     * before opening the chat.
     */
    var groupTopic: String = ""
    var groupTitle: String = ""
    var inviteMode: String = INVITE_MODE_USER
    var selectedUserIds: MutableList<String> = ArrayList()
    /**
     * Every assignment clears the paging state and reloads from the first page, even if the value
     * is unchanged.
     */
    var searchQuery: String = ""
        set(value) {
            field = value
            updateEmptyState()
            resetAndReload()
        }
    /**
     * `updateItems` rebuilds this list from scratch, while `onInviteClicked` replaces it with a
     * mapped copy.
     */
    private var listItems: MutableList<InviteItem> = ArrayList()
    private var peoplePage: Int = 0
    private val peopleItems: MutableList<UserInfo> = ArrayList()
    /**
     * These counts hold the loaded size, plus one page of placeholders while more results are
     * expected; the view uses them as its total item count.
     */
    private var peopleCount = 0
    private var friendsPage: Int = 0
    private val friendItems: MutableList<UserInfo> = ArrayList()
    private var friendsCount = 0
    private var excludedUserIds: List<String> = emptyList()
    private var isLoading: Boolean = false
    private var isEndReached = false
    private var hasMoreFriends = true
    /**
     * This handler only clears `isLoading`, so a later `loadMore` can retry; progress indicators
     * stay as they were.
     */
    private val errorHandler: (Throwable) -> Unit = {
        isLoading = false
    }

    override fun getErrorHandler() = errorHandler

    override fun attachView(view: InviteUsersView) {
        super.attachView(view)

        // The connection is observed on every attach, and the topic is reloaded each time the
        // connection comes up.
        observeConnection(onConnected = { loadTopic() })
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The subscription observer must start before the `searchQuery` assignment, because that
        // assignment triggers the first page request.
        observeTopicSubscriptions()
        searchQuery = ""
    }

    override fun onConnectionRestored() {
        loadTopic()
    }

    private fun observeTopicSubscriptions() {
        tryFlow(
            onError = getErrorHandler(),
            onEach = ::loadBravebexUsers
        ) {
            // Each emitted member list for `groupTopic` goes to `loadBravebexUsers`, which
            // refreshes `excludedUserIds`.
            subscriptionInteractor.observeSubscriptions(groupTopic)
        }
    }

    private fun loadTopic() {
        if (groupTopic.isNotEmpty()) {
            launch(onError = getErrorHandler()) {
                topicInteractor.getTopic(groupTopic)
            }
        }
    }

    // Members that are already in the topic are hidden from the invite list
    private fun loadBravebexUsers(users: List<ChatMember>) {
        launch(
            onSuccess = { bravebexUsers: List<ChatFulldiveUser> ->
                excludedUserIds = bravebexUsers.map { it.id }
                // A page in flight rebuilds the list itself when it arrives.
                if (!isLoading) updateItems()
            },
            onError = getErrorHandler()
        ) {
            // Members whose `uid` is null are dropped before the lookup, so they are never
            // excluded.
            bravebexUserInteractor.getByUids(users.mapNotNull { it.uid })
        }
    }

    fun openStartScreen(){
        router.navigateTo(AppScreens.Start)
    }

    fun onDoneClicked() {
        viewState.hideKeyboard()

        when {
            inviteMode == INVITE_MODE_GROUP -> inviteUsersToGroup()
            inviteMode == INVITE_MODE_SELECT -> loadShareUserOptions()
        }
    }

    /**
     * In USER mode this method also starts a private chat with the user before toggling the
     * selection. The toggle relies on the item's `selected` flag, not on whether the id is already
     * in `selectedUserIds`.
     */
    fun onInviteClicked(inviteUserItem: InviteItem.User) {
        if (inviteMode == INVITE_MODE_USER) onPeopleItemClicked(inviteUserItem)

        val uid = inviteUserItem.profile.id
        // `add` appends without checking for an existing entry, and `remove` deletes only the
        // first match.
        if (!inviteUserItem.selected) selectedUserIds.add(uid) else selectedUserIds.remove(uid)

        listItems = listItems.map {
            if (it is InviteItem.User && it.profile.id == inviteUserItem.profile.id) {
                val selected = !inviteUserItem.selected
                viewState.updateSelection(inviteUserItem.profile, selected)
                it.copy(selected = selected)
            } else it
        }.toMutableList()
        // The total uses the same formula as `updateItems`: dividers plus `friendsCount` plus
        // `peopleCount`.
        viewState.setItems(listItems, listItems.count { it is InviteItem.Divider } + friendsCount + peopleCount)
    }

    fun onProfileItemClicked(profileItem: UserInfo) {
        // The item is built with `selected = true`, so this call removes the profile from the
        // selection and unmarks it in the list.
        onInviteClicked(InviteItem.User(profileItem, true))
    }

    fun onUserClicked(userId: String) {
        router.navigateTo(screensInteractor.profileScreen(userId))
    }

    /**
     * A refresh drops all loaded pages but keeps `selectedUserIds`, then requests the first page
     * again.
     */
    fun onRefresh() {
        clearAllItems()
        viewState.showLoading()
        requestPeopleOrFriends()
    }

    fun loadMore() {
        // `isLoading` stops a second request from starting while a page is still in flight.
        if (!isLoading && !isEndReached) {
            isLoading = true
            requestPeopleOrFriends()
        }
    }

    fun requestPeopleOrFriends() {
        // Friends are fetched until `hasMoreFriends` becomes false; after that, only people pages
        // are fetched.
        if (!hasMoreFriends) requestPeople() else requestFriends()
    }

    private fun requestPeople() {
        tryLaunch(
            onStart = viewState::showProgress,
            onSuccess = ::onPeoplePage,
            onError = getErrorHandler()
        ) {
            // The offset is the number of people already loaded. For example, after two full pages
            // the next request starts at 60.
            userProfileInteractor.getPeople(
                UserConnectionsRequest(
                    peopleItems.size,
                    searchQuery,
                    ConnectionType.FRIENDS,
                    DEFAULT_ITEM_COUNT
                )
            )
        }
    }

    /**
     * The pair carries the query the page was fetched for. A page for an older query resets the
     * people list instead of being appended.
     */
    private fun onPeoplePage(pair: Pair<String, List<UserInfo>>) {
        val (query, items) = pair
        if (query != searchQuery) {
            clearPeopleItems()
        } else {
            peopleItems.addAll(items)
        }

        // Example: a full page of 30 with 60 people loaded gives `peopleCount` 90, which leaves
        // room for another page. A page of 12 leaves the count equal to the loaded size.
        peopleCount = if (items.hasMoreResults()) {
            peoplePage++
            peopleItems.size + DEFAULT_ITEM_COUNT
        } else {
            peopleItems.size
        }

        updateItems()
    }

    private fun requestFriends() {
        tryLaunch(
            onStart = viewState::showProgress,
            onSuccess = ::onFriendsPage,
            onError = getErrorHandler()
        ) {
            userProfileInteractor.getFriends(
                UserConnectionsRequest(
                    friendItems.size,
                    searchQuery,
                    ConnectionType.FRIENDS,
                    DEFAULT_ITEM_COUNT
                )
            )
        }
    }

    private fun onFriendsPage(pair: Pair<String, List<UserInfo>>) {
        val (query, items) = pair
        // A page for an older query clears the friends and forces `hasMore` to true, so paging
        // stays on friends.
        val hasMore = if (query != searchQuery) {
            clearFriendItems()
            true
        } else {
            friendItems.addAll(items)
            items.hasMoreResults()
        }
        hasMoreFriends = hasMore

        // When friends run out, continue with the people list
        friendsCount = if (hasMore) {
            friendsPage++
            friendItems.size + DEFAULT_ITEM_COUNT
        } else {
            friendItems.size
        }

        updateItems()
        if (!hasMore) {
            // `isLoading` is set again right after `updateItems` cleared it, so a scroll-triggered
            // `loadMore` cannot send a duplicate people request.
            isLoading = true
            requestPeople()
        }
    }

    /**
     * The list is built as a friends section followed by a people section, and each section gets a
     * divider only if it is non-empty. For example, with 3 visible friends and 5 people, the list
     * has 2 dividers and 8 users.
     */
    private fun updateItems() {
        listItems.clear()

        val friends = friendItems.mapNotNull { if (it.id !in excludedUserIds) InviteItem.User(it, it.id in selectedUserIds) else null }
        var dividersCount = 0
        if (friends.isNotEmpty()) {
            listItems.add(InviteItem.Divider(R.string.flat_invite_friends_divider_title))
            listItems.addAll(friends)
            dividersCount = 1
        }

        val friendIds = friendItems.map { it.id }
        // People already among the loaded friends are skipped, so nobody appears twice, including
        // friends who are hidden as members.
        val people = peopleItems.mapNotNull { if (it.id !in excludedUserIds && it.id !in friendIds) InviteItem.User(it, it.id in selectedUserIds) else null }
        if (people.isNotEmpty()) {
            listItems.add(InviteItem.Divider(R.string.flat_invite_all_people_divider_title))
            dividersCount++
            listItems.addAll(people)
        }

        // Dividers plus the expected number of loaded and pending users
        val count = dividersCount + (friendsCount + peopleCount)

        finishLoading()
        viewState.setItems(listItems, count)
        // Selected profiles are taken only from visible items, so a selected user who is not
        // loaded or is excluded is not passed to the view.
        viewState.setSelectedProfileItems(listItems.mapNotNull { if (it is InviteItem.User && it.profile.id in selectedUserIds) it.profile else null })
    }

    private fun finishLoading() {
        isLoading = false

        viewState.hideProgress()
        viewState.hideRefreshing()
    }

    private fun updateEmptyState() {
        // With an empty query the empty state is hidden; otherwise only the progress indicator is
        // hidden.
        if (searchQuery.isEmpty()) {
            viewState.hideEmptyState()
        } else {
            viewState.hideProgress()
        }
    }

    /**
     * `resetAllItems` sends an empty list with a count of 0 to the view before the loading
     * indicators are shown and the first page is requested.
     */
    fun resetAndReload() {
        clearAllItems()
        resetAllItems()
        viewState.showProgress()
        viewState.showLoading()
        viewState.showRefreshing()
        requestPeopleOrFriends()
    }

    private fun clearPeopleItems() {
        peopleItems.clear()
        peoplePage = 0
    }

    private fun clearFriendItems() {
        hasMoreFriends = true
        friendItems.clear()
        friendsPage = 0
        friendsCount = 0
    }

    private fun clearAllItems() {
        clearFriendItems()
        clearPeopleItems()

        listItems.clear()
    }

    private fun resetAllItems() {
        listItems.clear()

        friendItems.clear()
        peopleItems.clear()

        viewState.setItems(listItems, 0)
    }

    /**
     * A full page means more results may follow. If the last page holds exactly 30 items, one
     * extra request is made, and it returns fewer than 30.
     */
    private fun List<UserInfo>.hasMoreResults(count: Int = DEFAULT_ITEM_COUNT) = size >= count

    fun openGroupChat() {
        // The current screen is replaced with `Close` before the chat topic opens on top.
        router.replaceScreen(AppScreens.Close)
        router.navigateTo(AppScreens.ChatTopic(groupTopic, groupTitle))
    }

    override fun onCloseClicked() {
        router.goBack()
    }

    private fun inviteUsersToGroup(){
        // With nothing selected, no invite is sent and the group chat opens directly.
        if(selectedUserIds.isEmpty()){
            openGroupChat()
            return
        }

        if(groupTopic.isNotEmpty()){
            launch(
                onSuccess = { sendGroupInvites() },
                onError = { viewState.showError(R.string.tt_error_unknow) }
            ) {
                // After the topic invite succeeds, `sendGroupInvites` also sends a chat-creation
                // request for the same users.
                topicInteractor.inviteUsers(groupTopic, selectedUserIds)
            }
        }else{
            viewState.showError(R.string.tt_error_unknow)
            openGroupChat()
        }
    }

    private fun loadShareUserOptions() {
        launch(
            onSuccess = { shareUserOptions: List<ShareUserOption> -> viewState.showShareOptions(shareUserOptions) },
            onError = getErrorHandler()
        ) {
            // Users for whom `getChatUser` yields no value are dropped, so the view may get fewer
            // options than there are selected ids.
            val userIdsResult: DataResult<List<String>> = selectedUserIds.toSuccess()
            when (userIdsResult) {
                is DataResult.Success -> userIdsResult.value
                    .mapNotNull { uid ->
                        bravebexUserInteractor.getChatUser(uid).getOrNull()
                            ?.let { chatUser -> ShareUserOption(uid = uid, photo = chatUser.photo, user = chatUser.name) }
                    }
                    .toResult()
                is DataResult.Error, is DataResult.Empty -> userIdsResult
            }
        }
    }

    private fun onPeopleItemClicked(it: InviteItem.User) {
        viewState.hideKeyboard()

        val userUid = it.profile.id
        launch(
            onSuccess = { (myUid, topic): Pair<String, ChatTopic> -> sendInvite(myUid, userUid, topic) },
            onError = { _: Throwable ->
                viewState.showErrorMessage(String.format(context.getString(R.string.flat_chat_create_error, it.profile.name)))
            }
        ) {
            // The private topic is paired with the current user's id. An error or empty result
            // passes through unchanged and reaches `onError`, which shows a message with the
            // user's name.
            when (val topicResult = topicInteractor.getPrivateTopic(userUid)) {
                is DataResult.Success -> Pair(accountInteractor.getCurrentUid().toStringOrEmpty(), topicResult.value).toResult()
                is DataResult.Error, is DataResult.Empty -> topicResult
            }
        }
    }

    private fun sendInvite(myUid: String, userUid: String, topic: ChatTopic) {
        // Chat creation waits for a gamification task-time event for a private chat. After
        // completion, the invite screen is closed and the private topic opens.
        handleCompletable(
            gamificationInteractor.observeTaskTime(GamificationAction.CreateChat, "TYPE_PRIVATE")
                .flatMapCompletable { createPrivateChat(myUid, userUid, it) }
                .withDefaults(schedulers),
            {
                router.goBack()
                router.navigateTo(AppScreens.ChatTopic(topic.id, topic.title))
            },
            { viewState.showError(R.string.tt_error_unknow) }
        )
    }

    /**
     * The gamification event is not used when building the request; the chat title comes from a
     * string resource.
     */
    private fun createPrivateChat(myUid: String, userUid: String, it: GamificationEvent) =
            userEventsInteractor.createChat(CreateTopicRequest(myUid, context.getString(R.string.flat_private_chat_title), listOf(userUid)))

    private fun sendGroupInvites() {
        // This follows the same gamification-then-`createChat` sequence as `sendInvite`, but with
        // the group topic, title and selected ids. On success it shows the success message and
        // opens the group chat.
        handleCompletable(
                gamificationInteractor.observeTaskTime(GamificationAction.CreateChat, "TYPE_GROUP")
                        .flatMap { sendGroupInvitesFor(it) }
                        .flatMapCompletable { sendInviteRequest(it) }
                        .withDefaults(schedulers),
                {
                    viewState.showInviteSuccess()
                    openGroupChat()
                },
                { viewState.showError(R.string.tt_error_unknow) }
        )
    }

    private fun sendInviteRequest(invite: CreateTopicRequest) = userEventsInteractor.createChat(invite)

    /**
     * The request is built when the event arrives, so it uses `groupTopic`, `groupTitle` and
     * `selectedUserIds` as they are at that moment.
     */
    private fun sendGroupInvitesFor(it: GamificationEvent): SingleSource<CreateTopicRequest> = Single.just(CreateTopicRequest(groupTopic, groupTitle, selectedUserIds))
}
