/*
 * Shows a permission row with a title, a description and an on/off status label, all filled from
 * XML attributes through a generated view binding. loadAttrs copies the attributes into the
 * binding. The state setter rewrites the status label on every change, both while attributes load
 * and when callers set it later.
 */
package com.bravebex.evry.components.permissions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.StyleableIds
import com.bravebex.evry.components.base.BaseBindingView
import app.ui.binding.PermissionItemBinding

class PermissionItem(
    context: Context,
    attrs: AttributeSet
) : BaseBindingView<PermissionItemBinding>(context, attrs) {

    /**
     * Setting true shows flat_status_on and false shows flat_status_off. If the binding is not
     * available yet, the flag is still stored but the label stays as it was.
     */
    var state: Boolean = false
        set(value) {
            field = value
            getBinding()?.statusTextView?.text =
                resources.getString(
                    if (value) {
                        StringResourceIds.flat_status_on
                    } else {
                        StringResourceIds.flat_status_off
                    },
                )
        }

    override fun getViewBinding(): PermissionItemBinding =
        PermissionItemBinding.inflate(LayoutInflater.from(context), this, true)

    override fun loadAttrs(attrs: AttributeSet) {
        // With default style attribute and resource both 0, values come only from the given
        // attributes and the theme.
        val styledAttrs = context.obtainStyledAttributes(attrs, StyleableIds.PermissionItem, 0, 0)

        binding {
            // A missing title or description leaves the text the layout already holds.
            styledAttrs.getString(StyleableIds.PermissionItem_permissionTitle)?.let {
                titleTextView.text = it
            }

            styledAttrs.getString(StyleableIds.PermissionItem_permissionDescription)?.let {
                descriptionTextView.text = it
            }

            // This assignment goes through the setter, so the label matches the attribute, which
            // defaults to off.
            state =
                styledAttrs.getBoolean(StyleableIds.PermissionItem_permissionState, false)
        }

        // This returns the TypedArray for reuse, so it must not be read after this line.
        styledAttrs.recycle()
    }

}
