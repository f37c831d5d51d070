/*
 * Shows one title row in the comment history section and tints its title, arrow and background
 * with the accent color when active, or the primary icon color otherwise. The title first comes
 * from the XML attribute in loadAttrs, then from setText, which also records the active flag. On
 * save, the displayed title and a flag go into a SavedState parcel. On restore, setText replays
 * them, so the restored flag drives both the colors and the active field.
 */
package com.bravebex.evry.presentation.comments.history

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.binding.CommentsHistorySelectionItemBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.StyleableIds
import com.bravebex.evry.components.base.BaseBindingView
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.toStringOrEmpty
import java.util.Locale

class CommentHistorySectionItemView(
    context: Context,
    attrs: AttributeSet
) : BaseBindingView<CommentsHistorySelectionItemBinding>(context, attrs) {

    /**
     * Read by shouldSaveTitle and written by both setText and setActive, but only setText updates
     * the colors.
     */
    private var active: Boolean = true

    /**
     * Resolved on first use without locking, so it should be read from one thread only.
     */
    private val monthText: String by lazy(LazyThreadSafetyMode.NONE) {
        context.getString(StringResourceIds.flat_comments_history_selection_month)
    }

    private val yearText: String by lazy(LazyThreadSafetyMode.NONE) {
        context.getString(StringResourceIds.flat_comments_history_selection_year)
    }

    override fun getViewBinding(): CommentsHistorySelectionItemBinding =
        CommentsHistorySelectionItemBinding
            .inflate(LayoutInflater.from(context), this, true)

    override fun loadAttrs(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleableIds.CommentHistorySectionItemView,
            0,
            0
        )

        // A missing attribute leaves the title unchanged, and this text is neither uppercased nor
        // tinted until setText runs.
        typedArray.getString(StyleableIds.CommentHistorySectionItemView_commentHistoryItemTitle)
            ?.let { title ->
                binding?.titleTextView?.text = title
            }

        typedArray.recycle()
    }

    /**
     * True only for an active item whose title differs from both resource strings, so an inactive
     * item always yields false.
     */
    private fun shouldSaveTitle(title: String): Boolean =
        title != monthText && title != yearText && active

    fun setText(title: String, isActive: Boolean) {
        active = isActive

        binding?.let { binding ->
            binding.titleTextView.text = title.uppercase(Locale.getDefault())
            val color = context.getColorById(
                if (isActive) ColorResources.colorAccent else ColorResources.colorIconPrimary
            )
            binding.titleTextView.setTextColor(color)
            binding.arrowImageView.setColorFilter(color)
            binding.itemBackgroundImageView
                .setColorFilter(color)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = state as SavedState

        super.onRestoreInstanceState(savedState.superState)

        // Passing the saved flag as isActive also resets the active field.
        setText(savedState.title, savedState.isEnabled)
    }

    override fun onSaveInstanceState(): Parcelable {
        val savedState = SavedState(super.onSaveInstanceState() ?: BaseSavedState.EMPTY_STATE)

        // Becomes an empty string when there is no binding or no text.
        savedState.title = binding?.titleTextView?.text?.toString().toStringOrEmpty()
        savedState.isEnabled = shouldSaveTitle(savedState.title)

        return savedState
    }

    fun setActive(value: Boolean) {
        this.active = value
    }

    private class SavedState : BaseSavedState {
        var isEnabled: Boolean = true
        var title: String = ""

        constructor(superState: Parcelable) : super(superState)

        private constructor(parcel: Parcel) : super(parcel) {
            // Read in the same order as writeToParcel writes
            isEnabled = parcel.readByte().toInt() != 0
            // A null string from the parcel becomes empty, so title stays non-null.
            title = parcel.readString() ?: ""
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // A single byte of 1 or 0 carries the flag, and it must be written before the title to
            // match the read order.
            out.writeByte((if (isEnabled) 1 else 0).toByte())
            out.writeString(title)
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)

            override fun newArray(size: Int): Array<SavedState?> =
                arrayOfNulls(size)
        }
    }
}
