/*
 * Lays out adapter positions as headers, then dataCount data rows, then footers, and leaves only
 * the data rows to a subclass. The subclass's createItemViewHolder, getDataViewType and bindItem
 * receive positions with the header count removed. getItemViewType shifts each header or footer
 * viewType into its own range, so onCreateViewHolder and binding can route it back to that
 * AdapterItem. On attach the adapter keeps a weak reference to the RecyclerView, makes headers and
 * footers span a whole grid row, and registers layoutCallback as a global layout listener; detach
 * removes the listener and clears the reference.
 */
package com.bravebex.base.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.lang.ref.WeakReference

abstract class HeaderFooterAdapter<T : Any> : RecyclerView.Adapter<HeaderFooterAdapter.ItemViewHolder>() {
    /**
     * Held weakly so the adapter does not keep the RecyclerView alive; the recyclerView getter
     * yields null once the reference is cleared or collected.
     */
    private var recyclerViewRef: WeakReference<RecyclerView>? = null
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    protected open var layoutCallback: (() -> Unit)? = null

    /**
     * Adapter position of the first footer, e.g. 2 headers and 5 data rows put footer 0 at
     * position 7.
     */
    private val footerOffset: Int
        get() = headers.size + dataCount


    val headers: ArrayList<AdapterItem> = arrayListOf()
    val footers: ArrayList<AdapterItem> = arrayListOf()

    open var items: List<T> = emptyList()

    /**
     * Header types occupy 32768 until 65535 and footer types 65535 until 98302, so every generated
     * Short viewType fits in either range.
     */
    private fun isHeaderViewType(viewType: Int) =
        viewType in HEADER_VIEW_TYPE_OFFSET until HEADER_VIEW_TYPE_OFFSET + Short.MAX_VALUE

    protected fun isFooterViewType(viewType: Int) =
        viewType in FOOTER_VIEW_TYPE_OFFSET until FOOTER_VIEW_TYPE_OFFSET + Short.MAX_VALUE

    /**
     * Reverses the shift from getItemViewType, e.g. 32773 becomes header type 5.
     */
    private fun toHeaderViewType(viewType: Int): Short = (viewType - HEADER_VIEW_TYPE_OFFSET).toShort()

