/*
 * Hosts the horizontal stocks list in a Moxy frame layout. initLayout creates the adapter and
 * wires the RecyclerView, and afterInitLayout then routes row clicks to the presenter's
 * onItemClicked; every member that touches the lateinit adapter needs initLayout to have run
 * first. Quotes come in through setStocks, which hands them to the presenter, and the presenter
 * pushes them back via setItems. Both toast callbacks also stop the loading state, since they
 * stand in as error signals.
 */
package com.bravebex.evry.presentation.home.ai.stocks

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.model.local.entity.YahooQuoteNet
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import app.ui.binding.StocksBinding
import di.getInstance

class StocksLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : BaseMoxyFrameLayout<StocksBinding>(context, attrs), StocksView {
    private lateinit var adapter: StocksAdapter

    @InjectPresenter
    lateinit var presenter: StocksPresenter

    private fun initRecyclerView() {
        adapter = StocksAdapter()

        withBinding {
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter
            adapter.setRequestMoreListener { presenter.loadMore() }
            adapter.setPrefetchCount(2)
            adapter.enableAutoRequest()
        }
    }

    private fun showError() {
        adapter.setLoading(false)
        withBinding {
            // After an error, the container stays visible only while the adapter is not in its
            // empty state.
            container.setViewVisible(!adapter.emptyState)
        }
    }

    override fun showToastFromResource(resourceId: Int) {
        super.showToastFromResource(resourceId)
        showError()
    }

    @ProvidePresenter
    fun providePresenter(): StocksPresenter {
        return getAppInjector().getInstance(StocksPresenter::class)
    }

    override fun initLayout() {
        super.initLayout()
        initRecyclerView()
    }

    override fun showToast(message: String) {
        super.showToast(message)
        showError()
    }

    override fun setItems(items: List<YahooQuoteNet>, total: Int) {
        withBinding {
            // For example, an empty list hides the container, while three quotes show it and then
            // pass total 3 to the adapter.
            container.setViewVisible(items.isNotEmpty())
        }
        adapter.setTotalItems(total)
        adapter.items = items
    }

    override fun afterInitLayout() {
        super.afterInitLayout()

        withBinding {
            // The bound method reference sends each clicked quote to this presenter instance.
            adapter.setItemClickListener(presenter::onItemClicked)
        }
    }

    fun setStocks(indexes: List<YahooQuoteNet>) {
        presenter.showStocks(indexes)
    }

    override fun getViewBinding(): StocksBinding {
        return StocksBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
