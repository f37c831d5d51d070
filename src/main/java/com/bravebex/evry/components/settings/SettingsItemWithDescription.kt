/*
 * Builds a settings row with a title and a second description line. The getters give the title,
 * arrow and separators to BaseSettingsView. setCommonAttributes adds the description text and its
 * colour, read from the SettingsItem attribute set.
 */
package com.bravebex.evry.components.settings

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.SettingsItemWithDescriptionBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StyleableIds
import com.bravebex.evry.extensions.getColorById

class SettingsItemWithDescription(
    context: Context,
    attrs: AttributeSet
) : BaseSettingsView<SettingsItemWithDescriptionBinding>(context, attrs) {

    override fun getTextView(): TextView? =
        getBinding()?.titleView

    /**
     * This getter is public, so callers can change the description after inflation. It returns
     * null while the binding is unavailable.
     */
    fun getDescriptionView(): TextView? =
        getBinding()?.descriptionView

    override fun getArrowImageView(): ImageView? =
        getBinding()?.arrowImageView

    override fun getSeparateTopView(): View? =
        getBinding()?.separateTopView

    override fun getSeparateBottomView(): View? =
        getBinding()?.separateBottomView

    override fun getViewBinding(): SettingsItemWithDescriptionBinding =
        SettingsItemWithDescriptionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Handles only the description attributes and does not call the base implementation.
     */
    override fun setCommonAttributes(styledAttrs: TypedArray) {
        // Both colours are resolved even when no description attribute is present.
        val textColor = context.getColorById(ColorResources.textColorPrimary)

        val placeholderColor =
            context.getColorById(ColorResources.colorPlaceholderBackground)

        val description =
            styledAttrs.getString(StyleableIds.SettingsItem_settingsItemDescription)

        // With no description attribute, the description view keeps the text and colour from its
        // layout.
        if (description != null) {
            getDescriptionView()?.let {
                it.text = description
                val descriptionColor =
                    styledAttrs.getColor(StyleableIds.SettingsItem_settingsItemDescriptionColor, textColor)
                applyTextColor(it, descriptionColor, placeholderColor)
            }
        }
    }
}
