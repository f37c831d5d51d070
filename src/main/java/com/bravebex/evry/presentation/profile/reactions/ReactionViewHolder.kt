/*
 * Fills a grid cell from a Resource: a title parsed from HTML, a line showing the current user's
 * reaction, and an icon loaded from the description field. The duration view is always hidden. A
 * cell click hands the whole item to the optional listener. Holders are recycled, so every view's
 * visibility is set explicitly on each bind.
 */
package com.bravebex.evry.presentation.profile.reactions

import android.widget.ImageView
import androidx.core.text.toSpannable
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.ColorResources
import com.bravebex.evry.Dimen
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.nullIfEmpty
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.utils.HtmlUtils
import com.bravebex.flat.utils.EmoticonHelper
import com.squareup.picasso.Picasso
import app.ui.binding.ResourceGridItemBinding
import app.feed.Resource

class ReactionViewHolder(private val binding: ResourceGridItemBinding) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

  fun bind(item: Resource, profileName: String, onResourceClickListener: ((Resource) -> Unit)?) = with(item) {
    val context = itemView.context

    val titleText = HtmlUtils.parseHtml(title).toSpannable()
    // Visibility is judged after HTML parsing, so a title made only of markup hides the view.
    binding.titleView.setViewVisible(titleText.isNotEmpty())
    binding.titleView.text = titleText

    // Set again on each bind so a recycled holder never keeps a previous item's listener; with a
    // null listener the click does nothing.
    itemView.setOnClickListener { onResourceClickListener?.invoke(item) }

    val reaction = resourceSocialData.myReaction

    // An empty myReaction hides the reacted line entirely.
    if (reaction.isEmpty()) {
      binding.youReactedTextView.hideView()
    } else {
      binding.youReactedTextView.showView()
      // A non-empty profileName picks the "you reacted" text, otherwise the "other reacted" one; a
      // reaction value r is passed in as ":r:".
      val html = context.getString(
          if (profileName.isNotEmpty()) StringResourceIds.flat_resource_you_reacted else StringResourceIds.flat_resource_other_reacted,
          ":$reaction:"
      )

      val spannable = HtmlUtils.parseHtml(html).toSpannable()
      // The text is assigned only after applyDotMark has run on the parsed spannable.
      EmoticonHelper.applyDotMark(context, spannable)
      binding.youReactedTextView.text = spannable
    }

    // The description is used as the icon location; when empty, both the icon and the type image
    // are hidden.
    if (this.description.isEmpty()) {
      binding.iconImageView.hideView()
      binding.resourceTypeImageView.hideView()
    } else {
      binding.iconImageView.showView()
      binding.resourceTypeImageView.showView()

      loadIcon(binding.iconImageView, this.description)
    }

    binding.durationView.hideView()
  }

  /**
   * The icon is fitted inside the cache size from dimension resources; onlyScaleDown keeps smaller
   * images from being enlarged. A colour placeholder shows while loading, and a missing-image
   * drawable shows on failure.
   */
  private fun loadIcon(view: ImageView, location: String) {
    val context = view.context

    Picasso.get()
        .load(location.nullIfEmpty())
        .placeholder(ColorResources.colorPlaceholderBackground)
        .error(DrawableResources.ic_missingimage_64dp)
        .centerInside()
        .resize(
            context.resources.getDimensionPixelSize(Dimen.resource_item_image_cache_width),
            context.resources.getDimensionPixelSize(Dimen.resource_item_image_cache_height)
        )
        .onlyScaleDown()
        .into(view)
  }
}
