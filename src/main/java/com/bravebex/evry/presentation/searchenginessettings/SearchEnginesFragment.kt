/*
 * Shows the available search engines as inflated rows and lets the user pick one, passing clicks
 * and navigation to SearchEnginesPresenter. The presenter sends the full list through
 * showSearchEngines, which rebuilds the rows and records each row's generated container id in
 * engineViewIds. showSelectedSearchEngine then walks those ids in the same order and toggles each
 * row's selected and unselected marks by index. The result code given to create is read lazily
 * from the arguments and copied into the presenter when Moxy builds it. Back press and toolbar
 * navigation both call presenter.emit, and the done button saves the choice.
 */
package com.bravebex.evry.presentation.searchenginessettings

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.ui.binding.SearchEngineSettingsFragmentBinding
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.flat.utils.EmoticonHelper
import di.getInstance
import kotlin.LazyThreadSafetyMode

class SearchEnginesFragment: BaseMoxyFragment<SearchEngineSettingsFragmentBinding>(), SearchEnginesView  {

    @InjectPresenter
    lateinit var presenter: SearchEnginesPresenter

    @Suppress("unused")
    @ProvidePresenter
    fun createPresenter(): SearchEnginesPresenter {
        // The presenter comes from the DI scope, and resultCode is copied in at once so that
        // sendResult can address the caller. Reading it here triggers the lazy lookup of the
        // arguments.
        return scope.getInstance(SearchEnginesPresenter::class).also {
            it.resultCode = resultCode
        }
    }

    // Ids of the generated engine item containers, in display order
    private val engineViewIds = mutableListOf<Int>()
    /**
     * NONE skips synchronization, so this must be read from one thread only. A missing argument
     * gives an empty code, and the presenter then sends no result.
     */
    private val resultCode: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_RESULT_CODE).orEmpty()
    }

    override fun getScreenName(): String {
        return "SearchEnginesFragment"
    }

    override fun createBinding(): SearchEngineSettingsFragmentBinding {
        return SearchEngineSettingsFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Returning true consumes the back press, and leaving the screen is left to presenter.emit.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            setupToolbar(toolbar, false)
            with (toolbar) {
                title = getString(StringResourceIds.flat_select_search_engine_tite)
                setNavigationOnClickListener {
                    presenter.emit()
                }
            }
            doneButton.setOnClickListener {
                presenter.onDoneClicked()
            }
        }
    }

    override fun showSearchEngines(searchEngines: List<SearchEngine>) {
        // Clearing both the layout and the id list keeps engineViewIds aligned with the children.
        // A repeated call, such as a state replay after the view is recreated, then rebuilds the
        // rows rather than duplicating them.
        binding?.searchEnginesLayout?.removeAllViews()
        engineViewIds.clear()
        searchEngines.forEach(::addSearchEngineView)
    }

    override fun showSelectedSearchEngine(selectedSearchEngineIndex: Int) {
        withBinding {
            // index advances for every stored id, even when no view is found for it, so it stays
            // aligned with the presenter's list. An index of -1 (engine not in the list) leaves
            // every row unselected.
            var index = 0
            engineViewIds.forEach {
                // The safe cast gives null if the id no longer resolves to a ConstraintLayout, and
                // that row is skipped.
                val containerLayout = searchEnginesLayout.findViewById<View>(it) as? ConstraintLayout
                if (containerLayout != null) {
                    val isSelected = index == selectedSearchEngineIndex
                    val selectedImageView = containerLayout.findViewById<ImageView>(ViewIds.selectedImageView)
                    val unselectedImageView = containerLayout.findViewById<ImageView>(ViewIds.unselectedImageView)
                    selectedImageView.setViewVisible(isSelected)
                    unselectedImageView.setViewVisible(!isSelected)
                }
                index++
            }
        }
    }

    private fun addSearchEngineView(item: SearchEngine) {
        withBinding {
            val view =
                if (item is SearchEngine.BravebexEngine) {
                    layoutInflater.inflate(
                        LayoutIds.layout_bravebex_search_engine_item,
                        searchEnginesLayout,
                        false
                    ).also {
                        val descriptionTextView = it.requireViewById<TextView>(
                            ViewIds.engineDescriptionTextView
                        )
                        val spannable = SpannableString.valueOf(
                            getString(StringResourceIds.flat_bravebex_search_disclaimer)
                        )
                        EmoticonHelper.applyAnonIcons(
                            requireContext(),
                            spannable
                        )
                        descriptionTextView.text = spannable
                    }
                } else {
                    layoutInflater.inflate(
                        LayoutIds.layout_search_engine_item,
                        searchEnginesLayout,
                        false
                    ).also {
                        val descriptionTextView =
                            it.requireViewById<TextView>(ViewIds.engineDescriptionTextView)
                        // A descriptionResId of zero or less means the engine has no description,
                        // so the text view is hidden rather than passing that id to getString.
                        if (item.descriptionResId > 0) {
                            descriptionTextView.showView()
                            descriptionTextView.text = getString(item.descriptionResId)
                        } else {
                            descriptionTextView.hideView()
                        }
                    }
                }
            val containerLayout = view.requireViewById<ConstraintLayout>(ViewIds.container)
            val titleTextView = view.requireViewById<TextView>(ViewIds.textView)
            val selectedImageView = view.requireViewById<ImageView>(ViewIds.selectedImageView)
            val unselectedImageView = view.requireViewById<ImageView>(ViewIds.unselectedImageView)
            val imageView = view.requireViewById<ImageView>(ViewIds.imageView)

            // Every inflated row carries the same container id from its layout. A fresh id per row
            // lets findViewById in showSelectedSearchEngine tell the rows apart.
            containerLayout.id = View.generateViewId()
            titleTextView.text = getString(item.titleResId)
            imageView.setImageResource(item.iconResId)
            selectedImageView.setViewVisible(containerLayout.isSelected)
            unselectedImageView.setViewVisible(!containerLayout.isSelected)
            // A click only changes the presenter's pending selection; nothing is stored until done
            // is pressed.
            containerLayout.setOnClickListener {
                presenter.selectSearchEngine(item)
            }
            // Ids are appended in the same order the rows are added, so position n here matches
            // index n of the presenter's list.
            engineViewIds.add(containerLayout.id)
            searchEnginesLayout.addView(view)
        }
    }

    companion object {
        private const val KEY_RESULT_CODE: String = "KEY_RESULT_CODE"
        /**
         * The result code goes into the arguments bundle, which Android keeps across fragment
         * recreation.
         */
        fun create(resultCode: String): SearchEnginesFragment {
            return SearchEnginesFragment().apply {
                arguments = bundleOf(
                    KEY_RESULT_CODE to resultCode
                )
            }
        }
    }
}
