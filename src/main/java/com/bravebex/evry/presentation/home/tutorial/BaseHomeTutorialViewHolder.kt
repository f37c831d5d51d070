/*
 * Renders one tutorial page in a list row: the title comes from the page's string resource, with a
 * colour placeholder filled in and then run through TextFormatter, and up to three image slots get
 * round numbered badges. Subclasses supply the concrete views. bind reads the page and its index,
 * and createNumberIcon with computeIconIndex turns each slot into a badge whose number runs on
 * across pages.
 */
package com.bravebex.evry.presentation.home.tutorial

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.mobile.R

abstract class BaseHomeTutorialViewHolder(view: View) : ItemViewHolder(view) {
    private val rootView: View = view
    /**
     * Resolved on first use, so the dimension and colour lookups below happen at most once per
     * holder.
     */
    private val context by lazy { itemView.context }
    private val textSize by lazy {
        context.resources.getDimensionPixelSize(R.dimen.textsize_xxsmall)
    }
    private val textColor by lazy {
        context.getColorById(R.color.textColorPrimary)
    }
    private val circleBackground by lazy {
        context.getColorById(R.color.colorAccent)
    }
    private val borderColor by lazy {
        context.getColorById(R.color.backgroundPrimary)
    }

    abstract val titleView: TextView
    abstract val firstImage: ImageView?
    abstract val secondImage: ImageView?
    abstract val thirdImage: ImageView?

    open fun bind(homeTutorial: HomeTutorial): Unit = with(homeTutorial) {
        // The placeholder is replaced with the primary text colour as hex before formatting, so
        // the resource string can carry inline colour markup.
        titleView.text = context
            .getString(titleRes)
            .replace(
                "%tutorialTextColor%",
                context.colorToHex(R.color.textColorPrimary),
            )
            .let(TextFormatter::format)

        // The page index becomes the page number for the badges; any slot that a subclass leaves
        // null is skipped.
        firstImage?.setImageDrawable(createNumberIcon(index.toInt(), 1))
        secondImage?.setImageDrawable(createNumberIcon(index.toInt(), 2))
        thirdImage?.setImageDrawable(createNumberIcon(index.toInt(), 3))
    }

    /**
     * Produces a bold, bordered circle showing the computed number, e.g. page 2, column 3 gives 3
     * * (2 - 1) + 3 = 6.
     */
    private fun createNumberIcon(page: Int, column: Int): Drawable = computeIconIndex(
        page = page,
        column = column,
    ).let { index ->
        CircleTextDrawable
            .builder()
            .beginConfig()
            .textColor(textColor)
            .fontSize(textSize)
            .bold()
            .withBorder(context.resources.getDimensionPixelSize(R.dimen.size_2dp))
            .borderColor(borderColor)
            .endConfig()
            .buildRound("$index", circleBackground)
    }

    // Icons are numbered consecutively, three per tutorial page.
    private fun computeIconIndex(page: Int, column: Int): Int = 3 * (page - 1) + column
}
