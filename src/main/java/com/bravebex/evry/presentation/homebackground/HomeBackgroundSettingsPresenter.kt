/*
 * Holds the list of background items and the chosen type for the background settings screen. On
 * first attach it subscribes to the stored background and builds one item per available
 * background, marking the one whose type matches. Taps change only the local selection.
 * saveAndClose writes the selection through the settings interactor and leaves the screen.
 */
package com.bravebex.evry.presentation.homebackground

import com.arellomobile.mvp.InjectViewState
import routing.Router
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.onboarding.background.AppBackground
import com.bravebex.evry.presentation.onboarding.background.AppBackgroundItem

@InjectViewState
class HomeBackgroundSettingsPresenter(
    private val router: Router,
    private val settingsInteractor: SettingsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<HomeBackgroundSettingsView>(errorHandler) {

    private var items: List<AppBackgroundItem> = listOf()
    /**
     * This value stays in place until the stream first emits, so saving before then stores the
     * default.
     */
    private var selectedBackgroundName: String = DEFAULT_BACKGROUND

    fun onAppBackgroundClicked(type: String) {
        // Tapping the already selected type does nothing. Tapping a new one, for example "B" while
        // "A" is selected, rebuilds the list with only "B" marked.
        if (type != selectedBackgroundName) {
            selectedBackgroundName = type
            items = items.map { it.copy(isSelected = it.type == type) }
            viewState.showItems(items)
        }
    }

    fun saveAndClose() {
        // Only the type name is persisted; the item list itself is not stored.
        settingsInteractor.setType(selectedBackgroundName)
        router.exit()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Each emission rebuilds the list from AppBackground.getAll(). The selection falls back to
        // the default type when no item matches, for example when the list is empty.
        settingsInteractor.observeAppBackground()
            .map { bg ->
                AppBackground.getAll()
                    .map { AppBackgroundItem(it.type, bg.type == it.type) }
            }
            .withDefaults(schedulers)
            .compositeSubscribeObservable(
                onNext = {
                    items = it
                    viewState.showItems(it)
                    selectedBackgroundName = it.find { item -> item.isSelected }?.type
                        ?: DEFAULT_BACKGROUND
                }
            )
    }

    override fun onFirstViewAttached() {
        router.exit()
    }

    companion object {
        private const val DEFAULT_BACKGROUND = "COSMOS"
    }
}
