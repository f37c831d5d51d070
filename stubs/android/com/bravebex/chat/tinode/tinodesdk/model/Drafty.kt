package com.bravebex.chat.tinode.tinodesdk.model

import java.io.Serializable

/**
 * Stand-in for the Tinode SDK's rich message content (no registry serves the SDK): the message
 * text; the formatting markup the SDK would parse out of it is kept as typed.
 */
class Drafty(val txt: String) : Serializable {
    override fun toString(): String = txt

    companion object {
        @JvmStatic
        fun parse(content: String): Drafty = Drafty(content)
    }
}
