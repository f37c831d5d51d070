/*
 * Screen that lists browser history in day sections, with open and delete per row, a clear-all
 * button and an empty-state panel. The adapter is created lazily with callbacks that forward to
 * the presenter. A SectionItemDecoration gets day boundaries and labels from the adapter through
 * the callback built here. onViewCreated wires the toolbar, list and empty state, then observes
 * the presenter's paged history with the fragment as owner. Each emitted list goes to the adapter
 * and also sets empty-state visibility and the clear-all button's tint and clickability.
 */
package com.bravebex.evry.presentation.browser.history

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.BrowserHistoryFragmentBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.base.SectionItemDecoration
import di.getInstance

class BrowserHistoryFragment : BaseMoxyFragment<BrowserHistoryFragmentBinding>(), BrowserHistoryView {

    @InjectPresenter
    lateinit var presenter: BrowserHistoryPresenter

    /**
     * The callbacks read the presenter property only when a click happens, after Moxy has injected
     * it.
     */
    private val adapter by disposableLazy {
        BrowserHistoryAdapter(
            onItemClickListener = { presenter.openHistoryItem(it) },
            onDeleteClickListener = { presenter.removeHistoryItem(it) }
        )
    }

    /**
     * Links the decoration to the adapter: section starts come from isNewDayItem and titles from
     * getDateDescription. getSectionName uses context!!, so it throws if it runs while the
     * fragment is detached.
     */
    private fun createSectionItemDecoration() : SectionItemDecoration.SectionCallback {
        return object : SectionItemDecoration.SectionCallback {
            override fun isSectionStart(position: Int): Boolean = adapter.isNewDayItem(position)

            override fun getSectionName(position: Int): String =
                adapter.getDateDescription(context!!, position)

            /**
             * The sticky header layout must contain a TextView with the headerTextView id, or the
             * !! throws.
             */
            override fun bindSectionView(sectionView: View, position: Int) {
                sectionView
                    .findViewById<TextView>(ViewIds.headerTextView)!!
                    .text = getSectionName(position)
            }
        }
    }

    override fun createBinding(): BrowserHistoryFragmentBinding {
        return BrowserHistoryFragmentBinding.inflate(layoutInflater)
    }

    @ProvidePresenter
    fun createPresenter(): BrowserHistoryPresenter {
        // Moxy calls this to build the presenter, which is obtained from activityInjector rather
        // than constructed here.
        return activityInjector.getInstance(BrowserHistoryPresenter::class)
    }

    override fun getScreenName(): String = "BrowserHistoryFragment"

    /**
     * Always reports the press as handled. The presenter leaves the screen through router.exit.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBack()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            setupToolbar(toolbar, true)
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }

            titleView.text = getString(StringResourceIds.flat_context_menu_browser_history)
            clearAllButton.setOnClickListener { presenter.confirmClearHistory() }

            recyclerView.run {
                layoutManager = LinearLayoutManager(context)

                addItemDecoration(
                    SectionItemDecoration(
                        this,
                        createSectionItemDecoration(),
                        LayoutIds.layout_default_sticky_header_item
                    )
                )

                itemAnimator = null

                adapter = this@BrowserHistoryFragment.adapter
            }

            emptyBrowserHistory.run {
                emptyItemMessage.text =
                    getString(StringResourceIds.flat_your_history_is_empty)
                browseButton.setOnClickListener {
                    presenter.openDefaultScreen()
                }
            }
            // Each emission replaces the adapter's list. isEmpty uses the PagedList size, which
            // counts placeholders as well as loaded rows.
            presenter.observeHistory(this@BrowserHistoryFragment, Observer {
                adapter.submitList(it)
                val isEmpty = it.isEmpty()
                emptyBrowserHistory.root.setViewVisible(isEmpty)
                val clearAllButtonColorId = if (isEmpty) {
                    ColorResources.colorIconSecondary
                } else {
                    ColorResources.colorIconPrimary
                }
                clearAllButton.setColorFilter(context.getColorById(clearAllButtonColorId))
                // An empty list makes the button unclickable and tints it secondary, so
                // confirmClearHistory cannot start with nothing to clear.
                clearAllButton.isClickable = isEmpty.not()
            })
        }
    }

    companion object {
        fun create(): BrowserHistoryFragment = BrowserHistoryFragment()
    }
}