    protected fun toFooterViewType(viewType: Int): Short = (viewType - FOOTER_VIEW_TYPE_OFFSET).toShort()

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Short): ItemViewHolder

    /**
     * By default the payloads are ignored and the row gets a full bind.
     */
    open fun bindItemWithPayloads(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItem(holder, position)
    }

    private fun isStaggeredLayout() = recyclerView?.layoutManager is StaggeredGridLayoutManager

    open fun getDataViewType(position: Int): Short = 0

    abstract fun bindItem(holder: ItemViewHolder, position: Int)

    /**
     * Both onBindViewHolder overloads end here; header and footer rows go to their AdapterItem and
     * data rows go to the subclass.
     */
    private fun bindItem(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>?) {
        val itemType = getItemViewType(position)

        // StaggeredGridLayoutManager has no span lookup, so header and footer views are made full
        // span through their layout params on each bind.
        if ((isHeaderViewType(itemType) || isFooterViewType(itemType)) && isStaggeredLayout()) {

            holder.itemView.layoutParams = StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also { it.isFullSpan = true }
        }

        when {
            // A header's adapter position equals its index in headers, while a footer index is the
            // position minus footerOffset.
            isHeaderViewType(itemType) -> headers[position].bindViewHolder(holder)
            isFooterViewType(itemType) -> footers[position - footerOffset].bindViewHolder(holder)
            else -> {
                if (payloads != null)
                    // With 2 headers, adapter position 3 reaches the subclass as data position 1.
                    bindItemWithPayloads(holder, position - headers.size, payloads)
                else
                    bindItem(holder, position - headers.size)
            }
        }
    }

    @Suppress("MemberVisibilityCanPrivate")
    fun inflateView(layoutId: Int, parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

    fun isDataPosition(position: Int) = !isHeaderPosition(position) && !isFooterPosition(position)

    open fun toDataPosition(position: Int) = position - headers.size

    open fun toAdapterPosition(position: Int) = position + headers.size

    /**
     * Sums the measured heights of the header views currently laid out; a header with no view
     * counts as 0. For a 1000-pixel list with 20 pixels of top and bottom padding and 300 pixels
     * of headers, this returns 660, and it never goes below 0.
     */
    protected fun getRemainingHeight(): Int {
        val recycler = recyclerView ?: return 0
        val headersHeight = headers.indices
            .map { recycler.layoutManager?.findViewByPosition(it)?.measuredHeight ?: 0 }
            .sum()

        return (recycler.measuredHeight - recycler.paddingBottom - recycler.paddingTop - headersHeight).coerceAtLeast(0)
    }

    fun notifyItemChangedAt(position: Int) = notifyItemChanged(position)

    /**
     * The adapter's bindViewHolder routes to the payload overload below, so both bind paths share
     * the private bindItem.
     */
    final override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) =
        bindViewHolder(viewHolder, position)

    final override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int, payloads: MutableList<Any>) =
        bindItem(viewHolder, position, payloads)

    open val dataCount: Int
        get() = items.size

    final override fun getItemCount(): Int = headers.size + dataCount + footers.size

    fun isFooterPosition(position: Int) = position in footerOffset until footerOffset + footers.size

    @Suppress("MemberVisibilityCanPrivate")
    fun isHeaderPosition(position: Int) = position in headers.indices

    /**
     * A header with viewType 5 reports 32773, and a footer with viewType 5 reports 65540.
     */
    final override fun getItemViewType(position: Int): Int =
        when {
            isHeaderPosition(position) -> headers[position].viewType + HEADER_VIEW_TYPE_OFFSET
            isFooterPosition(position) -> footers[position - footerOffset].viewType + FOOTER_VIEW_TYPE_OFFSET
            else -> getDataViewType(position - headers.size).toInt()
        }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return when {
            isHeaderViewType(viewType) -> {
                val type = toHeaderViewType(viewType)
                // Looks up the first header that has the requested type and falls back to the
                // first header, which throws NoSuchElementException when headers is empty.
                headers.firstOrNull { it.viewType == type }?.createViewHolder(parent) ?: headers.first()
                    .createViewHolder(parent)
            }
            isFooterViewType(viewType) -> {
                val type = toFooterViewType(viewType)
                footers.firstOrNull { it.viewType == type }?.createViewHolder(parent) ?: footers.first()
                    .createViewHolder(parent)
            }
            else -> createItemViewHolder(parent, viewType.toShort())
        }
    }

    open fun insertFooter(position: Int, footer: AdapterItem) {
        footers.add(position, footer)
        // Footer indices are offset by headers and data, so footer 0 of an adapter with 2 headers
        // and 5 rows is notified at position 7.
        notifyItemInserted(footerOffset + position)
    }

    open fun addFooter(footer: AdapterItem) {
        footers += footer
        notifyItemInserted(itemCount - 1)
    }

    /**
     * A footer that is not present gives index -1, which removeFooterAt ignores.
     */
    fun removeFooter(footer: AdapterItem) {
        val index = footers.indexOf(footer)
        removeFooterAt(index)
    }

    /**
     * Out-of-range indices do nothing. footerOffset does not depend on footers, so notifying
     * before the removal still reports the right position.
     */
    open fun removeFooterAt(position: Int) {
        footers.indices.takeIf { position in it }?.let {
            notifyItemRemoved(footerOffset + position)
            footers.removeAt(position)
        }
    }

    /**
     * A header's list index is its adapter position, so no offset is applied.
     */
    fun insertHeader(position: Int, header: AdapterItem) {
        headers.add(position, header)
        notifyItemInserted(position)
    }

    fun addHeader(header: AdapterItem) {
        headers += header
        notifyItemInserted(headers.size - 1)
    }

    fun removeHeader(header: AdapterItem) {
        val index = headers.indexOf(header)
        removeHeaderAt(index)
    }

    fun removeHeaderAt(position: Int) {
        headers.indices.takeIf { position in it }?.let {
            headers.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun hasFooter(footer: AdapterItem) = footers.contains(footer)

    fun hasHeader(header: AdapterItem) = headers.contains(header)

    fun getFooterIndex(footer: AdapterItem) = footers.indexOf(footer)

    fun getFooterCount() = footers.size

    fun getHeaderIndex(header: AdapterItem) = headers.indexOf(header)

    fun getHeaderCount() = headers.size

    /**
     * Only a GridLayoutManager already set when the adapter is attached gets the full-row span
     * lookup.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViewRef = WeakReference(recyclerView)
        val lm = recyclerView.layoutManager
        if (lm is GridLayoutManager) {
            // Headers and footers take the whole row of a grid
            lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    getItemViewType(position).let { itemType ->
                        if (isHeaderViewType(itemType) || isFooterViewType(itemType)) lm.spanCount else 1
                    }
            }
        }

        // layoutCallback is checked only at attach time, but the listener reads its current value
        // on every layout pass.
        layoutCallback?.let {
            globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { layoutCallback?.invoke() }
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    /**
     * Removes the listener added on attach and clears the weak reference, after which recyclerView
     * returns null and getRemainingHeight returns 0.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        globalLayoutListener = null
        recyclerViewRef?.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    protected val recyclerView: RecyclerView?
        get() = recyclerViewRef?.get()

    /**
     * setViewVisible hides a view with GONE, so it also stops taking space in the layout.
     */
    open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        protected fun setViewVisible(view: View?, isVisible: Boolean) {
            view?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    companion object {
        // Header and footer view types are shifted into their own ranges above the data view types
        private const val HEADER_VIEW_TYPE_OFFSET = 32768
        private const val FOOTER_VIEW_TYPE_OFFSET = 65535
    }
}
