/*
 * Builds a settings row with a label and a toggle switch. Only the label and the bottom separator
 * reach BaseSettingsView, and the switch is exposed to callers.
 */
package com.bravebex.evry.components.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.ui.binding.SettingsSwitchItemBinding

/**
 * The class is open, so other rows can extend it.
 */
open class SettingsSwitchItem(
    context: Context,
    attrs: AttributeSet
) : BaseSettingsView<SettingsSwitchItemBinding>(context, attrs) {

    override fun getViewBinding(): SettingsSwitchItemBinding =
        SettingsSwitchItemBinding.inflate(LayoutInflater.from(context), this, true)

    override fun getTextView(): TextView? =
        getBinding()?.text

    /**
     * This row gives the base view no arrow and no top separator.
     */
    override fun getArrowImageView(): ImageView? = null

    override fun getSeparateTopView(): View? = null

    override fun getSeparateBottomView(): View? =
        getBinding()?.separateBottom

    /**
     * Lets callers read or set the checked state and attach listeners. Returns null while the
     * binding is unavailable.
     */
    fun getSwitchView(): SwitchCompat? =
        getBinding()?.switchView
}
