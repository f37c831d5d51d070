/*
 * Shows the articles feed for one widget. createArguments stores the widget id in a bundle, and
 * loadData reads it back and passes it to the presenter's loadFeed. The view getters map the base
 * fragment's expected views onto parts of ArticlesFeedBinding, and each returns null while the
 * binding is null. newInstance only attaches the given bundle, so it should come from
 * createArguments.
 */
package com.bravebex.evry.presentation.home.feed.articles

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.bravebex.evry.components.ThemedSwipeRefreshLayout
import com.bravebex.evry.extensions.addDividerDecoration
import com.bravebex.evry.presentation.home.base.BaseFeedFragment
import com.bravebex.mobile.R
import databinding.ArticlesFeedBinding
import di.PresenterProvider
import kotlin.LazyThreadSafetyMode

class ArticlesFeedFragment :
    BaseFeedFragment<ArticlesFeedBinding>() {

    /**
     * The id is read on first use rather than at construction, with no locking. requireNotNull
     * throws IllegalArgumentException when the arguments or the key are missing.
     */
    private val widgetIdLazy = lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(arguments?.getString(KEY_WIDGET_ID)) { "widgetId can't be null" }
    }

    private val widgetId: String by widgetIdLazy

    override val contentLayout: LinearLayout?
        get() = binding?.badConnection?.contentLayout

    override val swipeRefreshLayout: ThemedSwipeRefreshLayout?
        get() = binding?.swipeRefresh

    override val emptyTitleView: TextView?
        get() = binding?.emptyState?.emptyTitle

    override val retryButton: Button?
        get() = binding?.emptyState?.retryButton

    override val emptyLayout: ConstraintLayout?
        get() = binding?.emptyState?.emptyLayout

    override val recyclerView: RecyclerView?
        get() = binding?.recycler

    override val shimmerLayout: ShimmerFrameLayout?
        get() = binding?.shimmer?.shimmerLayout

    override val actionButton: Button?
        get() = binding?.badConnection?.actionButton

    override fun loadData() {
        // This is the first read of widgetId, so a missing id fails here.
        presenter.loadFeed(widgetId)
    }

    override fun createBinding() = ArticlesFeedBinding.inflate(layoutInflater)

    override fun setupRecycler(recycler: RecyclerView) {
        recycler.addDividerDecoration(R.drawable.recycler_view_divider)
    }

    /**
     * The presenter instance is resolved by PresenterProvider from this fragment's scope and the
     * presenter class.
     */
    override fun createPresenter() =
        PresenterProvider.getInstance(scope, ArticlesFeedPresenter::class)

    override fun getScreenName(): String = "`E707139602432AF5D42A39A3EC42E4B5E9642E99357D8E415366BD12C5DD1222"

    companion object {
        private const val KEY_WIDGET_ID = "KEY_WIDGET_ID"

        fun createArguments(widgetId: String) = bundleOf(
            KEY_WIDGET_ID to widgetId
        )

        /**
         * A null bundle leaves arguments null, so the fragment is still created but fails as soon
         * as loadData reads widgetId.
         */
        fun newInstance(bundle: Bundle?): ArticlesFeedFragment {
            val fragment = ArticlesFeedFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
