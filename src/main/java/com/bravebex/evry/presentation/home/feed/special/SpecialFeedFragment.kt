/*
 * Shows the feed for one source and moves a MotionLayout between home, scrolled-down home and an
 * extra "for you additional" state. The presenter drives state changes through
 * applyConstraintSetState, which records currentState and starts the matching transition. Each
 * completed transition calls back into the presenter, and swipe-to-top and pull-to-refresh events
 * ask the presenter for a new state, so state requests and their results pass between presenter
 * and fragment in a loop. The fragment also loads a background image with Glide and scrolls the
 * list to tutorial steps. The source id must be in the arguments before loadFeed runs.
 */
package com.bravebex.evry.presentation.home.feed.special

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.shimmer.ShimmerFrameLayout
import com.bravebex.evry.ViewIds
import com.bravebex.evry.components.RefreshState
import com.bravebex.evry.components.SpecialFeedRefreshLayout
import com.bravebex.evry.presentation.home.base.BaseFeedFragment
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ConstraintSetState
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ExpandableLayoutListener
import com.bravebex.evry.presentation.tutorials.ai.specialfeed.TutorialStep
import com.bravebex.evry.presentation.tutorials.ai.specialfeed.TutorialStepListener
import app.ui.binding.SpecialFeedBinding
import di.PresenterProvider

