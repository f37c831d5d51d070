/*
 * Embedded browser screen: hides the social sliding layout and AI chat button, shows the
 * full-version button and sends its throttled clicks to the presenter. Scroll direction reported
 * by the browser layout slides that button in or out through FloatingButtonAnimator. buttonShown
 * stops repeated scroll events from restarting the same animation. setToolbarVisible, driven by
 * the presenter, shows or removes the button and sets its enabled state; scroll handling ignores a
 * disabled button. newInstance stores the URL under "KEY_URL" in the arguments.
 */
package com.bravebex.evry.presentation.browser

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.clicks.throttleClicks
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import di.PresenterProvider

class EmbeddedBrowserFragment : BrowserFragment() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the animator must only be created from one
     * thread; here that is the scroll callback.
     */
    private val buttonAnimator by lazy(LazyThreadSafetyMode.NONE) { FloatingButtonAnimator() }
    /**
     * Starts true because onViewCreated shows the button; each show or hide flips it only when an
     * animation actually starts.
     */
    private var buttonShown = true
    /**
     * Casts the base presenter on each access, so it relies on createPresenter having returned an
     * EmbeddedBrowserPresenter; any other type throws ClassCastException.
     */
    private val embeddedPresenter: EmbeddedBrowserPresenter
        get() = presenter as EmbeddedBrowserPresenter

    override fun createPresenter(): EmbeddedBrowserPresenter {
        return PresenterProvider.getInstance(
            activityInjector,
            EmbeddedBrowserPresenter::class,
        ).also(::bindPresenter)
    }

    override fun getScreenName() = "EmbeddedBrowserFragment"

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            socialSlidingLayout.hideView()
            viewFullVersionButton.showView()
            aiChatButton.hideView()
            embeddedPresenter.bindMenuClicks(viewFullVersionButton.throttleClicks())

            browserLayout.onScrollActionListener = ::onBrowserScrollHandler
        }
    }

    /**
     * Changes visibility at once without the animator and leaves buttonShown as it is; isEnabled
     * doubles as the flag that makes the scroll handlers skip the button.
     */
    override fun setToolbarVisible(isVisible: Boolean) {
        binding?.viewFullVersionButton?.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
            isEnabled = isVisible
        }
    }

    /**
     * directUp true (scrolling up) slides the button in; any other value slides it out.
     */
    private fun onBrowserScrollHandler(directUp: Boolean) {
        if (directUp) {
            showButton()
        } else {
            hideButton()
        }
    }

    private fun hideButton() {
        val binding = binding
        // Skips when the view binding is gone, when the button is already hidden, or when
        // setToolbarVisible(false) has disabled it.
        if (binding != null && buttonShown && binding.viewFullVersionButton.isEnabled) {
            buttonShown = false
            with(binding.viewFullVersionButton) {
                buttonAnimator.animateHide(this)
            }
        }
    }

    private fun showButton() {
        val binding = binding
        if (binding != null && !buttonShown && binding.viewFullVersionButton.isEnabled) {
            buttonShown = true
            with(binding.viewFullVersionButton) {
                buttonAnimator.animateShow(this)
            }
        }
    }

    companion object {

        fun newInstance(url: String): EmbeddedBrowserFragment {
            return EmbeddedBrowserFragment().apply {
                arguments = bundleOf("KEY_URL" to url)
            }
        }
    }
}
