/*
 * Reads a settings row's SettingsItem attributes once, from BaseBindingView's init after the
 * binding is inflated. They are applied to the views the subclass hands back, and any getter that
 * returns null has its part skipped. The title colour comes from the attribute, or
 * textColorPrimary when it is absent, with colorPlaceholderBackground as the disabled colour.
 */
package com.bravebex.evry.components.settings

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StyleableIds
import com.bravebex.evry.components.base.BaseBindingView
import com.bravebex.evry.extensions.getColorById

/**
 * A settings row. Its SettingsItem attributes give the title and title colour, the arrow (shown
 * unless settingsItemShowArrow is false) and the separators (hidden unless asked for); items read
 * their own attributes in [setCommonAttributes].
 */
abstract class BaseSettingsView<VB : ViewBinding>(
    context: Context,
    attrs: AttributeSet
) : BaseBindingView<VB>(context, attrs) {

    /**
     * These getters are called from the superclass constructor, before subclass fields are set, so
     * they must work from the binding alone.
     */
    abstract fun getTextView(): TextView?

    abstract fun getArrowImageView(): ImageView?

    abstract fun getSeparateTopView(): View?

    abstract fun getSeparateBottomView(): View?

    protected open fun setCommonAttributes(styledAttrs: TypedArray) {}

    override fun loadAttrs(attrs: AttributeSet) {
        val styledAttrs = context.obtainStyledAttributes(attrs, StyleableIds.SettingsItem, 0, 0)

        getTextView()?.let {
            // When no title attribute is given, the layout's own text stays.
            styledAttrs.getString(StyleableIds.SettingsItem_settingsItemTitle)?.let { title -> it.text = title }
            applyTextColor(
                it,
                styledAttrs.getColor(StyleableIds.SettingsItem_settingsItemTitleColor, context.getColorById(ColorResources.textColorPrimary)),
                context.getColorById(ColorResources.colorPlaceholderBackground)
            )
        }
        getArrowImageView()?.visibility =
            if (styledAttrs.getBoolean(StyleableIds.SettingsItem_settingsItemShowArrow, true)) View.VISIBLE else View.GONE
        getSeparateTopView()?.visibility =
            if (styledAttrs.getBoolean(StyleableIds.SettingsItem_settingsItemShowTopSeparator, false)) View.VISIBLE else View.GONE
        getSeparateBottomView()?.visibility =
            if (styledAttrs.getBoolean(StyleableIds.SettingsItem_settingsItemShowBottomSeparator, false)) View.VISIBLE else View.GONE
        // Called before recycle, so subclasses read the same TypedArray while it is still valid
        // and must not keep it afterwards.
        setCommonAttributes(styledAttrs)

        styledAttrs.recycle()
    }
}