class SpecialFeedFragment : 
    BaseFeedFragment<SpecialFeedBinding>(), 
    TutorialStepListener {

    /**
     * Written only by applyConstraintSetState and read by onBackPressed, so back handling follows
     * the last state the presenter applied, even if the transition has not finished yet.
     */
    private var currentState: ConstraintSetState = ConstraintSetState.HOME

    /**
     * On first access this throws IllegalArgumentException when the arguments lack the key. The
     * fragment should therefore be built with newInstance(createArguments(id)).
     */
    private val sourceId: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_SOURCE_ID) ?: throw IllegalArgumentException("sourceId can't be null")
    }
    /**
     * Created once and reused for every transition. Each completed transition calls
     * expandCurrentState, and the cast throws ClassCastException if the presenter is not a
     * SpecialFeedPresenter.
     */
    private val transitionAdapter: TransitionAdapter by lazy(LazyThreadSafetyMode.NONE) {
        object : TransitionAdapter() {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                (presenter as SpecialFeedPresenter).expandCurrentState()
            }
        }
    }

    /**
     * The press is consumed only in FOR_YOU_ADDITIONAL, where the presenter decides what to do. In
     * any other state it returns false so the caller handles back itself.
     */
    override fun onBackPressed(): Boolean {
        return if (currentState == ConstraintSetState.FOR_YOU_ADDITIONAL) {
            presenter.onBackPressed()
            true
        } else false
    }

    companion object {

        private const val KEY_SOURCE_ID = "KEY_SOURCE_ID"

        fun createArguments(sourceId: String) = bundleOf(
            KEY_SOURCE_ID to sourceId
        )

        /**
         * Unlike sourceId, this returns null instead of throwing when the key is absent.
         */
        fun getSourceId(arguments: Bundle?): String? {
            return arguments?.getString(KEY_SOURCE_ID)
        }

        fun newInstance(data: Bundle): SpecialFeedFragment {
            return SpecialFeedFragment().apply {
                arguments = data
            }
        }
    }

    /**
     * Nothing is loaded if the binding is already gone. The Glide request is tied to the activity,
     * so the image can arrive later and is set on the layout captured here. onLoadCleared leaves
     * the old background in place.
     */
    override fun setBackground(backgroundRes: Int) {
        binding?.containerRefreshLayout?.let { layout ->
            Glide
                .with(requireFragmentActivity())
                .load(backgroundRes)
                .into(object : CustomTarget<Drawable>() {

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Do nothing
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        layout.background = resource
                    }
                })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Swiping the extra layout to the top only asks the presenter for HOME. The transition
        // itself happens later, when the presenter calls applyConstraintSetState. With
        // itemAnimator set to null, item changes appear without animation.
        withBinding {
            motionLayout.setTransitionListener(transitionAdapter)

            forYouAdditionalLayout.onSwipeToTopListener = {
                (presenter as SpecialFeedPresenter).onConstraintSetStateChanged(ConstraintSetState.HOME)
            }

            setupRefreshLayout()

            recyclerView.itemAnimator = null
        }
    }

    override fun createPresenter() = PresenterProvider.getInstance(
        activityInjector,
        SpecialFeedPresenter::class
    )

    override fun createBinding() = SpecialFeedBinding.inflate(layoutInflater)

    /**
     * A null step is ignored and the list keeps its position.
     */
    override fun onTutorialStepChanged(tutorialStep: TutorialStep?) {
        tutorialStep?.let {
            scrollToTutorialStep(it)
        }
    }

    override fun setFeedVisible(isVisible: Boolean) {
        (parentFragment as? ExpandableLayoutListener)?.onVisibilityChanged(isVisible)
    }

    private fun scrollToTutorialStep(step: TutorialStep) {
        withBinding {
            // Posting waits until pending layout passes finish, so the layout manager can resolve
            // positions that were just bound.
            recyclerView.post {
                scrollToStep(
                    binding = this,
                    step = step
                )
            }
        }
    }

    override fun onFirstItemMoved() {
        // Nothing
    }

    override val feedLayout: LinearLayout? get() {
        return binding?.badConnectionView?.container
    }

    override val inviteButton: Button? get() {
        return binding?.inviteFriendsLayout?.inviteFriendsButton
    }

    override val emptyLayout: ConstraintLayout? get() {
        return binding?.inviteFriendsLayout?.rootLayout
    }

    override val recyclerView: RecyclerView? get() {
        return binding?.recyclerView
    }

    override fun getScreenName(): String {
        return "SpecialFeedFragment"
    }

    override val shimmerLayout: ShimmerFrameLayout? get() {
        return binding?.feedResourceShimmer?.shimmer
    }

    override val emptyActionButton: Button? get() {
        return binding?.badConnectionView?.tryAgainButton
    }

    override val refreshLayout: SpecialFeedRefreshLayout? get() {
        return binding?.containerRefreshLayout
    }

    override fun loadFeed() {
        (presenter as SpecialFeedPresenter).setFeedKind(sourceId)
    }

    /**
     * The bottom scroll is scheduled before the transition starts. The parent, if it implements
     * ExpandableLayoutListener, is then told the feed is hidden.
     */
    private fun transitionToForYouAdditional() {
        withBinding { 
            forYouAdditionalLayout.scheduleScrollToBottom()
            motionLayout.transitionToState(ViewIds.forYouAdditionalState)
        }
        setFeedVisible(false)
    }

    private fun transitionToHome() {
        binding?.motionLayout?.transitionToState(ViewIds.homeState)
        binding?.forYouAdditionalLayout?.scheduleScrollToBottom()
    }

    /**
     * This sets its own 120 ms duration, replacing the 400 ms that applyConstraintSetState would
     * otherwise use, so this state always animates fast.
     */
    private fun transitionToHomeScrollDown() {
        binding?.motionLayout?.apply { setTransitionDuration(120) }?.transitionToState(
            ViewIds.homeStateScrollDown
        )
    }

    override fun applyConstraintSetState(activeState: ConstraintSetState, isForced: Boolean) {
        currentState = activeState

        // A forced change runs in 120 ms and a normal one in 400 ms. States not listed below still
        // update currentState but start no transition.
        val duration = if (isForced) 120 else 400
        binding?.motionLayout?.setTransitionDuration(duration)

        when (activeState) {
            ConstraintSetState.HOME_SCROLL_DOWN -> transitionToHomeScrollDown()
            ConstraintSetState.HOME -> transitionToHome()
            ConstraintSetState.FOR_YOU_ADDITIONAL -> transitionToForYouAdditional()
            else -> { }
        }
    }

    override fun setupRefreshLayout() {
        // The layout is read once here and captured by the listener, so a later binding swap would
        // not update it.
        val refreshLayout : SpecialFeedRefreshLayout ?= this.refreshLayout
        refreshLayout?.setOnRefreshListener { handleRefresh(refreshLayout) }
    }

    override fun clearItems() {
        binding?.forYouAdditionalLayout?.notifyPresenterAction()
    }

    override fun addDivider(recycler: RecyclerView) {
        // Nothing
    }

    private fun scrollToStep(
        binding: SpecialFeedBinding,
        step: TutorialStep
    ) {
        val recyclerView = binding.recyclerView
        // The cast throws if the list uses any layout manager other than LinearLayoutManager.
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        
        when (step) {
            TutorialStep.Step2 -> {
                linearLayoutManager.scrollToPositionWithOffset(1, 0)
            }
            TutorialStep.Step5 -> {
                // First a smooth scroll brings item 3 to the top edge. When scrolling stops, item
                // 3 is moved so that its bottom sits 48 px above the list's bottom. For example,
                // with a list height of 1000 and an item height of 300, the offset is 1000 - 48 -
                // 300 = 652.
                val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
                    override fun getVerticalSnapPreference(): Int {
                        return SNAP_TO_START
                    }
                }
                smoothScroller.targetPosition = 3

                linearLayoutManager.startSmoothScroll(smoothScroller)

                // Once scrolling settles, align the target item near the bottom of the list
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)

                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // If item 3 has no bound holder yet, the listener is not removed and
                            // tries again on the next idle state.
                            val view = recyclerView.findViewHolderForAdapterPosition(3)?.itemView

                            view?.let {
                                val offset = recyclerView.height - 48 - it.height
                                linearLayoutManager.scrollToPositionWithOffset(3, offset)
                                recyclerView.removeOnScrollListener(this)
                            }
                        }
                    }
                })
            }
            TutorialStep.Step6 -> {
                recyclerView.smoothScrollToPosition(1)
            }
            else -> {
                recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    private fun handleRefresh(refreshLayout: SpecialFeedRefreshLayout) {
        // The spinner is stopped right away. The layout's state then decides whether the pull
        // opens the extra state or reloads the tab.
        refreshLayout.isRefreshing = false

        when (refreshLayout.state) {
            RefreshState.ShowForYouAdditionalState -> (presenter as SpecialFeedPresenter).onConstraintSetStateChanged(ConstraintSetState.FOR_YOU_ADDITIONAL)
            RefreshState.RefreshFeed -> presenter.onTabActive()
            else -> { }
        }
    }
}
