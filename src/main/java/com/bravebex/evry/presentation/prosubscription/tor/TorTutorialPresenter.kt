/*
 * Tracks the ad-shield app extension and mirrors its state into the view. On first attach it
 * subscribes to every app-extension update, keeps the first AdShieldExtension item or the empty
 * sentinel, and redraws the view. A click toggles the extension if it is enabled, and otherwise
 * sends the user to its store page and closes the sheet. Extension observers are released when the
 * presenter is destroyed.
 */
package com.bravebex.evry.presentation.prosubscription.tor

import android.content.Context
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.appextensions.AdShieldExtension
import com.bravebex.evry.appextensions.AppAction
import com.bravebex.evry.appextensions.AppExtensionItem
import com.bravebex.evry.appextensions.AppExtensionsInteractor
import com.bravebex.evry.appextensions.EmptyAppExtensionItem
import com.bravebex.evry.appextensions.isEnabled
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

class TorTutorialPresenter(
    private val context: Context,
    private val appExtensionsInteractor: AppExtensionsInteractor,
    private val startupActionsInteractor: StartupInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<TorTutorialView>(errorHandler) {

    /**
     * EmptyAppExtensionItem is the sentinel for no ad-shield extension found, and updateView maps
     * it to a hidden icon.
     */
    private var currentAppExtension: AppExtensionItem = EmptyAppExtensionItem

    private fun updateView() {
        // isVisible is false exactly when the sentinel is held.
        viewState.setAdshieldState(currentAppExtension != EmptyAppExtensionItem, currentAppExtension.state)
    }

    fun onActionClick() {
        currentAppExtension.let {
            if (it.extension.isEnabled(context)) {
                appExtensionsInteractor
                    .launchExtensionByAction(AppAction.Switch, it)
                    .withDefaults(schedulers)
                    .compositeSubscribeCompletable()
            } else {
                viewState.openApp(currentAppExtension.extension.packageName)
                viewState.dismiss()
            }
        }
    }

    override fun onDestroy() {
        // Extension observers are unregistered before the base presenter tears down.
        appExtensionsInteractor.unregisterAllObservers()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        appExtensionsInteractor
            .subscribeAllAppExtensions()
            .map { pair ->
                pair.first
                    .firstOrNull { item ->
                        item.extension is AdShieldExtension
                    }
                    .orDefault(EmptyAppExtensionItem)
            }
            .withDefaults(schedulers)
            .compositeSubscribeObservable(
                onNext = { appExtension ->
                    currentAppExtension = appExtension
                    updateView()
                }
            )

    }
}
