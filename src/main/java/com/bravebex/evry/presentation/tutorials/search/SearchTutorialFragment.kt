/*
 * Shows the search tutorial as a dialog whose description is HTML with the purple tutorial color
 * filled in as a hex string. Taps on the search view or the search button call
 * presenter.finishTutorial, and taps on the container call presenter.dismiss. The presenter then
 * calls onDismiss through its view state, which closes the dialog. The flag that decides whether
 * finishing also navigates is read from the arguments on the first tap that needs it.
 */
package com.bravebex.evry.presentation.tutorials.search

import androidx.core.content.ContextCompat
import com.bravebex.evry.ColorResources
import com.bravebex.evry.Dimen
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.setSearchTextPadding
import com.bravebex.evry.extensions.setSearchTextStyle
import com.bravebex.evry.presentation.base.BaseDialogFragment
import com.bravebex.evry.utils.HtmlUtils
import com.bravebex.flat.utils.ViewUtils
import app.ui.binding.SearchTutorialBinding
import di.PresenterProvider

/**
 * Dialog fragment that shows the search tutorial.
 */
class SearchTutorialFragment : BaseDialogFragment<SearchTutorialBinding>(), SearchTutorialView {

    override fun getScreenName() = "SearchTutorialFragment"

    /**
     * Uses the default lazy mode, and is only read from the description initializer, which runs on
     * the first initView.
     */
    private val tutorialColor by lazy { context.colorToHex(ColorResources.colorPermanentPurple) }

    private val isOpenedFromSearchScreen
            by lazy(LazyThreadSafetyMode.NONE) {
                // Bundle.getBoolean returns false for a missing key, so the error is thrown only
                // when the arguments bundle itself is null.
                arguments?.getBoolean("KEY_IS_OPENED_FROM_SEARCH_SCREEN")
                        ?: error("isOpenedFromSearchScreen parameter must be filled")
            }

    lateinit var presenter: SearchTutorialPresenter
    private val description
            by lazy(LazyThreadSafetyMode.NONE) {
                // Every occurrence of the placeholder is replaced with the hex color before the
                // HTML is parsed, so the markup carries the tutorial color.
                HtmlUtils.parseHtml(getString(StringResourceIds.flat_search_tutorial_description).replace("%tutorialTextColor%", tutorialColor))
            }


    override fun createBinding() = SearchTutorialBinding.inflate(layoutInflater)

    fun providePresenter() = PresenterProvider.getInstance(scope, SearchTutorialPresenter::class)

    override fun initView() {
        binding {
            descriptionTextView.text = description

            searchView.setSearchTextStyle(
                resources.getDimensionPixelSize(Dimen.textsize_medium).toFloat(),
                context.getColorById(ColorResources.textColorSecondary)
            )
            searchView.setSearchTextPadding(resources.getDimensionPixelSize(Dimen.size_12dp))

            searchView.background = ContextCompat.getDrawable(context!!, DrawableResources.flat_searchview_bordered_background)

            // The search view does not take input here: tapping it ends the tutorial exactly like
            // the search button does.
            ViewUtils.setClickListenerRecursive(searchView) { presenter.finishTutorial(isOpenedFromSearchScreen) }

            searchButton.setOnClickListener { presenter.finishTutorial(isOpenedFromSearchScreen) }

            // A tap on the container only closes the dialog and never triggers the navigation done
            // by finishTutorial.
            container.setOnClickListener { presenter.dismiss() }
        }
    }

    /**
     * Reached from the presenter's view state, so both tap paths end here.
     */
    override fun onDismiss() {
        dismiss()
    }

    companion object
}
