/*
 * Wraps the presenter's topic loading as a no-argument callback.
 */
package com.bravebex.evry.presentation.chat.settings

internal class TopicLoader(
    private val presenter: ChatSettingsPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.getTopic()
    }
}
