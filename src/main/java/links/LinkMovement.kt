/*
 * Tracks the URLSpan under the finger from down to up. Down records the span and consumes the
 * touch. Up chooses between a long press and a tap by elapsed time, and cancel clears the span.
 * findSpan maps touch coordinates to a text offset at both ends of the gesture.
 */
package links

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView

/**
 * Movement method for text with links: a tap on a URLSpan hands its url to onLinkClick, and a
 * press held past the long-press timeout calls onLongClick instead. Other touches fall through to
 * LinkMovementMethod.
 */
class LinkMovement(
    private val onLinkClick: (String) -> Unit,
    private val onLongClick: () -> Unit
) : LinkMovementMethod() {

    /**
     * Holds a span only while a down landed on a link. Null leaves the gesture to
     * LinkMovementMethod.
     */
    private var pressedSpan: URLSpan? = null

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedSpan = findSpan(widget, buffer, event)
                if (pressedSpan != null) return true
            }
            MotionEvent.ACTION_UP -> {
                val span = pressedSpan ?: return super.onTouchEvent(widget, buffer, event)
                pressedSpan = null
                // Elapsed time is checked before position, so a long hold fires onLongClick even
                // off the link. For example, with a 500 ms timeout, a 600 ms hold counts as long.
                if (event.eventTime - event.downTime >= ViewConfiguration.getLongPressTimeout()) {
                    onLongClick()
                } else if (span == findSpan(widget, buffer, event)) {
                    onLinkClick(span.url)
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> pressedSpan = null
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    private fun findSpan(widget: TextView, buffer: Spannable, event: MotionEvent): URLSpan? {
        val layout = widget.layout ?: return null
        // Removes the padding and adds the scroll to turn view coordinates into layout
        // coordinates.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        return buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
    }
}
