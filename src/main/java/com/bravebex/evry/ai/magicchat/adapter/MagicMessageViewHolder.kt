package com.bravebex.evry.ai.magicchat.adapter

import android.view.View

/**
 * An assistant reply.
 */
class MagicMessageViewHolder(itemView: View) : TextMessageViewHolder(itemView)
