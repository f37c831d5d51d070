/*
 * Custom menu row that reads its icon, title, title color, optional end drawable and arrow flag
 * from ProfileMenuItem attributes and applies them to its inflated binding during loadAttrs. The
 * icon always gets a primary tint and an oval background in the primary color. Accessors expose
 * the separator, title and icon views, returning null while no binding exists. The end drawable is
 * kept in a field so setDrawableVisible can show or hide it later.
 */
package com.bravebex.evry.components.menu

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.ui.binding.BaseMenuItemBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StyleableIds
import com.bravebex.evry.components.base.BaseBindingView
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.setViewVisible

class BaseMenuItem(context: Context, attrs: AttributeSet) : BaseBindingView<BaseMenuItemBinding>(context, attrs) {

    /**
     * Stays null unless the attribute supplies a resource, so showing it then leaves the end slot
     * empty.
     */
    private var drawableEnd: Drawable? = null

    /**
     * These getters resolve the theme color on every access rather than caching it.
     */
    private val colorActive: Int
        get() = context.getColorById(ColorResources.textColorPrimary)

    private val colorBackgroundActive: Int
        get() = context.getColorById(ColorResources.colorPrimary)

    private val colorPressed: Int
        get() = context.getColorById(ColorResources.textColorTertiary)

    override fun getViewBinding(): BaseMenuItemBinding {
        return BaseMenuItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun loadAttrs(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ProfileMenuItem, 0, 0)

        // -1 is the fallback when the attribute is missing; only a positive id loads a drawable,
        // otherwise the icon is cleared.
        val icon = typedArray.getResourceId(StyleableIds.ProfileMenuItem_pmiSrc, -1)

        withBinding {
            this.icon.setImageDrawable(if (icon > 0) AppCompatResources.getDrawable(context, icon) else null)
            this.icon.setColorFilter(
                context.getColorById(ColorResources.colorIconPrimary))
            this.icon.background =
                createBackground(DrawableResources.shape_oval_orange, colorBackgroundActive)

            val title = typedArray.getString(StyleableIds.ProfileMenuItem_pmiTitle)
            title?.let { it1 ->
                titleTextView.text = it1
                // The title color and pressed color are applied only when a title is given, with
                // the primary text color as the default.
                val color = typedArray.getColor(StyleableIds.ProfileMenuItem_pmiTitleColor, colorActive)
                applyTextColors(titleTextView, color, colorPressed)
            }

            val drawableEnd = typedArray.getResourceId(StyleableIds.ProfileMenuItem_pmiDrawableEnd, -1)
            if (drawableEnd > 0) {
                this@BaseMenuItem.drawableEnd = AppCompatResources.getDrawable(context, drawableEnd)
                // The end drawable is shown at inflation only when the attribute provides one.
                setDrawableVisible(true)
            }

            // The arrow is visible unless the attribute explicitly turns it off.
            val showArrow = typedArray.getBoolean(StyleableIds.ProfileMenuItem_pmiShowArrow, true)
            arrow.setViewVisible(showArrow)
        }

        // Recycled only after every attribute has been read inside the block above.
        typedArray.recycle()
    }

    fun getSeparateView(): View? {
        return binding?.separate
    }

    fun getTitleTextView(): TextView? {
        return binding?.titleTextView
    }

    fun getIconImageView(): ImageView? {
        return binding?.icon
    }

    /**
     * Replaces all four compound drawables, so any start, top or bottom drawable on the title is
     * cleared.
     */
    fun setDrawableVisible(isVisible: Boolean) {
        binding?.titleTextView?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                if (isVisible) drawableEnd else null,
                null
        )
    }
}
