/*
 * A row of chosen share targets for the comment input, each shown as a chip with a title and an
 * avatar. It starts with a fixed entry for the current thread and ends with an add-more chip. Both
 * are kept in the inherited selectedItemsMap under ThisThreadShareOption and DefaultShareOption.
 * setSelectedItems replaces the entries between them from a new list, and a tap on add-more is
 * forwarded to onAddMoreListener.
 */
package com.bravebex.evry.presentation.comments.commentinput

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SelectedItemsBinding
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.Dimen
import com.bravebex.evry.presentation.share.DefaultShareOption
import com.bravebex.evry.presentation.share.ShareMenuItem
import com.bravebex.evry.presentation.share.ShareTarget
import com.bravebex.evry.presentation.share.ShareToSpaceOption
import com.bravebex.evry.presentation.share.ThisThreadShareOption
import com.bravebex.evry.widget.LetterTileDrawable
import com.bravebex.flat.utils.AvatarUtils

class ShareSelectedItemsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : SelectedItemsView<SelectedItemsBinding, ShareTarget>(context, attrs) {

    /**
     * Invoked when the add-more chip is tapped. Nothing happens while it is null.
     */
    var onAddMoreListener: (() -> Unit)? = null

    private val selectedItemsScrollView
        get() = binding?.scrollView

    /**
     * The base item must be added before add-more, so that the base item comes first.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Both adders check the map first, so attaching again does not create duplicate chips.
        addBaseSelectedItem()
        addAddMoreItem()
    }

    override fun getViewBinding(): SelectedItemsBinding =
        SelectedItemsBinding.inflate(LayoutInflater.from(context), this, true)

    override val constraintLayout: ConstraintLayout?
        get() = binding?.constraintLayout

    override val itemsFlow: Flow?
        get() = binding?.itemsFlow

    override val selectedItemLayoutResId: Int = LayoutIds.layout_base_selected_item

    /**
     * Each target type sets its own title: thread and menu items use a string resource, and spaces
     * use their tag. Any other type leaves the inflated view unbound.
     */
    override fun bindItemView(view: View, item: ShareTarget) {
        val titleTextView = view.findViewById<TextView>(ViewIds.titleTextView)!!
        val previewImageView = view.findViewById<ImageView>(ViewIds.previewImageView)
        when (item) {
            is ThisThreadShareOption -> {
                // Clears any compound drawables on the title so the thread chip shows text only.
                titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                bindTitleAndPreview(view, context.getString(item.titleRes))
            }
            is ShareMenuItem -> {
                // Lifts the width cap on the title so menu item labels are not cut short by a
                // layout maximum.
                titleTextView.maxWidth = Int.MAX_VALUE
                bindTitleAndPreview(view, context.getString(item.titleRes))
            }
            is ShareToSpaceOption -> {
                bindTitleAndPreview(view, item.spaceTag)
            }
            else -> Unit
        }
    }

    private fun bindTitleAndPreview(view: View, title: String) {
        // Both views must exist in the item layout, because the !! turns a missing id into a
        // NullPointerException.
        val titleTextView = view.findViewById<TextView>(ViewIds.titleTextView)!!
        val previewImageView = view.findViewById<ImageView>(ViewIds.previewImageView)!!
        with(titleTextView) {
            text = title
        }

        // The preview is a 24dp letter-tile avatar drawn from the title text itself, not a loaded
        // image.
        previewImageView.setImageDrawable(
            AvatarUtils.createAvatarWidget(
                context,
                title,
                LetterTileDrawable.AvatarType.TileKindDefault,
                imageSize = Dimen.size_24dp
            )
        )
    }

    fun setSelectedItems(items: List<ShareTarget>) {
        // The add-more chip is removed first and re-added at the end, so it stays after every
        // newly added target.
        removeItem(DefaultShareOption)
        // filter builds a new list before anything is removed, so removeItem does not change the
        // map while its keys are iterated. The thread entry is exempt and stays.
        selectedItemsMap.keys
            .filter { it !in items && it != ThisThreadShareOption && it != DefaultShareOption }
            .forEach { removeItem(it) }
        items.forEach {
            addItem(it)
        }
        addAddMoreItem()
        // Scrolls to the bottom so the add-more chip at the end is in view.
        selectedItemsScrollView?.fullScroll(View.FOCUS_DOWN)
    }

    private fun addBaseSelectedItem() {
        if (selectedItemsMap[ThisThreadShareOption] == null) {
            val view =
                LayoutInflater.from(context)
                    .inflate(LayoutIds.layout_base_selected_item, this, false)
            val shareOption = ThisThreadShareOption
            bindItemView(view, shareOption)
            attachItemView(view)
            selectedItemsMap[shareOption] = view
        }
    }

    private fun addAddMoreItem() {
        // The add-more view is not bound to a target. DefaultShareOption only serves as its map
        // key.
        if (selectedItemsMap[DefaultShareOption] == null) {
            val view =
                LayoutInflater.from(context)
                    .inflate(LayoutIds.layout_share_add_more_item, this, false)
            view.setOnClickListener { onAddMoreClicked(it) }
            attachItemView(view)
            selectedItemsMap[DefaultShareOption] = view
        }
    }

    private fun onAddMoreClicked(view: View) {
        onAddMoreListener?.invoke()
    }
}
