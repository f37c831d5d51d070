/*
 * A ProgressBar using the platform progressBarStyle, set indeterminate after the attributes are
 * read, so an XML setting does not make it determinate.
 */
package com.bravebex.evry.presentation.progressbar

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The app's loading indicator: an indeterminate spinning circle.
 */
class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        isIndeterminate = true
    }
}
