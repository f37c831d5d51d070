/*
 * Loads app extensions for the selection screen, keeps their order in memory and saves
 * reorderings. On first attach it shows loading. Only when extensions are enabled does it
 * subscribe to the interactor's extension stream, storing each list and redrawing. Drag swaps
 * rewrite the in-memory list, redraw at once and push the list into itemsSubject. That subject's
 * debounced stream saves the new id order through the interactor. Add-to-home taps add or remove
 * the extension depending on its current enabled flag.
 */
package com.bravebex.evry.presentation.extensions.availableExtensionList

import com.arellomobile.mvp.InjectViewState
import com.bravebex.evry.appextensions.AppExtension
import com.bravebex.evry.appextensions.AppExtensionsInteractor
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.navigation.WidgetsScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import routing.Router
import app.core.scheduling.SchedulerProvider

@InjectViewState
class AvailableExtensionListPresenter @Inject constructor(
    private val router: Router,
    private val appExtensionsInteractor: AppExtensionsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<AvailableExtensionsView>(errorHandler) {

    private val itemsSubject = PublishSubject.create<List<AppExtension>>()
    private var extensions: List<AppExtension> = emptyList()

    private fun observeAppExtensions() {
        if (appExtensionsInteractor.isExtensionsEnabled()) {
            appExtensionsInteractor
                .subscribeAllAppExtensions()
                .withDefaults(schedulers)
                .compositeSubscribeObservable({ (list, _) ->
                    extensions = list
                    updateView()
                })

            // Rapid swaps are merged: only a list that stays unchanged for one second is saved,
            // and a list equal to the last one emitted is skipped.
            val observable: Observable<List<AppExtension>> =
                itemsSubject
                    .observeOn(schedulers.io())
                    .distinctUntilChanged()
                    .debounce(1, TimeUnit.SECONDS)

            // Saves the reordered extension ids
            observable.flatMapCompletable { items ->
                appExtensionsInteractor.reorderExtensions(items.map { it.extension.id })
            }.withDefaults(schedulers)
                .compositeSubscribeCompletable()
        }
    }

    /**
     * Enabled extensions are removed from home; other extensions are added by package name.
     */
    fun onAddToHomeClicked(appExtension: AppExtension) {
        Single.fromCallable { appExtension.isEnabled }
            .flatMapCompletable { isAdded ->
                if (!isAdded) {
                    appExtensionsInteractor.addAppExtensionToHome(appExtension.extension.packageName)
                } else {
                    appExtensionsInteractor.removeExtensionFromHome(appExtension)
                }
            }
            .withDefaults(schedulers)
            .compositeSubscribeCompletable()
    }

    fun openHome() {
        router.navigateTo(WidgetsScreen(2))
    }

    /**
     * Moves the item to newPosition; unknown package names and moves to the same index are
     * ignored. Example: with [A, B, C], onSwap(A, 2) removes A to give [B, C], and because 2 is
     * not below the size 2 it appends A, giving [B, C, A]. onSwap(C, 0) gives [C, A, B].
     */
    fun onSwap(packageName: String, newPosition: Int) {
        val item = extensions.firstOrNull { it.extension.packageName == packageName } ?: return
        val currentIndex = extensions.indexOf(item)
        if (currentIndex == newPosition) return
        val mutableList = extensions.toMutableList()
        mutableList.remove(item)
        if (newPosition < mutableList.size) {
            mutableList.add(newPosition, item)
        } else {
            mutableList.add(item)
        }
        extensions = mutableList.toList()
        updateView()
        itemsSubject.onNext(extensions)
    }

    private fun updateView() {
        // An empty list switches to the empty view rather than showing no rows.
        if (extensions.isEmpty()) {
            viewState.showEmptyView()
        } else {
            viewState.setItems(extensions)
        }
    }

    override fun onDestroy() {
        // Drops the interactor's observers before the base presenter tears down.
        appExtensionsInteractor.unregisterAllObservers()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showLoading()
        observeAppExtensions()
    }

    override fun onFirstViewAttached() {
        router.exit()
    }
}
