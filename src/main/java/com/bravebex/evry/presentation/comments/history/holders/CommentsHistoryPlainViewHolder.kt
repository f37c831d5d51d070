/*
 * Plain RecyclerView holder that wraps a history row view, with no bind logic.
 */
package com.bravebex.evry.presentation.comments.history.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CommentsHistoryPlainViewHolder(view: View) : RecyclerView.ViewHolder(view)
