package com.bravebex.evry.presentation.comments.holders

import android.view.View

/**
 * Adds nothing to BaseCommentViewHolder. It exists as a distinct type for empty rows.
 */
class EmptyCommentViewHolder(view: View) : BaseCommentViewHolder(view)
