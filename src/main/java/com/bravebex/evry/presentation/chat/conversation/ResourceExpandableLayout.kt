/*
 * A FrameLayout that shows a chat resource as a card with a preview image, a formatted title and a
 * URL, and switches between a compact and an expanded look when tapped. setResource fills the
 * views and sets the click listeners. A tap on the URL sends the resource URL out through
 * onResourceClickListener. A tap on the container calls toggleExpanded, which changes the text
 * size, the URL visibility and the arrows, then animates the image to a new square size through a
 * ConstraintSet.
 */
package com.bravebex.evry.presentation.chat.conversation

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.flat.utils.StringUtils
import com.bravebex.flat.utils.StyledTextHelper
import com.bravebex.mobile.R
import com.bravebex.chat.local.entity.ChatResource

class ResourceExpandableLayout : FrameLayout {
    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so these lazy values must only be read from
     * one thread, normally the UI thread.
     */
    private val collapsedImageHeight by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimensionPixelSize(R.dimen.size_32dp)
    }
    private val expandedImageHeight by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimensionPixelSize(R.dimen.sign_in_enter_number_title_top_margin)
    }
    /**
     * The lookup runs on first use, after the constructor has inflated the layout. The !! throws
     * if the inflated layout has no view with this id.
     */
    private val resourcePreviewImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.resourcePreviewImageView)!!
    }
    private val topArrowImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.topArrowImageView)!!
    }
    private val bottomArrowImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.bottomArrowImageView)!!
    }
    private val resourceTitleTextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.resourceTitleTextView)!!
    }
    private val resourceUrlTextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.resourceUrlTextView)!!
    }
    private val containerLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ConstraintLayout>(R.id.containerLayout)!!
    }
    /**
     * Starts false, so the first container tap expands the card.
     */
    private var expanded = false

    /**
     * Receives resource.url when the URL text is tapped. While it is null, URL taps do nothing.
     */
    var onResourceClickListener: ((String) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflating with this as the root attaches the layout's views as children, so the lazy
        // findViewById calls can find them.
        inflateLayout()
    }

    private fun toggleExpanded() {
        // The flag is flipped first, so each branch below sets up the new state rather than the
        // old one.
        expanded = !expanded

        if (expanded) {
            resourceTitleTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textsize_small)
            )
            resourceUrlTextView.showView()
            topArrowImageView.setImageDrawable(
                context.getDrawableById(R.drawable.ic_dropdown_collapsed_arrow)
            )
            bottomArrowImageView.setImageDrawable(
                context.getDrawableById(R.drawable.ic_dropdown_expanded_arrow)
            )
        } else {
            resourceTitleTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textsize_xsmall)
            )
            resourceUrlTextView.hideView()
            topArrowImageView.setImageDrawable(
                context.getDrawableById(R.drawable.ic_dropdown_expanded_arrow)
            )
            bottomArrowImageView.setImageDrawable(
                context.getDrawableById(R.drawable.ic_dropdown_collapsed_arrow)
            )
        }

        val constraintSet = ConstraintSet()
        // Cloning copies the container's current constraints, so only the image's width and height
        // differ when the set is applied.
        constraintSet.clone(containerLayout)
        val imageSize = if (expanded) expandedImageHeight else collapsedImageHeight
        // Width and height get the same value, so the image stays square at either size.
        constraintSet.constrainWidth(resourcePreviewImageView.id, imageSize)
        constraintSet.constrainHeight(resourcePreviewImageView.id, imageSize)
        // This must run before applyTo so ChangeBounds records the old bounds and animates to the
        // new ones.
        TransitionManager.beginDelayedTransition(containerLayout, ChangeBounds())
        constraintSet.applyTo(containerLayout)
    }

    private fun inflateLayout() {
        LayoutInflater
            .from(context)
            .inflate(R.layout.layout_resource_expandable, this)
    }

    private fun handleResourceClick(resource: ChatResource, view: View) {
        onResourceClickListener?.invoke(resource.url)
    }

    private fun handleContainerClick(view: View) {
        toggleExpanded()
    }

    fun setResource(resource: ChatResource) {
        // An empty imageUrl hides the preview instead of loading it.
        if (resource.imageUrl.isNotEmpty()) {
            resourcePreviewImageView.showView()
            Glide
                .with(context)
                .load(resource.imageUrl)
                .override(400, 400)
                .placeholder(R.drawable.ic_feed_small_placeholder)
                .into(resourcePreviewImageView)
        } else {
            resourcePreviewImageView.hideView()
        }

        val htmlText = SpannableString.valueOf(TextFormatter.format(resource.title))
            .also { text -> StyledTextHelper.applyStyles(context, text) }

        resourceTitleTextView.text = htmlText
        resourceUrlTextView.text = StringUtils.formatUrl(resource.url)
        // Each call replaces the earlier listener, so a URL tap reports the most recent resource.
        resourceUrlTextView.setOnClickListener { view ->
            handleResourceClick(resource, view)
        }
        // The expanded state is not reset here, so a new resource keeps the current expanded or
        // collapsed look.
        containerLayout.setOnClickListener { view ->
            handleContainerClick(view)
        }
    }
}
