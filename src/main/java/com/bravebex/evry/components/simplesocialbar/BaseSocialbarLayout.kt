/*
 * Renders a resource's social bar (comment count, viewer avatars, AI summary and menu buttons) and
 * routes clicks on it to callbacks or to its presenter. Subclasses supply the views, usually from
 * their binding, and a tint color. initLayout styles the comment button and wires the listeners.
 * The presenter then pushes state through the SocialbarView methods. setResource hands a resource
 * to the presenter, and reset clears what an earlier resource left behind. Both
 * onCommentsClickListener and presenter are lateinit and must be assigned before the clicks that
 * use them.
 */
package com.bravebex.evry.components.simplesocialbar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.ImageButton
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.getTintedDrawable
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.evry.presentation.progressbar.CircleProgressBar
import com.bravebex.flat.utils.StringUtils
import app.feed.Resource
import di.getInstance

abstract class BaseSocialbarLayout<V : ViewBinding>(context: Context, attrs: AttributeSet) :
    BaseMoxyFrameLayout<V>(context, attrs), SocialbarView {
    /**
     * True while the last setFacesImage call got a bitmap; it is read only inside setFacesImage to
     * choose between showing and hiding the viewed-count view.
     */
    private var hasFacesImage: Boolean = false
    /**
     * These views are nullable, and every use goes through a safe call, so a missing view turns
     * the matching update or listener into a no-op.
     */
    abstract val viewedCountTextView: AppCompatTextView?
    abstract val commentButton: AppCompatTextView?
    abstract val aiSummaryButton: AppCompatTextView?
    abstract val itemMenuButton: ImageButton?
    abstract val overlayLayout: ConstraintLayout?
    abstract val colorPrimary: Int
    abstract val progressBarView: CircleProgressBar?
    lateinit var onCommentsClickListener: () -> Unit
    /**
     * Null means a tap on the AI summary button does nothing.
     */
    var onAiSummaryClickListener: (() -> Unit)? = null
    /**
     * Null means a menu tap falls back to presenter.openInBrowser.
     */
    var onMenuClickListener: (() -> Unit)? = null

    override fun initLayout() {
        super.initLayout()
        // Hiding the overlay, setting the icon and enabling the menu all happen only when a
        // comment button exists; listeners are bound either way.
        commentButton?.let {
            overlayLayout.hideView()
            applyCompoundIcon(it, DrawableResources.ic_ai_note_small, colorPrimary)
            itemMenuButton?.isEnabled = true
        }
        bindClickListeners()
    }

    private fun applyCompoundIcon(
        buttonView: AppCompatTextView,
        @DrawableRes buttonIconRes: Int,
        @ColorRes colorRes: Int
    ) {
        // The tinted icon goes in the start (left) slot at its intrinsic size; passing null for
        // the other three slots clears them.
        buttonView.setCompoundDrawablesWithIntrinsicBounds(
            context.getTintedDrawable(buttonIconRes, colorRes),
            null,
            null,
            null,
        )
    }

    private fun bindClickListeners() {
        aiSummaryButton?.setOnClickListener {
            onAiSummaryClickListener?.invoke()
        }
        commentButton?.setOnClickListener(
            {
                onCommentsClickListener()
            }
        )
        // Without a menu listener, the presenter handles the click
        itemMenuButton?.setOnClickListener {
            // When the listener is set, invoke returns Unit, which is non-null, so the fallback is
            // skipped. When it is null, the safe call yields null and the elvis opens the
            // presenter's menu screen.
            onMenuClickListener?.invoke() ?: presenter.openInBrowser()
        }
    }

    /**
     * Any count above zero shows the button with the StringUtils.formatCount text. Zero or a
     * negative count hides it, so reset and a social-limited resource both remove it.
     */
    override fun setCommentCount(commentCount: Int) {
        commentButton?.let {
            if (commentCount > 0) {
                it.showView()
                it.text = StringUtils.formatCount(commentCount)
            } else {
                it.hideView()
            }
        }
    }

    override fun setFacesImage(bitmap: Bitmap?) {
        hasFacesImage = bitmap != null
        viewedCountTextView?.let {
            if (hasFacesImage) {
                it.showView()
                // The bitmap is wrapped using the view's own resources and placed in the end
                // (right) slot. The other slots are cleared.
                it.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, BitmapDrawable(it.resources, bitmap), null
                )
            } else {
                it.hideView()
                // Resource id 0 means no drawable, so this removes the avatars from all four
                // slots.
                it.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    /**
     * Used by the menu fallback and by setResource; both throw if it is still unassigned.
     */
    lateinit var presenter: SimpleSocialbarPresenter

    /**
     * Asks appInjector for a SimpleSocialbarPresenter by class.
     */
    fun injectPresenter(): SimpleSocialbarPresenter =
        appInjector.getInstance(SimpleSocialbarPresenter::class)

    /**
     * Runs the attach hook before handing over the resource. The presenter only starts observing a
     * new url while attached; otherwise attachView starts it later from the stored url.
     */
    fun setResource(resource: Resource) {
        onAttachedToWindow()
        presenter.setInitialResource(resource)
    }

    /**
     * Drops what the previous resource left on the bar, before a recycled view gets a new one.
     */
    fun reset() {
        // A zero count hides the comment button. A null bitmap hides the viewed view and clears
        // its drawables. The last call also empties its text.
        setCommentCount(0)
        setFacesImage(null)
        clearViewedCount()
    }

    /**
     * Clears the avatars and text but leaves visibility and hasFacesImage as they are.
     */
    override fun clearViewedCount() {
        viewedCountTextView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        viewedCountTextView?.text = ""
    }
}
