/*
 * ViewPager that ignores every touch, so pages change only when set from code.
 */
package com.bravebex.evry.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class UnscrollableViewPager @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet
) : ViewPager(context, attrs) {
    /**
     * Returning false from both methods means neither swipes nor taps move the pages.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = false
    override fun onTouchEvent(ev: MotionEvent) = false
}
