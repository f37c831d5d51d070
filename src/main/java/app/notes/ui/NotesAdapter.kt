/*
 * Shows notes in an infinite-scroll RecyclerView adapter, with an empty-list layout when there are
 * none. Assigning items diffs the current list against the new one, passing the header and footer
 * counts, before the new list is applied. Each row shows the note's title and text. Once a user
 * profile is set, the row also shows a formatted name-and-time subtitle and a circular avatar
 * loaded with Picasso. The profile is read on each bind, so setUserProfile affects only rows bound
 * after it.
 */
package app.notes.ui

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.PrivateNoteItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.ColorResources
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ai.notes.model.Note
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.model.local.entity.UserProfile
import com.bravebex.evry.utils.HtmlUtils
import com.bravebex.flat.utils.AvatarUtils
import com.bravebex.flat.utils.StringUtils
import com.squareup.picasso.Picasso
import image.CropCircleTransformation

class NotesAdapter(
    private val onItemClickListener: (Note) -> Unit
) : InfScrollRecyclerViewAdapter<Note>(
    emptyLayoutId = LayoutIds.layout_empty_list_input_notes_item
) {
    /**
     * Null until setUserProfile is called; while null, bind leaves the name and avatar views as
     * they were.
     */
    private var userProfile: UserProfile? = null
    private val noteDiffCallback = NoteDiffCallback()

    private fun getNotes(): List<Note> {
        return super.items
    }

    override var items: List<Note>
        get() = super.items
        set(value) {
        // The diff must run before the list is replaced, because super.items still holds the old
        // notes here.
        val result = noteDiffCallback.calculateDiff(super.items, value, getHeaderCount(), getFooterCount())
        // A copy is stored, so later changes to the caller's list are not seen by the adapter.
        setItemsWithDiff(value.toList(), result)
    }

    override fun bindItem(holder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        if (holder is NoteViewHolder) {
            // position is used directly as an index into the notes, so it must already leave out
            // header rows.
            val item = getNotes()[position]
            holder.bind(item, userProfile, onItemClickListener)
        }
    }

    /**
     * viewType is ignored, so every item row uses the same note layout.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): HeaderFooterAdapter.ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PrivateNoteItemBinding.inflate(inflater, parent, false)
        return NoteViewHolder(binding)
    }

    private class NoteViewHolder(
        private val binding: PrivateNoteItemBinding
    ) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

        fun bind(
            item: Note,
            user: UserProfile?,
            onItemClickListener: (Note) -> Unit
        ) = with(binding) {

            val ctx = itemView.context

            // The subtitle combines the profile's display name with the note's creation time, and
            // the avatar URL comes from the profile identifier.
            user?.let {
                userNameView.text =
                    SpannableString.valueOf(HtmlUtils.fromHtml(buildSubtitle(ctx, item, it.displayNameText)))

                val avatarRequest = Picasso.get()
                    .load(AvatarUtils.getAvatarUrl(it.identifier))

                // When the drawable cannot be resolved, the request is told to use no placeholder.
                val logoPlaceholder = ctx.getDrawableById(DrawableResources.ic_profile_placeholder)
                if (logoPlaceholder != null) {
                    avatarRequest.placeholder(logoPlaceholder)
                } else {
                    avatarRequest.noPlaceholder()
                }

                // The avatar is cropped to a circle, then fitted and center-cropped into the image
                // view.
                avatarRequest.transform(CropCircleTransformation())
                    .fit()
                    .centerCrop()
                    .into(profileImageView)
            }

            titleTextView.setText(item.title)
            messageView.setText(item.text)

            // Only the title reacts to taps, and it passes the bound note to the adapter's
            // callback.
            titleTextView.setOnClickListener { onItemClickListener.invoke(item) }
        }

        /**
         * Both colors are read from the row's context on each call and passed with the name and
         * timestamp to StringUtils, and bind parses the result as HTML.
         */
        private fun buildSubtitle(ctx: Context, note: Note, displayName: String): String {

            val baseColor = itemView.context.colorToHex(ColorResources.textColorPrimary)
            val secondaryColor = itemView.context.colorToHex(ColorResources.textColorSecondary)

            return StringUtils.formatNameAndTime(
                ctx,
                displayName,
                note.createdAt.time,
                baseColor,
                secondaryColor
            )
        }
    }

    /**
     * Rows are matched by resourceId and compared by equality, so an edited note with the same
     * resourceId is treated as a change to the same row.
     */
    private class NoteDiffCallback : ItemDiffCallback<Note>() {

        override fun areContentsTheSame(oldItem: Note, newItem: Note) = oldItem == newItem

        override fun areItemsTheSame(oldItem: Note, newItem: Note) =
            oldItem.resourceId == newItem.resourceId
    }

    fun setUserProfile(profile: UserProfile?) {
        userProfile = profile
    }
}
