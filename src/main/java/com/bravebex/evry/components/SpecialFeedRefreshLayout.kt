/*
 * Refresh layout that picks the pull-down behaviour from where a touch starts: in the top 30% of
 * the screen it records ShowForYouAdditionalState and moves the spinner's end target above the
 * screen; lower down it records RefreshFeed and places the spinner just below that band. Callers
 * read state to know which gesture ran.
 */
package com.bravebex.evry.components

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import com.bravebex.evry.Dimen
import kotlin.LazyThreadSafetyMode

class SpecialFeedRefreshLayout @JvmOverloads constructor(
        context: Context
        , attrs: AttributeSet
) : ThemedSwipeRefreshLayout(context, attrs) {
    init {
        // The spinner comes to rest at the top edge until a touch picks a mode.
        setProgressViewEndTarget(false, 0)
    }

    var state: RefreshState = RefreshState.ShowForYouAdditionalState

    /**
     * The context is cast to Activity on first use, so the layout must be inflated with an
     * Activity context.
     */
    private val screenHeight by lazy(LazyThreadSafetyMode.NONE) { computeScreenHeight(context as Activity) }
    /**
     * A 2000 px screen gives a 600 px band and a spinner offset running from 600 to 600 plus the
     * dimension.
     */
    private val forYouAdditionalSwipeableHeight by lazy(LazyThreadSafetyMode.NONE) { screenHeight.toFloat() * 0.3f }
    private val refreshFeedOffsetEnd by lazy(LazyThreadSafetyMode.NONE) { forYouAdditionalSwipeableHeight.toInt() + resources.getDimensionPixelSize(Dimen.default_swipe_refresh_layout_circle_target_search_list) }

    private fun computeScreenHeight(activity: Activity): Int {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The mode is chosen once per gesture, on the first touch down, before the parent handles
        // the event.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            state = if (ev.y < forYouAdditionalSwipeableHeight) {
                // An end target of minus the screen height puts the resting spinner above the top
                // of the screen.
                setProgressViewEndTarget(false, -screenHeight)
                RefreshState.ShowForYouAdditionalState
            } else {
                setProgressViewOffset(
                        false
                        , forYouAdditionalSwipeableHeight.toInt()
                        , refreshFeedOffsetEnd
                )
                RefreshState.RefreshFeed
            }
        }
        return super.dispatchTouchEvent(ev)
    }

}
