/*
 * Plain holder that wraps an inflated sticky header view for the adapter.
 */
package com.bravebex.evry.presentation.adblock.stats

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
