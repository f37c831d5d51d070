/*
 * Binds one read-only social network chip: the name, a click on the whole layout that passes the
 * item back, and an icon loaded with Glide.
 */
package com.bravebex.evry.presentation.profile.socialnetworks

import app.ui.binding.LayoutItemSocialNetworkBinding
import com.bumptech.glide.Glide
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.R
import com.bravebex.evry.model.remote.v4.user.UserSocialNetwork
import com.bravebex.evry.widget.LetterTileDrawable
import com.bravebex.flat.utils.AvatarUtils

class SocialNetworkViewHolder(
    private val binding: LayoutItemSocialNetworkBinding,
    private val width: Int
) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

    fun bind(
        item: UserSocialNetwork,
        onItemClickListener: ((UserSocialNetwork) -> Unit)
    ) {
        binding.socialNetworkNameTextView.text = item.name
        binding.layout.setOnClickListener { onItemClick(onItemClickListener, item) }

        val requestManager = Glide.with(itemView.context)
        // An empty iconUrl switches the Glide model to a letter-tile drawable built from the name,
        // while any non-empty string, valid or not, is loaded as a URL. Either way the social
        // placeholder shows while loading and when the load fails.
        val model: Any = if (item.iconUrl.isNotEmpty()) {
            item.iconUrl
        } else {
            val context = itemView.context
            AvatarUtils.createAvatarWidget(context, item.name, LetterTileDrawable.AvatarType.Social)
        }

        requestManager
            .load(model)
            .placeholder(R.drawable.ic_social_placeholder)
            .error(R.drawable.ic_social_placeholder)
            .into(binding.iconImageView)
    }

    companion object {
        private fun onItemClick(
            onItemClickListener: ((UserSocialNetwork) -> Unit),
            item: UserSocialNetwork
        ) {
            onItemClickListener(item)
        }
    }
}
