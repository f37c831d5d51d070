package com.bravebex.chat.tinode.tinodesdk.model

import java.io.Serializable
import java.util.Date

/**
 * Stand-in for the Tinode SDK's subscription (no registry serves the SDK): a user's membership of a
 * topic with its access mode, read/received/cleared message ids and last-seen data. Only the members
 * the app calls.
 */
class Subscription<SP, SR>(
    var user: String,
    var updated: Date? = null,
    var pub: SP? = null,
    var online: Boolean? = null,
    var acs: Acs? = null,
    var read: Int = 0,
    var recv: Int = 0,
    var clear: Int = 0,
    var seen: LastSeen? = null,
) : Serializable

/**
 * When a user was last seen and with which client.
 */
class LastSeen(var whenDate: Date?, var ua: String?) : Serializable
