/*
 * Drives the search results list. It maps each SearchItem to a view type, creates the matching
 * holder and binds it. Text, image and video rows forward clicks, while three ad item kinds share
 * one pool of native ad wrappers. Callers push data through the items setter, which diffs against
 * the current list, and they supply ads through setAdWrappers. acquireAdWrapper then hands each ad
 * item a wrapper, reusing one already tied to that item's id. getMoreFooter supplies the load-more
 * text item, and setLoadMoreEnded hides it.
 */
package app.search.results

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ads.NativeAdWrapper
import resources.ColorIds
import resources.RecyclerLayoutIds
import com.applovin.mediation.MaxAd
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.base.recyclerview.TextItem
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.googlesearch.ImageNativeAdItem
import com.bravebex.evry.googlesearch.ImageSearchResultItem
import com.bravebex.evry.googlesearch.NativeAdItem
import com.bravebex.evry.googlesearch.SearchItem
import com.bravebex.evry.googlesearch.SearchResultItem
import com.bravebex.evry.googlesearch.SearchResultType
import com.bravebex.evry.googlesearch.VideoNativeAdItem
import com.bravebex.evry.googlesearch.VideoSearchResultItem

class SearchResultsAdapter(
    private val onItemClickListener: (String) -> Unit,
    private val onItemLongClickListener: (String) -> Unit,
    private val onAdShowListener: (NativeAdWrapper) -> Unit,
    private val onOpenQuestsListener: () -> Unit,
    loadMoreTextId: Int = RecyclerLayoutIds.base_recycler_more,
) : InfScrollRecyclerViewAdapter<SearchItem>(emptyLayoutId = LayoutIds.layout_flat_empty_item) {
    /**
     * View type codes: 0 to 2 are result rows and 10 to 12 are ad rows. getDataViewType produces
     * them, and createItemViewHolder must handle each one.
     */
    companion object {
        private const val TYPE_TEXT = 0.toShort()
        private const val TYPE_IMAGE = 1.toShort()
        private const val TYPE_VIDEO = 2.toShort()
        private const val TYPE_NATIVE_AD = 10.toShort()
        private const val TYPE_IMAGE_NATIVE_AD = 11.toShort()
        private const val TYPE_VIDEO_NATIVE_AD = 12.toShort()
    }

    private val diffCallback = SearchResultDiffCallback()

    private val loadMoreItem = TextItem(loadMoreTextId, ColorIds.baseRecyclerTextColor, viewType = 512)
    /**
     * Changed only through setLoadMoreEnded; while it is true, getTotalItems adds no extra slot.
     */
    private var loadMoreEnded: Boolean = false
    /**
     * The pool of ad wrappers. Only a non-empty list replaces it, so an empty update keeps the
     * previous ads.
     */
    private var adWrappers: List<NativeAdWrapper> = emptyList()
    /**
     * Maps an item id to its wrapper, so an ad item rebound after scrolling gets the same wrapper
     * again. Only the rotation path fills it.
     */
    private val adWrapperCache = mutableMapOf<Int, NativeAdWrapper>()
    /**
     * The next rotation position in adWrappers; it wraps back to 0 once it reaches the pool size.
     */
    private var nextAdIndex: Int = 0
    private val maxAds: MutableSet<MaxAd> = mutableSetOf()

    /**
     * Returns the cached wrapper for this id; otherwise the first wrapper not yet used; otherwise
     * the next one in rotation, which is then cached under the id. Returns null when the pool is
     * empty and nothing is cached. Example: with 3 wrappers all used and nextAdIndex at 3, the
     * index resets to 0, wrappers[0] is returned and cached, and nextAdIndex becomes 1.
     */
    private fun acquireAdWrapper(id: Int): NativeAdWrapper? {
        var adWrapper = adWrapperCache[id]
        val realCount = adWrappers.size
        if (adWrapper == null && realCount > 0) {
            // A wrapper found unused here is returned without caching, so the next bind of this id
            // searches again.
            adWrapper = adWrappers.find { it.isUsed.not() }
            if (adWrapper == null) {
                if (realCount <= nextAdIndex) {
                    nextAdIndex = 0
                }
                adWrapper = adWrappers[nextAdIndex++]
                adWrapperCache[id] = adWrapper
            }
        }

        return adWrapper
    }

    /**
     * The when lists every result type with no else branch. Adding a type therefore needs a new
     * branch here and a holder in createItemViewHolder.
     */
    override fun getDataViewType(position: Int): Short {
        return when (items[position].searchResultType) {
            SearchResultType.WebResultType -> TYPE_TEXT
            SearchResultType.ImageResultType -> TYPE_IMAGE
            SearchResultType.VideoResultType -> TYPE_VIDEO
            SearchResultType.TopResultType -> TYPE_NATIVE_AD
            SearchResultType.NewsResultType -> TYPE_IMAGE_NATIVE_AD
            SearchResultType.BooksResultType -> TYPE_VIDEO_NATIVE_AD
        }
    }

    override fun getMoreFooter(): TextItem = loadMoreItem

    override fun setTotalItems(totalItems: Int) {
        // do nothing
    }

    override fun getTotalItems(): Int {
        // One extra slot is counted unless load-more has ended, a load is running, or the empty
        // state shows. Example: 10 results with none of those gives 11.
        return dataCount + if (loadMoreEnded || isLoadingMore() || emptyState) 0 else 1
    }

    /**
     * Forgets the id-to-wrapper pairings but keeps nextAdIndex, so rotation continues from its
     * current position.
     */
    fun clearAdCache() {
        adWrapperCache.clear()
    }

    fun setAdWrappers(value: List<NativeAdWrapper>) {
        if (value.isNotEmpty()) {
            adWrappers = value
        }
    }

    /**
     * Only a real change updates the flag and hides the more-footer; repeating the current value
     * does nothing.
     */
    fun setLoadMoreEnded(value: Boolean) {
        if (value != loadMoreEnded) {
            loadMoreEnded = value
            isMoreFooterVisible = false
        }
    }

    /**
     * Assigning computes a diff against the current list, passing the header and footer counts,
     * then stores a mutable copy of the new list together with that diff.
     */
    override var items: List<SearchItem>
        get() = super.items
        set(value) {
        val diffResult: DiffUtil.DiffResult = diffCallback.calculateDiff(
            oldItems = super.items,
            newItems = value,
            headerCount = getHeaderCount(),
            footerCount = getFooterCount()
        )
        setItemsWithDiff(value.toMutableList(), diffResult)
    }

    /**
     * Holders are cast with as?, so a holder of the wrong class is left unbound instead of
     * throwing.
     */
    override fun bindItem(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is SearchResultItem -> {
                (holder as? SearchTextViewHolder)?.bind(
                    item.searchResult,
                    onItemClickListener,
                    onItemLongClickListener,
                )
            }
            is ImageSearchResultItem -> {
                (holder as? SearchImageViewHolder)?.bind(
                    item.searchResult,
                    onItemClickListener,
                    onItemLongClickListener,
                )
            }
            is VideoSearchResultItem -> {
                (holder as? SearchVideoViewHolder)?.bind(
                    item.searchResult,
                    onItemClickListener,
                    onItemLongClickListener,
                )
            }
            is NativeAdItem -> {
                // A null wrapper, meaning an empty pool and nothing cached, makes the holder show
                // the given fallback layout.
                val nativeAdWrapper = acquireAdWrapper(item.id)

                (holder as? NativeAdViewHolder)?.bind(
                    nativeAdWrapper,
                    onOpenQuestsListener,
                    onAdShowListener,
                    LayoutIds.layout_feed_ad_fallback_item
                )
            }
            is ImageNativeAdItem -> {
                val nativeAdWrapper = acquireAdWrapper(item.id)

                (holder as? ImageSearchAdViewHolder)?.bind(
                    nativeAdWrapper,
                    onOpenQuestsListener,
                    onAdShowListener,
                    LayoutIds.layout_feed_ad_image_search_fallback_item
                )
            }
            is VideoNativeAdItem -> {
                val nativeAdWrapper = acquireAdWrapper(item.id)

                (holder as? VideoSearchAdViewHolder)?.bind(
                    nativeAdWrapper,
                    onOpenQuestsListener,
                    onAdShowListener,
                    LayoutIds.layout_feed_ad_video_fallback_item
                )
            }
        }
    }

    /**
     * All three ad types inflate the same binding and differ only in the ad layout their holder
     * class returns.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): ItemViewHolder {
        return when (viewType) {
            TYPE_TEXT -> SearchTextViewHolder(
                binding = app.ui.binding.BravebexSearchResultItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_IMAGE -> SearchImageViewHolder(
                binding = app.ui.binding.SearchResultItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_VIDEO -> SearchVideoViewHolder(
                binding = app.ui.binding.BravebexVideoSearchResultItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_NATIVE_AD -> NativeAdViewHolder(
                binding = app.ui.binding.MediationLargeAdItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_IMAGE_NATIVE_AD -> ImageSearchAdViewHolder(
                binding = app.ui.binding.MediationLargeAdItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_VIDEO_NATIVE_AD -> VideoSearchAdViewHolder(
                binding = app.ui.binding.MediationLargeAdItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> {
                // Any code not listed above throws IllegalStateException.
                error("Unknown viewType in adapter. $viewType")
            }
        }
    }

    /**
     * Used by the items setter: item identity is decided by equals, and content sameness by id
     * plus result type.
     */
    private class SearchResultDiffCallback : ItemDiffCallback<SearchItem>() {
        override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
            return oldItem.id == newItem.id && oldItem.searchResultType == newItem.searchResultType
        }
    }
}
