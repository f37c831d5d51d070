/*
 * Custom view for one action tile. It reads an itemType attribute from XML, picks a matching
 * ResourceItemStyle, inflates its layout, and fills in the background, icon and title from that
 * style. Taps on the background image report the chosen style through onItemClickListener. The
 * item is resolved once, during construction, so setting type afterwards does not change what the
 * tile shows or reports.
 */
package com.bravebex.evry.presentation.resourcebottom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StyleableIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.extensions.getDrawableOrNull
import kotlin.LazyThreadSafetyMode.NONE

class ManageResourceItemLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private fun setup(context: Context, attrs: AttributeSet) {
        // Attributes are read before inflation so that type holds its XML value before bindItem
        // first touches manageItem.
        this.applyAttributes(attrs)

        inflate(context, LayoutIds.layout_manage_resource_panel_item, this)
        bindItem()

        backgroundImageView.setOnClickListener(::onBackgroundClick)
    }

    private fun onBackgroundClick(view: View) {
        onItemClickListener?.invoke(manageItem)
    }

    private val manageItem: ResourceItemStyle by lazy {
        // The first access happens in bindItem, and any later write to type leaves the cached item
        // unchanged. An unknown string such as "foo" falls back to the comment item, just like
        // "comment".
        when (type) {
            "comment" -> BottomItem.createCommentItem()
            "copy_link" -> BottomItem.createCopyLinkItem()
            "share" -> BottomItem.createOtherShareItem()
            "share_facebook" -> BottomItem.createFacebookShareItem()
            else -> BottomItem.createCommentItem()
        }
    }

    /**
     * The non-null assertion throws if the inflated layout lacks this id. Each lookup runs on
     * first use, which is bindItem for these three views.
     */
    private val iconImageView: ImageView by lazy(NONE) { findViewById<ImageView>(ViewIds.iconImageView)!! }
    private val backgroundImageView: ImageView by lazy(NONE) { findViewById<ImageView>(ViewIds.backgroundImageView)!! }
    private val titleTextView: TextView by lazy(NONE) { findViewById<TextView>(ViewIds.titleTextView)!! }
    var onItemClickListener: ((ResourceItemStyle) -> Unit)? = null
    var type = "comment"

    // Runs after the properties above have been initialized.
    init {
        setup(context, attrs)
    }

    private fun bindItem() {
        backgroundImageView.setImageDrawable(context.getDrawableOrNull(manageItem.getBackgroundRes()))
        iconImageView.setImageDrawable(context.getDrawableOrNull(manageItem.getIconRes()))
        // Only BottomItem exposes a title resource, so any other style gets an empty title.
        titleTextView.text = when (manageItem) {
            is BottomItem -> context.resources.getString((manageItem as BottomItem).getTitleRes())
            else -> ""
        }
    }

    fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, StyleableIds.ManageResourceItem, 0, 0)

            // A missing itemType leaves the default "comment". The TypedArray is recycled once the
            // value is read.
            typedArray.getString(StyleableIds.ManageResourceItem_itemType)?.let { type = it }

            typedArray.recycle()
        }
    }

    companion object {}
}
