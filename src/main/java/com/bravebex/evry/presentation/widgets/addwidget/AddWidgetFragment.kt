/*
 * Shows the add-widget screen and hands every user action to AddWidgetPresenter. The presenter
 * answers through the AddWidgetView calls that switch sections on and off. Search text goes to the
 * presenter on each change and on submit. The presenter later calls setContentEnabled and setQuery
 * with the settled query. Visibility comes from three flags kept here, so a call to one setter
 * does not undo what another set. The platform and category sections show only when their own flag
 * is on and source-search mode is off.
 */
package com.bravebex.evry.presentation.widgets.addwidget

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import com.bravebex.evry.ColorResources
import com.bravebex.evry.Dimen
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.enableSelectAllOnFocus
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.setSearchTextStyle
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.infrastructure.FdLog
import app.ui.binding.AddWidgetBinding
import di.getInstance

class AddWidgetFragment : BaseMoxyFragment<AddWidgetBinding>(), AddWidgetView, SearchView.OnQueryTextListener {
    /**
     * True while a non-empty query is shown. setPlatformsVisible and setCategoriesVisible read it
     * so they keep their sections hidden in that mode.
     */
    private var sourcesModeEnabled: Boolean = false
    /**
     * These two flags hold the last values passed to setCategoriesVisible and setPlatformsVisible.
     * setContentEnabled uses them to bring those sections back when search mode ends.
     */
    private var categoriesVisible: Boolean = false
    private var platformsVisible: Boolean = false

    override fun createBinding() = AddWidgetBinding.inflate(layoutInflater)

    /**
     * Reading this lateinit property before it is assigned throws. It must therefore be set before
     * onViewCreated wires the listeners or the back key is pressed.
     */
    lateinit var presenter: AddWidgetPresenter

    fun providePresenter(): AddWidgetPresenter = getScope().getInstance(AddWidgetPresenter::class)

    override fun onBackPressed(): Boolean {
        // Returning true reports the back press as handled by this fragment.
        presenter.emit()
        return true
    }

    override fun onQueryTextChange(text: String): Boolean {
        // Called on every keystroke. The presenter debounces and trims the text, so nothing is
        // filtered here.
        presenter.emitQuery(text)
        return true
    }

    /**
     * Switches between the normal sections and sourceDomainsLayout, which shows only when enabled
     * is true. Example: with platformsVisible true, a call with true hides the platform views, and
     * a later call with false shows them again.
     */
    override fun setContentEnabled(enabled: Boolean) {
        sourcesModeEnabled = enabled
        withBinding {
            platformAndWidgetsView.setViewVisible(platformsVisible && !enabled)
            platformAndWidgetsLayout.setViewVisible(platformsVisible && !enabled)
            platformAndWidgetsSwipeArrow.setViewVisible(platformsVisible && !enabled)
            spacesView.setViewVisible(!enabled)
            spacesLayout.setViewVisible(!enabled)
            headerContainer.setViewVisible(!enabled)
            sourcesLayout.setViewVisible(!enabled)
            categoriesTitleView.setViewVisible(categoriesVisible && !enabled)
            categoriesLayout.setViewVisible(categoriesVisible && !enabled)
            sourceDomainsLayout.setViewVisible(enabled)
        }
    }

    /**
     * Stores the flag first so a later setContentEnabled call can restore these views.
     */
    override fun setPlatformsVisible(isPlatformsVisible: Boolean) {
        this.platformsVisible = isPlatformsVisible
        withBinding {
            platformAndWidgetsView.setViewVisible(isPlatformsVisible && !sourcesModeEnabled)
            platformAndWidgetsLayout.setViewVisible(isPlatformsVisible && !sourcesModeEnabled)
            platformAndWidgetsSwipeArrow.setViewVisible(isPlatformsVisible && !sourcesModeEnabled)
        }
    }

    override fun setCategoriesVisible(isCategoriesVisible: Boolean) {
        this.categoriesVisible = isCategoriesVisible
        withBinding {
            categoriesTitleView.setViewVisible(isCategoriesVisible && !sourcesModeEnabled)
            categoriesLayout.setViewVisible(isCategoriesVisible && !sourcesModeEnabled)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            platformAndWidgetsView.onTitleClickListener = presenter::onPlatformAndWidgetsClicked
            platformAndWidgetsView.onMoreClickListener = presenter::onPlatformAndWidgetsClicked
            platformAndWidgetsSwipeArrow.setOnClickListener { presenter.onPlatformAndWidgetsClicked() }
            // Passes on the chosen item's titleId and name, which the presenter turns into the
            // sources screen title and category.
            categoriesLayout.chosenCategoryListener = { presenter.openCategory(it.titleId, it.name) }
            sourcesLayout.onSourceClickListener = presenter::onAddFeedClicked
            sourcesLayout.onViewAllClickListener = presenter::onTopFeedsViewMoreClicked
            headerContainer.onTitleClickListener = presenter::onTopFeedsViewMoreClicked
            headerContainer.onMoreClickListener = presenter::onTopFeedsViewMoreClicked
            sourceDomainsLayout.onAddFeedClickListener = presenter::onAddFeedClicked
            spacesView.onTitleClickListener = presenter::onSpacesMoreClicked
            spacesView.onMoreClickListener = presenter::onSpacesMoreClicked

            // Search box setup is wrapped so that any failure is only logged. The click listeners
            // above are already attached by this point.
            try {
                searchView.queryHint = getString(StringResourceIds.flat_widgets_search_hint)
                searchView.setOnQueryTextListener(this@AddWidgetFragment)
                searchView.enableSelectAllOnFocus()
                searchView.setSearchTextStyle(
                    resources.getDimension(Dimen.textsize_small),
                    context.getColorById(ColorResources.textColorSecondary)
                )
            } catch (e: Exception) {
                FdLog.errorWithThrowable("AddWidgetFragment", "There is an exception exist in searchView ${e.message}", e)
            }
        }
    }

    override fun setQuery(query: String) {
        // Does nothing when the binding is null.
        binding?.sourceDomainsLayout?.setQuery(query)
    }

    /**
     * Submitted text takes the same debounced path as typed text. Returning true tells SearchView
     * the submit was handled.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        presenter.submitQuery(query)
        hideKeyboard()
        return true
    }

    companion object {
        fun create() = AddWidgetFragment()
    }

    override fun getScreenName(): String = "AddWidgetFragment"
}
