/*
 * A clickable span that passes its userId to clickListener on click, doing nothing while the id is
 * null. It draws its text without underline, in color unless color is 0.
 */
package com.bravebex.evry.components.input

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class MentionSpan(
    var userId: String?,
    private val color: Int,
    private val clickListener: ((String) -> Unit)?
) : ClickableSpan() {

    override fun onClick(widget: View) {
        userId?.let { clickListener?.invoke(it) }
    }

    override fun updateDrawState(drawState: TextPaint) {
        drawState.isUnderlineText = false
        if (color != 0) {
            drawState.color = color
        }
    }
}
