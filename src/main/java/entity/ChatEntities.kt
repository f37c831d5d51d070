package entity

import com.bravebex.chat.local.util.AccessModeCodec
import com.bravebex.chat.model.data.MessageComposite
import com.bravebex.chat.tinode.tinodesdk.Storage
import com.bravebex.chat.tinode.tinodesdk.Tinode
import com.bravebex.chat.tinode.tinodesdk.Topic
import com.bravebex.chat.tinode.tinodesdk.User
import com.bravebex.chat.tinode.tinodesdk.model.LastSeen
import com.bravebex.chat.tinode.tinodesdk.model.Subscription
import java.util.Date

/**
 * The chat store's entities as com.bravebex.chat.model.local names them; the classes are in com.bravebex.chat.local.entity.
 */
typealias MessageEntity = com.bravebex.chat.local.entity.MessageEntity
typealias MessageView = com.bravebex.chat.local.entity.MessageView
typealias ChatMember = com.bravebex.chat.local.entity.ChatMember
typealias ChatResource2 = com.bravebex.chat.local.entity.ChatResource2
typealias TopicEntity = com.bravebex.chat.local.entity.ChatTopic
typealias ChatFulldiveUser = com.bravebex.chat.local.entity.ChatBravebexUser

/**
 * The stored user with its public data decoded.
 */
fun <T> ChatResource2.restoreUser(): User<T> = User(userId, lastUpdated?.let { Date(it) }, AccessModeCodec.decode<T>(pub))

/**
 * What a chat push notification shows: the topic and its title, the sender's avatar and name, when
 * the message was sent and its content type.
 */
data class ChatNotificationData(
    val topic: String,
    val title: String,
    val bravebexUserAvatar: String,
    val bravebexUserName: String,
    val messageTimestamp: Date,
    val messageType: String,
)

/**
 * The chat account signed in on this device, known by its chat user id.
 */
data class Account(val uid: String)

fun toMessage(entity: MessageEntity): Storage.Message = MessageComposite(entity)

/**
 * The stored subscription as the chat client keeps it; its public data lives in the user record.
 */
fun toSubscription(member: ChatMember): Subscription<*, *> = Subscription<Any, Any>(
    user = member.userId,
    updated = Date(member.updated),
    online = member.online,
    acs = AccessModeCodec.decode(member.acs),
    read = member.read,
    recv = member.recv,
    clear = member.clear,
    seen = LastSeen(member.seenWhen?.let { Date(it) }, member.seenUa),
)

fun toTopics(entities: List<TopicEntity>, tinode: Tinode): List<Topic<*, *, *, *>> =
    entities.map { TopicEntity.toTopic(it, tinode) }
