/*
 * Returns the given topic loader's result unchanged, so callers choose how the topic is fetched.
 */
package com.bravebex.evry.presentation.chat.settings

import com.bravebex.chat.local.entity.ChatTopic
import result.Result2

internal suspend inline fun ChatSettingsPresenter.getTopicState(
    crossinline chatLoader: suspend () -> Result2<ChatTopic>
): Result2<ChatTopic> = chatLoader()
