/*
 * Holds the state of the feed-category picker and pushes it to CategoriesView. On first attach it
 * loads the categories and fills selectedCategoryIds from those already enabled. It also clears a
 * country-warning flag and follows the news widget visibility to drive the switch. Each click
 * flips one category and updates the selection, and save is enabled only when the selection
 * reaches minCategoriesCount. Saving sends selectedCategoryIds to the interactor, blocks repeat
 * taps through isSaving, and exits on success.
 */
package com.bravebex.evry.presentation.home.feed.categories

import com.bravebex.evry.appextensions.AppExtensionsInteractor
import com.bravebex.evry.extensions.getImversedFeedCategories
import com.bravebex.evry.extensions.getMinFeedCategoriesCount
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.feedcategories.FeedCategoriesInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.model.local.entity.FeedCategory
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.epicmeaning.HomeWidget
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import routing.Router
import app.core.scheduling.SchedulerProvider
import kotlin.LazyThreadSafetyMode

class FeedCategoriesPresenter(
    private val router: Router,
    private val settingsInteractor: SettingsInteractor,
    private val appExtensionsInteractor: AppExtensionsInteractor,
    private val feedCategoriesInteractor: FeedCategoriesInteractor,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<CategoriesView>(errorHandler) {
    /**
     * Blocks overlapping save requests until the current one terminates.
     */
    private var isSaving: Boolean = false
    /**
     * Read once at construction; for example, a value of 3 means save stays disabled until three
     * categories are selected.
     */
    private val minCategoriesCount: Int =
        remoteConfigFetcher.getMinFeedCategoriesCount()
    /**
     * Parsed on first access. Any exception, including the one !! raises when fromJson returns
     * null, yields an empty list.
     */
    private val imversedCategories: List<String> by lazy(mode = LazyThreadSafetyMode.NONE) {
        try {
            Gson().fromJson<List<String>>(
                remoteConfigFetcher.getImversedFeedCategories(),
                object : TypeToken<List<String>>() {}.type
            )!!
        } catch (ex: Exception) {
            emptyList<String>()
        }
    }
    private var categories: List<FeedCategory> = emptyList()

    private var selectedCategoryIds = mutableListOf<String>()

    fun onCategoryClicked(feedCategory: FeedCategory) {
        // Builds a new list in which only the item with the clicked id becomes a copy with
        // isEnable flipped. The clicked item's old state decides the selection: enabling adds the
        // id, disabling removes it.
        categories = categories.map { category ->
            if (category.id == feedCategory.id) {
                if (!feedCategory.isEnable) {
                    selectedCategoryIds.add(category.id)
                } else {
                    selectedCategoryIds.remove(category.id)
                }
                feedCategory.copy(isEnable = !feedCategory.isEnable)
            } else category
        }.toList()

        viewState.setItems(categories)
        // With a minimum of 3, two selected ids keep save disabled and a third click enables it.
        viewState.setSubmitEnabled(
            isEnable = selectedCategoryIds.size >= minCategoriesCount
        )
    }

    fun onSaveCategoriesClicked() {
        if (isSaving) return

        isSaving = true

        viewState.showLoading()
        compositeSubscribeCompletable(
            feedCategoriesInteractor.setUserCategories(selectedCategoryIds)
                .withDefaults(schedulers)
                .doAfterTerminate {
                    isSaving = false
                    viewState.hideLoading()
                    // The enabled state is checked again because the button was hidden and
                    // re-shown during the save.
                    viewState.setSubmitEnabled(
                        isEnable = selectedCategoryIds.size >= minCategoriesCount
                    )
                },
            onSuccess = {
                router.exit()
            }
        )
    }

    /**
     * Stores the widget visibility; the homeWidgetsVisibility stream subscribed in
     * onFirstViewAttach then reports it back to the switch.
     */
    fun onTopNewsChecked(isChecked: Boolean) {
        compositeSubscribeCompletable(
            appExtensionsInteractor.setHomeWidgetVisible(HomeWidget.NewsWidget, isChecked)
                .withDefaults(schedulers)
        )
    }

    fun showMinCategoriesDescription() {
        viewState.setMinCategoriesCount(minCategoriesCount)
    }

    private fun resetCountryWarningShown() {
        compositeSubscribeCompletable(
            settingsInteractor.clearCountryWarningShown()
                .withDefaults(schedulers)
        )
    }

    override fun onFirstViewAttached() {
        router.exit()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Loading the categories does not re-check this, so save stays disabled until the first
        // category click.
        viewState.setSubmitEnabled(false)
        compositeSubscribeSingle(
            feedCategoriesInteractor.getFeedCategories()
                .withDefaults(schedulers),
            onSuccess = { items ->
                categories = items
                viewState.setItems(items)
                selectedCategoryIds = items.filter { it.isEnable }
                    .map { it.id }
                    .toMutableList()
            }
        )
        resetCountryWarningShown()
        compositeSubscribeObservable(
            appExtensionsInteractor.homeWidgetsVisibility
                .map { it[HomeWidget.NewsWidget].isTrue() }
                .withDefaults(schedulers),
            onNext = { isChecked ->
                viewState.setCategoriesEnabled(isChecked)
            }
        )
    }
}
