package com.bravebex.chat.tinode.tinodesdk.model

/**
 * Stand-in for the Tinode SDK's server message (no registry serves the SDK): a reply of the chat
 * server, which the app only passes on.
 */
open class ServerMessage<DP, DR, SP, SR>
