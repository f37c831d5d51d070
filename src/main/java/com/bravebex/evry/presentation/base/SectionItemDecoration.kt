/*
 * Draws section headers above RecyclerView items using one header view that is inflated once,
 * measured to the list's width and reused for every header. getItemOffsets leaves a gap above each
 * item that starts a section. onDrawOver rebinds the shared view for each visible child and paints
 * it into that gap through the SectionCallback.
 */
package com.bravebex.evry.presentation.base

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SectionItemDecoration(
    parent: RecyclerView,
    private val sectionCallback: SectionCallback,
    layoutResId: Int
) : RecyclerView.ItemDecoration() {

    @get:JvmName("lazySectionView")
    private val sectionView: View by lazy {
        LayoutInflater.from(parent.context).inflate(layoutResId, parent, false).apply {
            measureAndLayout(this, parent)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        parent.getChildAdapterPosition(view).takeIf { sectionCallback.isSectionStart(it) }?.let {
            outRect.top = sectionView.height
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        var key = ""
        (0 until parent.childCount).forEach { index ->
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)

            sectionCallback.bindSectionView(sectionView, position)

            val sectionKey = sectionCallback.getSectionName(position)

            // A header is drawn when the section name differs, ignoring case, from the last one
            // drawn in this pass, or when the position starts a section. Binding must come first
            // because the single view is drawn right after it.
            if (!key.equals(sectionKey, true) || sectionCallback.isSectionStart(position)) {
                key = sectionKey
                drawSection(canvas, child, sectionView)
            }
        }
    }

    private fun drawSection(canvas: Canvas, child: View, view: View) {
        canvas.save()
        // Places the header just above the child: for a child with top 200 and a header 48 high,
        // the header is drawn from y 152.
        canvas.translate(0f, (child.top - view.height).toFloat())
        view.draw(canvas)
        canvas.restore()
    }

    fun getSectionView() = sectionView

    private fun measureAndLayout(view: View, parent: ViewGroup) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            view.layoutParams.width
        )

        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            view.layoutParams.height
        )

        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    interface SectionCallback {
        fun getSectionName(position: Int): String
        fun isSectionStart(position: Int): Boolean
        fun bindSectionView(sectionView: View, position: Int)
    }
}
