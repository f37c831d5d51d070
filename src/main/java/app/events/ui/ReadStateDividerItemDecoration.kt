/*
 * Draws read-state bands between event rows in a RecyclerView, using the tag each holder sets on
 * bind: 1 for unread, 2 for read. onDraw picks a vertical or horizontal pass, which walks the
 * laid-out children, places a band at the trailing edge of each child's decorated bounds and
 * passes it to drawDivider. That method fills the band according to the read state and then draws
 * the tinted divider drawable over it. The divider comes from the theme's list divider or from
 * setDrawable.
 */
package app.events.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.bravebex.evry.ColorResources
import com.bravebex.evry.extensions.applyTint
import com.bravebex.evry.extensions.getColorById
import kotlin.math.roundToInt

class ReadStateDividerItemDecoration
(
    private val context: Context,
    private val orientation: Int,
) : DividerItemDecoration(context, orientation) {

    // Fill used for bands of unread rows, and of read rows directly followed by an unread one; its
    // color is resolved once at construction.
    private val dividerPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        color =
            context.getColorById(ColorResources.colorPlaceholderBackground)
    }


    // Must be set before the first draw, either from the theme in init or through setDrawable;
    // reading a lateinit property while it is unset throws.
    private lateinit var divider: Drawable

    private val bounds = Rect()

    init {
        val a = context.obtainStyledAttributes(
            ATTRS
        )
        a.getDrawable(0)?.also {
            divider = it
        }
        a.recycle()
        setOrientation(orientation)
    }

    private fun drawDivider(
        canvas: Canvas,
        child: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        position: Int,
        childCount: Int,
        parent: RecyclerView
    ) {
        // Views without an Int tag count as 0 and get no fill, only the divider.
        val tag: Int = child.tag as? Int ?: 0
        when (tag) {
            1 -> {
                canvas.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    dividerPaint
                )
            }

            2 -> {
                // position is the child index within the parent, not the adapter position, so the
                // last laid-out child never gets this fill. Example: children tagged 2 then 1 both
                // get filled bands, so the gap between a read row and an unread row matches the
                // unread style.
                if (((position + 1) < childCount) && (parent.getChildAt(position + 1).tag == 1)) {
                    canvas.drawRect(
                        left.toFloat(),
                        top.toFloat(),
                        right.toFloat(),
                        bottom.toFloat(),
                        dividerPaint
                    )
                }
            }

            else -> {

            }
        }
        val flags: Int = child.tag as? Int ?: 0

        // The tag is tested as a bit mask; for the values bind sets, 1 and 2, the masked result is
        // 0, so the divider is tinted and drawn on top of any fill.
        if ((flags and 0x200) == 0) {
            divider.applyTint(
                context.getColorById(ColorResources.colorItemDivider)
            )
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }

    private fun drawHorizontal(
        canvas: Canvas,
        parent: RecyclerView
    ) {
        canvas.save()
        val top: Int
        val bottom: Int
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(
                parent.paddingLeft, top,
                parent.width - parent.paddingRight, bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }

        val childCount = parent.childCount
        val manager = parent.layoutManager
        if (manager != null) {
            for (i in 0 until childCount) {
                val child: View = parent.getChildAt(i)
                manager.getDecoratedBoundsWithMargins(
                    child,
                    bounds
                )
                // The band hugs the right edge of the decorated bounds, shifted by any horizontal
                // translation so it follows animated items, and is as wide as the divider's
                // intrinsic width.
                val right: Int = bounds.right + child.translationX.roundToInt()
                val left: Int = right - divider.intrinsicWidth
                this.drawDivider(
                    canvas,
                    child,
                    left,
                    top,
                    right,
                    bottom,
                    i,
                    childCount,
                    parent
                )
            }
        }
        canvas.restore()
    }

    private fun drawVertical(
        canvas: Canvas,
        parent: RecyclerView
    ) {
        // save and restore keep the padding clip from affecting later drawing on this canvas.
        canvas.save()
        val left: Int
        val right: Int
        // Bands always span the full width; clipToPadding only decides whether the top and bottom
        // padding areas are clipped away.
        if (parent.clipToPadding) {
            left = 0
            right = parent.width
            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(
                child,
                bounds
            )
            // Example: a decorated bottom of 300 with translationY 0.4 rounds to 300; with a
            // divider intrinsic height of 2 the band runs from 298 to 300, inside the space the
            // inherited item offsets reserve below each child.
            val bottom: Int =
                bounds.bottom + child.translationY.roundToInt()
            val top: Int = bottom - divider.intrinsicHeight
            this.drawDivider(
                canvas,
                child,
                left,
                top,
                right,
                bottom,
                i,
                childCount,
                parent
            )
        }
        canvas.restore()
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.layoutManager == null) {
            return
        }
        if (orientation == VERTICAL) {
            this.drawVertical(c, parent)
        } else if (orientation == HORIZONTAL) {
            this.drawHorizontal(c, parent)
        }
    }

    // Keeps the superclass's drawable and the one used here for drawing in step.
    override fun setDrawable(drawable: Drawable) {
        super.setDrawable(drawable)
        this.divider = drawable
    }

    companion object {

        private val ATTRS = intArrayOf(
            android.R.attr.listDivider
        )
    }
}
