package com.bravebex.chat.tinode.tinodesdk.model

/**
 * Stand-in for the Tinode SDK's metadata request (no registry serves the SDK): which parts of a
 * topic to fetch; the app asks for the latest messages only.
 */
class MsgGetMeta(val what: String, val dataLimit: Int?)
