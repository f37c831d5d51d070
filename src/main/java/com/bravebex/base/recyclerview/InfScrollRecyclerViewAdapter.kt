package com.bravebex.base.recyclerview

import android.content.res.Resources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bravebex.base.R
import com.bravebex.infrastructure.FdLog
import kotlin.math.roundToInt
import resources.ColorIds

/**
 * Paged adapter. It shows a "more" footer while more items remain, and it can ask for the next
 * page when the list is scrolled near its end.
 */
abstract class InfScrollRecyclerViewAdapter<T : Any>(
    loadingLayoutId: Int = R.layout.layout_list_loading_item,
    emptyLayoutId: Int = R.layout.layout_list_empty_item
) : LoadingRecyclerViewAdapter<T>(
    loadingLayoutId, emptyLayoutId
) {
    override var items: List<T>
        get() = super.items
        set(value) {
            super.items = value

            // Runs after the base setter has settled the loading and empty footers, so "more" is
            // only shown for a non-empty list with items left to load.
            setMoreFooterVisible(canLoadMore() && !emptyState)
        }
    private var requestMoreListener: ((Boolean) -> Unit)? = null
    private var totalItems = 0
    private var prefetchCount = 10
    private var moreFooterVisible = false
    var isMoreFooterVisible: Boolean
        get() = moreFooterVisible
        @JvmName("setIsMoreFooterVisible") set(value) = setMoreFooterVisible(value)
    private var loadingMore = false
    private var upScrollDistance = 0
    private var downScrollDistance = 0
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var scrollThreshold = DEFAULT_SCROLL_THRESHOLD
    private var autoRequestPaused = false
    private var nextPage = 0
    private var previousPage = 0

    private val moreFooter = TextItem(R.string.base_recycler_more, ColorIds.baseRecyclerTextColor, viewType = 512)
    private val loadingFooter2 = TextItem(R.string.base_recycler_loading, ColorIds.baseRecyclerTextColor, viewType = 512)

    @Suppress("unused")
    fun enableAutoRequest() {
        val layoutManager = recyclerView?.layoutManager

        if (layoutManager != null) {
            val layoutManagerHelper = LayoutManagerHelper(layoutManager)
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Count a page change once the accumulated scroll passes the threshold
                        when {
                            // Upward scroll (negative dy) feeds nextPage and downward scroll feeds
                            // previousPage. Each idle state counts at most one step.
                            upScrollDistance > scrollThreshold -> nextPage++ and nextPage
                            downScrollDistance > scrollThreshold -> previousPage++ and previousPage
                        }

                        upScrollDistance = 0
                        downScrollDistance = 0
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    if (!autoRequestPaused && canLoadMore()) {
                        // Fires when the last visible position is within prefetchCount of the end.
                        // For example, 50 items, a prefetch of 10 and last visible 40 gives 50 <=
                        // 50. It fires again on every scroll event in that range, so the listener
                        // must ignore repeats.
                        if (layoutManagerHelper.itemCount <= layoutManagerHelper.findLastVisiblePosition() + prefetchCount) {
                            // Posted so the listener does not change the adapter from inside a
                            // scroll callback, which RecyclerView rejects. `true` marks an
                            // automatic request.
                            recyclerView.post { requestMoreListener?.invoke(true) }
                        }
                    }

                    if (dy > 0) {
                        downScrollDistance += dy
                        // Reversing direction drops the opposite total, so only an unbroken scroll
                        // one way can pass the threshold.
                        upScrollDistance = 0

                    } else if (dy < 0) {
                        // dy is negative here, so subtracting adds its magnitude.
                        upScrollDistance -= dy
                        downScrollDistance = 0
                    }
                }
            }.also { recyclerView?.addOnScrollListener(it) }
        } else {
            FdLog.error(javaClass.simpleName, "Can't enable autorequest!")
        }
    }

    @Suppress("unused")
    fun isAutoRequestPaused(): Boolean {
        return autoRequestPaused
    }

    @Suppress("unused")
    fun canLoadMore(): Boolean {
        // totalItems starts at 0, so nothing loads until setTotalItems is called.
        return dataCount < totalItems
    }

    protected open fun getLoadingFooter(): TextItem {
        return loadingFooter2
    }

    protected open fun getMoreFooter(): TextItem {
        return moreFooter
    }

    fun getRequestMoreListener(): ((Boolean) -> Unit)? {
        return requestMoreListener
    }

    @Suppress("unused")
    fun getNextPage(): Int {
        return nextPage
    }

    @Suppress("unused")
    fun getPreviousPage(): Int {
        return previousPage
    }

    open fun getTotalItems(): Int {
        return totalItems
    }

    @Suppress("unused")
    fun getPrefetchCount(): Int {
        return prefetchCount
    }

    open fun isLoadingMore(): Boolean {
        return loadingMore
    }

    @Suppress("unused")
    fun resetScrollCounters() {
        upScrollDistance = 0
        downScrollDistance = 0
        nextPage = 0
        previousPage = 0
    }

    @Suppress("unused")
    fun getScrollThreshold(): Int {
        return scrollThreshold
    }

    @Suppress("unused")
    fun setAutoRequestPaused(value: Boolean) {
        autoRequestPaused = value
    }

    fun setRequestMoreListener(value: ((Boolean) -> Unit)?) {
        requestMoreListener = value
        // A tap on the footer requests with `false` to mark a manual request.
        getMoreFooter().setOnClickListener {
            value?.invoke(false)
        }
    }

    @Suppress("unused")
    fun setScrollThreshold(scrollThreshold: Int) {
        this.scrollThreshold = scrollThreshold
    }

    open fun setTotalItems(value: Int) {
        totalItems = value
    }

    fun setMoreFooterVisible(value: Boolean) {
        if (value != moreFooterVisible) {
            if (value) {
                // Clears any loading footer and loading flag before "more" takes its place.
                setLoading(false)

                if (!hasFooter(getMoreFooter())) {
                    insertFooter(0, getMoreFooter())
                }
            } else {
                if (hasFooter(getMoreFooter())) {
                    removeFooter(getMoreFooter())
                }
            }

            moreFooterVisible = value
        }
    }

    @Suppress("unused")
    fun setPrefetchCount(value: Int) {
        prefetchCount = value
    }

    override fun setItemsWithDiff(items: List<T>, diffs: DiffUtil.DiffResult) {
        super.setItemsWithDiff(items, diffs)

        setMoreFooterVisible(canLoadMore() && !emptyState)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        scrollListener?.let {
            recyclerView.removeOnScrollListener(it)
            scrollListener = null
        }

        // Passing null also replaces the footer's click handler, so neither keeps the old
        // listener.
        setRequestMoreListener(null)

        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun setLoading(value: Boolean) {
        loadingMore = value
        val dataCount = dataCount

        // The full-height loading footer is for an empty list only. Turning loading off always
        // clears it.
        if (dataCount == 0 || !value) {
            setLoadingFooterVisible(value)
        }

        // With data present, the short "loading" text replaces the "more" footer.
        if (value && dataCount > 0) {
            setMoreFooterVisible(false)

            if (!hasFooter(getLoadingFooter())) {
                insertFooter(0, getLoadingFooter())
            }
        } else if (!value && hasFooter(getLoadingFooter())) {
            removeFooter(getLoadingFooter())
        }

        if (value) {
            // Starting a load resumes automatic requests.
            autoRequestPaused = false
        }
    }

    @Suppress("RedundantValueArgument", "MemberVisibilityCanBePrivate")
    private class LayoutManagerHelper(private val layoutManager: RecyclerView.LayoutManager) {
        val itemCount: Int get() = layoutManager.itemCount

        fun findLastVisiblePosition(): Int {
            // GridLayoutManager extends LinearLayoutManager, so the linear cast already covers
            // grids. Staggered layouts use the first span's position. Any other layout reports 0.
            return linearLayoutManager?.findLastVisibleItemPosition()
                    ?: gridLayoutManager?.findLastVisibleItemPosition()
                    ?: staggeredLayoutManager?.findLastVisibleItemPositions(null)?.get(0)
                    ?: 0
        }

        private val staggeredLayoutManager = layoutManager as? StaggeredGridLayoutManager
        private val gridLayoutManager = layoutManager as? GridLayoutManager
        private val linearLayoutManager = layoutManager as? LinearLayoutManager

    }

    companion object {
        /**
         * 100 dp in pixels, e.g. 275 px at density 2.75.
         */
        private val DEFAULT_SCROLL_THRESHOLD =
            (100 * Resources.getSystem().displayMetrics.density).roundToInt()
    }

}
