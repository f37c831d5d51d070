/*
 * Hosts a feed screen for one widget, whose id comes in the fragment's arguments. Callers should
 * build it with newInstance(createArguments(id)). The base feed fragment gets its views through
 * the overridden getters, which return null while no binding exists. It asks this fragment for
 * data through loadData, which hands the widget id to the injected presenter.
 */
package com.bravebex.evry.presentation.home.feed.topinfluencers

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
import di.getInstance

class TopInfluencersFeedFragment : BaseFeedFragment<ArticlesFeedBinding>() {

    override val createBinding: ArticlesFeedBinding
        get() = ArticlesFeedBinding.inflate(layoutInflater)

    /**
     * Read lazily on first access, so a missing bundle or key only throws IllegalArgumentException
     * at that point. NONE mode does no locking, so it must not be read first from several threads
     * at once.
     */
    private val widgetId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("KEY_WIDGET_ID") ?: throw IllegalArgumentException("widgetId can't be null")
    }

    /**
     * Resolved from the base class's scope rather than constructed here, so the presenter's
     * constructor dependencies come from injection.
     */
    override fun createPresenter(): TopInfluencersFeedPresenter {
        return scope.getInstance(TopInfluencersFeedPresenter::class)
    }

    /**
     * The empty-state getters come from the badConnection include, while the error getters below
     * come from emptyState; keep this pairing when editing the layout.
     */
    override val emptyLayout: LinearLayout?
        get() = binding?.badConnection?.layout

    override val swipeRefresh: ThemedSwipeRefreshLayout?
        get() = binding?.swipeRefresh

    override val errorTitle: TextView?
        get() = binding?.emptyState?.title

    override val errorButton: Button?
        get() = binding?.emptyState?.button

    override val errorLayout: ConstraintLayout?
        get() = binding?.emptyState?.layout

    override val recyclerView: RecyclerView?
        get() = binding?.recyclerView

    override val shimmerLayout: ShimmerFrameLayout?
        get() = binding?.shimmer?.layout

    override val emptyButton: Button?
        get() = binding?.badConnection?.button

    override fun getAnalyticsName(): String {
        return "`DA2924896FB38CBE0721024874E8C698C54A48FF852C1F12CC31CD0D39848A08"
    }

    override fun addDivider(recycler: RecyclerView) {
        recycler.addDividerDecoration(R.drawable.recycler_view_divider)
    }

    /**
     * This cast holds only because createPresenter returns a TopInfluencersFeedPresenter.
     */
    override fun loadData() {
        (presenter as TopInfluencersFeedPresenter).loadWidget(widgetId)
    }

    companion object {

        /**
         * A null bundle is accepted here but makes the first read of widgetId throw.
         */
        fun newInstance(bundle: Bundle?): TopInfluencersFeedFragment {
            return TopInfluencersFeedFragment().apply {
                arguments = bundle
            }
        }

        /**
         * The key must match the one read in widgetId.
         */
        fun createArguments(widgetId: String): Bundle {
            return bundleOf("KEY_WIDGET_ID" to widgetId)
        }
    }
}
