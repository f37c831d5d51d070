/*
 * Feeds a paging RecyclerView: the items setter diffs each new list against the old one,
 * createItemViewHolder maps each FeedType short view type to a holder, and bindItemView binds by
 * the item's runtime class. Ad rows draw from a pool given through setAds; findAd hands out an
 * unused ad first and otherwise rotates through the pool, caching each rotated ad per item id.
 * AdVideoItem rows use the single ad from setCurrentAd instead. Resource rows also drive Glide
 * preloading, which only starts once attachPreloader runs while a RecyclerView is attached.
 */
package feed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.ui.BaseAdViewHolder
import app.ads.ui.ForYouLargeAdCardHolder
import app.ads.ui.ForYouLargeAdViewHolder
import app.ads.ui.SmallHomeAdViewHolder
import app.feed.AdVideoItem
import app.feed.AdsFeedForYouItem
import app.feed.ExpandableItem
import app.feed.FeedItem
import app.feed.IdentifiedItem
import app.feed.OpenForYouAdditionalItem
import app.feed.Resource
import app.feed.ResourceFeedItem
import app.feed.getImageUrlForSize
import app.presentation.diff.FeedItemDiffCallback
import app.ui.binding.ForYouAdditionalItemBinding
import app.ui.binding.MediationLargeAdItemBinding
import app.ui.binding.MediationSmallAdItemBinding
import app.ui.binding.PortfolioItemBinding
import app.ui.binding.TopInstrumentsItemBinding
import app.ui.feature.FeatureView
import app.ui.feature.ListItemViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.interactions.social.widgets.feed.FeedType
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.ShowForYouAdditionalViewHolder
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout.DailySummaryLayout
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.resource.BaseFeedResourceViewHolder
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.resource.OptionalPreviewResourceViewHolder
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.resource.PreviewResourceViewHolder
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.resource.ai.BaseForYouFeedResourceViewHolder
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.resource.ai.ForYouFeedResourceViewHolder
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.resource.ai.LenientForYouFeedResourceViewHolder
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ConstraintSetState
import com.bravebex.evry.presentation.home.feed.view.addsocial.AddSocialFeedItemView
import com.bravebex.evry.presentation.home.feed.view.wizepromo.WizePromoLayout
import ads.NativeAdWrapper
import portfolio.PortfolioViewHolder
import instruments.TopInstrumentsViewHolder
import summary.DailySummaryViewHolder

/**
 * The constructor lambdas are passed unchanged to the holders in bindItemView; context is used
 * only for Glide requests.
 */
