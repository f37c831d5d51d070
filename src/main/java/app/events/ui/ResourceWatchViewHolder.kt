/*
 * Shows an event where a resource was watched: the formatted message, a short date, a resource
 * image and the creator's avatar cropped to a circle. The resource image URL comes from the
 * resource's description, or from a fixed icon URL when the resource is unknown. The row is hidden
 * when that URL is empty. Any failure while loading the avatar is logged and replaced by the
 * profile placeholder.
 */
package app.events.ui

import app.ui.binding.EventResourceWatchItemBinding
import com.bravebex.evry.Dimen
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.data.UnknownResource
import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.evry.model.data.events.UserEventResourceWatch
import com.bravebex.flat.utils.AvatarUtils
import com.bravebex.infrastructure.FdLog
import com.squareup.picasso.Picasso
import datetime.DateTimeUtils
import image.CropCircleTransformation

internal class ResourceWatchViewHolder(
    private val binding: EventResourceWatchItemBinding,
    listener: UserEventsAdapter.OnItemClickListener,
) : BaseEventViewHolder(binding.root, listener) {

    companion object {

        private const val TAG = "ResourceEventWatchItemViewHolder"
    }

    private lateinit var resourceWatchData: UserEventResourceWatch

    override fun bind(item: UserEvent) {
        super.bind(item)

        val context = itemView.context

        // The adapter creates this holder only for UserEventResourceWatch events, so the cast
        // holds for items routed through it.
        this.resourceWatchData = item as UserEventResourceWatch

        binding.reswatchTitleView.text = formatter.buildMessage(item).spannableMessage

        binding.dateView.text = DateTimeUtils.generateShortDate(item.createdTs, context)


        val fileUrl: String = when (resourceWatchData.resource) {
            is UnknownResource -> "https://cdn.example/unknown/icon.png"
            else -> resourceWatchData.resource.description
        }
        // Both branches set visibility, because a recycled row may still be hidden from an earlier
        // empty URL.
        if (fileUrl.isNotEmpty()) {
            binding.reswatchResourceImageView.showView()

            // centerInside with onlyScaleDown fits large images within the cached item size, while
            // smaller images keep their own size.
            Picasso.get()
                .load(fileUrl)
                .error(DrawableResources.ic_missingimage_48dp)
                .noPlaceholder()
                .centerInside()
                .resize(
                    context.resources.getDimensionPixelSize(Dimen.resource_item_image_cache_width),
                    context.resources.getDimensionPixelSize(Dimen.resource_item_image_cache_height),
                )
                .onlyScaleDown()
                .into(binding.reswatchResourceImageView)
        } else {
            binding.reswatchResourceImageView.hideView()
        }

        try {
            // Load the profile image with Picasso.
            val photoUrl = AvatarUtils.getAvatarUrl(resourceWatchData.creator.id, 0)
            val requestCreator = Picasso.get().load(photoUrl)
            val drawable = context.getDrawableById(DrawableResources.ic_profile_placeholder)
            when {
                // The placeholder drawable lookup can return null, in which case the request runs
                // with no placeholder.
                drawable != null -> {
                    requestCreator.placeholder(drawable)
                }

                else -> {
                    requestCreator.noPlaceholder()
                }
            }
            requestCreator
                .transform(CropCircleTransformation()).fit().centerCrop().into(binding.userProfileImageView)
        } catch (e: Exception) {
            FdLog.logThrowable(TAG, e)
            binding.userProfileImageView.setImageResource(DrawableResources.ic_profile_placeholder)
        }
    }

    /**
     * Binds the click listener to the item view, that will be called when the item view gets clicked.
     *
     * @param item - object of item loaded from event list
     */
    override fun bindClickListener(item: UserEvent) {
        itemView.setOnClickListener { view ->
            onItemClickListener.onItemClicked(item)
            onItemClickListener.onItemActionClicked(item)
        }
    }
}
