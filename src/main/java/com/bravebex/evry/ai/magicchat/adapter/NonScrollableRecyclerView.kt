/*
 * A RecyclerView that can turn off its own touch handling. While disabled, it neither intercepts
 * nor consumes touch events, so scrolling and fling are blocked and events go to children or
 * parents instead. It is enabled by default.
 */
package com.bravebex.evry.ai.magicchat.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NonScrollableRecyclerView(
        context: Context,
        attrs: AttributeSet
) : RecyclerView(context, attrs) {
    /**
     * Starts enabled, so the view behaves like a plain RecyclerView until setScrollEnabled(false)
     * is called.
     */
    private var scrollEnabled = true

    init {
        readAttributes(context, attrs, 0, 0)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) {
    }


    /**
     * Returning false while disabled lets child views receive the whole gesture.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return scrollEnabled && super.onInterceptTouchEvent(e)
    }

    /**
     * Returning false while disabled leaves the event unconsumed, so a parent can handle it.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        return scrollEnabled && super.onTouchEvent(e)
    }

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }
}
