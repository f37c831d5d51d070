/*
 * Runs the home screen: a motion layout with swipe-to-refresh, a feed, a search-tutorial overlay
 * and a VPN info block, and implements the view interface that SimpleHomePresenter drives.
 * Gestures such as pull-to-refresh, swiping the feed to top, back, closing the tutorial, the VPN
 * buttons and search are passed to the presenter, which answers through setActiveState,
 * setSearchTutorialEnabled and the other overrides. The fragment keeps its own copy of the active
 * state so onBackPressed can decide at once whether to consume the press. updateTransition places
 * the tutorial container relative to the navigation panel whenever the state or the tutorial's
 * visibility changes.
 */
package com.bravebex.evry.presentation.home.simplehome

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ConstraintSetState
import com.bravebex.mobile.R
import com.bravebex.evry.extensions.orZero
import di.getInstance
import v2.RedeemVendorView
import databinding.SimpleHomeBinding

class SimpleHomeFragment : BaseMoxyFragment<SimpleHomeBinding>(), SurveyFallbackPresenter {
    /**
     * Copy of the presenter's state, written only in setActiveState and read by onBackPressed.
     */
    private var activeState = ConstraintSetState.HOME
    /**
     * Used only in updateTransition, to reset or move the tutorial container.
     */
    private val transitionManager = RedeemVendorView()

    @InjectPresenter
    lateinit var presenter: SimpleHomePresenter

    @ProvidePresenter
    fun createPresenter(): SimpleHomePresenter = scope.getInstance(SimpleHomePresenter::class)

    override fun createBinding(): SimpleHomeBinding {
        return SimpleHomeBinding.inflate(layoutInflater)
    }

    override fun setBackgroundRes(resource: Int) {
        viewBinding?.motionLayout?.setBackgroundResource(resource)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding {
            tutorial.run {
                // The tutorial starts hidden and disabled, so updateTransition does nothing until
                // setSearchTutorialEnabled(true) enables the container.
                tutorialLayout.isVisible = false
                arrowImageView.isVisible = false
                tutorialContainer.isEnabled = false
            }
            swipeRefresh.run {
                // Pulling down here switches the layout to the expanded state rather than
                // reloading data, so a 5-pixel pull is enough and the spinner's end target is 0.
                setDistanceToTriggerSync(5)
                setProgressViewEndTarget(false, 0)
                setOnRefreshListener {
                    // Cleared at once so the spinner never stays on screen.
                    this.isRefreshing = false
                    presenter.setActiveState(ConstraintSetState.FOR_YOU_ADDITIONAL)
                }
            }
            feedView.setOnSwipeToTopListener {
                presenter.setActiveState(ConstraintSetState.HOME)
            }
            tutorial.closeButton.setOnClickListener {
                presenter.observeStartupActions()
            }
        }
    }

    /**
     * Consumes back only in FOR_YOU_ADDITIONAL, where the presenter returns to HOME. Returning
     * false leaves the press to the caller.
     */
    override fun onBackPressed(): Boolean {
        return if (activeState == ConstraintSetState.FOR_YOU_ADDITIONAL) {
            presenter.onBackPressed()
            true
        } else {
            false
        }
    }

    override fun setVpnInfoLayoutVisibility(isVisible: Boolean) {
        // Both click listeners are set again on each call, whatever the visibility.
        viewBinding?.vpnInfo?.run {
            containerLayout.isVisible = isVisible
            tryVpnButton.setOnClickListener {
                presenter.onTryVpnClicked()
            }
            secondaryButton.setOnClickListener {
                presenter.startVpnAction()
            }
        }
    }

    override fun setActiveState(activeState: ConstraintSetState, animated: Boolean) {
        this.activeState = activeState

        // The duration is set before transitionToState runs below, so the coming transition uses
        // it.
        viewBinding?.motionLayout?.setTransitionDuration(if (animated) 0 else 400)

        when (activeState) {
            ConstraintSetState.HOME -> transitionToHome()
            ConstraintSetState.FOR_YOU_ADDITIONAL -> transitionToForYouAdditional()
            else -> Unit
        }
    }

    override fun setSearchTutorialEnabled(isEnabled: Boolean) {
        binding {
            tutorial.run {
                tutorialLayout.isVisible = isEnabled
                arrowImageView.isVisible = isEnabled
                tutorialContainer.isEnabled = isEnabled
            }
            // isEnabled is passed as isAnimated. When it is true, the tutorial resets its
            // position. When it is false, the container was just disabled, so updateTransition
            // does nothing.
            updateTransition(isEnabled)
        }
    }

    override fun initSearchPanel() {
        viewBinding?.navigationPanel?.onSearchClicked {
            presenter.openSearchScreen()
        }
    }

    private fun transitionToHome() {
        viewBinding?.motionLayout?.transitionToState(R.id.homeState)
        updateTransition(isAnimated = true)
    }

    private fun transitionToForYouAdditional() {
        binding {
            motionLayout.transitionToState(R.id.forYouAdditionalState)
            // The feed is scrolled to top so it starts at its first item in the expanded layout.
            feedView.scrollToTop()
        }
        updateTransition(isAnimated = false)
    }

    /**
     * Acts only while the container is enabled. Animated resets the position. Otherwise the
     * container moves by the panel height plus its own height. Example: panel 80 and tutorial 120
     * give 200. A missing panel counts as 0 through orZero, giving 120.
     */
    fun updateTransition(isAnimated: Boolean) {
        viewBinding?.tutorial?.tutorialContainer?.let { tutorialContainer ->
            if (tutorialContainer.isEnabled) {
                if (isAnimated) {
                    transitionManager.resetPosition(tutorialContainer, false)
                } else {
                    val tutorialSize = tutorialContainer.height
                    val panelSize = viewBinding?.navigationPanel?.height

                    transitionManager.moveToY(
                            tutorialContainer,
                            false,
                            2,
                            panelSize.orZero() + tutorialSize
                    )
                }
            }
        }
    }

    override fun getScreenName(): String =
        "`9F893142D313668B92B15804C397F288CE76E7597DDD7A8D045FFD2DF91C9BE4"

    companion object {
        fun create(): SimpleHomeFragment = SimpleHomeFragment()
    }
}
