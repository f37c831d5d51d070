/*
 * Binds one editable social network row: the name and link text, an edit button that reports the
 * link, a drag handle that starts a drag on touch-down, and an icon loaded by Picasso. When
 * iconUrl fails UrlUtils.isValidUrl, a letter-tile avatar built from the network name is shown
 * directly and nothing is loaded.
 */
package com.bravebex.evry.presentation.profile.socialnetworks

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SocialNetworkItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.R
import com.bravebex.evry.model.remote.v4.user.UserSocialNetwork
import com.bravebex.evry.widget.LetterTileDrawable
import com.bravebex.flat.utils.AvatarUtils
import com.bravebex.flat.utils.UrlUtils
import com.squareup.picasso.Picasso

class EditNetworkViewHolder(
    private val binding: SocialNetworkItemBinding
) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

    @SuppressLint("ClickableViewAccessibility")
    fun bind(
        item: UserSocialNetwork,
        editListener: ((String) -> Unit),
        dragListener: ((RecyclerView.ViewHolder) -> Unit)
    ) {
        val context = itemView.context
        binding.titleTextView.text = item.name
        binding.subtitleTextView.text = item.link
        binding.editButton.setOnClickListener { onEditClick(editListener, item) }
        binding.dragImageView.setOnTouchListener { _, event -> onDragTouch(dragListener, this, event) }
        val avatarDrawable = AvatarUtils.createAvatarWidget(context, item.name, LetterTileDrawable.AvatarType.Social)
        if (!UrlUtils.isValidUrl(item.iconUrl)) {
            // Cancelling matters for recycled holders: a load started for a previous item could
            // otherwise finish later and replace the letter avatar.
            Picasso
                .get()
                .cancelRequest(binding.iconImageView)
            binding.iconImageView.setImageDrawable(avatarDrawable)
        } else {
            // The placeholder shows while loading, and the letter avatar replaces it if the load
            // fails.
            Picasso
                .get()
                .load(item.iconUrl)
                .error(avatarDrawable)
                .placeholder(R.drawable.ic_social_placeholder)
                .into(binding.iconImageView)
        }
    }

    companion object {
        private fun onEditClick(
            editListener: ((String) -> Unit),
            item: UserSocialNetwork
        ) {
            // Only the link goes out, so the caller identifies the network by its link.
            editListener(item.link)
        }

        private fun onDragTouch(
            dragListener: ((RecyclerView.ViewHolder) -> Unit),
            holder: EditNetworkViewHolder,
            event: MotionEvent
        ): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                dragListener(holder)
            }

            // Returning false leaves the touch unconsumed; the drag is reported once per gesture,
            // on ACTION_DOWN.
            return false
        }
    }
}
