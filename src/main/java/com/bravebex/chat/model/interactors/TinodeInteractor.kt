package com.bravebex.chat.model.interactors

import android.graphics.Bitmap
import com.bravebex.chat.model.repository.TinodeRepository
import com.bravebex.chat.tinode.tinodesdk.ConnectionListener
import io.reactivex.schedulers.Schedulers
import result.Result2

/**
 * The chat connection: connecting, listening for reconnects, creating group topics and ending the
 * chat session.
 */
class TinodeInteractor(
    private val tinodeRepository: TinodeRepository
) {
    fun addConnectionListener(connectionListener: ConnectionListener) =
        tinodeRepository.addConnectionListener(connectionListener)

    fun isConnected(): Boolean = tinodeRepository.isConnected()

    /**
     * Both callers connect on the user's behalf (manually), which opens the connection at once.
     */
    fun connect(manually: Boolean) = tinodeRepository.reconnect()

    fun disconnect() = tinodeRepository.disconnect()

    /** Sends the device's push token, when one is stored, to the chat server. */
    fun sendDeviceToken() = tinodeRepository.sendDeviceToken()

    /** After a chat login the device's push token goes to the chat server. */
    fun onLoggedIn() = sendDeviceToken()

    /** Creates a group topic and gives its name. */
    fun createTopic(title: String, bitmap: Bitmap?, subtitle: String, isPrivate: Boolean, tags: Array<String>, members: Array<String>): Result2<String> =
        tinodeRepository.createGroupTopic(title, bitmap, subtitle, isPrivate, tags, members)

    /**
     * Logs out of the chat, then clears the account and every cached table off the calling thread.
     */
    fun clearSession() {
        tinodeRepository.logout()
        tinodeRepository.clearLocalCache().subscribeOn(Schedulers.io()).subscribe()
    }
}
