/*
 * Decides how the chat message list diff matches rows: items are the same when id, sender and type
 * all match, and contents are unchanged only when the messages are equal.
 */
package com.bravebex.evry.ai.magicchat.adapter

import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.ai.aisearch.model.MdMagicMessage

class MagicChatMessageDiffCallback : ItemDiffCallback<MdMagicMessage>() {
    override fun areContentsTheSame(
        oldItem: MdMagicMessage,
        newItem: MdMagicMessage,
    ): Boolean {
        // Contents are the same only when fully equal.
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: MdMagicMessage,
        newItem: MdMagicMessage,
    ): Boolean {
        // Type counts toward identity, so a message whose type changes is treated as removed and
        // re-added and gets a holder for its new view type.
        return oldItem.id == newItem.id &&
                oldItem.sender == newItem.sender &&
                oldItem.type == newItem.type
    }
}
