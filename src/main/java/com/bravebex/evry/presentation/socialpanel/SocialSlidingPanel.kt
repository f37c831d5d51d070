/*
 * Hosts a five-child sliding panel whose header child is dragged vertically, with the other
 * children laid out around it. A ViewDragHelper moves the header, and every position change is
 * turned into slideOffset (0 = header at the bottom, 1 = header at the top), followed by a new
 * layout pass. Each layout pass places the header from slideOffset, puts the content between the
 * header and the social bar, and fades or hides the input, social bar and shadow from the header's
 * bottom edge. Releases, taps and the public state methods all pick a panelState (0, 1 or 2) and
 * then call updateSlideOffset, which either animates to that state's offset or jumps straight to
 * it.
 */
package com.bravebex.evry.presentation.socialpanel

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.bravebex.evry.Dimen
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.utils.LayoutUtils
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class SocialSlidingPanel
constructor(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    //State of the panel: 0 - collapsed, 1 - keyboard, 2 - expanded
    var panelState = 0
        // The callback fires only on a real change, so assigning the current state again is
        // silent.
        private set(value) {
            if (value != field) {
                field = value
                onSlidingStateChanged?.invoke(value)
            }
        }

    // Receives the new panelState (0, 1 or 2) on every change, including changes from a drag
    // release, a tap or a state restore.
    var onSlidingStateChanged: ((state: Int) -> Unit)? = null

    //Animating presentation of social panel
    private var slideOffset = 0f
    //Exact offset value of panel in layout pass
    private var layoutOffset = 0f
    //Height of slide space
    private var slideRange: Int = 0
    //Allow expand panel fully
    private var expandable = false
    //Two variables to handle taps and determine intercepting event in panel
    private var touchDownX: Float = Float.NaN
    // NaN means no down position has been recorded yet.
    private var touchDownY: Float = Float.NaN



    // Children are looked up by index on first use, so the layout must already hold at least five
    // children by then. NONE skips locking, so these must be read on the UI thread only.
    private val headerView: View by lazy(LazyThreadSafetyMode.NONE) { getChildAt(4) }
    private val contentView: View by lazy(LazyThreadSafetyMode.NONE) { getChildAt(0) }
    private val inputView: View by lazy(LazyThreadSafetyMode.NONE) { getChildAt(3) }
    private val socialBarView: View by lazy(LazyThreadSafetyMode.NONE) { getChildAt(1) }
    private val shadowView: View by lazy(LazyThreadSafetyMode.NONE) { getChildAt(2) }

    // Sensitivity 1f keeps the helper's default touch slop.
    private val viewDragHelper: ViewDragHelper by lazy(LazyThreadSafetyMode.NONE) {
        ViewDragHelper.create(this, 1f, DragCallback())
    }

    // Inset applied to both the left and the right edge of the header.
    private val dragHeaderMargin: Int by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimensionPixelSize(Dimen.size_64dp)
    }

    // Converts a header top in pixels to an offset, e.g. slideRange 1000 and top 400 give 0.6.
    private val Int.positionOffset: Float
        get() = 1f - (this).toFloat() / slideRange

    // Inverse of positionOffset, e.g. 0.6 with slideRange 1000 gives top 400.
    private val Float.offsetPosition: Int
        get() = (slideRange * (1 - this)).toInt()


    inner class DragCallback : ViewDragHelper.Callback() {
        // Only the header can be dragged; touches on the other children never start a drag.
        override fun tryCaptureView(child: View, pointerId: Int) = child === headerView

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // Keeps the header between the top of this view (0) and the collapsed position
            // (slideRange).
            return min(max(0, top), slideRange)
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // Returning the current left locks horizontal movement.
            return headerView.left
        }

        // Called both for finger drags and for each frame of a settle animation, so other children
        // follow the header through the layout pass that requestLayout triggers.
        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // Map top/bottom coords to a scroll anchor offset
            slideOffset = top.positionOffset
            // When not expandable the offset never rises above the keyboard offset.
            if (!expandable) {
                slideOffset = min(slideOffset, 0.6F)
            }
            requestLayout()
        }

        // A nonzero range lets the helper treat vertical movement of the header as a drag.
        override fun getViewVerticalDragRange(child: View): Int {
            return slideRange
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // True when the release speed is below 20 in either direction, so the slow-release
            // branch decides by position alone.
            val isGestureVelocity = abs(yvel) < 20f

            // Example of a fast release with layoutOffset 0.6: yvel -500 at offset 0.3 gives 1
            // (keyboard); yvel -500 at offset 0.8 gives 2 if expandable, otherwise 0; yvel 500 at
            // offset 0.8 gives 1.
            val targetOffset = when {

                isGestureVelocity || slideOffset <= 0 ->
                    when {
                        //Expand whole panel only if animated offset is at least a half and expanding is allowed
                        slideOffset < 0.5F || !expandable ->
                            0

                        else ->
                            2
                    }

                //Move to keyboard state on swipe top gesture below the layout offset
                //or on swipe down gesture above the layout offset
                (yvel < 0 && slideOffset < layoutOffset) || (yvel > 0 && slideOffset > layoutOffset) ->
                    1

                //Expand whole panel if swipe speed is negative and have keyboard enabled
                yvel < 0 && expandable ->
                    2

                else ->
                    0
            }

            // The state, and with it the callback, changes before the settle animation starts.
            panelState = targetOffset
            updateSlideOffset(false)
        }
    }

    /**
     * Moves the panel to the offset of its current state.
     */
    fun refreshPanelState(isForced: Boolean) {
        updateSlideOffset(isForced)
    }

    /**
     * Continues the settling animation of the drag helper.
     */
    override fun computeScroll() {
        // Each step moves the header, which reaches onViewPositionChanged; another frame is posted
        // while the helper keeps settling.
        if (viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        // Every action other than DOWN resets the helper and uses the default ViewGroup decision,
        // so the MOVE, CANCEL and UP branches below receive no events.
        if (action != MotionEvent.ACTION_DOWN) {
            viewDragHelper.cancel()
            return super.onInterceptTouchEvent(ev)
        }
        // Whether the touch went down on the header view
        var interceptTap = false

        when (action) {

            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.x
                touchDownY = ev.y
                // When the down lands on the header, the whole gesture is intercepted, so the tap
                // test in onTouchEvent can see the matching UP.
                interceptTap = !touchDownX.isNaN()
                        && !touchDownY.isNaN()
                        && viewDragHelper.isViewUnder(headerView, touchDownX.roundToInt(), touchDownY.roundToInt())
            }

            MotionEvent.ACTION_MOVE -> {
                if (touchDownX.isNaN() && !ev.x.isNaN()) {
                    touchDownX = ev.x
                }
                if (touchDownY.isNaN() && !ev.y.isNaN()) {
                    touchDownY = ev.y
                }

                if (!ev.x.isNaN() && !ev.y.isNaN()) {
                    val adx = abs(ev.x - touchDownX).roundToInt()
                    val ady = abs(ev.y - touchDownY).roundToInt()
                    val slop = viewDragHelper.touchSlop
                    if (ady > slop && ady < adx) {
                        viewDragHelper.cancel()
                        return false
                    }
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                viewDragHelper.cancel()
                return false
            }
        }

        // Either a drag the helper has detected or a down on the header routes the rest of the
        // gesture to onTouchEvent.
        return viewDragHelper.shouldInterceptTouchEvent(ev) || interceptTap
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val isTapXYAvailable = !ev.x.isNaN() && !ev.y.isNaN()
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.x
                touchDownY = ev.y
            }
            // If the down was never recorded, the UP position stands in for it, so the tap test
            // below sees zero movement.
            MotionEvent.ACTION_UP -> {
                if (touchDownX.isNaN() && !ev.x.isNaN()) {
                    touchDownX = ev.x
                }
                if (touchDownY.isNaN() && !ev.y.isNaN()) {
                    touchDownY = ev.y
                }

                if (isTapXYAvailable) {
                    val dx = (ev.x - touchDownX).roundToInt()
                    val dy = (ev.y - touchDownY).roundToInt()
                    val isTouchHeader = viewDragHelper.isViewUnder(headerView, ev.x.roundToInt(), ev.y.roundToInt())
                    val slop = viewDragHelper.touchSlop
                    // A tap is movement inside the slop circle that ends on the header, e.g. slop
                    // 8 with dx 3, dy 5 gives 34 < 64.
                    if (dx * dx + dy * dy < slop * slop && isTouchHeader) {
                        onTapMotionEvent()
                        viewDragHelper.cancel()
                        return true
                    }
                }
            }
        }
        // Non-tap events feed the helper, which drives drags and releases through DragCallback.
        viewDragHelper.processTouchEvent(ev)

        if (isTapXYAvailable) {
            val evX = ev.x.roundToInt()
            val evY = ev.y.roundToInt()
            // Events are consumed only over the header, social bar, content or input, so touches
            // over just the shadow area are not claimed.
            return isPointInView(headerView, evX, evY)
                    || isPointInView(socialBarView, evX, evY)
                    || isPointInView(contentView, evX, evY)
                    || isPointInView(inputView, evX, evY)
        }
        return false
    }

    private fun isPointInView(view: View, x: Int, y: Int): Boolean {
        val viewLocation = IntArray(2)
        val ownLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation)
        this.getLocationOnScreen(ownLocation)
        // x and y are relative to this view, so both are shifted by this view's screen position
        // before comparing with the child's screen rectangle.
        return (x + ownLocation[0] >= viewLocation[0]
                && x + ownLocation[0] < viewLocation[0] + view.width
                && y + ownLocation[1] >= viewLocation[1]
                && y + ownLocation[1] < viewLocation[1] + view.height)
    }

    private fun onTapMotionEvent() {
        togglePanelState()
    }

    private fun updateSlideOffset(isForced: Boolean = false) {
        // State 2 maps to 0 when full expansion is not allowed, so the panel drops to the
        // collapsed position.
        val targetOffset = when (panelState) {
            1 -> 0.6f
            2 -> if (expandable) 1f else 0f
            else -> 0f
        }

        // A forced update skips the animation, lays out right away and again 300 ms later.
        if (isForced) {
            slideOffset = targetOffset
            requestLayout()
            requestLayoutDelayed()
        } else {
            smoothSlideTo(targetOffset)
        }
    }

    private fun smoothSlideTo(slideOffset: Float): Boolean {
        val targetDragOffsetPosition = slideOffset.offsetPosition
        // Returns false when the header is already at the target, so no frame is posted.
        if (viewDragHelper.smoothSlideViewTo(headerView, headerView.left, targetDragOffsetPosition)) {
            ViewCompat.postInvalidateOnAnimation(this)
            return true
        }
        return false
    }

    private fun togglePanelState() {
        // Tapping from the keyboard state goes to expanded; the expanded state, or any state when
        // not expandable, toggles to collapsed.
        val targetState = if (panelState == 2 || !expandable) {
            0
        } else {
            2
        }

        panelState = targetState
        updateSlideOffset()
    }

    /**
     * Measure children in defined order.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // An UNSPECIFIED mode in either dimension is rejected, since sizes are taken directly from
        // the specs.
        if (widthMode != MeasureSpec.EXACTLY && widthMode != MeasureSpec.AT_MOST || heightMode != MeasureSpec.EXACTLY && heightMode != MeasureSpec.AT_MOST) {
            throw IllegalStateException("Size must have an exact value or MATCH_PARENT")
        }
        val count = childCount

        // Fewer than five children fails here, because measureOrder indexes five children.
        if (count < measureOrder.size) {
            throw IllegalStateException("Layout must have exactly 4 children!")
        }

        // The order matters: the content height below reads the social bar's measured height from
        // this same pass.
        measureOrder.forEach { measurableChild ->
            val child = getChildAt(measurableChild)
            val lp = child.layoutParams

            val contentHeightSpace = if (measurableChild == 0) {    //contentView
                // The header top comes from the previous layout, e.g. height 1600, social bar 100
                // and header top 560 give 940 for the content.
                Math.max(0, heightSize - socialBarView.measuredHeight - headerView.top)
            } else {
                heightSize
            }

            val childWidthSpec = LayoutUtils.toMeasureSpec(lp.width, widthSize)
            val childHeightSpec = LayoutUtils.toMeasureSpec(lp.height, contentHeightSpace)
            child.measure(childWidthSpec, childHeightSpec)
        }

        setMeasuredDimension(widthSize, heightSize)
    }

    /**
     * Moves the panel to the keyboard state.
     */
    fun expand() {
        if (panelState != 1) {
            panelState = 1
            updateSlideOffset()
        }
    }

    /**
     * Collapses the panel.
     */
    fun collapse(isForced: Boolean) {
        if (panelState != 0) {
            panelState = 0
            updateSlideOffset(isForced)
        }
    }

    /**
     * Allows the panel to be fully expanded.
     */
    fun enableExpand() {
        this.expandable = true
    }

    /**
     * Collapses the panel if it is fully expanded and disallows full expanding.
     */
    fun disableExpand() {
        if (panelState == 2) {
            panelState = 0
            updateSlideOffset()
        }
        this.expandable = false
    }

    /**
     * Return true if panel is collapsed
     */
    fun isCollapsed(): Boolean {
        return panelState == 0
    }

    private fun layoutHeaderView(right: Int, left: Int) {
        val headerViewHeight = headerView.measuredHeight
        // e.g. slideRange 1400 and slideOffset 0.6 give top 560; offset 0 gives top 1400.
        val headerViewTop = (slideRange - slideRange * slideOffset).roundToInt()
        // At offset 0 the header is laid out with zero height at its top position.
        val headerViewBottom = headerViewTop + if (slideOffset > 0) headerViewHeight else 0
        headerView.layout(left + dragHeaderMargin,
                          headerViewTop,
                          right - dragHeaderMargin,
                          headerViewBottom)
    }

    private fun layoutInputView(left: Int, right: Int, top: Int, bottom: Int) {
        val inputHeight = inputView.measuredHeight
        val primaryHeight = headerView.bottom
        val shadowHeight = socialBarView.measuredHeight
        val socialBarBottom = bottom - shadowHeight
        val secondary = socialBarBottom - shadowHeight / 2
        // The input fades as the header bottom moves through the range the two social-bar-derived
        // values mark out; at alpha 0 it is also hidden.
        val alpha = 1f - LayoutUtils.calculateProgress(secondary, socialBarBottom, primaryHeight)
        inputView.layout(left, bottom - inputHeight, right, bottom)
        inputView.alpha = alpha
        inputView.setViewVisible(alpha > 0)
    }

    private fun layoutSocialBarAndShadow(left: Int, right: Int, top: Int, bottom: Int) {
        val shadowHeight = socialBarView.measuredHeight
        val shadowBottomLayout = bottom

        val top = shadowBottomLayout - shadowHeight
        val primaryHeight = headerView.bottom
        val secondary = top - shadowHeight / 2

        socialBarView.layout(left, top, right, bottom)
        shadowView.layout(left, top - shadowView.measuredHeight, right, top)

        // e.g. bottom 1600 and social bar height 100 put the bar at 1500 and secondary at 1450, so
        // both views show only while the header bottom is at 1450 or lower.
        val isVisible = primaryHeight >= secondary
        socialBarView.setViewVisible(isVisible)
        shadowView.setViewVisible(isVisible)
    }

    private fun layoutContentView(left: Int, right: Int) {
        val contentTop = headerView.top
        val contentHeight = contentView.measuredHeight
        // The content is cut at the social bar top, so it never covers the bar.
        val contentBottom = Math.min(socialBarView.top, contentTop + contentHeight)
        contentView.layout(left, contentTop, right, contentBottom)
        // Once the header top reaches the social bar top, the content has no height left and is
        // hidden.
        contentView.setViewVisible(contentTop < socialBarView.top)
    }

    /**
     * Defines actual slide range as the measured height without the header view.
     * Restarts the slide animation if the range or the layout offset changed.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The header may travel the full height minus its own height, so at offset 0 its top sits
        // at slideRange.
        val newSlideRange = measuredHeight - headerView.measuredHeight
        val forceAnim = slideRange != newSlideRange  //if height of header view changed
        slideRange = newSlideRange

        // Taller than 1.3 times the width, the offset puts the header top at 60% of the height,
        // e.g. height 1600 and header 200 give slideRange 1400 and offset 1 - 440/1400 ≈ 0.686;
        // otherwise it is 1.
        val newLayoutOffset = if ((bottom - top).toFloat() / (right - left) > 1.3F) {
            (slideRange - (height * 0.6F).toInt()).positionOffset
        } else {
            1F
        }

        val isForce = if (newLayoutOffset != layoutOffset) {
            layoutOffset = newLayoutOffset
            // A new layoutOffset only forces a re-slide while in the keyboard state.
            forceAnim or (panelState == 1)
        } else {
            forceAnim
        }

        // The width is passed as the right edge and 0 as the left edge, matching the parameter
        // order of layoutHeaderView.
        layoutHeaderView(right - left, 0)       //header
        layoutSocialBarAndShadow(0, right - left, 0, bottom - top)
        layoutInputView(0, right - left, 0, bottom - top)
        layoutContentView(0, right - left)

        // The expanded state keeps its position through layout changes.
        if (isForce && panelState != 2) {
            updateSlideOffset()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Fails with ClassCastException on any state not made by onSaveInstanceState.
        state as SavedState
        super.onRestoreInstanceState(state.superState)
        // Goes through the setter, so the state callback fires if the state differs.
        panelState = state.panelState
    }

    override fun onSaveInstanceState(): Parcelable {
        // BaseSavedState requires a non-null parent state, so the empty state is used when the
        // parent has none.
        val superState = super.onSaveInstanceState() ?: BaseSavedState.EMPTY_STATE
        val ss = SavedState(superState)
        ss.panelState = panelState
        return ss
    }

    class SavedState : BaseSavedState {

        var panelState: Int = 0

        constructor(superState: Parcelable) : super(superState)

        constructor(parcel: Parcel) : super(parcel) {
            // Reads in the same order writeToParcel writes: parent state first, then the int.
            panelState = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeInt(panelState)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel) = SavedState(parcel)

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }

        }

    }

    fun requestLayoutDelayed() {
        // Posts a second layout pass 300 ms later, after the immediate one.
        postDelayed({ requestLayout() }, 300)
    }

    companion object {
        /**
         * Each value is a child index and gives the order onMeasure measures the children in.
         */
        private val measureOrder = intArrayOf(
            1, //social bar (first - for count content height)
            4, //header
            3, //keyboard
            0, //content (after the children its height depends on)
            2  //shadow
        )
    }
}
