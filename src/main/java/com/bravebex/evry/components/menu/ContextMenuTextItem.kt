/*
 * Context menu row showing a title, an icon and an optional notification badge, with separate icon
 * and text colors for normal, selected and disabled states. loadAttrs reads these from
 * ContextMenuTextItem attributes, then updateColors applies the pair matching the current state.
 * setSelected and setEnabled call the parent first and then updateColors, so the tint follows
 * state changes. Setters change text, icon and badge visibility without touching colors.
 */
package com.bravebex.evry.components.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ContextMenuTextItemBinding
import com.bravebex.evry.StyleableIds
import com.bravebex.evry.components.base.BaseBindingView
import com.bravebex.evry.extensions.setViewVisible

class ContextMenuTextItem(context: Context, attrs: AttributeSet) : BaseBindingView<ContextMenuTextItemBinding>(context, attrs) {
    /**
     * All colors start at 0 and remain so for any attribute not given.
     */
    private var color = 0
    private var colorSelected = 0
    private var colorDisabled = 0
    private var textColor = 0
    private var textColorSelected = 0
    private var textColorDisabled = 0

    val containerLayout: ConstraintLayout?
        get() = binding?.container

    val textView: TextView?
        get() = binding?.textView

    val iconImageView: ImageView?
        get() = binding?.iconImageView

    override fun getViewBinding(): ContextMenuTextItemBinding {
        return ContextMenuTextItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun loadAttrs(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ContextMenuTextItem, 0, 0)

        withBinding {
            val title = typedArray.getString(StyleableIds.ContextMenuTextItem_ctxmnTitle)
            title?.let { textView.text = it }

            val icon = typedArray.getDrawable(StyleableIds.ContextMenuTextItem_ctxmnIcon)
            icon?.let { iconImageView.setImageDrawable(it) }

            color = typedArray.getColor(StyleableIds.ContextMenuTextItem_ctxmnColor, color)
            // Disabled and selected fall back to the base color read just above, so this order
            // matters; with only ctxmnColor set, all three states share it.
            colorDisabled = typedArray.getColor(StyleableIds.ContextMenuTextItem_ctxmnColorDisabled, color)
            colorSelected = typedArray.getColor(StyleableIds.ContextMenuTextItem_ctxmnColorSelected, color)
            textColor = typedArray.getColor(StyleableIds.ContextMenuTextItem_ctxmnTextColor, textColor)
            // Same fallback chain as the icon colors, based on textColor.
            textColorDisabled = typedArray.getColor(StyleableIds.ContextMenuTextItem_ctxmnTextColorDisabled, textColor)
            textColorSelected = typedArray.getColor(StyleableIds.ContextMenuTextItem_ctxmnTextColorSelected, textColor)

            val showNewNotifications = typedArray.getBoolean(StyleableIds.ContextMenuTextItem_ctxmnShowNotificationBadge, false)
            notificationsBadgeView.setViewVisible(showNewNotifications)
        }

        // Runs after all colors are read so the initial enabled and selected state is reflected at
        // once.
        updateColors()
        typedArray.recycle()
    }

    fun setText(@StringRes stringResId: Int) {
        textView?.setText(stringResId)
    }

    fun setIcon(@DrawableRes imageResId: Int) {
        iconImageView?.setImageResource(imageResId)
    }

    fun setNotificationBadgeVisible(isVisible: Boolean) {
        binding?.notificationsBadgeView?.setViewVisible(isVisible)
    }

    override fun setSelected(selected: Boolean) {
        // The parent call comes first so isSelected already holds the new value when colors are
        // recomputed.
        super.setSelected(selected)
        updateColors()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateColors()
    }

    private fun updateColors() {
        // Disabled wins over selected: a row that is both selected and disabled uses colorDisabled
        // and textColorDisabled.
        iconImageView?.setColorFilter(
            if (!isEnabled) colorDisabled
            else if (isSelected) colorSelected
            else color
        )
        textView?.setTextColor(
            if (!isEnabled) textColorDisabled
            else if (isSelected) textColorSelected
            else textColor
        )
    }
}
