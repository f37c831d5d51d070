/*
 * A ScrollView that caps its measured height at maxHeight, where -1 means no cap.
 */
package com.bravebex.evry.presentation.comments.commentinput

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.bravebex.infrastructure.FdLog

class ScrollViewWithMaxHeight @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ScrollView(context,attrs) {
    var maxHeight = -1
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        try {
            var height = MeasureSpec.getSize(heightMeasureSpec)
            // For example, if the parent offers 800px with maxHeight 500, height becomes 500 and
            // the view is measured AT_MOST 500. An offer of 300 stays 300.
            if (maxHeight != -1 && height > maxHeight) {
                height = maxHeight
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
            // The capped spec is already assigned by this point. If writing layoutParams throws,
            // for example when none are set, the finally block still measures with the capped
            // height.
            val layoutParams = layoutParams
            layoutParams.height = height
        } catch (e: Exception) {
            FdLog.errorWithThrowable("ScrollViewWithMaxHeight", "Error forcing height", e)
        } finally {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    companion object
}