class FeedAdapter(
    private val context: Context,
    private val onItemClick: (String) -> Unit,
    private val onCommentsClick: (String) -> Unit,
    private val onShowForYouAdditional: (state: ConstraintSetState) -> Unit,
    private val onOpenQuests: () -> Unit,
    private val onAdShow: (adWrapper: NativeAdWrapper) -> Unit,
    private val onOpenAiSummary: (Resource, showImageFirst: Boolean, closeAiSummaryOnFinish: Boolean) -> Unit,
) : InfScrollRecyclerViewAdapter<FeedItem>(LayoutIds.layout_progressbar_item), ListPreloader.PreloadModelProvider<FeedItem>, ListPreloader.PreloadSizeProvider<FeedItem> {
    /**
     * Used only by the items setter to compute the diff between the old and new lists.
     */
    private val diffHelper = FeedItemDiffCallback()
    /**
     * Maps item id to an ad only when the ad came from rotation; an ad picked because it was
     * unused is not stored, so it is looked up again on the next bind.
     */
    private val adCache: MutableMap<Int, NativeAdWrapper> = mutableMapOf()
    /**
     * Replaced only by a non-empty list in setAds, so once set it never becomes empty again.
     */
    private var ads: List<NativeAdWrapper> = emptyList()
    /**
     * Next pool index to hand out when every ad is used; wraps back to 0 at the end of the pool.
     */
    private var adRotationIndex = 0
    /**
     * Bound only to AdVideoItem rows; may be null, and then the holder receives null.
     */
    private var currentAd: NativeAdWrapper? = null

    /**
     * Returns the cached ad for id, else the first unused ad, else the next ad in rotation.
     * Example: three ads, all used, index 0: id 7 gets ads[0], the index becomes 1 and 7 maps to
     * ads[0] from then on. With no cache entry and an empty pool it returns null.
     */
    private fun findAd(id: Int): NativeAdWrapper? {
        var nativeAd = adCache[id]
        if (nativeAd == null) {
            val adsCount = ads.size
            if (adsCount > 0) {
                // Try to find any unused ad
                nativeAd = ads.firstOrNull { !it.isUsed }
                if (nativeAd == null) {
                    // Let's try to rotate displayed ads
                    if (adsCount <= adRotationIndex) {
                        adRotationIndex = 0
                    }
                    // Post-increment: this reads the current slot, then moves the index to the
                    // next one.
                    nativeAd = ads[adRotationIndex++]
                    adCache[id] = nativeAd
                }
            }
        }

        return nativeAd
    }

    /**
     * Assigning a list does not replace the items directly; it applies a diff so only the changed
     * rows are updated.
     */
    override var items: List<FeedItem>
        get() = super.items
        set(value) {
            // super.items is still the old list here, so the diff compares old against new before
            // anything is replaced.
            super.items
            .let {
                // The header count is passed so the diff positions are shifted past the header
                // rows and land on the right adapter rows.
                val diffResult = diffHelper.calculateDiff(
                    it,
                    value,
                    getHeaderCount()
                )
                // A mutable copy is stored, so later changes to the caller's list do not reach the
                // adapter.
                setItemsWithDiff(value.toMutableList(), diffResult)
            }
        }

    /**
     * The short type from FeedType is what createItemViewHolder turns back into a FeedType with
     * fromType.
     */
    override fun getDataViewType(position: Int): Short {
        return items[position].feedType.type
    }


    /**
     * Data rows plus one footer row only when the footer is not hidden, no load is in progress and
     * the state is not empty. Example: 20 items with the footer shown and idle gives 21; the same
     * while loading gives 20.
     */
    override fun getTotalItems(): Int {
        return dataCount +
                if (footerHidden || isLoadingMore() || emptyState) {
                    0
                } else {
                    1
                }
    }


    /**
     * Ignored: the total is always derived in getTotalItems.
     */
    override fun setTotalItems(totalItems: Int) = Unit

    private var footerHidden = false
    /**
     * Acts only when the value changes, and in both directions it calls
     * setMoreFooterVisible(false).
     */
    fun setFooterHidden(value: Boolean) {
        if (value != footerHidden) {
            footerHidden = value
            setMoreFooterVisible(false)
        }
    }


    /**
     * Delegates to bindItemView, which callers can also invoke directly.
     */
    override fun bindItem(holder: ItemViewHolder, position: Int) {
        bindItemView(holder, position)
    }

    /**
     * A view type with no branch here throws IllegalStateException, so each FeedType a list can
     * contain needs a matching branch.
     */
    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Short,
    ): ItemViewHolder = when (val type = FeedType.fromType(viewType)) {
        FeedType.ShowForYouAdditional -> ShowForYouAdditionalViewHolder(
            ForYouAdditionalItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        // Views built in code get RecyclerView MATCH_PARENT/WRAP_CONTENT params, because they are
        // not inflated against the parent.
        FeedType.DailySummary -> DailySummaryViewHolder(
            DailySummaryLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            })

        FeedType.Portfolio -> PortfolioViewHolder(
            PortfolioItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )

        FeedType.TopInstruments -> TopInstrumentsViewHolder(
            TopInstrumentsItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )

        FeedType.MarketMovers -> ListItemViewHolder(
            FeatureView(
                parent.context
            ).apply {
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            })

        // Each resource holder gets its size from sizeFor of its own type, the same source
        // getPreloadSize and getPreloadRequestBuilder use.
        FeedType.ResourceLargeForYou -> LenientForYouFeedResourceViewHolder(
            inflateView(
                LayoutIds.layout_feed_resource_large_for_you_item,
                parent
            ),
            with(FeedType) { type.sizeFor() },
        )

        FeedType.ResourceForYouSmall -> ForYouFeedResourceViewHolder(
            inflateView(
                LayoutIds.layout_feed_resource_small_for_you_item,
                parent
            ),
            with(FeedType) { type.sizeFor() }
        )

        FeedType.ResourceSmall -> PreviewResourceViewHolder(
            inflateView(
                LayoutIds.layout_feed_resource_small_item,
                parent
            ), with(FeedType) { type.sizeFor() }
        )

        FeedType.ResourceLarge -> OptionalPreviewResourceViewHolder(
            inflateView(
                LayoutIds.layout_feed_resource_large_item,
                parent
            ), with(FeedType) { type.sizeFor() }
        )

        // AdForYou and AdVideo inflate the same large binding but use different holder classes;
        // AdVideo rows are bound from currentAd, not the pool.
        FeedType.AdForYou -> ForYouLargeAdCardHolder(
            MediationLargeAdItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        FeedType.AdSmall -> SmallHomeAdViewHolder(
            MediationSmallAdItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        FeedType.AdVideo -> ForYouLargeAdViewHolder(
            MediationLargeAdItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        // Initialized before the list takes it: its first attach would set its ConstraintLayout params over the row's
        FeedType.WizePromoBanner -> ItemViewHolder(
            WizePromoLayout(parent.context).apply { initialize() }
        )

        // No branch in bindItemView binds this holder, so the view shows whatever it sets up
        // itself.
        FeedType.ActivityAddSocial -> ItemViewHolder(
            AddSocialFeedItemView(parent.context)
        )

        else -> throw IllegalStateException("Unknown viewType in adapter. $viewType")
    }

    fun bindItemView(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        // The first matching is-branch wins, and each cast is safe, so an item whose holder is of
        // another class is silently left unbound. The two pooled ad branches differ only in their
        // fallback layout, and AdVideoItem ignores the pool and uses currentAd.
        when (item) {
            is OpenForYouAdditionalItem -> (holder as? ShowForYouAdditionalViewHolder)
                ?.bind(item, onShowForYouAdditional)

            is ExpandableItem -> (holder as? BaseForYouFeedResourceViewHolder)
                ?.bind(
                    item.state,
                    onItemClick,
                    onCommentsClick,
                    onOpenAiSummary,
                )

            is ResourceFeedItem -> (holder as? BaseFeedResourceViewHolder<Resource>)
                ?.bind(item.resource, onItemClick, onCommentsClick)

            is AdsFeedForYouItem -> (holder as? BaseAdViewHolder)
                ?.bindAd(
                    findAd(item.id),
                    onOpenQuests,
                    onAdShow,
                    LayoutIds.layout_home_feed_ad_fallback_item
                )

            is IdentifiedItem -> (holder as? BaseAdViewHolder)
                ?.bindAd(
                    findAd(item.id),
                    onOpenQuests,
                    onAdShow,
                    LayoutIds.layout_feed_ad_fallback_item
                )

            is AdVideoItem -> (holder as? ForYouLargeAdViewHolder)
                ?.bindAd(
                    currentAd,
                    onOpenQuests,
                    onAdShow,
                    LayoutIds.layout_home_feed_ad_fallback_item
                )
        }
    }

    /**
     * Only resource items with a non-null, non-empty description are preloaded; every other
     * position returns an empty list, which means no preload.
     */
    override fun getPreloadItems(position: Int): List<FeedItem> {
        val item = items.getOrNull(position)
        return if (item is ResourceFeedItem && !item.resource.description.isNullOrEmpty()) {
            listOf(item)
        } else {
            emptyList()
        }
    }

    /**
     * Builds the Glide request at the sizeFor dimensions, and the isForYou flag for the image URL
     * is true only for ResourceLargeForYou. Other items return null, so no request is made.
     */
    override fun getPreloadRequestBuilder(item: FeedItem): RequestBuilder<*>? {
        return if (item is ResourceFeedItem && item.resource.description.isNotEmpty()) {
            val size = with(FeedType) { item.feedType.sizeFor() }
            val isForYou = item.feedType == FeedType.ResourceLargeForYou
            val imageUrl = item.resource.getImageUrlForSize(size, isForYou)

            Glide
                .with(context)
                .load(imageUrl)
                .override(size.first, size.second)
        } else {
            null
        }
    }

    override fun getPreloadSize(
        item: FeedItem,
        adapterPosition: Int,
        itemPosition: Int,
    ): IntArray {
        // Returns the sizeFor width and height for any item type, matching the override in
        // getPreloadRequestBuilder.
        val size = with(FeedType) { item.feedType.sizeFor() }
        return intArrayOf(size.first, size.second)
    }

    /**
     * Does nothing while recyclerView is null, that is before the adapter is attached, and each
     * call adds a further scroll listener.
     */
    fun attachPreloader(maxPreload: Int) {
        recyclerView?.addOnScrollListener(
            RecyclerViewPreloader(
                Glide.with(context),
                this,
                this,
                maxPreload
            )
        )
    }

    /**
     * Forgets only the id-to-ad assignments; the rotation index and the pool stay as they are.
     */
    fun clearAdCache() {
        adCache.clear()
    }

    /**
     * An empty list is ignored and the previous pool stays in use.
     */
    fun setAds(value: List<NativeAdWrapper>) {
        if (value.isNotEmpty()) {
            ads = value
        }
    }

    /**
     * Sets the ad without notifying the list, so rows already bound keep their ad until they are
     * bound again.
     */
    fun setCurrentAd(ad: NativeAdWrapper?) {
        currentAd = ad
    }
}
