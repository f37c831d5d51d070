package com.bravebex.evry.ai.magicchat.adapter

import android.view.View

/**
 * A prompt row shown while the reply is on its way.
 */
class LoadingMessageViewHolder(itemView: View) : TextMessageViewHolder(itemView)
