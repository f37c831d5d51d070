/*
 * Lays out a row of navigation tabs whose middle tab is wider than the others, and can float a
 * search panel across the first three tabs. setCenterTab inflates the tab views, setTabs binds tab
 * data to them, and updateTabColors tints them; both setters raise needsRelayout so onMeasure
 * recomputes widths even when the panel size is unchanged. onMeasure stores a left, a center and a
 * right tab width, and onLayout places the tabs left to right with those widths. onLayout then
 * passes the resulting rectangles to onTabsBoundsChangesListener, which initSearchPanel uses to
 * size and place its panel. setCenterTab must run before setTabs, because setTabs ignores any list
 * whose size differs from the number of tab views.
 */
package com.bravebex.evry.presentation.navigation.flexible

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import app.clicks.throttleClicks
import app.ui.binding.SearchPanelBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.Dimen
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.getDimensionPixels
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyViewGroup
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.utils.LayoutUtils
import com.bravebex.flat.utils.StringUtils
import di.getInstance
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * ViewGroup that owns its tab views and one optional leading view; presenter must be assigned
 * before any method that forwards to it is called.
 */
class FlexibleNavigationPanel(context: Context, attrs: AttributeSet?) :
    BaseMoxyViewGroup(context, attrs), NavigationPanelView {
    lateinit var presenter: FlexibleNavigationPresenter

    /**
     * Tabs before this index get leftTabWidth, tabs after it get rightTabWidth, and the tab at it
     * gets centerTabWidth.
     */
    var centerTabIndex: Int = 0
        private set
    var tabsCount: Int = 0
        private set

    /**
     * Computed in onMeasure and reused unchanged by onLayout; a side width stays 0 when that side
     * has no visible tab.
     */
    private var leftTabWidth = 0
    private var centerTabWidth = 0
    private var rightTabWidth = 0

    private var selectedTab: TabType = TabType.NoneTab

    /**
     * Spec sizes from the last pass that measured tabs; together with needsRelayout they decide
     * whether tabs are measured again.
     */
    private var lastMeasuredWidth = 0
    private var lastMeasuredHeight = 0
    private var needsRelayout: Boolean = false
    /**
     * Set after a pass that measures tabs, or when a leading view is added, so onLayout
     * repositions tabs and reports bounds even when its changed flag is false.
     */
    private var layoutPending: Boolean = false

    private var searchContainer: FrameLayout? = null
    /**
     * Kept from the last accepted setTabs call so updateTabColors can recolor after a selection
     * change without new data.
     */
    private var tabItems: List<FlexibleTab> = emptyList()
    private var tabViews: List<ViewGroup> = emptyList()
    var onTabReselected: ((TabType) -> Unit)? = null
    var onTabUnselected: ((TabType) -> Unit)? = null
    var onTabSelected: ((TabType) -> Unit)? = null
    /**
     * Receives one Rect per tab view in this panel's coordinates, with zero-width rects for gone
     * tabs, followed by the tab views in the same order.
     */
    var onTabsBoundsChangesListener: ((List<Rect>, List<ViewGroup>) -> Unit)? = null

    /**
     * The clicked view is not used; only the supplied listener is invoked.
     */
    private fun dispatchSearchClick(onSearchClickListener: () -> Unit, view: View) {
        onSearchClickListener()
    }

    fun injectPresenter(): FlexibleNavigationPresenter {
        return appInjector.getInstance(FlexibleNavigationPresenter::class)
    }

    override fun setCenterTab(
        newCenterTabIndex: Int,
        newTabsCount: Int
    ) {
        // When neither value changes, the existing views are kept, so repeated calls neither
        // rebuild the tabs nor lose their bound content.
        if ((centerTabIndex != newCenterTabIndex) || (tabsCount != newTabsCount)) {
            centerTabIndex = newCenterTabIndex
            tabsCount = newTabsCount
            // Old tab views are removed before new ones are inflated; each new view gets
            // MATCH_PARENT params, which onMeasure combines with the computed width.
            tabViews.forEach { view -> removeView(view) }
            tabViews = (0..<newTabsCount)
                .map { inflate(context, LayoutIds.layout_navigation_tab, null) as ViewGroup }
                .onEach { view -> addView(view, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)) }

            // The fresh views have never been measured, so the next onMeasure must run even if the
            // panel size is the same.
            needsRelayout = true
        }
    }

    fun notifyVisibilityChanged(isVisible: Boolean) {
        presenter.setTutorialVisible(isVisible)
    }

    /**
     * Only forwards the type to the callback; the tab tint changes through setSelectedTab.
     */
    override fun showSelectedTab(value: TabType) {
        this.onTabSelected?.invoke(value)
    }

    fun initSearchPanel(
        searchEngine: SearchEngine,
        onSearchClickListener: () -> Unit
    ) {
        val binding = SearchPanelBinding.inflate(LayoutInflater.from(context))
        searchContainer = binding.searchContainer
        val rootView = binding.getRoot()

        // Fixed panel height, vertically centered in the tab height inside the bounds listener.
        val targetSearchHeight = context.getDimensionPixels(Dimen.toolbar_guideline_search)
        val marging = context.getDimensionPixels(Dimen.size_8dp)

        rootView.setOnClickListener { view ->
            dispatchSearchClick(
                onSearchClickListener = onSearchClickListener,
                view = view
            )
        }

        // Inserted at index 0 so the panel is drawn before, and therefore under, the tab views.
        addLeadingView(rootView)
        // Replaces any earlier listener and runs at the end of each onLayout pass that repositions
        // the tabs.
        onTabsBoundsChangesListener = { boundsList, tabs ->
            if (boundsList.size > 2) {
                val tabBounds0 = boundsList[0]
                val tabBounds2 = boundsList[2]
                val tabHeight = tabBounds0.height()

                // Example: tab height 56 and target 40 give top 8 and bottom 48.
                val top = (tabHeight - targetSearchHeight) / 2
                val bottom = top + targetSearchHeight

                // The margin applies only on the left; the right edge is the right of tab 2.
                // Example: tab 0 at 0 and tab 2 ending at 600 with margin 8 give left 8 and width
                // 592.
                val left = tabBounds0.left + marging
                val width = tabBounds2.right - tabBounds0.left - marging

                val searchLayoutParams = rootView.layoutParams
                searchLayoutParams.width = width
                searchLayoutParams.height = targetSearchHeight

                // Measured again at the size it is laid out at, so its children fill it.
                rootView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(targetSearchHeight, MeasureSpec.EXACTLY))
                rootView.layout(left, top, left + width, bottom)

                // The title spans from the badge of tab 0 to the icon of tab 2. Example: width
                // 592, tab 2 width 200, icon left 70 and margin 8 give textRight 592 - 200 + 70 -
                // 8 = 454.
                val textLeft = tabs[0].requireViewById<ImageView>(ViewIds.badgeView).right
                val textRight =
                    width - tabBounds2.width() + tabs[2].requireViewById<ImageView>(ViewIds.imageView).left - marging

                val titleView = binding.searchTextView
                titleView.text = if (searchEngine == SearchEngine.AiSearchEngine) {
                    context.getString(StringResourceIds.flat_ask_chat_header)
                } else {
                    context.getString(StringResourceIds.flat_widget_search_title)
                }
                // This height comes from the last measure pass, not from the text assigned just
                // above.
                val titleHeight = titleView.measuredHeight

                // Centered within the panel's own height, e.g. panel 40 and title 20 give textTop
                // 10.
                val textTop = (bottom - top - titleHeight) / 2
                val textBottom = textTop + titleHeight

                val titleViewLayoutParams = titleView.layoutParams
                titleViewLayoutParams.width = textRight - textLeft
                titleViewLayoutParams.height = titleHeight

                titleView.layout(textLeft, textTop, textRight, textBottom)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        // An UNSPECIFIED mode in either dimension throws IllegalStateException, because the tab
        // widths are shares of a bounded width.
        check(
            (widthSpecMode == MeasureSpec.EXACTLY || widthSpecMode == MeasureSpec.AT_MOST) &&
                    (heightSpecMode == MeasureSpec.EXACTLY || heightSpecMode == MeasureSpec.AT_MOST)
        ) { "Size must have an exact value or MATCH_PARENT" }

        val tabsCount = tabViews.size
        // While the view count disagrees with tabsCount, no tab is measured, but the panel still
        // reports the spec size.
        if (tabsCount > 0 && tabsCount == this.tabsCount) {
            // Measure tabs
            if (widthSpecSize > 0 &&
                heightSpecSize > 0 &&
                (lastMeasuredWidth != widthSpecSize || lastMeasuredHeight != heightSpecSize || needsRelayout)
            ) {
                needsRelayout = false
                lastMeasuredWidth = widthSpecSize
                lastMeasuredHeight = heightSpecSize

                // Only non-gone tabs are counted, and the center tab itself is excluded from both
                // sides.
                var leftTabsCount = 0
                var rightTabsCount = 0
                for (i in 0..<tabsCount) {
                    if (tabViews[i].visibility != GONE) {
                        if (i < centerTabIndex) leftTabsCount++
                        else if (i > centerTabIndex) rightTabsCount++
                    }
                }

                // The center tab takes a share of half the width, set by the smaller non-empty
                // side. Example: width 1000 with two tabs on each side gives 500 / 2.5 = 200.
                val availableWidth = widthSpecSize / 2
                val centerWeightedSize = when {
                    leftTabsCount == 0 && rightTabsCount == 0 -> availableWidth

                    leftTabsCount == 0 -> (availableWidth / (rightTabsCount + 0.5)).roundToInt()

                    rightTabsCount == 0 -> (availableWidth / (leftTabsCount + 0.5)).roundToInt()

                    else -> (availableWidth / (min(leftTabsCount, rightTabsCount) + 0.5)).roundToInt()
                }
                centerTabWidth = centerWeightedSize

                // Each half of the panel gives up half the center width, and the rest is split
                // evenly among that side's visible tabs. Example: width 1000, one left and three
                // right tabs: center 333, half 166, left 334, right 111, totalling 1000.
                val otherWeightedSize = centerWeightedSize / 2

                leftTabWidth = if (leftTabsCount == 0) {
                    0
                } else {
                    (widthSpecSize / 2 - otherWeightedSize) / leftTabsCount
                }
                rightTabWidth = if (rightTabsCount == 0) {
                    0
                } else {
                    (widthSpecSize / 2 - otherWeightedSize) / rightTabsCount
                }

                for (i in 0..<tabsCount) {
                    val view = tabViews[i]
                    // Gone tabs are measured with width 0, which matches the zero-width slot
                    // onLayout gives them.
                    val width = when {
                        view.visibility == GONE -> 0
                        i < centerTabIndex -> leftTabWidth
                        i > centerTabIndex -> rightTabWidth
                        else -> centerTabWidth
                    }
                    val layoutParams = view.layoutParams
                    view.measure(
                        LayoutUtils.toMeasureSpec(layoutParams.width, width),
                        LayoutUtils.toMeasureSpec(layoutParams.height, heightSpecSize)
                    )
                }

                // The other children (the leading search panel) are measured with at-most specs:
                // the tabs were measured above, and the panel's listener reads its title's height
                val filteredChildren = children.filter { child ->
                    !tabViews.contains(child)
                }
                for (child in filteredChildren) {
                    measureChild(
                        child,
                        MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.AT_MOST),
                    )
                }

                // Tabs were just measured with new widths, so the following onLayout must place
                // them.
                layoutPending = true
            }
        }

        setMeasuredDimension(widthSpecSize, heightSpecSize)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        val tabsCount = tabViews.size
        // With no change and nothing pending, tabs keep their positions and the bounds listener is
        // not called.
        if (tabsCount == this.tabsCount && (changed || layoutPending)) {
            layoutPending = false

            // Offsets start at 0 rather than at left, so the rectangles are in this panel's
            // coordinates.
            var offset = 0
            val positions = mutableListOf<Rect>()
            for (i in 0..<tabsCount) {
                var width = 0

                val view = tabViews[i]
                if (view.visibility != GONE) {
                    width = when {
                        i < centerTabIndex -> leftTabWidth
                        i == centerTabIndex -> centerTabWidth
                        else -> rightTabWidth
                    }
                }
                val newOffset = offset + width

                // Each tab fills the panel's full height; a gone tab gets an empty rect at the
                // current offset.
                view.layout(offset, 0, newOffset, this@FlexibleNavigationPanel.height)
                val rect = Rect(offset, 0, newOffset, this@FlexibleNavigationPanel.height)
                positions.add(rect)

                offset = newOffset
            }

            // Positions and views share indices, which the search panel listener relies on when it
            // reads tabs 0 and 2.
            onTabsBoundsChangesListener?.invoke(positions, tabViews)
        }
    }

    fun setNavigationActionsEnabled(
        forwardActionEnabled: Boolean,
        backActionEnabled: Boolean
    ) {
        presenter.onNavigationStateChanged(forwardActionEnabled, backActionEnabled)
    }

    /**
     * Stores the selection so later setTabs calls keep the same highlight.
     */
    fun setSelectedTab(value: TabType) {
        selectedTab = value
        updateTabColors()
    }

    private fun updateTabColors() {
        // Until setTabs has bound a list of matching size, nothing is tinted.
        if (tabViews.size == tabItems.size) {
            tabItems.forEachIndexed { index, tab ->
                val enabled = tab.enabled
                val tabType = tab.type

                val tabView = tabViews[index]
                val imageView = tabView.requireViewById<ImageView>(ViewIds.imageView)
                val counterTextView = tabView.requireViewById<TextView>(ViewIds.counterTextView)
                // NoneTab views are left untinted; PlaceholderTab views are tinted even though
                // their icon is hidden.
                if (tabType != TabType.NoneTab) {
                    // Priority: a disabled tab always gets the inactive color, even when it is
                    // selected; otherwise the selected type gets the accent.
                    val color = context.getColorById(
                        when {
                            !enabled -> ColorResources.colorInactiveIconNavigation
                            tabType == selectedTab -> ColorResources.colorAccent
                            else -> ColorResources.colorIconNavigation
                        }
                    )
                    // Icon and counter text share one color so the whole tab reads as one state.
                    imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    counterTextView.setTextColor(color)
                }
            }
        }
    }

    fun addLeadingView(view: View) {
        // Forces the next onLayout to run the bounds listener so the new view is placed even if
        // the tabs have not moved.
        layoutPending = true
        addView(view, 0)
    }

    fun setTabsSet(tabsSet: TabLayout2) {
        presenter.setTabsSet(tabsSet)
    }

    override fun setTutorialVisible(isVisible: Boolean) {
        // Does nothing before initSearchPanel has created the container.
        searchContainer?.let { container ->
            container.background = container.context.getDrawableById(
                if (isVisible) {
                    DrawableResources.ic_special_feed_tutorial_step_4
                } else {
                    DrawableResources.flat_search_view_background
                }
            )
        }
    }

    override fun setTabs(items: List<FlexibleTab>) {
        // A size mismatch ignores the whole list and keeps the previous tabItems.
        if (tabViews.size == items.size) {
            tabItems = items

            items.forEachIndexed { index, tab ->
                val tabType = tab.type
                val enabled = tab.enabled
                val centerCounter = tab.centerCounter
                val notificationCounter = tab.notificationCounter
                val badgeIcon = tab.badgeIcon
                val notificationsBadgeVisible = tab.isNotificationsBadgeVisible

                val tabView = tabViews[index]
                val imageView = tabView.requireViewById<ImageView>(ViewIds.imageView)
                val counterTextView = tabView.requireViewById<TextView>(ViewIds.counterTextView)
                val notificationCounterLabel =
                    tabView.requireViewById<TextView>(ViewIds.notificationsCounterLabel)
                val imageBadge = tabView.requireViewById<ImageView>(ViewIds.badgeView)
                val notificationsBadge =
                    tabView.requireViewById<ImageView>(ViewIds.notificationsBadgeView)

                // NoneTab hides the slot, PlaceholderTab keeps a disabled empty slot, and any
                // other type shows its icon, counters and badges.
                when {
                    tabType == TabType.NoneTab -> {
                        tabView.hideView()
                    }

                    tabType == TabType.PlaceholderTab -> {
                        tabView.showView()
                        tabView.isEnabled = false

                        imageView.hideView()
                        counterTextView.hideView()
                        notificationCounterLabel.hideView()
                        imageBadge.hideView()
                        notificationsBadge.hideView()
                    }

                    else -> {
                        tabView.showView()
                        tabView.isEnabled = enabled
                        tabView.contentDescription = context.getString(tabType.titleResId)

                        imageView.setImageResource(tabType.iconResId)
                        if (centerCounter != null) {
                            counterTextView.showView()
                            counterTextView.text = StringUtils.formatCounter(centerCounter)
                        } else {
                            counterTextView.hideView()
                        }

                        if (notificationCounter != null) {
                            notificationCounterLabel.showView()
                            notificationCounterLabel.text = StringUtils.formatNotificationsCounter(notificationCounter)
                        } else {
                            notificationCounterLabel.hideView()
                        }

                        if (badgeIcon != null) {
                            imageBadge.showView()
                            imageBadge.setImageResource(badgeIcon)
                        } else {
                            imageBadge.hideView()
                        }

                        // A numeric notification counter takes precedence over the plain badge,
                        // and a null flag counts as not visible.
                        notificationsBadge.setViewVisible(
                            isVisible = notificationsBadgeVisible == true && notificationCounter == null
                        )

                        // Every call to setTabs hands the presenter a new throttled click source
                        // for each regular tab, paired with its type.
                        presenter.onTabClicked(tabView.throttleClicks(), tabType)
                    }
                }
            }

            updateTabColors()
            // Visibilities may have changed, so onMeasure must recount the visible tabs and
            // recompute the widths.
            needsRelayout = true
            requestLayout()
        }
    }
}
