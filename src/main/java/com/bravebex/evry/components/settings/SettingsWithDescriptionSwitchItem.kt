/*
 * Builds a switch row with a description line under its label, read from the same SettingsItem
 * attributes as the other rows. Only the label reaches BaseSettingsView, and the arrow and both
 * separators are reported absent. The description is applied in setCommonAttributes.
 */
package com.bravebex.evry.components.settings

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.ui.binding.SettingsSwitchDescriptionItemBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StyleableIds
import com.bravebex.evry.extensions.getColorById

class SettingsWithDescriptionSwitchItem(
    context: Context,
    attrs: AttributeSet
) : BaseSettingsView<SettingsSwitchDescriptionItemBinding>(context, attrs) {

    /**
     * Private, so within this class only setCommonAttributes writes the description.
     */
    private fun getDescTextView(): TextView? =
        getBinding()?.descTextView

    override fun getViewBinding(): SettingsSwitchDescriptionItemBinding =
        SettingsSwitchDescriptionItemBinding.inflate(LayoutInflater.from(context), this, true)

    override fun getTextView(): TextView? =
        getBinding()?.textView

    /**
     * Returning null for the arrow and both separators leaves the base view nothing to show or
     * hide for them.
     */
    override fun getArrowImageView(): ImageView? = null

    override fun getSeparateTopView(): View? = null

    override fun getSeparateBottomView(): View? = null

    fun getSwitchView(): SwitchCompat? =
        getBinding()?.switchView

    /**
     * Follows the same steps as SettingsItemWithDescription. With no description attribute nothing
     * changes, and the colour falls back to textColorPrimary.
     */
    override fun setCommonAttributes(styledAttrs: TypedArray) {
        val textColor = context.getColorById(ColorResources.textColorPrimary)

        val placeholderColor =
            context.getColorById(ColorResources.colorPlaceholderBackground)

        val description =
            styledAttrs.getString(StyleableIds.SettingsItem_settingsItemDescription)

        if (description != null) {
            getDescTextView()?.let {
                it.text = description
                // Example: with no settingsItemDescriptionColor set, descriptionColor equals
                // textColor.
                val descriptionColor =
                    styledAttrs.getColor(StyleableIds.SettingsItem_settingsItemDescriptionColor, textColor)
                applyTextColor(it, descriptionColor, placeholderColor)
            }
        }
    }
}
