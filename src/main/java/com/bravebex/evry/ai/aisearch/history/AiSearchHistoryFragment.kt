/*
 * Hosts the thread history screen. It reads a result code from its arguments and hands it to the
 * presenter, then shows the presenter's pages in a list grouped into per-day sections. Scrolling
 * near the end asks the presenter for more, using the current item count as the next offset. Back
 * presses and row clicks are routed through the presenter.
 */
package com.bravebex.evry.ai.aisearch.history

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.AiSearchHistoryBinding
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.ai.magicchat.model.data.MagicChatThread
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.base.SectionItemDecoration
import di.getInstance

internal class AiSearchHistoryFragment : BaseMoxyFragment<AiSearchHistoryBinding>(), AiSearchHistoryView {
    /**
     * The value is read once from the arguments. toStringOrEmpty covers missing arguments.
     */
    private val resultCode: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_RESULT_CODE).toStringOrEmpty()
    }

    @InjectPresenter
    lateinit var presenter: AiSearchHistoryPresenter

    /**
     * The adapter refers to the presenter's methods, so it must first be used only after the
     * presenter is injected.
     */
    private val magicChatThreadsAdapter by disposableLazy {
        AiSearchHistoryAdapter(
            onItemClickListener = presenter::onItemClicked,
            onDeleteClickListener = presenter::onDeleteItemClicked,
        )
    }

    override fun createBinding(): AiSearchHistoryBinding {
        return AiSearchHistoryBinding.inflate(layoutInflater)
    }

    @ProvidePresenter
    fun providePresenter(): AiSearchHistoryPresenter {
        // The result code is copied onto the presenter as it is created, so a row click later
        // reports the chosen id under this code.
        return scope
            .getInstance(AiSearchHistoryPresenter::class)
            .apply {
                this.resultCode = this@AiSearchHistoryFragment.resultCode
            }
    }

    override fun showMagicChatThreads(items: List<MagicChatThread>, total: Int) {
        // The total is set before the list, so the adapter already has the count when it handles
        // the new items.
        magicChatThreadsAdapter.setTotalItems(total)
        magicChatThreadsAdapter.items = items
    }

    override fun getScreenName(): String =
        "AiSearchHistoryFragment"

    /**
     * This always returns true, so the press counts as handled. The actual exit goes through the
     * presenter's router.
     */
    override fun onBackPressed(): Boolean {
        presenter.navigateBack()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        initRecyclerView()
    }

    private fun initToolbar() = withBinding {
        backButton.setOnClickListener {
            onBackPressed()
        }
    }

    private fun initRecyclerView() = withBinding {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            adapter = magicChatThreadsAdapter
            addRecyclerItemDecorator(createSectionCallback())

            // The request passes the number of items already loaded. With 30 loaded, the next page
            // starts at offset 30.
            magicChatThreadsAdapter.setRequestMoreListener {
                presenter.onItemsLoaded(magicChatThreadsAdapter.items.size)
            }
            // Enables the adapter's automatic requests, which call the listener registered above.
            magicChatThreadsAdapter.enableAutoRequest()
        }
    }

    private fun addRecyclerItemDecorator(sectionCallback: SectionItemDecoration.SectionCallback) = withBinding {
        recyclerView.addItemDecoration(
            SectionItemDecoration(
                parent = recyclerView,
                sectionCallback = sectionCallback,
                layoutResId = LayoutIds.layout_search_header_item,
            ),
        )
    }

    /**
     * The callback feeds the decoration from the adapter's day grouping. context!! throws if the
     * fragment is detached when a header is drawn.
     */
    private fun createSectionCallback() = object : SectionItemDecoration.SectionCallback {
        override fun getSectionName(position: Int): String =
            magicChatThreadsAdapter.getItemDateDescription(context!!, position)

        override fun bindSectionView(sectionView: View, position: Int): Unit =
            with(sectionView) {
                // The safe call leaves the header untouched if the inflated header layout has no
                // headerTextView.
                findViewById<TextView>(ViewIds.headerTextView)?.text = getSectionName(position)
            }

        override fun isSectionStart(position: Int): Boolean =
            magicChatThreadsAdapter.isSectionStart(position)
    }

    companion object {
        private const val KEY_RESULT_CODE: String = "KEY_RESULT_CODE"

        /**
         * Builds the fragment with the result code stored in its arguments bundle.
         */
        fun newInstance(resultCode: String): AiSearchHistoryFragment =
            AiSearchHistoryFragment().apply {
                arguments = bundleOf(KEY_RESULT_CODE to resultCode)
            }
    }
}
