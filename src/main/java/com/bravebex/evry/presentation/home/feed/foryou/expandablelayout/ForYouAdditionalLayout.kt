/*
 * Moxy-backed frame layout that holds scrollable content and an extension widget area. Every touch
 * goes first to a gesture detector and then to normal dispatch, so swipe detection never consumes
 * events. An upward swipe reaches onSwipeToTopListener only once the nested scroll view can't
 * scroll further down. The presenter controls the extension container through
 * setExtensionsVisibility.
 */
package com.bravebex.evry.presentation.home.feed.foryou.expandablelayout

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.flat.utils.OnSwipeTouchListener
import app.ui.binding.ForYouAdditionalBinding
import di.PresenterProvider

class ForYouAdditionalLayout(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<ForYouAdditionalBinding>(context, attrs),
    ForYouAdditionalView {

    /**
     * Set by the owner; while null, swipes are still detected but go nowhere.
     */
    var onSwipeToTopListener: (() -> Unit)? = null

    @InjectPresenter
    lateinit var presenter: ForYouAdditionalPresenter

    /**
     * Built on the first touch; LazyThreadSafetyMode.NONE skips locking, which holds because it is
     * only read from dispatchTouchEvent on the UI thread.
     */
    private val gestureDetector: GestureDetector by lazy(LazyThreadSafetyMode.NONE) {
        GestureDetector(
            context,
            OnSwipeTouchListener(
                context,
                onSwipeTop = {
                    // Only report the swipe once the content can't scroll any further down
                    if (!canContentScrollDown()) {
                        onSwipeToTopListener?.invoke()
                    }
                }
            )
        )
    }

    private fun canContentScrollDown(): Boolean {
        // Direction 1 means downward. With no binding this returns false, so !false lets the swipe
        // through to the listener.
        return binding?.nestedScrollView?.canScrollVertically(1) ?: false
    }

    /**
     * Does nothing when binding is null.
     */
    fun scheduleScrollToBottom() {
        binding?.nestedScrollView?.let { nestedScrollView ->
            nestedScrollView.postDelayed({ nestedScrollView.fullScroll(View.FOCUS_DOWN) }, 300)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The detector's result is ignored, so children still receive every event.
        gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    fun notifyPresenterAction() {
        presenter.onSwipeToTop()
    }

    /**
     * Moxy calls this to create the presenter, which is obtained from PresenterProvider with
     * appInjector.
     */
    @ProvidePresenter
    fun createPresenter(): ForYouAdditionalPresenter {
        return PresenterProvider.getInstance(
            appInjector,
            ForYouAdditionalPresenter::class
        )
    }

    override fun getViewBinding(): ForYouAdditionalBinding {
        // Passing true attaches the inflated layout straight into this frame layout.
        return ForYouAdditionalBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    override fun setExtensionsVisibility(isVisible: Boolean) {
        // A no-op while binding is null.
        binding?.extensionWidgetContainer?.isVisible = isVisible
    }

    companion object
}
