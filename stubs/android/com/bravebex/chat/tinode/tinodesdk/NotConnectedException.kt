package com.bravebex.chat.tinode.tinodesdk

import java.io.IOException

/**
 * Stand-in for the Tinode SDK's error (no registry serves the SDK) for a request made while there is
 * no connection to the chat server.
 */
class NotConnectedException(cause: Throwable? = null) : IOException("Not connected to the chat server", cause)
