package entity

/**
 * The chat store's entities as com.bravebex.chat.model.local names them; the classes are in f2.
 */
typealias MessageEntity = f2.MessageEntity
typealias MessageView = f2.MessageView
typealias ChatMember = f2.ChatMember
typealias ChatResource2 = f2.ChatResource2
typealias TopicEntity = f2.ChatTopic
typealias ChatFulldiveUser = f2.ChatBravebexUser
