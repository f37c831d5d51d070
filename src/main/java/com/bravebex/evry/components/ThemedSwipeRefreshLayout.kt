/*
 * Swipe refresh layout whose spinner arrow uses the accent colour and whose circle uses the
 * primary background colour, for subclasses to share.
 */
package com.bravebex.evry.components

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bravebex.evry.ColorResources
import com.bravebex.evry.extensions.getColorById

open class ThemedSwipeRefreshLayout(
        context: Context,
        attrs: AttributeSet
) : SwipeRefreshLayout(context, attrs) {

    init {
        setColorSchemeResources(ColorResources.colorAccent)
        setProgressBackgroundColorSchemeColor(this.context.getColorById(ColorResources.backgroundPrimary))
    }
}
