/*
 * Hands the plain settings row's title, arrow and separator views to BaseSettingsView, which works
 * with them only through these getters.
 */
package com.bravebex.evry.components.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.SettingsItemBinding

class SettingsItem(
    context: Context,
    attrs: AttributeSet
) : BaseSettingsView<SettingsItemBinding>(context, attrs) {

    /**
     * Passing true attaches the inflated layout directly as children of this view.
     */
    override fun getViewBinding(): SettingsItemBinding =
        SettingsItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each getter returns null while the binding is unavailable, so callers must handle a missing
     * view.
     */
    override fun getTextView(): TextView? =
        getBinding()?.textView

    override fun getArrowImageView(): ImageView? =
        getBinding()?.arrowImageView

    override fun getSeparateTopView(): View? =
        getBinding()?.separateTopView

    override fun getSeparateBottomView(): View? =
        getBinding()?.separateBottomView

}
