/*
 * Builds on HeaderFooterAdapter with two footers that fill the list's remaining height: one for
 * loading and one for the empty state. Replacing items, either directly or through
 * setItemsWithDiff, turns loading off and recomputes emptyState from whether the list is empty.
 * The two footers exclude each other: showing the loading footer clears emptyState, and entering
 * the empty state hides the loading footer. The layout callback measures the remaining height and
 * applies it to every stretched footer holder that is attached.
 */
package com.bravebex.base.recyclerview

import androidx.recyclerview.widget.DiffUtil
import com.bravebex.base.R

abstract class LoadingRecyclerViewAdapter<T : Any>(
    private val loadingLayoutId: Int = R.layout.layout_list_loading_item,
    private val emptyLayoutId: Int = R.layout.layout_list_empty_item
) : HeaderFooterAdapter<T>() {
    override var items: List<T>
        get() = super.items
        set(value) {
            super.items = value

            setLoading(false)
            setLoadingFooterVisible(false)
            emptyState = value.isEmpty()
        }

    /**
     * Filled only when a lazy footer is first created, so a footer's view type is registered once
     * that footer has been used.
     */
    private val maxHeightHolders by lazy(LazyThreadSafetyMode.NONE) { hashSetOf<Short>() }
    /**
     * Tracks the stretched holders that are currently attached, so a new height can be applied to
     * them without rebinding everything.
     */
    private val attachedHolders by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<HeaderFooterAdapter.ItemViewHolder>() }

    private val loadingFooter by lazy(LazyThreadSafetyMode.NONE) {
        LayoutItem(loadingLayoutId, this::onBindLoadingFooter).apply {
            maxHeightHolders.add(this.viewType)
        }
    }
    private val emptyFooter by lazy(LazyThreadSafetyMode.NONE) {
        LayoutItem(emptyLayoutId, this::onBindEmptyFooter).apply {
            maxHeightHolders.add(this.viewType)
        }
    }

    var emptyState = false
        set(value) {
            if (value) {
                // The loading footer is hidden only on a change from false to true. Setting true
                // again just makes sure the empty footer is present.
                if (value != field) {
                    setLoadingFooterVisible(false)
                }

                if (!hasFooter(emptyFooter)) {
                    insertFooter(0, emptyFooter)
                }
            } else {
                if (hasFooter(emptyFooter)) {
                    removeFooter(emptyFooter)
                }
            }

            field = value
        }
    private var maxHeight = 0

    // Stretches the attached footers to the remaining height of the list
    private val onRecyclerLayoutChanged: () -> Unit = {
        val remainingHeight = getRemainingHeight()

        if (remainingHeight > 0
            && remainingHeight != maxHeight
        ) {
            // Example: remaining height 600 and maxHeight 0, so maxHeight becomes 600 and each
            // attached footer is resized and notified.
            maxHeight = remainingHeight
            attachedHolders.forEach { applyMaxHeight(it, true) }
        }
    }

    protected open fun setItemsWithDiff(items: List<T>, diffs: DiffUtil.DiffResult) {
        // The layout manager's state is saved before the data changes and restored after the diff
        // is dispatched, so the scroll position survives the update.
        val state = recyclerView?.layoutManager?.onSaveInstanceState()

        // Writes HeaderFooterAdapter's items directly, skipping the setter in this class or a
        // subclass. The steps below repeat that setter's work by hand.
        super.items = items

        setLoading(false)
        setLoadingFooterVisible(false)
        emptyState = items.isEmpty()

        diffs.dispatchUpdatesTo(this)

        if (state != null) {
            recyclerView?.layoutManager?.onRestoreInstanceState(state)
        }
    }

    override var layoutCallback: (() -> Unit)? = onRecyclerLayoutChanged

    open fun onBindEmptyFooter(holder: HeaderFooterAdapter.ItemViewHolder) {
        applyMaxHeight(holder)
    }

    open fun onBindLoadingFooter(holder: HeaderFooterAdapter.ItemViewHolder) {
        applyMaxHeight(holder)
    }

    override fun onViewAttachedToWindow(holder: HeaderFooterAdapter.ItemViewHolder) {
        // Only footers are stretched; the set holds footer types (an item's type in footer form can
        // equal one: item type 10 reads as footer type 11).
        if (isFooterViewType(holder.itemViewType) && maxHeightHolders.contains(toFooterViewType(holder.itemViewType))) {
            attachedHolders.add(holder)
            applyMaxHeight(holder)
        }

        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: HeaderFooterAdapter.ItemViewHolder) {
        // Removing a holder that was never tracked has no effect.
        attachedHolders.remove(holder)

        super.onViewDetachedFromWindow(holder)
    }

    private var loadingFooterVisible = false

    protected fun setLoadingFooterVisible(value: Boolean) {
        if (value) {
            if (value != loadingFooterVisible) {
                // Only a change from false to true clears the empty state. Hiding the loading
                // footer leaves emptyState alone, so the two setters do not call each other in a
                // loop.
                emptyState = false
            }

            if (!hasFooter(loadingFooter)) {
                insertFooter(0, loadingFooter)
            }
        } else {
            if (hasFooter(loadingFooter)) {
                removeFooter(loadingFooter)
            }
        }

        loadingFooterVisible = value
    }

    private var loading = false

    /** Property form of the loading flag that setLoading sets. */
    var isLoading: Boolean
        get() = loading
        @JvmName("setIsLoading") set(value) = setLoading(value)

    val isEmptyState: Boolean
        get() = emptyState

    open fun setLoading(value: Boolean) {
        if (value != loading) {
            // The full-height loading footer appears only when the list is empty. Example: with no
            // items, setLoading(true) shows it; with 3 items, it stays hidden.
            setLoadingFooterVisible(if (items.isNotEmpty()) false else value)

            loading = value
        }
    }

    private fun applyMaxHeight(holder: HeaderFooterAdapter.ItemViewHolder, notify: Boolean = false) {
        // maxHeight stays 0 until the first layout callback with a positive remaining height, and
        // until then footers keep their layout's height.
        if (maxHeight > 0) {
            val position = holder.adapterPosition

            if (holder.itemView.layoutParams.height != maxHeight) {
                holder.itemView.layoutParams.height = maxHeight

                if (notify) {
                    // Only resize passes notify, with a "height" payload. Bind-time calls change
                    // the params without notifying, since the view is being bound anyway.
                    notifyItemChanged(position, "height")
                }
            }
        }
    }
}
