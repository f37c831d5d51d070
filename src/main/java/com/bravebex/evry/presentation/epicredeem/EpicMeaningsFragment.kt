/*
 * Screen that lists epic meanings under a "how it works" header. The presenter loads the items and
 * pushes them through showEpicMeanings into the adapter. The header and adapter are built lazily
 * from presenter method references, so the presenter must be set before the view first touches
 * them. The dashboard flag travels in the fragment arguments and reaches the presenter through
 * providePresenter.
 */
package com.bravebex.evry.presentation.epicredeem

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.mobile.R
import databinding.FragmentEpicMeaningsBinding
import di.getInstance
import kotlin.LazyThreadSafetyMode

class EpicMeaningsFragment : BaseMoxyFragment<FragmentEpicMeaningsBinding>(), EpicMeaningsView {
    lateinit var presenter: EpicMeaningsPresenter

    /**
     * Read only once, from the arguments set by newInstance; arguments may be absent, so the
     * nullable result goes through isTrue.
     */
    private val isOpenedFromDashboard by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean(KEY_IS_OPENED_FROM_DASHBOARD).isTrue()
    }
    /**
     * Header taps go straight to presenter methods, so presenter must be assigned before this is
     * first read.
     */
    private val howItWorksHeader by viewLifecycleLazy {
        EpicMeaningHeader(
            onStatementClickListener = presenter::onImportantStatementClicked,
            onLearnMoreClickListener = presenter::onHeaderUrlClicked,
        )
    }
    /**
     * The header is added when the adapter is created, before any items are set.
     */
    private val epicMeaningsAdapter by viewLifecycleLazy {
        EpicMeaningsAdapter(
            context = context,
            onWatchVideoClickListener = presenter::onWatchVideoClicked,
            onOpenUrlClickListener = presenter::onOpenUrlClicked,
        ).also { adapter ->
            adapter.addHeader(howItWorksHeader)
        }
    }

    override val fragmentTag: String
        get() {
            return "`62FF494793605406B5696EE79AF037C2E9642E99357D8E415366BD12C5DD1222"
        }

    override fun createBinding(): FragmentEpicMeaningsBinding {
        return FragmentEpicMeaningsBinding.inflate(layoutInflater)
    }

    /**
     * Always reports the press as handled; the presenter decides where to go back to.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding()?.apply {
            with(toolbar) {
                setupToolbar(this, true)
                title = context.getString(R.string.flat_epic_meanings_title)
                // The toolbar's navigation icon takes the same path as the system back press.
                setNavigationOnClickListener {
                    onBackPressed()
                }
            }
        }
        // First access to epicMeaningsAdapter here also builds the header.
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        getBinding()?.apply {
            with(recyclerView) {
                layoutManager = LinearLayoutManager(context)
                adapter = epicMeaningsAdapter
            }
        }
    }

    /**
     * Called by the presenter once the vendor list has been loaded and mapped.
     */
    override fun showEpicMeanings(epicMeanings: List<ChatUserItem>) {
        epicMeaningsAdapter.setItems(epicMeanings)
    }

    /**
     * The presenter comes from the fragment's DI scope and gets the dashboard flag read from the
     * arguments.
     */
    fun providePresenter(): EpicMeaningsPresenter {
        return getInstance(getScope(), EpicMeaningsPresenter::class)
            .apply { setOpenedFromDashboard(isOpenedFromDashboard) }
    }

    companion object {
        private const val KEY_IS_OPENED_FROM_DASHBOARD = "KEY_IS_OPENED_FROM_DASHBOARD"

        /**
         * The flag is kept in the arguments bundle, which the framework restores when the fragment
         * is recreated.
         */
        fun newInstance(
            isOpenedFromDashboard: Boolean,
        ): EpicMeaningsFragment {
            return EpicMeaningsFragment().apply {
                arguments = bundleOf(
                    KEY_IS_OPENED_FROM_DASHBOARD to isOpenedFromDashboard,
                )
            }
        }
    }
}
