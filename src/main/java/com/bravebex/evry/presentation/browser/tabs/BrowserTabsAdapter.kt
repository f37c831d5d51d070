/*
 * A RecyclerView adapter that shows browser tabs as cards, each with a host name, a preview image,
 * a selection underline and a close button. Assigning items diffs the old list against the new one
 * and dispatches only the changes, so callers replace the whole list rather than mutating it. Each
 * ItemViewHolder's bind chooses colours and a typeface from the tab's selection and mode. It then
 * loads the preview with Picasso or shows a placeholder, recomputes margins from the card widths,
 * and wires the click listeners. tabWidth is fixed at construction and truncated to an Int for
 * each holder.
 */
package com.bravebex.evry.presentation.browser.tabs

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BrowserTabBinding
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.ColorResources
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.Font
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.getDrawableOrNull
import com.bravebex.evry.extensions.getTintedDrawable
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.local.entity.BrowserTab
import com.bravebex.evry.utils.transformations.CropTransformation
import com.bravebex.infrastructure.FdLog
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.net.URL

class BrowserTabsAdapter(
    private var onItemClickListener: (BrowserTab) -> Unit,
    private var onCloseClickListener: (BrowserTab) -> Unit,
    private var tabWidth: Float
) : RecyclerView.Adapter<BrowserTabsAdapter.ItemViewHolder>() {
    private val diffCallback = BrowserTabDiffCallback()

    var items: List<BrowserTab> = emptyList()
        set(newList) {
            // The diff runs before the field is replaced because it needs the old list; updates
            // are dispatched after, so the adapter already reports the new size.
            val diffResult = diffCallback.calculateDiff(items, newList)
            field = newList
            diffResult.dispatchUpdatesTo(this)
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position], onItemClickListener, onCloseClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = BrowserTabBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)
        // viewType is always 0 here, since this adapter does not override getItemViewType.
        return ItemViewHolder(binding, viewType, tabWidth.toInt())
    }

    /**
     * Compared with BrowserTab.mode; any mode other than 0 is drawn with the private underline,
     * and when unselected it gets the tertiary colour.
     */
    companion object {
        // Tab modes: a normal tab and a private one
        private const val TAB_MODE_NORMAL = 0
        private const val TAB_MODE_PRIVATE = 1
    }

    class ItemViewHolder(
        private val binding: BrowserTabBinding,
        private val viewType: Int,
        private val tabWidth: Int
    ) : RecyclerView.ViewHolder(binding.root) {

        private val context by lazy(LazyThreadSafetyMode.NONE) { itemView.context }
        /**
         * Both fonts are resolved once per holder; if a font resource returns null, the system
         * default bold or regular typeface is used instead.
         */
        private val boldTypeface =
            ResourcesCompat.getFont(context, Font.roboto_medium) ?: Typeface.DEFAULT_BOLD
        private val regularTypeface =
            ResourcesCompat.getFont(context, Font.roboto_regular) ?: Typeface.DEFAULT

        /**
         * Centres the close button and URL text over the card. For example, a container width of
         * 300 and a card width of 260 give margins of 20, so the URL starts 20 in; a close button
         * with paddingEnd 8 gets marginEnd 12, so its visible icon lines up with the card edge.
         */
        private fun adjustMargins(view: View) {
            val containerWidth = binding.contentLayout.layoutParams.width
            val imageWidth = binding.insideCardView.layoutParams.width
            val margins = (containerWidth - imageWidth) / 2
            val closeButtonParams = binding.closeButton.layoutParams as ConstraintLayout.LayoutParams
            closeButtonParams.marginEnd = margins - binding.closeButton.paddingEnd
            binding.closeButton.layoutParams = closeButtonParams
            val urlTextParams = binding.urlTextView.layoutParams as ConstraintLayout.LayoutParams
            urlTextParams.marginStart = margins
            binding.urlTextView.layoutParams = urlTextParams
        }

        /**
         * Ends the loading state by hiding the spinner and showing the image view; used on the
         * empty-path and both load outcomes.
         */
        private fun showPlaceholder() {
            binding.progressBar.hideView()
            binding.previewImageView.showView()
        }

        fun bind(
            item: BrowserTab,
            onItemClickListener: (BrowserTab) -> Unit,
            onCloseClickListener: (BrowserTab) -> Unit
        ) {
            // Selected normal tabs use the primary text colour and selected private tabs use light
            // gray. Unselected normal tabs use the secondary icon colour, and every other case
            // uses tertiary.
            val iconAndTextColorId = when {
                item.isSelected && item.mode == TAB_MODE_NORMAL -> ColorResources.textColorPrimary
                item.isSelected && item.mode == TAB_MODE_PRIVATE-> ColorResources.colorPermanentLightGray
                !item.isSelected && item.mode == TAB_MODE_NORMAL -> ColorResources.colorIconSecondary
                else -> ColorResources.textColorTertiary
            }

            //set close icon image
            binding.closeButton.setImageDrawable(
                itemView.context.getTintedDrawable(DrawableResources.ic_close_24dp, iconAndTextColorId)
            )

            with(binding.urlTextView) {
                setTextColor(itemView.context.getColorById(iconAndTextColorId))
                typeface = if (item.isSelected) boldTypeface else regularTypeface
            }

            binding.lastActiveTabView.background = itemView.context.getDrawableById(
                when (item.mode) {
                    TAB_MODE_NORMAL -> DrawableResources.browser_tab_underline_normal
                    else -> DrawableResources.browser_tab_underline_private
                }
            )
            if (item.isSelected) {
                binding.lastActiveTabView.showView()
            } else {
                binding.lastActiveTabView.hideView()
            }

            // Only the host is shown, so a full address with a path displays just its domain part;
            // a string that URL cannot parse is logged and shown as blank text.
            val url = try {
                URL(item.url).host
            } catch (e: Exception) {
                FdLog.error("BrowserTabsAdapter", "Url (${item.url}) for tab ${item.id} was not parsed ${e.message}")
                ""
            }
            binding.urlTextView.text = url
            // Must be set before adjustMargins, which reads this width back as the container
            // width.
            binding.contentLayout.layoutParams.width = tabWidth
            binding.progressBar.showView()
            // Invisible rather than hidden, so the image view keeps its space while the spinner
            // shows.
            binding.previewImageView.setViewInvisible()

            val layoutWidth = binding.previewImageView.measuredWidth
            val layoutHeight = binding.previewImageView.measuredHeight

            // Width over height from the last measure pass; for example, 200 by 300 gives about
            // 0.667. This ratio goes to CropTransformation together with centre and top gravity.
            val ratio = layoutWidth.toFloat() / layoutHeight.toFloat()

            if (item.imageFilePath.isNullOrEmpty()) {
                // Cancels any pending load for this recycled view so an earlier tab's image cannot
                // replace the placeholder.
                Picasso.get().cancelRequest(binding.previewImageView)
                showPlaceholder()
                binding.previewImageView.setImageDrawable(context.getDrawableOrNull(DrawableResources.ic_empty_tab))
                binding.previewImageView.scaleType = ImageView.ScaleType.FIT_XY
            } else {
                Picasso.get()
                    .load(item.imageFilePath)
                    .fit()
                    .centerCrop()
                    .transform(
                        CropTransformation(
                            ratio,
                            CropTransformation.GravityHorizontal.CENTER,
                            CropTransformation.GravityVertical.TOP
                        ))
                    .into(
                        binding.previewImageView,
                        object : Callback {
                            override fun onSuccess() {
                                showPlaceholder()
                            }

                            // A failed load falls back to the same stretched empty-tab placeholder
                            // as a tab without an image path.
                            override fun onError(e: Exception) {
                                showPlaceholder()
                                binding.previewImageView.setImageDrawable(context.getDrawableOrNull(DrawableResources.ic_empty_tab))
                                binding.previewImageView.scaleType = ImageView.ScaleType.FIT_XY
                            }
                        }
                    )
            }

            adjustMargins(itemView)

            binding.closeButton.setOnClickListener {
                // Skips clicks once the holder has no adapter position, for example while its row
                // is being removed. The listener receives the item captured at bind time.
                if(position != RecyclerView.NO_POSITION) {
                    onCloseClickListener.invoke(item)
                }
            }

            itemView.setOnClickListener {
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener.invoke(item)
                }
            }
        }
    }
}
