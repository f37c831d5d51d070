/*
 * Builds display-ready chat messages: placeholder assistant, context and user messages with fixed
 * temporary ids and the current time, conversions of stored messages that render text through an
 * optional markdown processor, and a conversion to the UTC-stamped message type. For a stored
 * list, convertMessages sends index 0 to convertFirstMessage and every later item to
 * convertMessage. Only that first item gets the context type and subcategories. toUtcMagicMessage
 * stamps the time from currentUtcTimestamp instead of the message's own creation date.
 */
package chat.mapper

import com.bravebex.evry.ai.aisearch.model.MdMagicMessage
import com.bravebex.evry.extensions.orEmpty
import com.bravebex.evry.model.local.entity.ChatMessageSender
import com.bravebex.evry.model.local.entity.MagicChatMessage
import com.bravebex.evry.model.local.entity.UTCHMagicChatMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import markdown.MarkdownProcessor

/**
 * Every placeholder shares the same fixed id, starts with an empty message and lists, and is dated
 * at call time.
 */
fun createAssistantPlaceholder(threadId: String): MdMagicMessage {
    return MdMagicMessage(
        id = "id-temp-assistant",
        threadId = threadId,
        sender = ChatMessageSender.ASSISTANT.key,
        message = "",
        created = Date(),
        type = "response",
        google = emptyList(),
        imageUrls = emptyList(),
        followUpQuestions = emptyList()
    )
}

fun createContextMessage(
    threadId: String,
    summaryMessage: String,
    markdownProcessor: MarkdownProcessor?,
    type: String,
    subcategories: List<String>
): MdMagicMessage {
    // The summary is rendered only when a processor is given; with a null processor the safe call
    // yields null, and the project's orEmpty extension decides the text.
    return MdMagicMessage(
        id = "id-temp-context",
        threadId = threadId,
        sender = ChatMessageSender.USER.key,
        message = markdownProcessor?.process(summaryMessage).orEmpty(),
        created = Date(),
        type = type,
        google = emptyList(),
        imageUrls = emptyList(),
        followUpQuestions = emptyList(),
        subcategories = subcategories
    )
}

fun createUserMessage(
    threadId: String,
    message: String
): MdMagicMessage {
    // Keeps the user's raw text unrendered and always tags it with the query type.
    return MdMagicMessage(
        id = "id-temp-user",
        threadId = threadId,
        sender = ChatMessageSender.USER.key,
        message = message,
        created = Date(),
        type = "query",
        google = emptyList(),
        imageUrls = emptyList(),
        followUpQuestions = emptyList()
    )
}

/**
 * The pattern gives seconds precision with a literal Z, so the time zone is set to UTC to make
 * that suffix true; Locale.US fixes the digit and symbol forms.
 */
fun currentUtcTimestamp(): String {
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }.format(Date())
}

/**
 * Reuses the stored id, sender, date and lists but replaces the type with contextType and attaches
 * subcategories.
 */
fun MagicChatMessage.convertFirstMessage(
    markdownProcessor: MarkdownProcessor?,
    contextType: String,
    subcategories: List<String>
): MdMagicMessage {
    return MdMagicMessage(
        id = id,
        threadId = threadId,
        sender = sender,
        message = if (markdownProcessor != null && message.isNotEmpty()) {
            // Reached only with a processor and non-empty text; an empty message or a null
            // processor yields an empty string without calling process.
            markdownProcessor.process(message)
        } else {
            ""
        },
        created = created,
        type = contextType,
        google = google,
        imageUrls = imageUrls,
        followUpQuestions = followUpQuestions,
        subcategories = subcategories
    )
}

/**
 * Keeps the stored type.
 */
fun MagicChatMessage.convertMessage(
    markdownProcessor: MarkdownProcessor?
): MdMagicMessage {
    return MdMagicMessage(
        id = id,
        threadId = threadId,
        sender = sender,
        message = if (markdownProcessor != null && message.isNotEmpty()) {
            markdownProcessor.process(message)
        } else {
            ""
        },
        created = created,
        type = type,
        google = google,
        imageUrls = imageUrls,
        followUpQuestions = followUpQuestions
    )
}

// Only the first message carries the context type and subcategories.
fun List<MagicChatMessage>.convertMessages(
    markdownProcessor: MarkdownProcessor?,
    contextType: String,
    subcategories: List<String>
): List<MdMagicMessage> {
    // For three messages, item 0 takes contextType and subcategories while items 1 and 2 keep
    // their own types; an empty list maps to an empty list.
    return mapIndexed { index, message ->
        if (index == 0) {
            message.convertFirstMessage(
                markdownProcessor = markdownProcessor,
                contextType = contextType,
                subcategories = subcategories
            )
        } else {
            message.convertMessage(
                markdownProcessor = markdownProcessor
            )
        }
    }
}

fun MdMagicMessage.toUtcMagicMessage(): UTCHMagicChatMessage {
    // The created field is the time of conversion, not the message's created date, and type is
    // always query whatever the source type was.
    return UTCHMagicChatMessage(
        id = id,
        threadId = threadId,
        sender = sender,
        message = message.toString(),
        created = currentUtcTimestamp(),
        type = "query",
        google = google,
        imageUrls = imageUrls,
        followUpQuestions = followUpQuestions
    )
}
