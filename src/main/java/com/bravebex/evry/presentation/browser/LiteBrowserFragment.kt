/*
 * Adapts the shared browser screen to a lite mode and mirrors presenter state into a few views.
 * The presenter is taken from the DI scope and bound here. After the base view setup,
 * onViewCreated hides the social panel, reader mode, separator and AI chat controls, shows the
 * tabs and menu buttons, and hands their throttled clicks to the presenter. onStart asks the
 * presenter to start timeline events. The presenter calls back through setVisible for the
 * notifications badge and setProgress for the tab counter.
 */
package com.bravebex.evry.presentation.browser

import android.os.Bundle
import android.view.View
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView
import com.bravebex.flat.utils.StringUtils
import app.clicks.throttleClicks
import di.getInstance

class LiteBrowserFragment : BrowserFragment() {
    override fun createPresenter(): LiteBrowserPresenter {
        return scope
            .getInstance(LiteBrowserPresenter::class)
            .also {
                bindPresenter(it)
            }
    }

    /**
     * The cast only holds because createPresenter always returns a LiteBrowserPresenter.
     */
    private val litePresenter: LiteBrowserPresenter
        get() = presenter as LiteBrowserPresenter

    override val fragmentName: String
        get() = "LiteBrowserFragment"

    override fun setVisible(visible: Boolean) {
        getBinding()?.notificationsBadgeView?.setViewVisible(visible)
    }

    /**
     * The count comes from the presenter's tab subscription, so the counter becomes visible on the
     * first tab-list emission and shows the formatted number of tabs.
     */
    override fun setProgress(count: Int) {
        getBinding()?.counterTabsView?.let {
            it.showView()
            it.text = StringUtils.formatCount(count)
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, but the presenter ignores every call after the first, so
        // coming back to the foreground does not subscribe again.
        litePresenter.observeTimelineEvents()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            socialSlidingLayout.hideView()

            tabsButton.showView()
            menuButton.showView()
            readerModeButton.hideView()
            separateView.hideView()
            aiChatButton.hideView()
            // Clicks are throttled before the presenter sees them, so a quick double tap does not
            // open the menu dialog or the tabs screen twice.
            litePresenter.bindMenuClicks(menuButton.throttleClicks())
            litePresenter.bindTabsClicks(tabsButton.throttleClicks())
        }
    }

    companion object {
        fun newInstance(data: Bundle): LiteBrowserFragment {
            return LiteBrowserFragment().apply {
                arguments = data
            }
        }
    }
}
