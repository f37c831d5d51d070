/*
 * Lets the user pick chats from the topic list and hands the picked chats back through the router.
 * Selection lives in selectedIds, and each topic emission is rebuilt into OffersAdapter rows whose
 * isSelected flag comes from that list. Every view attach shows progress and attaches the me
 * topic, and every detach disconnects. Topic collection starts only on the first attach. The
 * result goes out once, either on submit or on destroy, guarded by resultSent.
 */
package com.bravebex.evry.presentation.chat.select.chats

import com.bravebex.chat.model.interactors.AccountInteractor
import com.bravebex.chat.model.interactors.TinodeInteractor
import com.bravebex.chat.model.interactors.TopicInteractor
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.chat.base.BaseChatPresenter
import com.bravebex.evry.presentation.chat.base.ChatConnectionManager
import com.bravebex.evry.presentation.chat.users.view.ChatUserItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import routing.Router

class SelectChatsPresenter(
    private val router: Router,
    private val topicInteractor: TopicInteractor,
    private val chatConnectionManager: ChatConnectionManager,
    tinodeInteractor: TinodeInteractor,
    accountInteractor: AccountInteractor,
    authInteractor: AuthInteractor,
    errorHandler: ErrorHandler
) : BaseChatPresenter<SelectChatsView>(
    authInteractor,
    accountInteractor,
    tinodeInteractor,
    topicInteractor,
    errorHandler
) {

    /**
     * This list is what the result is built from; row flags in items are derived from it.
     */
    private var selectedIds: MutableList<String> = mutableListOf()
    private var query: String = ""
    private var items: List<OffersAdapter> = listOf()
    private var resultSent = false

    fun submitSelection() {
        resultSent = true
        router.selectChatResult(query, buildSelectionResult())
        router.back()
    }

    fun getSelectedIds() = selectedIds

    /**
     * Adds or removes based on the flag of the row passed in, so a stale row copy can invert the
     * intended toggle.
     */
    fun toggleItem(item: OffersAdapter) {
        val chatId = item.chat.id
        if (!item.isSelected) {
            selectedIds.add(chatId)
        } else {
            selectedIds.remove(chatId)
        }
        // Rows are replaced with copies rather than mutated, so the view receives a new list.
        items = items.map {
            if (it.chat.id == chatId) {
                it.copy(isSelected = !item.isSelected)
            } else it
        }
        viewState.setItems(items)
    }

    fun reloadTopics() {
        initTopics()
    }

    fun setQuery(query: String) {
        this.query = query
    }

    /**
     * Keeps the caller's list instance, so later toggles also change that list.
     */
    fun setSelectedIds(ids: MutableList<String>) {
        selectedIds = ids
    }

    /**
     * Follows the order of items and drops ids with no loaded row, e.g. selectedIds [b, x] with
     * items [a, b] gives only b.
     */
    private fun buildSelectionResult(): List<ChatUserItem> {
        return items.mapNotNull { item ->
            val topic = item.chat
            if (topic.id in selectedIds) {
                ChatUserItem(id = topic.id, name = topic.name)
            } else {
                null
            }
        }
    }

    override fun onConnectionRestored() {
        initTopics()
    }

    private fun initTopics() {
        viewState.showProgress()
        attachMeTopic(onAttachError = viewState::showAttachMeTopicError)
    }

    private fun observeTopics() {
        launch {
            try {
                // The catch operator handles upstream flow errors; the outer try handles anything
                // thrown while collecting.
                topicInteractor.observeTopics()
                    .catch { error -> onError(error) }
                    .collect { topics ->
                        items = topics.map { topic ->
                            OffersAdapter(
                                chat = topic,
                                isSelected = topic.id in selectedIds
                            )
                        }
                        viewState.setItems(items)
                    }
            } catch (error: Throwable) {
                onError(error)
            }
        }

    }

    override fun attachView(view: SelectChatsView) {
        super.attachView(view)
        initTopics()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeTopics()
    }

    override fun detachView(view: SelectChatsView) {
        // Disconnects on every detach, and the next attachView reconnects through initTopics.
        chatConnectionManager.disconnect()
        super.detachView(view)
    }

    override fun onDestroy() {
        // Deliver the current selection if it was not submitted explicitly
        if (!resultSent) {
            resultSent = true
            router.selectChatResult(query, buildSelectionResult())
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        router.back()
    }
}
