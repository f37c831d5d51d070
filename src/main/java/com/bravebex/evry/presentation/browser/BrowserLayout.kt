/*
 * Stacks four fixed children vertically (a header, header ads, content and footer ads) and moves
 * them as the user drags, instead of letting the content scroll alone. onMeasure measures the
 * children and onLayout places them, caching the heights that scrollBy clamps against. scrollBy
 * then changes headerShift and contentOffset and moves the children directly through
 * updateChildPositions. onInterceptTouchEvent passes every event to a gesture detector, turns move
 * deltas into scrollBy calls, and reports state through three listener callbacks. scrollBy's
 * clamps only make sense after a layout pass has set headerHeight, totalHeight and
 * footerAdsHeight.
 */
package com.bravebex.evry.presentation.browser

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.math.MathUtils
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.dynamicanimation.animation.FlingAnimation
import com.bravebex.evry.Dimen
import com.bravebex.evry.presentation.browser.webviewlayout.WebViewLayout
import com.bravebex.evry.utils.LayoutUtils
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

@Suppress("TooManyFunctions")
class BrowserLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    companion object {
        // Child indices in measuring order: header, header ads, footer ads, content
        private val childOrder = intArrayOf(3, 0, 1, 2)
    }

    /**
     * Resolved on first access and then cached without synchronization; the child at index 3 is
     * placed at the top even though it is the last child.
     */
    private val headerView: View by lazy(LazyThreadSafetyMode.NONE) {
        getChildAt(3)
    }

    private val headerAdsView: View by lazy(LazyThreadSafetyMode.NONE) {
        getChildAt(0)
    }

    private val contentView: View by lazy(LazyThreadSafetyMode.NONE) {
        getChildAt(2)
    }

    private val footerAdsView: View by lazy(LazyThreadSafetyMode.NONE) {
        getChildAt(1)
    }

    /**
     * Kept so that a new touch down can stop a running fling through cancelFlingAnimation.
     */
    internal var flingAnimation: FlingAnimation? = null

    /**
     * NaN means no coordinate has been recorded yet; the move handler fills in the down point if
     * it is still NaN.
     */
    private var downX = Float.NaN
    private var downY = Float.NaN
    private var lastX = Float.NaN
    private var lastY = Float.NaN

    /**
     * Sums dy from non-forced scrolls until it passes plus or minus scrollThreshold, then reports
     * the direction and restarts from zero.
     */
    private var scrollAccumulator = 0
    private var isScrolling = false
    private var scrollChildrenActive = false
    private var touchDownTime = 0L

    /**
     * Header height plus visible footer ads height, set in onLayout; it is the upper bound for
     * contentOffset.
     */
    private var totalHeight: Int = 0
    /**
     * How far the block below the header has been pulled up; header ads start at headerHeight
     * minus this value.
     */
    internal var contentOffset: Int = 0
    /**
     * How far the header has slid above the top edge, kept within 0..headerHeight.
     */
    private var headerShift: Int = 0
    private var headerHeight: Int = 0
    private var headerAdsHeight: Int = 0
    private var footerAdsHeight: Int = 0
    /**
     * Overscroll gathered while the content sits at totalHeight and the finger moves up; it never
     * goes below zero.
     */
    private var pendingShift: Int = 0

    /**
     * Null between gestures, so the first non-null value after a reset always reaches the
     * listener.
     */
    private var lastCanScrollX: Boolean? = null
    private var isScrollAllowed = true

    var onScrollActionListener: ((Boolean) -> Unit)? = null
    var onBottomEdgeImpactListener: ((Int, Boolean) -> Unit)? = null
    var onRequestDisallowTouchListener: ((Boolean) -> Unit)? = null

    private val touchSlop: Int by lazy(LazyThreadSafetyMode.NONE) {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    private val scrollChildrenThreshold: Int by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimensionPixelSize(Dimen.size_32dp)
    }

    private val scrollThreshold: Int by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimensionPixelSize(Dimen.browser_scroll_threshold)
    }

    private val bottomMarginOffset: Int by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimensionPixelSize(Dimen.toolbar_guideline_search)
    }

    private val gestureListener = BrowserGestureListener(this)

    private val gestureDetector: GestureDetectorCompat by lazy(LazyThreadSafetyMode.NONE) {
        GestureDetectorCompat(context, gestureListener).apply {
            // Long press is disabled, so holding a finger still does not trigger long-press
            // callbacks.
            setIsLongpressEnabled(false)
        }
    }

    internal fun cancelFlingAnimation() {
        flingAnimation?.cancel()
        flingAnimation = null
    }

    /**
     * Reports only when pendingShift is positive, and always with true as the second argument.
     * With reset the value sent is 0 instead of the gathered amount. Either way pendingShift is
     * cleared.
     */
    private fun dispatchPendingShift(reset: Boolean) {
        val impactValue = if (reset) 0 else pendingShift
        if (pendingShift > 0) {
            onBottomEdgeImpactListener?.invoke(impactValue, true)
            pendingShift = 0
        }
    }

    /**
     * Positive dy means the finger moved down. Returns true only when the new offset came from the
     * bottom (footer) branch, which the caller uses to cancel the content's touch.
     */
    internal fun scrollBy(dy: Int, forceScroll: Boolean): Boolean {
        var shouldLayout = false
        var scrolledInFling = false
        // dy > 0 asks whether the content can scroll toward its top, the direction the drag would
        // move it.
        val canScrollContent = contentView.canScrollVertically(-dy)
        val headerVisibleMax = headerHeight
        val atContentTop = contentOffset < headerVisibleMax
        val atContentBottom = contentOffset > (totalHeight - footerAdsHeight)

        // The else branch runs only when the content can scroll itself, the offset is past the
        // header, and the finger moves up.
        if (!canScrollContent || contentOffset <= headerVisibleMax || dy >= 0) {
            // Example: headerHeight 100, headerShift 40, dy 30 gives clamp(10, 0, 100) = 10, so
            // the header comes 30px back into view.
            val clampedShift = MathUtils.clamp(headerShift - dy, 0, headerVisibleMax)
            if (headerShift != clampedShift) {
                headerShift = clampedShift
                shouldLayout = true
            }

            // Forced scrolls clear the accumulator, so they never fire onScrollActionListener.
            if (!forceScroll) {
                scrollAccumulator += dy
                // A downward drag past the threshold also reports the pending shift as 0 and
                // clears it.
                if (scrollAccumulator > scrollThreshold) {
                    onScrollActionListener?.invoke(true)
                    scrollAccumulator = 0
                    dispatchPendingShift(true)
                } else if (scrollAccumulator < -scrollThreshold) {
                    onScrollActionListener?.invoke(false)
                    scrollAccumulator = 0
                }
            } else {
                scrollAccumulator = 0
            }

            // A downward drag shrinks any gathered overscroll by dy.
            if (dy > 0 && pendingShift > 0) {
                accumulateShift(dy)
            }

            // When the content can scroll itself, the layout moves only near the top or past the
            // bottom edge.
            val shouldMoveContent = !canScrollContent ||
                (canScrollContent && ((dy < 0 && (atContentTop || atContentBottom)) ||
                    (dy > 0 && atContentBottom)))

            if (shouldMoveContent) {
                val oldOffset = contentOffset
                // After onLayout, totalHeight minus footerAdsHeight equals headerHeight, so the
                // else branch runs only when contentOffset equals headerHeight exactly. Example:
                // headerHeight 100, offset 60, dy -30 gives 90.
                contentOffset = when {
                    atContentTop -> MathUtils.clamp(oldOffset - dy, 0, headerVisibleMax)
                    atContentBottom -> {
                        scrolledInFling = true
                        // Keeps the offset within the footer band, from headerHeight to
                        // headerHeight plus footerAdsHeight.
                        MathUtils.clamp(oldOffset - dy, totalHeight - footerAdsHeight, totalHeight)
                    }

                    else -> MathUtils.clamp(oldOffset - dy, 0, totalHeight)
                }

                if (oldOffset != contentOffset) {
                    shouldLayout = true
                } else if (!forceScroll && contentOffset == totalHeight && dy < 0) {
                    accumulateShift(dy)
                }
            }
        } else {
            // Content scrolls by itself, pin the offset to the header
            contentOffset = headerVisibleMax
            shouldLayout = true
        }

        if (shouldLayout) {
            updateChildPositions()
        }

        return scrolledInFling
    }

    /**
     * Subtracting offset makes an upward drag (negative offset) grow the value. Example: 0 with
     * offset -12 becomes 12, which is reported with false.
     */
    private fun accumulateShift(offset: Int) {
        pendingShift = (pendingShift - offset).coerceAtLeast(0)
        onBottomEdgeImpactListener?.invoke(pendingShift, false)
    }

    /**
     * Sets bounds directly, so children move without requestLayout. Example: headerHeight 100,
     * contentOffset 100 puts the header ads top at 0, and the content starts right after the
     * header ads.
     */
    private fun updateChildPositions() {
        val headerHeight = headerView.measuredHeight
        headerView.top = -headerShift
        headerView.bottom = headerView.top + headerHeight

        val headerAdsTop = headerHeight - contentOffset
        val headerAdsHeight = headerAdsView.measuredHeight
        headerAdsView.top = headerAdsTop
        headerAdsView.bottom = headerAdsView.top + headerAdsHeight

        val contentViewHeight = contentView.measuredHeight
        contentView.top = headerAdsView.bottom
        contentView.bottom = contentView.top + contentViewHeight

        // A hidden footer gets zero height, so its bounds collapse onto the content bottom.
        val footerAdsHeight = if (footerAdsView.isVisible) {
            footerAdsView.measuredHeight
        } else {
            0
        }
        footerAdsView.top = contentView.bottom
        footerAdsView.bottom = footerAdsView.top + footerAdsHeight
    }

    /**
     * Forwards only a non-null value that differs from the last one; passing null clears the
     * memory without notifying.
     */
    private fun setCanScrollX(canScroll: Boolean?) {
        if (canScroll != null) {
            if (lastCanScrollX == null || lastCanScrollX != canScroll) {
                onRequestDisallowTouchListener?.invoke(canScroll)
            }
        }
        lastCanScrollX = canScroll
    }

    /**
     * Never claims a down or move event. It moves the layout while intercepting and returns true
     * only on up or cancel.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var handled = false
        var shouldScrollChildren = false
        val hasCoords = !ev.x.isNaN() && !ev.y.isNaN()
        val actionMasked = ev.actionMasked
        // The detector sees every event, including down, before this method handles it.
        gestureDetector.onTouchEvent(ev)
        when (actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                cancelFlingAnimation()

                downX = ev.x
                downY = ev.y

                lastX = ev.x
                lastY = ev.y

                isScrolling = false
                scrollChildrenActive = false
                touchDownTime = System.currentTimeMillis()
                // Horizontal hand-off only works when a disallow listener is set; that flag is
                // reported to the listener right away.
                isScrollAllowed = onRequestDisallowTouchListener != null
                setCanScrollX(isScrollAllowed)
            }

            MotionEvent.ACTION_MOVE -> {
                if (downX.isNaN() && !ev.x.isNaN()) {
                    downX = ev.x
                }
                if (downY.isNaN() && !ev.y.isNaN()) {
                    downY = ev.y
                }

                if (hasCoords) {
                    if (!isScrolling) {
                        val dx = (ev.x - downX).absoluteValue.roundToInt()
                        val dy = (ev.y - downY).absoluteValue.roundToInt()
                        // Scrolling starts once either axis is more than touchSlop from the down
                        // point, and it stays set until the next down.
                        isScrolling = dy < 0 || dy > touchSlop || dx < 0 || dx > touchSlop
                    }

                    // Deltas are measured from the previous move and are 0 on the first sample.
                    val deltaX = if (lastX.isNaN()) {
                        0
                    } else {
                        (ev.x - lastX).roundToInt()
                    }

                    val deltaY = if (lastY.isNaN()) {
                        0
                    } else {
                        (ev.y - lastY).roundToInt()
                    }
                    lastX = ev.x
                    lastY = ev.y

                    if (isScrolling) {
                        shouldScrollChildren = if (deltaY != 0) scrollBy(deltaY, false) else false

                        if (isScrollAllowed && deltaX != 0) {
                            if (!scrollChildrenActive) {
                                val distance = (ev.x - downX).absoluteValue.roundToInt()
                                // Example: with a 64px threshold, an 80px horizontal distance
                                // activates horizontal handling for the rest of the gesture.
                                scrollChildrenActive = distance !in 0..scrollChildrenThreshold
                            }

                            val timeSinceDown = System.currentTimeMillis() - touchDownTime
                            // Also waits more than 100 ms after down. Content that is not a
                            // WebViewLayout always yields false.
                            if (scrollChildrenActive && timeSinceDown > 100) {
                                val canScroll = (contentView as? WebViewLayout)
                                    ?.canChildScrollHorizontally(-deltaX) == true
                                setCanScrollX(canScroll)
                            }
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // On release, the gathered overscroll is reported with its actual value and then
                // cleared.
                dispatchPendingShift(false)
                // Claims the up or cancel only when a drag happened and the offset lies in the
                // footer band.
                handled = isScrolling && isAtBottomEdge()
                setCanScrollX(null)
            }
        }

        // The layout moved instead of the content, so the content gets a cancel event
        if (shouldScrollChildren) {
            // A copy is made, so the original event reaches its target unchanged; the copy is
            // recycled after use.
            val fakeEvent = MotionEvent.obtain(ev)
            fakeEvent.action = MotionEvent.ACTION_CANCEL
            contentView?.onTouchEvent(fakeEvent)
            fakeEvent.recycle()
        }
        return handled
    }

    /**
     * True when the offset has moved past headerHeight into the footer ads band.
     */
    private fun isAtBottomEdge(): Boolean = contentOffset > (totalHeight - footerAdsHeight)

    /**
     * Places the children with the same stacking as updateChildPositions, each as wide as r - l,
     * and caches the heights that scrollBy clamps against.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val headerHeight = headerView.measuredHeight
        this.headerHeight = headerHeight
        // Re-clamps the shift in case the header got shorter since the last layout.
        headerShift = MathUtils.clamp(headerShift, 0, headerHeight)
        headerView.layout(
            0,
            -headerShift,
            r - l,
            -headerShift + headerHeight,
        )

        val headerAdsTop = headerHeight - contentOffset
        headerAdsHeight = headerAdsView.measuredHeight
        val headerAdsViewHeight = headerAdsHeight
        headerAdsView.layout(
            0,
            headerAdsTop,
            r - l,
            headerAdsTop + headerAdsViewHeight,
        )

        val contentViewHeight = contentView.measuredHeight
        contentView.layout(
            0,
            headerAdsView.bottom,
            r - l,
            headerAdsView.bottom + contentViewHeight,
        )

        val footerAdsHeight = if (footerAdsView.isVisible) {
            footerAdsView.measuredHeight
        } else {
            0
        }
        this.footerAdsHeight = footerAdsHeight
        footerAdsView.layout(
            0,
            contentView.bottom,
            r - l,
            contentView.bottom + footerAdsHeight,
        )

        totalHeight = headerView.measuredHeight + footerAdsHeight
        val newContentOffset = MathUtils.clamp(contentOffset, 0, totalHeight)
        // Example: a 1000px tall layout with the footer ending at 950 re-clamps the offset and
        // places the children again.
        val fullLayout = footerAdsView.bottom < (b - t)
        if (fullLayout) {
            contentOffset = newContentOffset
            updateChildPositions()
        }
    }

    /**
     * Throws unless both specs are EXACTLY or AT_MOST and there are exactly four children.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val horizontalMode = MeasureSpec.getMode(widthMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val verticalMode = MeasureSpec.getMode(heightMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val horizontalFits =
            horizontalMode == MeasureSpec.EXACTLY || horizontalMode == MeasureSpec.AT_MOST
        val verticalFits =
            verticalMode == MeasureSpec.EXACTLY || verticalMode == MeasureSpec.AT_MOST
        if (!horizontalFits || !verticalFits) {
            error("Size must have an exact value or MATCH_PARENT")
        }
        check(childCount == childOrder.size) { "Layout must have exactly ${childOrder.size} children!" }
        childOrder.forEach { index ->
            val child = getChildAt(index)
            val lp = child.layoutParams

            val childWidthSpecs = LayoutUtils.toMeasureSpec(lp.width, width)

            // Footer ads height is the sum of the measured heights of its children,
            // taking the children of nested groups instead of the groups themselves
            val childHeightSpecs = if (index != 1) {
                // This takes the current measured heights of the footer's children, from their
                // last measure, before the footer itself is measured.
                LayoutUtils.toMeasureSpec(lp.height, height)
            } else {
                (footerAdsView as? ViewGroup)
                    ?.takeIf { it.isVisible }
                    ?.children
                    ?.sumOf { view ->
                        (view as? ViewGroup)?.children?.sumOf { it.measuredHeight } ?: view.measuredHeight
                    }
                    ?: 0
            }

            child.measure(childWidthSpecs, childHeightSpecs)
        }

        // The layout always takes the full spec sizes, whatever its children measure.
        setMeasuredDimension(width, height)
    }
}
