/*
 * Defines a closed hierarchy of chat failures, grouped by area: conversation, topic, auth,
 * deserialization and unknown. The root extends IOException, so any of these can travel through
 * I/O error paths. Sealed nesting lets callers match exhaustively with when.
 */
package com.bravebex.chat.error

import java.io.IOException

/**
 * Overriding message makes Throwable.message return this constructor string.
 */
sealed class ChatError(
        override val message: String
) : IOException() {
    sealed class Conversation(
            message: String
    ) : ChatError(message) {
        class ActionFailed(
                override val message: String = "Conversation action failed."
        ) : Conversation(message)
    }
    sealed class Topic(
            message: String
    ) : ChatError(message) {
        /**
         * The message defaults to empty, unlike most sibling errors, which default to readable
         * text.
         */
        class Common(
                override val message: String = ""
        ) : Topic(message)
        class NotFound(
                override val message: String = "Topic not found."
        ) : Topic(message)
        class NotSubscribed(
                override val message: String = "Topic subscription failed."
        ) : Topic(message)
        class NotMeSubscribed(
                override val message: String = "'Me' topic subscription failed."
        ) : Topic(message)
        class NotMeAttached(
                override val message: String = "'Me' topic is not attached."
        ) : Topic(message)

        class MeIsNull(
                override val message: String = "'Me' topic is null."
        ) : Topic(message)

        class NotFndSubscribed(
                override val message: String = "'Fnd' topic subscription failed."
        ) : Topic(message)
    }
    sealed class Auth(
            message: String
    ) : ChatError(message) {
        /**
         * Both auth errors carry an empty message and take no arguments, so only their type tells
         * them apart.
         */
        class Unauthorized : Auth("")

        class InvalidToken : Auth("")
    }
    sealed class Deserializer(
            message: String
    ) : ChatError(message) {
        class Content(
                override val message: String = "Content deserialization failed."
        ) : Deserializer(message)
    }
    /**
     * As a data class, two Unknown errors with equal code and message compare equal. The code
     * defaults to 0.
     */
    data class Unknown(
            val code: Int = 0,
            override val message: String = ""
    ) : ChatError(message)
}
