/*
 * Turns url requests into OpenAppData messages and remembers the one it last added so
 * dismissCurrent can remove it; the other calls pass straight to the repository.
 */
package com.bravebex.evry.presentation.achevements.congrats

import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.flat.utils.UrlUtils

class UserMessagePresenter2(
    private val userMessageRepository: UserMessageRepository
) {

    private var currentItem: UserMessage? = null

    fun dismissCurrent() {
        currentItem?.also {
            userMessageRepository.dismissItem(it)
            currentItem = null
        }
    }

    fun dismiss(item: UserMessage) = userMessageRepository.dismissItem(item)

    fun observeDismissed() = userMessageRepository.observeDismissed()

    fun observeAdded() = userMessageRepository.observeAdded()

    /**
     * Reads the repository's newest item, which can differ from currentItem after dismiss.
     */
    fun getCurrent() = userMessageRepository.getLastItem()

    fun showUrl(url: String) {
        val item = UserMessage.OpenAppData(url = url)
        // Adding is skipped when the url matches the current item per UrlUtils.areSame; with no
        // current item, the comparison is against an empty string.
        if (!UrlUtils.areSame(
                item.url,
                (currentItem as? UserMessage.OpenAppData)?.url.toStringOrEmpty())
        ) {
            currentItem = item
            userMessageRepository.addItem(item)
        }
    }
}
