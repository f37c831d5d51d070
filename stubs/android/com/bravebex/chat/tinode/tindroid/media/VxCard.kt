package com.bravebex.chat.tinode.tindroid.media

import java.io.Serializable

/**
 * Stand-in for the Tinode Android app's public contact card (not served by any registry): the public
 * data type of the chat's topics; the app reads none of its fields.
 */
class VxCard : Serializable
