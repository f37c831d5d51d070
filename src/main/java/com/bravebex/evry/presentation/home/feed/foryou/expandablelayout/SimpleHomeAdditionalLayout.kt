/*
 * Hosts the home screen's extra panel: a join-offer row with an icon, extension-widget and VPN
 * containers, and two buttons, all driven by SimpleHomeAdditionalPresenter through the
 * InviteUsersView calls. Button clicks only forward to the presenter. The presenter's calls toggle
 * containers or load the icon with Glide. Each visibility change queues a delayed scroll to the
 * bottom of the scroll view. Every touch passes through the gesture detector before normal
 * dispatch.
 */
package com.bravebex.evry.presentation.home.feed.foryou.expandablelayout

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.evry.presentation.dives.tutorials.divewritetutorial.OnSwipeTouchListener
import databinding.SimpleHomeAdditionalBinding
import di.getInstance

class SimpleHomeAdditionalLayout(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<SimpleHomeAdditionalBinding>(context, attrs), InviteUsersView {

    /**
     * Read only inside click listeners, so it must be assigned before the first click, or lateinit
     * access throws.
     */
    lateinit var presenter: SimpleHomeAdditionalPresenter
    /**
     * Null means detected swipes are silently dropped.
     */
    var onSwipeToTopListener: (() -> Unit)? = null

    // Reports a swipe to the listener only once the content can't scroll further down.
    private val gestureDetector: GestureDetector by lazy(LazyThreadSafetyMode.NONE) {
        GestureDetector(
            context,
            OnSwipeTouchListener(context, onSwipeUp = { e ->
                if (!isContentScrollable()) {
                    onSwipeToTopListener?.invoke()
                }
            })
        )
    }

    fun providePresenter(): SimpleHomeAdditionalPresenter =
        appInjector.getInstance(SimpleHomeAdditionalPresenter::class)

    /**
     * Passing true attaches the inflated root directly as a child of this frame layout.
     */
    override fun getViewBinding(): SimpleHomeAdditionalBinding =
        SimpleHomeAdditionalBinding.inflate(LayoutInflater.from(context), this, true)

    override fun afterInitLayout() {
        super.afterInitLayout()

        withBinding {
            showNewsButton.setOnClickListener {
                presenter.onShowNewsClicked()
            }
            openScreenButton.setOnClickListener {
                presenter.openScreen()
            }
        }
    }

    /**
     * Both callbacks return false, so Glide still applies the result to the target itself. The
     * listener only hides the icon view on failure and shows it once a drawable is ready.
     */
    private fun GlideImageListener(binding: SimpleHomeAdditionalBinding): RequestListener<Drawable> =
        object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                binding.joinImversedIcon.hideView()
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                binding.joinImversedIcon.showView()
                return false
            }
        }

    private fun isContentScrollable(): Boolean {
        // A direction of 1 checks downward scrolling. A null binding or scroll view counts as not
        // scrollable, so swipes are then reported.
        return binding?.scrollView?.canScrollVertically(1) == true
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The detector's result is ignored and the event always continues to super, so children
        // receive every touch unchanged.
        gestureDetector.onTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun showJoinImversedIcon(iconUrl: String) {
        withBinding {
            Glide.with(context)
                .load(iconUrl)
                .listener(GlideImageListener(this))
                .into(joinImversedIcon)
        }
    }

    override fun setJoinImversedLayoutVisibility(visible: Boolean) {
        withBinding {
            joinImversedContainer.isVisible = visible
            // Re-set on every call, replacing any earlier listener on the button.
            joinImversedButton.setOnClickListener { presenter.openJoinScreen() }
            // Brings the container that just changed into view.
            scrollToBottomWithDelay()
        }
    }

    override fun setWidgetsVisibility(
        showExtensionWidget: Boolean,
        showVpnLayout: Boolean
    ) {
        withBinding {
            vpnContainer.isVisible = showVpnLayout
            extensionWidgetContainer.isVisible = showExtensionWidget
            scrollToBottomWithDelay()
        }
    }

    fun scrollToBottomWithDelay() {
        binding?.scrollView?.apply {
            // Posting with a 300 ms delay lets the visibility change lay out before
            // fullScroll(FOCUS_DOWN) runs. Each call queues its own scroll, so rapid calls scroll
            // several times.
            postDelayed({ fullScroll(View.FOCUS_DOWN) }, 300L)
        }
    }

    companion object
}
