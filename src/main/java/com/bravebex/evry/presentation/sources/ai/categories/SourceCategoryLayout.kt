/*
 * Hosts the category list screen and wires it to SourceCategoriesPresenter. initLayout creates the
 * adapter and the retry button's handler. afterInitLayout then routes row clicks to the presenter,
 * so it must run after initLayout. The presenter answers through setItems or a toast. A toast also
 * runs showError, which swaps in the bad-connection view only when nothing is loaded yet. setQuery
 * forwards search text to the presenter.
 */
package com.bravebex.evry.presentation.sources.ai.categories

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
import app.ui.binding.SourcesBinding
import di.PresenterProvider

class SourceCategoryLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<SourcesBinding>(
    context,
    attrs
), SourceCategoryView {

    /**
     * This is lateinit and is only assigned in initRecyclerView, so any use before initLayout
     * throws.
     */
    private lateinit var adapter: SourceCategoryAdapter

    @InjectPresenter
    lateinit var presenter: SourceCategoriesPresenter

    override fun getViewBinding(): SourcesBinding {
        return SourcesBinding.inflate(
            LayoutInflater.from(context),
            this@SourceCategoryLayout,
            true
        )
    }

    private fun initRecyclerView() {
        adapter = SourceCategoryAdapter()

        doOnBinding {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
        }
    }

    private fun showError() {
        adapter.setLoading(false)

        doOnBinding {
            // The error view replaces the list only when the list is empty. For example, if 5
            // categories are shown and a refresh fails, only the toast appears and the 5 rows
            // stay.
            if (adapter.dataCount == 0) {
                recyclerView.setViewInvisible()
                badConnectionView.container.showView()
            }
        }
    }

    override fun afterInitLayout() {
        super.afterInitLayout()

        // This needs both the adapter and the injected presenter, so it has to run after
        // initLayout.
        adapter.setItemClickListener(presenter::onCategoryClick)
    }

    @ProvidePresenter
    fun createPresenter(): SourceCategoriesPresenter {
        return PresenterProvider.getInstance(
            getAppInjector(),
            SourceCategoriesPresenter::class
        )
    }

    override fun initLayout() {
        super.initLayout()

        initRecyclerView()

        // Retry asks the presenter to refresh. The error view stays until setItems hides it.
        binding
            ?.badConnectionView
            ?.tryAgainButtonView
            ?.setOnClickListener { presenter.refresh() }
    }

    override fun setItems(items: List<SourceCategory>) {
        adapter.items = items
        doOnBinding {
            // Visibility follows whether the new list has entries. Any earlier error view is
            // hidden even when the list is empty.
            recyclerView.setViewVisible(items.isNotEmpty())
            badConnectionView.container.hideView()
        }
    }

    override fun showToast(message: String) {
        super.showToast(message)
        // Every toast, whatever its message, goes through the same error handling.
        showError()
    }

    override fun showToastFromResource(resourceId: Int) {
        super.showToastFromResource(resourceId)
        showError()
    }

    fun setQuery(query: String) {
        presenter.search(query)
    }
}
