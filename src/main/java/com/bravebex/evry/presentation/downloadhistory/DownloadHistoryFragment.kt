/*
 * Shows the download history screen: a toolbar, a list of download states with sticky date
 * headers, an empty view and a clear-all button. The fragment forwards every user action to
 * DownloadHistoryPresenter and only renders what the presenter pushes back through the
 * DownloadHistoryView methods. The list adapter reports each item action to the presenter. The
 * presenter answers with showItems, openDownloadFile or shareLink. showItems also decides whether
 * the empty view is shown and whether the clear-all button looks and acts enabled.
 */
package com.bravebex.evry.presentation.downloadhistory

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.DownloadHistoryBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.openDownloadedFile
import com.bravebex.evry.interactions.browser.download.DownloadingFileState
import com.bravebex.evry.model.local.entity.DownloadHistory
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.base.SectionItemDecoration
import com.bravebex.evry.utils.ShareHelper
import di.getInstance

class DownloadHistoryFragment : BaseMoxyFragment<DownloadHistoryBinding>(), DownloadHistoryView {
    @InjectPresenter
    lateinit var presenter: DownloadHistoryPresenter

    /**
     * Moxy calls this to obtain the presenter, which is resolved from this fragment's dependency
     * scope rather than constructed here.
     */
    @ProvidePresenter
    fun createPresenter() = scope.getInstance(DownloadHistoryPresenter::class)

    /**
     * The adapter forwards each item action together with its DownloadHistory entry to
     * presenter.onAction, so the fragment itself never decides what an action does.
     */
    private val historyAdapter by disposableLazy { DownloadHistoryAdapter(presenter::onAction) }

    override fun getScreenName(): String =
        "DownloadHistoryFragment"

    /**
     * Back presses and the toolbar's navigation click both go to presenter.emit. This method
     * returns true in every case.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            toolbar.apply {
                setupToolbar(this, true)
                title = getString(StringResourceIds.flat_download_history_title)
                setNavigationOnClickListener {
                    presenter.emit()
                }
            }
            configureRecyclerView()
            // The same title string is applied to the toolbar and to the separate title view, so
            // changing one without the other leaves them out of step.
            titleTextView.text = getString(StringResourceIds.flat_download_history_title)
            clearAllButton.setOnClickListener { presenter.onClearHistoryClicked() }
        }
    }

    private fun configureRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = historyAdapter
            // The decoration draws sticky date headers from the default sticky header layout,
            // asking the callback below where sections start and what they are called.
            val sectionItemDecoration = SectionItemDecoration(
                this,
                createSectionCallback(),
                LayoutIds.layout_default_sticky_header_item,
            )
            addItemDecoration(sectionItemDecoration)
            // The list is replaced on each state emission, possibly many times while downloads are
            // polled. With no item animator those updates redraw without change animations.
            itemAnimator = null
        }
    }

    override fun openDownloadFile(selectedDownloadHistory: DownloadHistory) {
        requireFragmentActivity().openDownloadedFile(selectedDownloadHistory)
    }

    /**
     * Called by the presenter with the latest states. An empty list both clears the adapter and
     * switches the screen into its empty presentation.
     */
    override fun showItems(items: List<DownloadingFileState>) {
        historyAdapter.items = items

        val itemsIsEmpty = items.isEmpty()

        withBinding {
            emptyView.root.isVisible = itemsIsEmpty
            // For example, an empty list tints the button with the secondary icon color and makes
            // it unclickable, while a list of three items tints it primary and lets it open the
            // clear confirmation.
            val iconColorId = if (itemsIsEmpty) {
                ColorResources.colorIconSecondary
            } else {
                ColorResources.colorIconPrimary
            }
            clearAllButton.setColorFilter(context.getColorById(iconColorId))
            clearAllButton.isClickable = !itemsIsEmpty
        }
    }

    override fun createBinding(): DownloadHistoryBinding {
        return DownloadHistoryBinding.inflate(layoutInflater)
    }

    /**
     * Section boundaries and labels are taken entirely from the adapter's date grouping, so the
     * headers follow whatever order the adapter's items are in.
     */
    private fun createSectionCallback() = object : SectionItemDecoration.SectionCallback {
        override fun isSectionStart(position: Int): Boolean {
            return historyAdapter.isNewDateGroup(position)
        }

        override fun getSectionName(position: Int): String {
            return historyAdapter.getDateLabel(context, position)
        }

        override fun bindSectionView(view: View, position: Int) {
            // The sticky header layout must contain a view with the headerTextView id, otherwise
            // the non-null assertion throws while binding a header.
            view.findViewById<TextView>(ViewIds.headerTextView)!!.text = getSectionName(position)
        }
    }

    /**
     * The shared text is the entry's original URL, passed in by the presenter.
     */
    override fun shareLink(link: String) {
        ShareHelper.share(context, link)
    }

    companion object {
        fun getInstance(): DownloadHistoryFragment = DownloadHistoryFragment()
    }
}
