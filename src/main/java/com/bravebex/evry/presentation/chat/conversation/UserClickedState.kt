/*
 * Calls the given suspending block on every invoke and returns its Result2<ChatUser> as is.
 */
package com.bravebex.evry.presentation.chat.conversation

import model.ChatUser
import result.Result2

class UserClickedState(
    private val block: suspend () -> Result2<out ChatUser>,
) {
    suspend operator fun invoke(): Result2<out ChatUser> {
        return block()
    }
}
