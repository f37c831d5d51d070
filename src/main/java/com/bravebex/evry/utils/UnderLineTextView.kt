/*
 * A text view that always draws its text underlined by adding the underline flag to its paint at
 * construction.
 */
package com.bravebex.evry.utils

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class UnderLineTextView constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {
    init {
        setPaintFlags(getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
    }
}
