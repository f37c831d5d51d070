/*
 * Builds a PopupWindow tied to an anchor view. The with* methods store settings and return the
 * same builder for chaining. build measures the content unconstrained, creates the window and
 * shows it immediately. withAnchor and withContentView must be called before build, because both
 * properties are lateinit. A positive y offset places the popup with showAtLocation; otherwise it
 * drops down from the anchor, horizontally centred on it and kept on screen.
 */
package com.bravebex.flat.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import com.bravebex.evry.ColorResources
import com.bravebex.evry.extensions.getColorById
import com.bravebex.infrastructure.FdLog

open class PopupBuilder(private val context: Context) {
    private var backgroundColor: Int = context.getColorById(ColorResources.backgroundTabsAndNavBars)
    private var gravity = Gravity.BOTTOM

    private var yOffset: Int = 0
    protected lateinit var anchor: View
    protected lateinit var contentView: View

    open fun withAnchor(anchor: View): PopupBuilder {
        this.anchor = anchor
        return this
    }

    @SuppressLint("RtlHardcoded")
    fun build(): PopupWindow {
        // UNSPECIFIED specs let the content report its natural size, which becomes the window
        // size.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

        val screenWidthPx = context.resources.displayMetrics.widthPixels
        var popupWidthPx = contentView.measuredWidth
        val popupHeightPx = contentView.measuredHeight
        val anchorLoc = IntArray(2)
        anchor.getLocationOnScreen(anchorLoc)

        // Positions relative to the window rather than the anchor. With a vertical gravity, the
        // width is capped at the screen width.
        if (yOffset > 0) {
            // center the popup (custom)
            popupWidthPx = if (Gravity.isVertical(gravity)) {
                if (contentView.measuredWidth > screenWidthPx) {
                    screenWidthPx
                } else {
                    contentView.measuredWidth
                }
            } else {
                popupWidthPx
            }

            val popup = PopupWindow(contentView, popupWidthPx, popupHeightPx, true)
            applyStyle(popup)
            popup.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            popup.isFocusable = true
            popup.isOutsideTouchable = true
            // x stays 0, so horizontal placement comes only from gravity. The y offset is measured
            // from the gravity edge plus the anchor's measured height.
            popup.showAtLocation(anchor, gravity, 0, yOffset + anchor.measuredHeight)

            return popup
        } else {
            // by default popup is centered by the anchor
            val anchorX = anchorLoc[0]
            var xOffset = 0
            var yOffset = 0
            // Only vertical gravities get the screen-width cap and horizontal centring; for other
            // gravities both offsets stay 0.
            if (Gravity.isVertical(gravity)) {
                popupWidthPx = if (contentView.measuredWidth > screenWidthPx) {
                    screenWidthPx
                } else {
                    contentView.measuredWidth
                }
                val anchorCenterX = anchorX + anchor.width / 2
                val popupCenterX = popupWidthPx / 2
                xOffset = anchorCenterX - popupCenterX //center by anchor
                if (xOffset < 0) {
                    //not enough space - align to left bound
                    xOffset = -anchorX
                } else if (anchorCenterX + popupCenterX > screenWidthPx) {
                    //not enough space - align to right bound
                    xOffset = -popupWidthPx + screenWidthPx - anchorX
                } else {
                    // Drop-down x is relative to the anchor's left edge. For example, on a 1080 px
                    // screen, an anchor at x=400 and 100 wide with a 400 px popup gives 450 - 200
                    // - 400 = -150, so the popup spans 250 to 650. An anchor at x=900 instead hits
                    // the right branch: -400 + 1080 - 900 = -220.
                    xOffset -= anchorX
                }
                if (gravity == Gravity.TOP) {
                    // Only an exact TOP lifts the popup above the anchor by both heights; a
                    // combined gravity such as TOP with a horizontal flag stays below.
                    yOffset = -anchor.height - contentView.measuredHeight
                }
            }

            val popup = PopupWindow(contentView, popupWidthPx, popupHeightPx, true)
            applyStyle(popup)
            popup.showAsDropDown(anchor, xOffset, yOffset)

            return popup
        }
    }

    private fun applyStyle(popupWindow: PopupWindow) {
        popupWindow.setBackgroundDrawable(ColorDrawable(backgroundColor))
        // Unclipped, so the window is not clamped back inside the screen bounds.
        popupWindow.isClippingEnabled = false
        setupTouchInterceptor(popupWindow)
    }

    private fun setupTouchInterceptor(popupWindow: PopupWindow) {
        // Dismisses the popup on an ACTION_OUTSIDE touch. Dismiss errors are logged instead of
        // thrown.
        popupWindow.setTouchInterceptor(View.OnTouchListener { v,
                                                               event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                try {
                    popupWindow.dismiss()
                } catch (e: Exception) {
                    FdLog.logThrowable("PopupBuilder", e)
                }

                // Returning true consumes the outside touch; other events fall through to the
                // popup.
                true
            } else {
                false
            }
        })
    }

    open fun withBackgroundColor(backgroundColor: Int): PopupBuilder {
        this.backgroundColor = backgroundColor
        return this
    }

    open fun withGravity(gravity: Int): PopupBuilder {
        this.gravity = gravity
        return this
    }

    open fun withYOffset(yOffset: Int): PopupBuilder {
        this.yOffset = yOffset
        return this
    }

    open fun withContentView(v: View): PopupBuilder {
        this.contentView = v
        return this
    }

    companion object
}
