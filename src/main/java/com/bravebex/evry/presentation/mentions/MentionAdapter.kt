/*
 * Lists the users that can be mentioned, below the base adapter's headers and above its footers.
 * Assigning items diffs the old list against the new one and pushes the changes to the adapter.
 * Each row shows the user's display name and avatar, loaded with Picasso. A tap passes that user
 * to onItemClickListener, which is read when the tap happens, so it can be swapped after rows are
 * bound.
 */
package com.bravebex.evry.presentation.mentions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.MentionItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.model.data.User
import com.bravebex.flat.utils.AvatarUtils
import com.squareup.picasso.Picasso
import image.CropCircleTransformation as a_2

class MentionAdapter(var onItemClickListener: ((User) -> Unit)?) : HeaderFooterAdapter<User>() {
    private val diffCallback = MentionDiffCallback()

    private class MentionDiffCallback : ItemDiffCallback<User>() {
        override fun areItemsTheSame(
            oldItem: User,
            newItem: User
        ): Boolean {
            return newItem == oldItem
        }

        override fun areContentsTheSame(
            oldItem: User,
            newItem: User
        ): Boolean {
            return oldItem.id == newItem.id
        }
    }

    override var items: List<User> = emptyList()
        set(value) {
            // The diff must run before field is replaced, because it compares the old list with
            // the new one. The header and footer counts shift the positions at which changes are
            // reported.
            val result = diffCallback.calculateDiff(field, value, getHeaderCount(), getFooterCount())
            field = value
            result.dispatchUpdatesTo(this)
        }

    override fun bindItem(holder: ItemViewHolder, position: Int) {
        val item = items[position]

        (holder as MentionViewHolder).bind(item)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): ItemViewHolder {
        val binding =
            MentionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return MentionViewHolder(binding, viewType.toInt())
    }

    inner class MentionViewHolder(
        private val binding: MentionItemBinding,
        private val viewType: Int
    ) : ItemViewHolder(binding.root) {

        fun bind(item: User) {
            binding.userName.text = item.displayName

            Picasso.get()
                .load(AvatarUtils.getAvatarUrl(item.id, 0))
                .apply {
                    // Uses the profile placeholder drawable when it resolves; otherwise the avatar
                    // loads with no placeholder.
                    itemView.context.getDrawableById(DrawableResources.ic_profile_placeholder)?.let {
                        placeholder(it)
                    } ?: noPlaceholder() }
                .transform(a_2())
                .fit()
                .centerCrop()
                .into(binding.profileImageView)
            // Set again on every bind, so a recycled view reports the user it now shows.
            itemView.setOnClickListener {
                onItemClickListener?.invoke(item)
            }
        }
    }
}
