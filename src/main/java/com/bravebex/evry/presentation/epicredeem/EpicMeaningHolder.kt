/*
 * Binds one epic meaning row: it fills three image views from the meaning's image list, sets the
 * title and the description with the item's amount, and builds an HTML link from the meaning's
 * learn-more URL. Link taps pass the tapped link text to the URL callback, and the watch-video
 * button passes the meaning's vendor id to the video callback.
 */
package com.bravebex.evry.presentation.epicredeem

import android.widget.ImageView
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.presentation.epicmeaning.EpicMeaning
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.mobile.R
import databinding.ItemEpicMeaningBinding
import links.LinkMovementHelper

internal class EpicMeaningHolder(
    private val binding: ItemEpicMeaningBinding,
    viewType: Int,
) : ItemViewHolder(binding.root) {

    fun bind(
        item: ChatUserItem,
        onWatchVideoClickListener: (String) -> Unit,
        onOpenUrlClickListener: (String) -> Unit,
    ) {
        val epicMeaning: EpicMeaning = item.epicMeaning
        val context = itemView.context

        // Images repeat when the meaning has fewer of them than there are image views
        val imageViews = listOf(binding.firstImage, binding.secondImage, binding.thirdImage)
        // Indexing with index % size repeats images across the three views; with two image ids the
        // views get ids 0, 1 and 0.
        val size = epicMeaning.imageResIds.size
        // The guard keeps the modulo from dividing by zero; with no image ids the views keep
        // whatever drawables they already had.
        if (size > 0) {
            imageViews.forEachIndexed { index: Int, imageView: ImageView ->
                imageView.setImageDrawable(
                    context.getDrawableById(
                        epicMeaning.imageResIds[index % size]
                    )
                )
            }
        }
        binding.title.text = context.getString(epicMeaning.titleResId)
        // The description string resource is formatted with item.amount as its argument.
        binding.description.text = context.getString(epicMeaning.descriptionResId, item.amount)
        val important = epicMeaning.learnMoreUrl
        // The same learn-more URL fills both format arguments of the statement-link resource, and
        // the result is parsed as HTML below.
        val statementLink =
            String.format(
                context.getString(R.string.flat_epic_redeem_statement_link_description),
                important,
                important,
            )
        binding.learnMoreButton.text = TextFormatter.fromHtml(statementLink)
        // The text of the tapped link goes to the URL callback, so what opens is taken from the
        // link, not read from epicMeaning again.
        LinkMovementHelper.attach(binding.learnMoreButton)
            .setOnLinkClickListener { _, text ->
                onOpenUrlClickListener.invoke(text)
            }
        binding.watchVideoButton.setOnClickListener {
            onWatchVideoClickListener.invoke(epicMeaning.vendorId)
        }
    }
}
