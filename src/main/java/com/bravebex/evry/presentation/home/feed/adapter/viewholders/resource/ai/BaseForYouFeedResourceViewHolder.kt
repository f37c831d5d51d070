/*
 * Binds one feed resource item to a card: title, URL, date, preview image, social bar, an optional
 * stock tickets row and an optional expandable summary. bind fills the shared views and wires the
 * click callbacks, then calls bindSummary, which uses the item's summary state to decide whether
 * the tickets row and the summary are visible. Subclasses only supply the views. Each bind sets,
 * clears or hides every view it touches, so a recycled holder does not keep anything from the item
 * it showed before.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.resource.ai

import android.content.Context
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.feed.AiSummaryState
import app.feed.Resource
import app.feed.ResourceItem
import com.bumptech.glide.Glide
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ai.proconsultant.investinstruments.layout.TicketsLayout
import com.bravebex.evry.components.ExpandableTextView
import com.bravebex.evry.components.simplesocialbar.BaseSocialbarLayout
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.data.WebResource
import com.bravebex.evry.utils.HtmlUtils
import com.bravebex.flat.utils.EmoticonHelper
import com.bravebex.flat.utils.StringUtils
import datetime.DateTimeUtils

/**
 * preloadImageSize holds the width and height passed to Glide's override, so the preview is
 * decoded at that size.
 */
abstract class BaseForYouFeedResourceViewHolder(
    view: View,
    private val preloadImageSize: Pair<Int, Int>
): HeaderFooterAdapter.ItemViewHolder(view) {
    abstract val titleTextView: TextView
    /**
     * These nullable views may be absent from a layout, and bind skips them through safe calls.
     */
    abstract val urlTextView: TextView?
    abstract val dateTextView: TextView
    abstract val previewImageView: ImageView
    abstract val socialBar: BaseSocialbarLayout<*>
    abstract val summaryTextView: ExpandableTextView?
    abstract val ticketsLayout: TicketsLayout?
    protected val context: Context
        get() = itemView.context

    fun bind(
        item: ResourceItem,
        onItemClickListener: (url: String) -> Unit,
        onCommentsClickListener: ((url: String) -> Unit)?,
        onOpenAiSummaryListener: ((resource: Resource, isShow: Boolean, isLoad: Boolean) -> Unit)?
    ) {
        val resource = item.resource

        // The title is parsed as HTML and wrapped in a SpannableString so that EmoticonHelper can
        // add spans to it in place before it is assigned.
        val title = HtmlUtils.parseHtml(resource.title)
            .run { SpannableString.valueOf(this) }
            .apply { EmoticonHelper.applyCheckMarkAccent(context, this) }

        titleTextView.text = title
        urlTextView?.text = StringUtils.formatUrl(resource.url)

        resource.createdTs
            ?.let {
                // createdTs is in seconds and the formatter takes milliseconds, so 1700000000
                // becomes 1700000000000. When createdTs is null the date text is cleared.
                dateTextView.text = DateTimeUtils.generateShortDate(it * 1000, context)
            }
            ?: run { dateTextView.text = null }
        // A click anywhere on the card reports the resource URL.
        itemView.setOnClickListener { handleItemClick(onItemClickListener, resource, it) }

        // description is used here as the image address, and an empty one hides the preview
        // instead of showing a placeholder.
        if (resource.description.isNotEmpty()) {
            previewImageView.showView()
            // Clearing first cancels any load still running for this recycled holder's previous
            // item, so an old image cannot land on the new card.
            Glide.with(context).clear(previewImageView)
            Glide.with(context)
                .load(resource.description)
                .override(preloadImageSize.first, preloadImageSize.second)
                .placeholder(DrawableResources.ic_feed_small_placeholder)
                .into(previewImageView)
        } else {
            previewImageView.hideView()
        }

        // reset runs before setResource so that state from the previously bound resource does not
        // carry over.
        socialBar.run {
            reset()
            setResource(resource)
            this.onCommentsClickListener = { onCommentsClickListener?.invoke(resource.url) }
            // isAiProUser is passed as both isShow and isLoad, so a pro user sends true, true and
            // everyone else sends false, false.
            onAiSummaryClickListener = {
                onOpenAiSummaryListener?.invoke(
                    resource,
                    item.summaryState.isAiProUser,
                    item.summaryState.isAiProUser
                )
            }
        }

        bindSummary(item, onOpenAiSummaryListener)
    }

    private fun bindSummary(
        item: ResourceItem,
        onOpenAiSummaryListener: ((resource: Resource, isShow: Boolean, isLoad: Boolean) -> Unit)?
    ) {
        val resource = item.resource
        val summaryState = item.summaryState

        ticketsLayout?.run {
            val summary = (resource as? WebResource)?.contentMeta?.article?.summary

            // The tickets layout is shown only inside this branch. When the summary is
            // limited or absent, it is hidden.
            if (!summaryState.isLimited && summary != null) {
                val tickers = (resource as? WebResource)?.contentMeta?.article?.tickerRatingInfo

                // Apart from the condition above, item.stocks must also be non-null for the row to
                // show, while tickerRatingInfo may be null and is passed through unchanged.
                item.stocks?.let {
                    showView()
                    showTickets(it, tickers, 2)
                } ?: hideView()
            } else {
                hideView()
            }
        }

        // The summary text comes from item.mdSummary, not from the article summary checked above,
        // so the tickets row and the summary can be visible independently of each other.
        val summary = item.mdSummary

        if (!summaryState.isLimited && summary != null) {
            summaryTextView?.run {
                showView()
                // The text collapses to five lines, and expanded is reset to false so that a
                // recycled view always starts collapsed.
                maxLines = 5
                viewmoreText = context.getString(StringResourceIds.flat_comment_view_more)
                viewlessText = context.getString(StringResourceIds.flat_comment_view_less)
                text = summary
                expanded = false
                setOnClickListener {
                    onSummaryClick(summaryState, this, onOpenAiSummaryListener, item, it)
                }
            }
        } else {
            summaryTextView?.hideView()
        }
    }

    /**
     * For a pro user a tap toggles expansion in place, and for anyone else it calls the listener
     * with false, false and leaves expansion unchanged.
     */
    private fun onSummaryClick(
        summaryState: AiSummaryState,
        thisRun: ExpandableTextView,
        onOpenAiSummaryListener: ((resource: Resource, isShow: Boolean, isLoad: Boolean) -> Unit)?,
        item: ResourceItem,
        view: View
    ) {
        val isLoad = summaryState.isAiProUser

        if (isLoad) {
            thisRun.expanded = !thisRun.expanded
        } else {
            onOpenAiSummaryListener?.invoke(item.resource, isLoad, isLoad)
        }
    }

    /**
     * Only the resource URL is forwarded to the callback.
     */
    private fun handleItemClick(onItemClickListener: (url: String) -> Unit, resource: Resource, view: View) {
        onItemClickListener.invoke(resource.url)
    }

}
