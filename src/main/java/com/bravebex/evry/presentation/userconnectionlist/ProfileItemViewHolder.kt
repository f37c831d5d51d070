/*
 * Base class for connection rows. bind loads the user's avatar into the subclass's image view with
 * Picasso, shows the username and makes the whole row report the uid on click. Subclasses supply
 * the views through the three abstract getters and extend bind. Only onProfileClickListener is
 * used here; the other listeners are passed in for overrides.
 */
package com.bravebex.evry.presentation.userconnectionlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.R
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.model.local.ProfileItem
import com.bravebex.flat.utils.AvatarUtils
import com.squareup.picasso.Picasso
import image.CropCircleTransformation

abstract class ProfileItemViewHolder(view: View) : HeaderFooterAdapter.ItemViewHolder(view) {
  abstract fun getConnectionItemLayout(): ConstraintLayout

  abstract fun getProfileImageView(): ImageView

  abstract fun getUsernameView(): TextView

  open fun bind(
    item: ProfileItem,
    onProfileClickListener: ((String) -> Unit)?,
    onFollowClickListener: ((String) -> Unit)?,
    onUnfollowClickListener: ((ProfileItem) -> Unit)?,
    onTopFriendMarkClickListener: ((ProfileItem) -> Unit)?
  ) {
    // Builds the request from the uid-based avatar URL, with a placeholder if one resolves, a
    // circular crop, and a size fitted to the target view.
    val requestCreator = with(Picasso.get()) {
      val url = AvatarUtils.getAvatarUrl(item.uid)
      load(url).apply {
        val placeholderDrawable = itemView.context.getDrawableById(R.drawable.ic_profile_placeholder)
        // If the placeholder drawable lookup returns null, the request is told to use no
        // placeholder.
        if (placeholderDrawable != null) {
          placeholder(placeholderDrawable)
        } else {
          noPlaceholder()
        }
        transform(CropCircleTransformation())
        // Picasso needs a target size for centerCrop. fit() provides it by waiting for the image
        // view's measured size.
        fit()
        centerCrop()
      }
    }
    requestCreator.into(getProfileImageView())
    getUsernameView().text = item.username
    // The listener is replaced on every bind, so a recycled row reports the uid of the item it
    // currently shows.
    getConnectionItemLayout().setOnClickListener {
      onProfileClickListener?.invoke(item.uid)
    }
  }
}
