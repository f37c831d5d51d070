/*
 * Shows the my-feeds list as a Moxy-managed frame layout that inflates its binding, wires a
 * RecyclerView to a MyFeedsAdapter, and forwards item clicks and retry taps to the presenter. The
 * presenter either pushes items through showItems or reports a problem through a toast. Both paths
 * tell onContentLoadingListener that MY_FEEDS loading has ended. initLayout has to run before
 * afterInitLayout, because the adapter that afterInitLayout uses is created there.
 */
package com.bravebex.evry.presentation.sources.ai.myfeeds

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.evry.presentation.widgets.addwidget.layout.WidgetType
import app.ui.binding.SourcesBinding
import di.getInstance

class MyFeedsListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : BaseMoxyFrameLayout<SourcesBinding>(
    context,
    attrs
), MyFeedsView {
    @InjectPresenter
    lateinit var presenter: MyFeedsListPresenter

    @ProvidePresenter
    fun createPresenter(): MyFeedsListPresenter = appInjector.getInstance(MyFeedsListPresenter::class)

    /**
     * Accessing this before initRecyclerView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MyFeedsAdapter

    private fun initRecyclerView() {
        adapter = MyFeedsAdapter()
        withBinding {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
        }
    }

    override fun getViewBinding(): SourcesBinding =
        SourcesBinding.inflate(LayoutInflater.from(context), this, true)

    override fun initLayout() {
        super.initLayout()
        initRecyclerView()
        // Retry goes through loadWidgetsIfIdle, so repeated taps while a load is still running
        // start no extra request.
        binding?.badConnectionView?.tryAgainButtonView?.setOnClickListener {
            presenter.loadWidgetsIfIdle()
        }
    }

    override fun afterInitLayout() {
        super.afterInitLayout()
        // The method reference captures the presenter here, so the presenter must already be
        // injected when this line runs.
        adapter.setItemClickListener(presenter::onWidgetClicked)
    }

    /**
     * When this is null, nobody is told that loading has ended.
     */
    var onContentLoadingListener: ((Boolean, WidgetType) -> Unit)? = null

    override fun showItems(
        items: List<MyFeedItem>,
        total: Int,
    ) {
        onContentLoadingListener?.invoke(false, WidgetType.MY_FEEDS)
        adapter.setTotalItems(items.size)
        // Assigning items replaces the whole adapter content with the latest filtered list.
        adapter.items = items
        withBinding {
            badConnectionView.container.hideView()
            // The list is shown only when there is at least one item.
            recyclerView.setViewVisible(items.isNotEmpty())
        }
    }

    override fun showToast(message: String) {
        // The base class shows the message first, and then the list and retry state are updated.
        super.showToast(message)
        onLoadFinished()
    }

    override fun showToastFromResource(resId: Int) {
        super.showToastFromResource(resId)
        onLoadFinished()
    }

    /**
     * Runs after a toast, which is the path where loading stops without items. With no data, the
     * list is hidden and the retry view is shown. Otherwise the footer follows canLoadMore.
     */
    private fun onLoadFinished() {
        onContentLoadingListener?.invoke(false, WidgetType.MY_FEEDS)
        adapter.setLoading(false)
        // After an error with nothing shown, dataCount is 0, so the retry view appears. If five
        // items are already shown, they stay, and the footer depends on canLoadMore.
        if (adapter.dataCount == 0) {
            withBinding {
                recyclerView.setViewInvisible()
                badConnectionView.container.showView()
            }
        } else {
            adapter.setMoreFooterVisible(adapter.canLoadMore())
        }
    }
}
