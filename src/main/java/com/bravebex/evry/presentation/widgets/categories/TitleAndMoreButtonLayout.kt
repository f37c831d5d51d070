/*
 * Header view with a title and an optional "more" button, configured from XML attributes.
 * applyAttributes reads the title, more text and both colours, then inflates the header layout and
 * wires the clicks. The button is shown only when a more text is set, and the click callbacks are
 * read when a tap happens.
 */
package com.bravebex.evry.presentation.widgets.categories

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.bravebex.evry.ColorResources
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StyleableIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import kotlin.LazyThreadSafetyMode

class TitleAndMoreButtonLayout(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {
    /**
     * Resolved on first access and not synchronised; the non-null assertion throws if the header
     * layout has not been inflated yet.
     */
    val title: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(ViewIds.title)!! }
    val moreButton: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(ViewIds.moreButton)!!
    }

    // Written directly while reading attributes, before the title view is inflated
    private var categoryTitleValue: String = ""

    /**
     * Setting this also updates the title view, so it needs the header layout already inflated.
     */
    var categoryTitle: String
        get() = categoryTitleValue
        set(value) {
            categoryTitleValue = value
            title.text = value
        }

    private var moreTitle: String = ""
    private var titleColor = context.getColorById(ColorResources.textColorPrimary)
    private var moreTitleColor = context.getColorById(ColorResources.colorAccent)

    init {
        applyAttributes(attrs)
    }

    /**
     * Each attribute overrides its default only when present; a missing string becomes empty. The
     * TypedArray is recycled before the layout is inflated.
     */
    fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {
            context.obtainStyledAttributes(it, StyleableIds.TitleAndMoreButtonLayout).apply {
                if (hasValue(StyleableIds.TitleAndMoreButtonLayout_categoryTitle)) {
                    categoryTitleValue = getString(StyleableIds.TitleAndMoreButtonLayout_categoryTitle) ?: ""
                }
                if (hasValue(StyleableIds.TitleAndMoreButtonLayout_moreTitle)) {
                    moreTitle = getString(StyleableIds.TitleAndMoreButtonLayout_moreTitle) ?: ""
                }
                if (hasValue(StyleableIds.TitleAndMoreButtonLayout_titleColor)) {
                    titleColor = getColor(StyleableIds.TitleAndMoreButtonLayout_titleColor, titleColor)
                }
                if (hasValue(StyleableIds.TitleAndMoreButtonLayout_moreTitleColor)) {
                    moreTitleColor = getColor(StyleableIds.TitleAndMoreButtonLayout_moreTitleColor, moreTitleColor)
                }
                recycle()
            }
        }

        inflate(context, LayoutIds.layout_header_title_and_more, this)

        title.text = categoryTitleValue
        title.setOnClickListener { onTitleClickListener?.invoke() }

        // Both colours are applied only in this branch, so without a more text the title keeps the
        // layout's own text colour.
        if (moreTitle.isEmpty()) {
            moreButton.hideView()
        } else {
            moreButton.showView()
            moreButton.text = moreTitle
            title.setTextColor(titleColor)
            moreButton.setTextColor(moreTitleColor)
            moreButton.setOnClickListener { onMoreClickListener?.invoke() }
        }
    }

    /**
     * Declared after init, so these become null after applyAttributes has run; the click lambdas
     * read them only when tapped.
     */
    var onMoreClickListener: (() -> Unit)? = null
    var onTitleClickListener: (() -> Unit)? = null
}
