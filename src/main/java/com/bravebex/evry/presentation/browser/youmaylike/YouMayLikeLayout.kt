/*
 * Frame layout that shows up to three related resource previews, with shimmer placeholders while
 * they load. loadResources shows the placeholders and passes the resource id and browser mode to
 * the presenter. The presenter fetches asynchronously and then calls showResourcesList or
 * hideLayout, and both of these stop the shimmers.
 */
package com.bravebex.evry.presentation.browser.youmaylike

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.feed.Resource
import app.ui.binding.YouMayLikeBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.interactions.social.widgets.feed.FeedType
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.resource.PreviewResourceViewHolder
import di.getInstance

class YouMayLikeLayout(context: Context, attrs: AttributeSet) :
    BaseMoxyFrameLayout<YouMayLikeBinding>(context, attrs), YouMayLikeView {

    lateinit var presenter: YouMayLikePresenter

    fun createPresenter(): YouMayLikePresenter =
        appInjector.getInstance(YouMayLikePresenter::class)

    override fun getViewBinding(): YouMayLikeBinding =
        YouMayLikeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Returns an empty list when the binding is absent, so callers that only iterate over it do
     * nothing instead of failing.
     */
    private fun getLayoutPreloadersList(): List<ShimmerFrameLayout> =
        binding?.run {
            listOf(shimmerFirst, shimmerSecond, shimmerThird)
        } ?: emptyList()

    private fun getLayoutResourcesList(): List<View> =
        binding?.run {
            listOf(mayLikeFirst.root, mayLikeSecond.root, mayLikeThird.root)
        } ?: emptyList()

    fun loadResources(resourceId: String, browserMode: Int) {
        getLayoutResourcesList().forEach { it.hideView() }
        getLayoutPreloadersList().forEach {
            it.showView()
            it.startShimmer()
        }

        // setResourceId starts the fetch at once; browserMode is set afterwards, but it is only
        // read later, when an item is clicked.
        presenter.setResourceId(resourceId)
        presenter.setBrowserMode(browserMode)
    }

    private fun stopPreloaders() {
        getLayoutPreloadersList().forEach {
            it.stopShimmer()
            it.hideView()
        }
    }

    override fun showResourcesList(list: List<Resource>, isSocialLimited: Boolean) {
        showView()
        stopPreloaders()
        // Each resource fills the slot with the same index, so the list must hold at most three
        // entries; slots beyond its length stay hidden from loadResources.
        list
            .forEachIndexed { index, resource ->
                getLayoutResourcesList()[index].run {
                    showView()

                    PreviewResourceViewHolder(this, with(FeedType) { FeedType.ResourceSmall.sizeFor() })
                        .bind(resource, presenter::onItemClicked)
                }
            }
    }

    override fun hideLayout() {
        stopPreloaders()
        hideView()
    }
}
