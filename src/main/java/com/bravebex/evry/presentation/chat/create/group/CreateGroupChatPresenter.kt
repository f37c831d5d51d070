/*
 * Runs the create-group-chat screen. Title and description limits and a switch flag are read from
 * remote config once, when the presenter is built. The create button is enabled only while the
 * input fits those limits. Creating asks the Tinode interactor for a topic that uses the current
 * privacy choice. On success the presenter shows the result, replaces the current screen with the
 * new topic's chat and then leaves that topic; on failure it shows an error naming the title.
 */
package com.bravebex.evry.presentation.chat.create.group

import com.bravebex.chat.model.interactors.AccountInteractor
import com.bravebex.chat.model.interactors.TinodeInteractor
import com.bravebex.chat.model.interactors.TopicInteractor
import com.bravebex.evry.extensions.readDescriptionMaxLength
import com.bravebex.evry.extensions.readIsEnabled
import com.bravebex.evry.extensions.readTitleMaxLength
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.navigation.AppScreens
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.chat.base.BaseChatPresenter
import com.bravebex.evry.presentation.chat.base.ChatConnectionManager
import com.bravebex.evry.presentation.chat.base.tryLaunch
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import routing.Router

class CreateGroupChatPresenter(
    private val router: Router,
    private val tinodeInteractor: TinodeInteractor,
    private val chatConnectionManager: ChatConnectionManager,
    topicInteractor: TopicInteractor,
    accountInteractor: AccountInteractor,
    authInteractor: AuthInteractor,
    remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler
) : BaseChatPresenter<CreateGroupChatView>(
    authInteractor,
    accountInteractor,
    tinodeInteractor,
    topicInteractor,
    errorHandler
) {
    /**
     * Starts false; only setIsPrivate changes it, and onCreateChatClicked reads it when the click
     * happens.
     */
    private var isPrivate = false
    private val titleMaxLength = remoteConfigFetcher.readTitleMaxLength()
    private val descriptionMaxLength = remoteConfigFetcher.readDescriptionMaxLength()
    private val isEnabled = remoteConfigFetcher.readIsEnabled()

    fun goBack() {
        router.exit()
    }

    fun setIsPrivate(value: Boolean) {
        isPrivate = value
    }

    fun onCreateChatClicked(title: String, description: String) {
        // Besides title, description and privacy, createTopic gets null and two empty arrays; its
        // result is the topic id passed to onSuccess.
        tryLaunch(
            block = {
                tinodeInteractor.createTopic(
                    title,
                    null,
                    description,
                    isPrivate,
                    arrayOf(),
                    arrayOf()
                )
            },
            onError = {
                viewState.showCreateChatError(title)
            },
            onSuccess = { topicId ->
                viewState.showCreateChatSuccess(topicId, title)
                router.replaceScreen(AppScreens.ChatTopic(topicId, title))
                chatConnectionManager.leaveTopic(topicId)
            }
        )
    }

    fun onTitleChanged(title: String, description: String) {
        validateInput(title, description)
    }

    /**
     * Both change handlers forward the same title and description pair, so an edit to either field
     * revalidates both.
     */
    fun onTextChanged(title: String, text: String) {
        validateInput(title, text)
    }

    fun validateInput(title: String, description: String) {
        // The title needs 1 to titleMaxLength characters; with a limit of 50, an empty or
        // 51-character title disables the button. The description may be empty.
        val titleValid = title.isNotEmpty() && title.length <= titleMaxLength
        val descValid = description.length <= descriptionMaxLength
        val createEnabled = titleValid && descValid
        viewState.updateCreateChatButtonState(createEnabled)
        viewState.showTopicIcon(title)
    }

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()

        // The button stays disabled until a text change runs validateInput.
        viewState.updateCreateChatButtonState(false)
        viewState.setSwitchVisible(isEnabled)
        viewState.setLimits(titleMaxLength, descriptionMaxLength)
    }
}
