/*
 * Draws sticky section headers over a RecyclerView. Each adapter position has a header ID, and
 * consecutive positions with the same ID form one section. getItemOffsets reserves room above the
 * first item of each section unless renderInline is set. onDrawOver then paints each section's
 * header above its first visible child, pins the top header to the list's top and pushes it up as
 * the next section arrives. Header holders are created, bound and measured once per ID and cached
 * until setAdapter resets the cache.
 */
package com.bravebex.evry.presentation.base

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

class StickyHeaderDecoration(adapter: HeaderAdapter<RecyclerView.ViewHolder>) :
    RecyclerView.ItemDecoration() {
    private lateinit var adapter: HeaderAdapter<RecyclerView.ViewHolder>
    /**
     * Keyed by header ID, so a header is bound with the first position that asked for it and
     * reused for every later position with that ID.
     */
    private lateinit var headerCache: MutableMap<Long, RecyclerView.ViewHolder>
    /**
     * When true, header height counts as 0, so no space is reserved and the header is drawn over
     * the section's first item.
     */
    private var renderInline = false

    init {
        setAdapter(adapter, false)
    }

    /**
     * Width is forced to the parent's measured width minus horizontal padding, while height
     * follows the header's layout params within an unspecified bound. The header is laid out at
     * the origin so onDrawOver can position it just by translating the canvas.
     */
    private fun getHeaderHolder(parent: RecyclerView, position: Int): RecyclerView.ViewHolder? {
        val headerId = adapter.getHeaderId(position)
        if (headerCache.containsKey(headerId)) {
            return headerCache[headerId]
        }
        val holder: RecyclerView.ViewHolder = adapter.createViewHolder(parent)
        val header = holder.itemView
        adapter.bindHeaderViewHolder(holder, position)
        val widthSpec =
            View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.EXACTLY)
        val heightSpec =
            View.MeasureSpec.makeMeasureSpec(parent.measuredHeight, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            header.layoutParams.width
        )
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            header.layoutParams.height
        )
        header.measure(childWidth, childHeight)
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        headerCache[headerId] = holder
        return holder
    }

    private fun getHeaderHeight(header: View): Int {
        return if (renderInline) 0 else header.height
    }

    private fun getHeaderOffset(
        parent: RecyclerView,
        child: View,
        header: View,
        adapterPos: Int,
        layoutPos: Int
    ): Int {
        // The header normally sits directly above its child. For the topmost child (layoutPos 0)
        // it is clamped to 0, so it stays pinned, unless the next section's header would overlap
        // it. Example: with headerHeight 40 and child.y -100 the offset is -140, clamped to 0. If
        // the next section's child is at y 60 with a 40-pixel header, nextOffset = 60 - 40 - 40 =
        // -20, so the header is pushed up 20 pixels. At y 100 nextOffset is 20, and the loop stops
        // with offset 0.
        val headerHeight = getHeaderHeight(header)
        var offset = child.y.toInt() - headerHeight
        if (layoutPos == 0) {
            val count = parent.childCount
            val currentId = adapter.getHeaderId(adapterPos)
            // find next view with header and compute the offscreen push if needed
            for (i in 1 until count) {
                val adapterPosition = parent.getChildAdapterPosition(parent.getChildAt(i))
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val nextId = adapter.getHeaderId(adapterPosition)
                    if (nextId != currentId) {
                        val next = parent.getChildAt(i)
                        val nextHolder = getHeaderHolder(parent, adapterPosition)
                        val nextHeight = if (nextHolder != null) nextHolder.itemView.height else 0
                        val nextOffset = next.y.toInt() - headerHeight - nextHeight
                        if (nextOffset < 0) {
                            return nextOffset
                        } else {
                            break
                        }
                    }
                }
            }
            offset = max(0, offset)
        }
        return offset
    }

    private fun hasHeader(position: Int): Boolean {
        return adapter.getHeaderId(position) != NO_HEADER_ID
    }

    /**
     * Position 0 always starts a section. With IDs [5, 5, 7], position 2 is a start and position 1
     * is not.
     */
    private fun isSectionStart(itemAdapterPosition: Int): Boolean {
        return if (itemAdapterPosition == 0) true else adapter.getHeaderId(itemAdapterPosition - 1) != adapter.getHeaderId(
            itemAdapterPosition
        )
    }

    fun setAdapter(adapter: HeaderAdapter<RecyclerView.ViewHolder>, renderInline: Boolean) {
        this.adapter = adapter
        this.headerCache = HashMap()
        this.renderInline = renderInline
    }


    /**
     * Only section starts that have a header get a top inset equal to the header height. Every
     * other item gets a zero inset.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view)
        val headerHeight = if (pos != RecyclerView.NO_POSITION && hasHeader(pos) && isSectionStart(pos)) {
            getHeaderHolder(parent, pos)?.itemView?.let { getHeaderHeight(it) } ?: 0
        } else {
            0
        }
        outRect.set(0, headerHeight, 0, 0)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The starting value equals NO_HEADER_ID, but hasHeader already filters those positions
        // out. So the header of each ID is drawn once, at the first visible child of a run with
        // that ID.
        var previousHeaderId: Long = -1
        val count = parent.childCount
        for (layoutPos in 0 until count) {
            val child = parent.getChildAt(layoutPos)
            val adapterPos = parent.getChildAdapterPosition(child)
            if (adapterPos != RecyclerView.NO_POSITION && hasHeader(adapterPos)) {
                val headerId = adapter.getHeaderId(adapterPos)
                if (headerId != previousHeaderId) {
                    previousHeaderId = headerId
                    val holder = getHeaderHolder(parent, adapterPos)
                    val header = if (holder != null) holder.itemView else null
                    canvas.save()
                    if (header != null) {
                        val left = child.left
                        val top = getHeaderOffset(parent, child, header, adapterPos, layoutPos)
                        canvas.translate(left.toFloat(), top.toFloat())
                        header.translationX = left.toFloat()
                        header.translationY = top.toFloat()
                        header.draw(canvas)
                        canvas.restore()
                    }
                }
            }
        }
    }

    /**
     * getHeaderId returns NO_HEADER_ID for positions without a header. createViewHolder builds an
     * unbound header holder, and bindHeaderViewHolder fills it for a given position.
     */
    interface HeaderAdapter<VH : RecyclerView.ViewHolder> {
        fun getHeaderId(position: Int): Long
        fun createViewHolder(parent: ViewGroup): VH
        fun bindHeaderViewHolder(holder: VH, position: Int)
    }

    companion object {
        private const val NO_HEADER_ID = -1L
    }
}
