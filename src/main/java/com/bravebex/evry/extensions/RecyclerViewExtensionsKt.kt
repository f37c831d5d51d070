/*
 * Adds a vertical divider between RecyclerView items, drawn with a given drawable.
 */
package com.bravebex.evry.extensions

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addDividerDecoration(@DrawableRes drawableRes: Int) {
    val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    // A missing drawable means no decoration is added.
    context.getDrawableById(drawableRes)?.let {
        dividerItemDecoration.setDrawable(it)
        addItemDecoration(dividerItemDecoration)
    }
}
