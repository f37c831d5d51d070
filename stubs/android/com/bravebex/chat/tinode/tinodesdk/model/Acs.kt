package com.bravebex.chat.tinode.tinodesdk.model

import java.io.Serializable

/**
 * Stand-in for the Tinode SDK's access mode (no registry serves the SDK): the mode letters a user
 * holds in a topic (J join, R read, W write, P presence, A approve, S share, D delete, O owner), and
 * the flags the app reads from them.
 */
class Acs(val mode: String) : Serializable {
    val isJoiner: Boolean get() = 'J' in mode
    val isMuted: Boolean get() = 'P' !in mode
    val isAdmin: Boolean get() = 'A' in mode
    val isSharer: Boolean get() = 'S' in mode
    val isDeleter: Boolean get() = 'D' in mode
    val isOwner: Boolean get() = 'O' in mode
    val isManager: Boolean get() = isAdmin || isOwner
}
