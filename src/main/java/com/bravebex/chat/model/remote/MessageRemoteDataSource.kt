/*
 * Loads recent messages over ChatApi, and sends messages or metadata requests through a ComTopic
 * promise chain. Each send method boxes a Boolean in Ref.BooleanRef and attaches listener classes
 * that set the flag on success. It then calls getResult on the chain and returns the flag. Sending
 * a message turns failures into thrown errors, while the metadata request drops failures and
 * reports false.
 */
package com.bravebex.chat.model.remote

import com.bravebex.chat.error.ChatError
import com.bravebex.chat.model.remote.data.MessageData
import com.bravebex.chat.remote.api.ChatApi
import com.bravebex.chat.tinode.tindroid.media.VxCard
import com.bravebex.chat.tinode.tinodesdk.ComTopic
import com.bravebex.chat.tinode.tinodesdk.NotConnectedException
import com.bravebex.chat.tinode.tinodesdk.PromisedReply
import com.bravebex.chat.tinode.tinodesdk.model.Drafty
import com.bravebex.chat.tinode.tinodesdk.model.MsgGetMeta
import com.bravebex.chat.tinode.tinodesdk.model.ServerMessage
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import result.Result2
import result.failure
import result.success

class MessageRemoteDataSource(
    private val chatApi: ChatApi
) {

    /**
     * Returning null swallows the error without rethrowing, so requestRecentMeta simply returns
     * false.
     */
    private class IgnoreSendErrorCallback : PromisedReply.OnFailureListener<ServerMessage<*, *, *, *>>() {
        override fun <E : Exception?> onFailure(err: E): PromisedReply<ServerMessage<*, *, *, *>>? {
            // The failure is ignored.
            return null
        }
    }

    /**
     * A NotConnectedException is rethrown wrapped around the original, and every other failure
     * becomes ChatError.Conversation.ActionFailed. This lets callers tell a dropped connection
     * apart from a rejected send.
     */
    private class SendErrorHandler : PromisedReply.OnFailureListener<ServerMessage<*, *, *, *>>() {
        override fun <E : Exception?> onFailure(err: E): PromisedReply<ServerMessage<*, *, *, *>>? {
            if (err is NotConnectedException) {
                throw NotConnectedException(err)
            }
            throw ChatError.Conversation.ActionFailed("Send message failed.")
        }
    }

    private class SendSuccessCallback(
        private val comTopic: ComTopic<VxCard>,
        private val ref: Ref.BooleanRef,
    ) : PromisedReply.OnSuccessListener<ServerMessage<*, *, *, *>>() {
        override fun onSuccess(msg: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>>? {
            // A topic still marked new is cleared after its first successful publish, so later
            // sends skip this step.
            if (comTopic.isNew) {
                comTopic.setNew(false)
            }
            ref.element = true
            return null
        }
    }

    private class SendSuccessFlagCallback(private val ref: Ref.BooleanRef) : PromisedReply.OnSuccessListener<ServerMessage<*, *, *, *>>() {
        override fun onSuccess(msg: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>>? {
            ref.element = true
            return null
        }
    }

    /**
     * A null body or any thrown error resolves to failure; a present body is copied into a List
     * with toList.
     */
    suspend fun getLastMessages(topic: String): Result2<List<MessageData>> = suspendCoroutine { continuation ->
        try {
            val response = chatApi.getLastMessages(topic).execute()
            continuation.resume(
                runCatching { response.body()!! }.fold({ success(it.toList()) }, { failure(it) })
            )
        } catch (e: Throwable) {
            continuation.resume(failure(e))
        }
    }

    fun sendMessage(comTopic: ComTopic<VxCard>, messageText: String): Boolean {
        // For example, the text "  hi " is published as the Drafty form of "hi".
        val drafty: Drafty = Drafty.parse(messageText.trim())
        val ref = Ref.BooleanRef()
        comTopic.publish(drafty)
            .thenApply(SendSuccessCallback(comTopic, ref))
            .thenCatch(SendErrorHandler())
            .getResult()
        // The flag starts false and becomes true only if SendSuccessCallback ran before getResult
        // returned.
        return ref.element
    }

    fun requestRecentMeta(comTopic: ComTopic<VxCard>): Boolean {
        val meta: MsgGetMeta =
            comTopic.getMetaGetBuilder()
                .withData(24)
                .build()

        val ref = Ref.BooleanRef()
        comTopic.getMeta(meta)
            .thenApplyOrCatch(SendSuccessFlagCallback(ref), IgnoreSendErrorCallback())
            .getResult()
        return ref.element
    }
}
