package com.bravebex.evry.ai.magicchat.adapter

import android.view.View
import com.bravebex.base.recyclerview.HeaderFooterAdapter

/**
 * Empty row for a message type the list does not know; it binds nothing.
 */
class PlaceholderViewHolder(itemView: View) : HeaderFooterAdapter.ItemViewHolder(itemView)
