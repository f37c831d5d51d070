package com.bravebex.chat.tinode.tinodesdk

import java.io.Serializable
import java.util.Date

/**
 * Stand-in for the Tinode SDK's user (no registry serves the SDK): a user's id, the time their
 * data last changed and their public data. Only the members the app calls.
 */
class User<T>(
    var uid: String,
    var updated: Date? = null,
    var pub: T? = null,
) : Serializable
