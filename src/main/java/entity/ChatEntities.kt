package entity

import com.bravebex.chat.local.util.AccessModeCodec
import com.bravebex.chat.tinode.tinodesdk.User
import java.util.Date

/**
 * The chat store's entities as com.bravebex.chat.model.local names them; the classes are in f2.
 */
typealias MessageEntity = f2.MessageEntity
typealias MessageView = f2.MessageView
typealias ChatMember = f2.ChatMember
typealias ChatResource2 = f2.ChatResource2
typealias TopicEntity = f2.ChatTopic
typealias ChatFulldiveUser = f2.ChatBravebexUser

/**
 * The stored user with its public data decoded.
 */
fun <T> ChatResource2.restoreUser(): User<T> = User(userId, lastUpdated?.let { Date(it) }, AccessModeCodec.decode<T>(pub))

/**
 * The chat account signed in on this device, known by its chat user id.
 */
data class Account(val uid: String)
