/*
 * Hosts the AI threads list screen, which a Moxy presenter from PresenterProvider drives through
 * the AiThreadsView callbacks. The adapter is created lazily from presenter method references, so
 * it must not be touched before the presenter is injected. Once the view exists, the list gets a
 * layout manager and the adapter, and further pages are requested from the presenter as the list
 * scrolls.
 */
package com.bravebex.evry.ai.dashboard.aithreads

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.AiThreadsBinding
import com.bravebex.evry.model.local.entity.ThreadInfo
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import di.PresenterProvider

class AiThreadsFragment : BaseMoxyFragment<AiThreadsBinding>(), AiThreadsView {

    @InjectPresenter
    lateinit var presenter: AiThreadsPresenter

    /**
     * Method references bind to the presenter instance that exists when the adapter is first
     * built.
     */
    private val adapter by disposableLazy {
        AiThreadsAdapter(
            onItemClickListener = presenter::openThread,
            onDeleteItemClickListener = presenter::onItemDelete
        )
    }

    override fun getScreenName() = "AiThreadsFragment"

    override fun createBinding(): AiThreadsBinding = AiThreadsBinding.inflate(layoutInflater)

    @ProvidePresenter
    fun createPresenter(): AiThreadsPresenter =
        PresenterProvider.getInstance(activityInjector, AiThreadsPresenter::class)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter

            // When the adapter asks for more rows, the next page of threads is loaded through the
            // presenter (the scroll listener goes on the list the adapter is attached to).
            adapter.setRequestMoreListener { presenter.loadMoreThreads() }
            adapter.enableAutoRequest()
        }
    }

    /**
     * The total is set first, and the diffed list replacement follows it.
     */
    override fun showThreads(items: List<ThreadInfo>, total: Int) {
        adapter.setTotalItems(total)
        adapter.items = items
    }

    override fun hideLoadingThreads() {
        // The adapter only flags its loading state here; the presenter decides when loading starts
        // and ends.
        adapter.setLoading(false)
    }

    override fun showLoadingThreads() {
        adapter.setLoading(true)
    }

    /**
     * The dashboard pager builds this fragment through create() for its first tab.
     */
    companion object Factory {
        fun create() = AiThreadsFragment()
    }
}
