/*
 * Shows social platforms in a grid, optionally under a toolbar. Back presses, the back icon, retry
 * taps and item taps are all forwarded to a Moxy presenter. The presenter is obtained from
 * PresenterProvider with the activity injector, and it drives the screen back through the
 * SocialPlatformsView methods. showLoading, setItems and showLoadError toggle the adapter's
 * loading state and the bad-connection panel. The panel is shown only while the adapter holds no
 * data.
 */
package com.bravebex.evry.presentation.sources.socialplatforms

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.bravebex.evry.IntegerRes
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import app.ui.binding.PlatformWidgetsBinding
import di.PresenterProvider
import kotlin.LazyThreadSafetyMode.NONE

class SocialPlatformsFragment : BaseMoxyFragment<PlatformWidgetsBinding>(), SocialPlatformsView {
    private val socialPlatformsAadapter: SocialPlatformsAdapter by disposableLazy { SocialPlatformsAdapter() }
    /**
     * The value is read once. It is true only when there is no arguments bundle, because
     * getBoolean returns false for a missing key. NONE skips lazy synchronization.
     */
    private val withToolbar: Boolean by lazy(NONE) {
        arguments?.getBoolean(KEY_WITH_TOOLBAR) ?: true
    }

    @InjectPresenter
    lateinit var presenter: SocialPlatformsPresenter

    @ProvidePresenter
    fun createPresenter(): SocialPlatformsPresenter {
        return PresenterProvider.getInstance(
            activityInjector,
            SocialPlatformsPresenter::class
        )
    }

    companion object {
        private const val KEY_WITH_TOOLBAR = "KEY_WITH_TOOLBAR"

        /**
         * Passing the flag through arguments lets it survive recreation, because the framework
         * restores the arguments bundle.
         */
        fun newInstance(withToolbar: Boolean) = SocialPlatformsFragment().apply {
            arguments = bundleOf(KEY_WITH_TOOLBAR to withToolbar)
        }
    }

    override fun getScreenName(): String =
        "SocialPlatformsFragment"

    override fun createBinding(): PlatformWidgetsBinding =
        PlatformWidgetsBinding.inflate(layoutInflater)

    /**
     * The back press is always consumed here and handed to the same presenter call that the
     * toolbar back icon uses.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        withBinding {
            toolbarLayout.setViewVisible(withToolbar)
            backImageView.setOnClickListener {
                presenter.emit()
            }
            badConnectionView.tryAgainButton.setOnClickListener {
                presenter.reloadSources()
            }
        }
        socialPlatformsAadapter.onItemClickListener = presenter::onSelectSocialPlatform
    }

    private fun setupRecyclerView() {
        // The column count comes from an integer resource, so it can differ between
        // configurations.
        val columnCount = resources.getInteger(IntegerRes.platform_and_widgets_column)
        val gridLayoutManagerWrapper = GridLayoutManager(context, columnCount)
        binding?.recyclerView?.apply {
            layoutManager = gridLayoutManagerWrapper
            setHasFixedSize(true)
            adapter = socialPlatformsAadapter
        }
        gridLayoutManagerWrapper.apply {
            spanCount = columnCount
            // Headers, footers and items of view type 1 take the whole row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Example with 3 columns: a header at position 0 returns 3 and fills its row,
                // while ordinary items return 1 each, so three of them share a row.
                override fun getSpanSize(position: Int): Int = when {
                    socialPlatformsAadapter.isHeaderPosition(position) -> spanCount
                    socialPlatformsAadapter.isFooterPosition(position) -> spanCount
                    socialPlatformsAadapter.getDataViewType(position) == 1.toShort() -> spanCount
                    else -> 1
                }
            }
        }
    }

    override fun showLoadError() {
        // The loading state is cleared first. If rows are already shown, a failure leaves them
        // visible without the error panel.
        socialPlatformsAadapter.isLoading = false
        if (socialPlatformsAadapter.dataCount == 0) {
            binding?.badConnectionView?.container?.showView()
        }
    }

    override fun setItems(items: List<SocialPlatformsItem>) {
        socialPlatformsAadapter.showItems(items)
    }

    override fun showLoading() {
        // The loading row appears only when nothing has loaded yet. The error panel is hidden in
        // every case, for example when the user taps retry.
        if (socialPlatformsAadapter.dataCount == 0) {
            socialPlatformsAadapter.isLoading = true
        }
        binding?.badConnectionView?.container?.hideView()
    }
}
