/*
 * Shows the users picked in a chat user list as items, each with a title and an avatar, inside a
 * scroll view whose height is capped. Items enter through updateSelection and setSelectedItems,
 * which hand them to the RedeemVendorView base through addSelectedItem and removeSelectedItem and
 * then scroll to the bottom. The base class gets from this layout the item layout, the container
 * and flow read from the binding, and bindItemView to fill each item view.
 */
package com.bravebex.evry.presentation.chat.users.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.presentation.chat.base.ScrollViewWithMaxHeight
import com.bravebex.flat.utils.ImageUrls
import com.bravebex.mobile.R
import com.squareup.picasso.Picasso
import g5.CircleTransform
import kotlin.LazyThreadSafetyMode
import p3.UserInfo
import w2.ChatUsersSelectedItemsBinding

class UsersSelectedItemsLayout(
    context: Context,
    attributeSet: AttributeSet?
) : RedeemVendorView<
    ChatUsersSelectedItemsBinding,
    UserInfo
    >(context, attributeSet) {

    override val selectedItemLayoutResId = R.layout.layout_base_selected_item

    // Both read the binding, so they are null until the binding has been created.
    override val constraintLayout
        get() = binding?.selectedItemsContainer

    override val itemsFlow
        get() = binding?.itemsFlow

    // Looked up from this view on first use, so it must not be read before the binding has
    // inflated into this layout; NONE skips synchronization, so it must be read from a single
    // thread.
    private val selectedItemsScrollView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ScrollViewWithMaxHeight>(R.id.selectedItemsScrollView)
    }

    // attachToRoot is true, so the inflated views become children of this view, which the
    // findViewById lookup above relies on.
    override fun getViewBinding(): ChatUsersSelectedItemsBinding =
        ChatUsersSelectedItemsBinding
            .inflate(LayoutInflater.from(context), this, true)

    // Fills one item view built from selectedItemLayoutResId with the title from getTitle and an
    // avatar loaded from the preview URL; the load chain branches on whether the profile
    // placeholder drawable resolves.
    override fun bindItemView(itemView: View, item: UserInfo) {
        val titleTextView = itemView
            .findViewById<TextView>(R.id.titleTextView)

        val previewImageView = itemView
            .findViewById<ImageView>(R.id.previewImageView)

        titleTextView.text = item.getTitle()

        Picasso.h()
            .n(ImageUrls.getImageUrl(item.getPreviewUrl(), 0))
            .apply {
                context
                    .getDrawableById(R.drawable.ic_profile_placeholder)
                    ?.let { q(it) }
                    ?: n()
            }
            .t(CircleTransform())
            .g()
            .a()
            .j(previewImageView)
    }

    // After each add or remove it scrolls to the bottom, so the latest change stays in sight once
    // the height cap makes the list scroll.
    fun updateSelection(item: UserInfo, selected: Boolean) {
        if (selected) {
            addSelectedItem(item)
        } else {
            removeSelectedItem(item)
        }

        selectedItemsScrollView.fullScroll(View.FOCUS_DOWN)
    }

    // The height cap comes from a dimension resource and is applied again on every attach.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        selectedItemsScrollView.maxHeight = context
            .resources
            .getDimensionPixelSize(R.dimen.selected_items_max_height)
    }

    // Adds every item in list order without removing items already shown; an empty list only
    // triggers the scroll.
    fun setSelectedItems(items: List<UserInfo>) {
        items.forEach {
            addSelectedItem(it)
        }

        selectedItemsScrollView.fullScroll(View.FOCUS_DOWN)
    }
}
