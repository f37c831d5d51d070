/*
 * Shows a paged list of spaces under a fixed create-space header, with a loading state, an error
 * stub and a feedback bar, and passes user actions to a Moxy presenter. The presenter is set up
 * from the fragment arguments: the resource id becomes its tag and the webview key its type.
 * onViewCreated builds the adapter and wires the listeners. After that the presenter switches the
 * view between showLoading, showSpaces and hideLoading. Whether the header is shown depends on
 * whether the adapter holds data, and both back press and the close button call presenter.emit.
 */
package com.bravebex.evry.presentation.spaces.spaceslistsave

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.Dimen
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.getDimensionPixels
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.extensions.showToastText
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import app.ui.binding.SpacesListSaveBinding
import app.di.HasInjector
import di.PresenterProvider
import space.model.SpaceItemWrapper

class SpacesListSaveFragment : BaseMoxyFragment<SpacesListSaveBinding>(), SpacesListSaveView {

    companion object {
        private const val KEY_RESOURCE_ID = "KEY_RESOURCE_ID"
        private const val KEY_WEBVIEW_KEY = "KEY_WEBVIEW_KEY"

        /**
         * Use this instead of the constructor so both values go into the arguments bundle that the
         * lazy properties read.
         */
        fun newInstance(resourceId: String, webViewKey: String): SpacesListSaveFragment =
            SpacesListSaveFragment().apply {
                arguments = bundleOf(
                    KEY_RESOURCE_ID to resourceId,
                    KEY_WEBVIEW_KEY to webViewKey
                )
            }
    }

    /**
     * Read on first access only, and an empty value is used when the argument is missing.
     */
    private val resourceId: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_RESOURCE_ID) ?: ""
    }
    private val webViewKey: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_WEBVIEW_KEY) ?: ""
    }
    /**
     * Built lazily so the presenter exists before the method reference is bound, and a tap on it
     * calls presenter.onCreateSpaceClicked.
     */
    private val createSpaceHeader: CreateSpaceItem by disposableLazyWithBinding {
        CreateSpaceItem(presenter::onCreateSpaceClicked)
    }

    @InjectPresenter
    lateinit var presenter: SpacesListSavePresenter

    private lateinit var adapter: SpacesListSaveAdapter

    @ProvidePresenter
    fun providePresenter(): SpacesListSavePresenter {
        // The instance is fetched with the activity injector, and its injector, tag and type are
        // then set before Moxy hands it to the fragment.
        return PresenterProvider.getInstance(
            parentActivityInjector,
            SpacesListSavePresenter::class
        ).also { p ->
            // Prefer the parent fragment's injector, fall back to the activity's one
            val injector = (parentFragment as? HasInjector)?.injector.orDefault(parentActivityInjector)
            p.injector = injector
            // The presenter uses the resource id as its tag and the webview key as its type.
            p.tag = resourceId
            p.type = webViewKey
        }
    }

    override fun setProgressVisible(isVisible: Boolean) {
        binding?.shareFeedbackBarLayout?.setViewVisible(isVisible)
    }

    override fun createBinding(): SpacesListSaveBinding =
        SpacesListSaveBinding.inflate(layoutInflater)

    override fun showLoading() {
        withBinding {
            badConnectionBinding.container.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            // Holds a fixed minimum height during loading, and showSpaces resets it to 0.
            recyclerView.minimumHeight = context.getDimensionPixels(Dimen.size_256dp)
            adapter.isLoading = true
            // With no data loaded yet, the header and shadow are hidden so only the loading state
            // shows.
            if (adapter.dataCount <= 0) {
                if (adapter.hasHeader(createSpaceHeader)) adapter.removeHeader(createSpaceHeader)
                shadowView.visibility = View.GONE
            }
        }
    }

    override fun showSpaces(
        items: List<SpaceItemWrapper>,
        totalItems: Int,
        isReadOnly: Boolean
    ) {
        withBinding {
            badConnectionBinding.container.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            recyclerView.minimumHeight = 0
            // In read-only mode the header stays visible but cannot be tapped.
            createSpaceHeader.setClickable(!isReadOnly)
            // showLoading or hideLoading may have removed the header, so it is added back here
            // only if it is missing.
            if (!adapter.hasHeader(createSpaceHeader)) adapter.addHeader(createSpaceHeader)
            adapter.setTotalItems(totalItems)
            adapter.items = items
            shadowView.visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        // Auto requests are paused so the failed load is not repeated by scrolling, and the
        // tryAgain button or later calls start loading again.
        adapter.setAutoRequestPaused(true)
        // With an empty list show the error stub, otherwise keep the list and only show a toast
        if (adapter.dataCount == 0) {
            withBinding {
                badConnectionBinding.container.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
                if (adapter.hasHeader(createSpaceHeader)) adapter.removeHeader(createSpaceHeader)
                shadowView.visibility = View.GONE
            }
        } else {
            // The more footer is shown only when the adapter reports more items can be loaded.
            adapter.isMoreFooterVisible = adapter.canLoadMore()
            context.showToastRes(StringResourceIds.flat_loading_error_stub_message)
        }
    }

    override fun showMessage(messageId: Int, tag: String) {
        // The message resource is formatted with the tag as its argument.
        context.showToastText(getString(messageId, tag))
    }

    override fun getScreenName(): String = "SpacesListSaveFragment"

    /**
     * Returning true marks the back press as handled, and the presenter decides what happens next.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is lateinit and is created here, so the view methods that use it must not
        // run before onViewCreated.
        adapter = SpacesListSaveAdapter(presenter::onSpaceItemClicked)
        if (!adapter.hasHeader(createSpaceHeader)) adapter.addHeader(createSpaceHeader)
        withBinding {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            adapter.setRequestMoreListener {
                presenter.loadMoreSpaces()
            }
            // Enabled only after the request-more listener is set, so auto loading always reaches
            // presenter.loadMoreSpaces.
            adapter.enableAutoRequest()
            shareFeedbackBarLayout.setResourceId(resourceId)
            shareFeedbackBarLayout.onOpenCommentInputListener = presenter::onOpenCommentInput
            shareFeedbackBarLayout.onShareClickedListener = presenter::onShareClicked
            shareFeedbackBarLayout.onOpenCommentsListener = presenter::onSocialBarCommentClicked
            badConnectionBinding.tryAgainButton.setOnClickListener {
                presenter.loadSpaces()
            }
            closeButton.setOnClickListener {
                presenter.emit()
            }
        }
    }
}
