/*
 * Extends the loading adapter so that a list can show a "more" row or a loading row as a header at
 * index 0, instead of only the base loading footer. setItemsWithDiff shows the "more" header when
 * dataCount is below itemThreshold and the list is not empty. setLoading swaps the loading header
 * in for the "more" header whenever data already exists. While attached, any insert that starts at
 * position 0 makes the list jump back near its end.
 */
package com.bravebex.evry.ai.magicchat.adapter

import android.content.res.Resources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import resources.ColorIds
import resources.RecyclerLayoutIds
import com.bravebex.base.recyclerview.LoadingRecyclerViewAdapter
import com.bravebex.base.recyclerview.TextItem
import kotlin.math.roundToInt

abstract class AiChatScrollRecyclerViewAdapter<T : Any>(
    loadingLayoutId: Int,
    emptyLayoutId: Int
) : LoadingRecyclerViewAdapter<T>(loadingLayoutId, emptyLayoutId) {

    /**
     * Both header rows use view type 512, and they are always inserted at index 0.
     */
    protected open val moreItem = TextItem(RecyclerLayoutIds.base_recycler_more,
        ColorIds.baseRecyclerTextColor, viewType = 512)

    protected open val loadingItem = TextItem(RecyclerLayoutIds.base_recycler_loading,
        ColorIds.baseRecyclerTextColor, viewType = 512)

    /**
     * Lets setMoreFooterVisible do nothing when the requested state is already in place.
     */
    private var moreFooterVisible = false

    private var dataObserver: RecyclerView.AdapterDataObserver? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var requestMoreCallback: ((scrolledUp: Boolean) -> Unit)? = null

    /**
     * With the default of 0, a non-negative dataCount is never below it, so setItemsWithDiff keeps
     * the "more" header hidden.
     */
    open var itemThreshold = 0
    private var scrollOffset = loadMoreThresholdPx
    private var pageSize = 10

    private var loading = false
    private var loadRequested = false

    private fun castItems(): List<T> {
        return super.items
    }

    /**
     * Picks the target from the adapter count: 0 gives -1, 1 gives 0, and 5 gives 3, the
     * second-to-last row. A null adapter counts as 1, which gives 0.
     */
    fun scrollToLastPosition() {
        recyclerView?.apply {
            (layoutManager as LinearLayoutManager?)?.let {
                it.scrollToPositionWithOffset(
                    when (val adapterItemCount = adapter?.itemCount ?: 1) {
                        in 0..1 -> adapterItemCount - 1
                        else -> adapterItemCount - 2
                    }, 0
                )
            }
        }
    }

    /**
     * Passing null still sets a click listener on moreItem, but that listener then does nothing.
     */
    fun setRequestMoreListener(value: ((Boolean) -> Unit)?) {
        requestMoreCallback = value
        moreItem.setOnClickListener({
            value?.invoke(false)
        })
    }

    fun setMoreFooterVisible(value: Boolean) {
        if (value != moreFooterVisible) {
            // setLoading(false) first clears the loading header and footer, so the loading row and
            // the "more" row never show at the same time.
            if (value) {
                setLoading(false)
                if (hasHeader(moreItem).not()) {
                    insertHeader(0, moreItem)
                }
            } else {
                if (hasHeader(moreItem)) {
                    removeHeader(moreItem)
                }
            }
            moreFooterVisible = value
        }
    }

    override fun setItemsWithDiff(items: List<T>, diffs: DiffUtil.DiffResult) {
        super.setItemsWithDiff(items, diffs)

        // Runs after the diff has been applied, so dataCount and emptyState already describe the
        // new items.
        setMoreFooterVisible(isBelowThreshold() && emptyState.not())
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        dataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(
                positionStart: Int,
                itemCount: Int
            ) {
                // Header inserts at index 0 also trigger this, so showing the "more" or loading
                // row moves the scroll position.
                if (positionStart == 0) {
                    scrollToLastPosition()
                }
            }
        }

        registerAdapterDataObserver(dataObserver?: return)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        dataObserver = null
        scrollListener?.also {
            recyclerView.removeOnScrollListener(it)
            scrollListener = null
        }
        // Drops the stored callback and leaves moreItem's click as a no-op.
        setRequestMoreListener(null)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    fun isBelowThreshold(): Boolean {
        return dataCount < itemThreshold
    }

    /**
     * Example: with 0 items and value=true, only the loading footer is shown. With 3 items and
     * value=true, the footer is left alone, the "more" header is removed and the loading header is
     * inserted at 0. With value=false, the footer is hidden and the loading header is removed.
     */
    override fun setLoading(value: Boolean) {
        loading = value

        val dataSize = dataCount

        if (dataSize == 0 || value.not()) {
            setLoadingFooterVisible(value)
        }

        if (value && dataSize > 0) {
            setMoreFooterVisible(false)
            if (hasHeader(loadingItem).not()) {
                insertHeader(0, loadingItem)
            }
        } else {
            if (value.not() && hasHeader(loadingItem)) {
                removeHeader(loadingItem)
            }
        }
        if (value) {
            loadRequested = false
        }
    }

    companion object {
        /**
         * Converts 100 dp to pixels using the system density, so a density of 2.0 gives 200.
         */
        private val loadMoreThresholdPx =
            (100 * Resources.getSystem().displayMetrics.density).roundToInt()
    }
}
