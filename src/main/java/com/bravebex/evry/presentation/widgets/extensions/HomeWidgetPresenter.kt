/*
 * Holds the add-to-home state of one bound home widget. It pushes the widget's text to the view,
 * listens to the interactor's visibility map and mirrors this widget's entry onto the button, and
 * on a tap writes the flipped value back and logs an event. addedToHome is the shared state: the
 * visibility stream overwrites it, and a tap flips it immediately, before the write finishes.
 */
package com.bravebex.evry.presentation.widgets.extensions

import com.arellomobile.mvp.InjectViewState
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.appextensions.AppExtensionsInteractor
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.epicmeaning.HomeWidget

@InjectViewState
class HomeWidgetPresenter(
    private val actionTracker: ActionTracker,
    private val appExtensionsInteractor: AppExtensionsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<HomeWidgetView>(errorHandler) {
    /**
     * Only the last bound widget is kept; subscriptions made for earlier widgets compare against
     * it.
     */
    private var homeWidget: HomeWidget? = null
    private var addedToHome: Boolean = false

    fun bindHomeWidget(homeWidget: HomeWidget) {
        viewState.setupHomeWidget(homeWidget)
        this.homeWidget = homeWidget

        compositeSubscribeObservable(appExtensionsInteractor.homeWidgetsVisibility.withDefaults(schedulers), { visibleWidgets ->
            if (this.homeWidget == homeWidget) {
                addedToHome = visibleWidgets[homeWidget].isTrue()
                viewState.setAddButtonSelected(addedToHome)
            }
        })
    }

    fun onAddToHomeClicked() {
        // If no widget is bound, the flag still flips but nothing is written or logged.
        addedToHome = !addedToHome

        homeWidget?.let { widget ->
            val added = addedToHome
            justSubscribeCompletable(appExtensionsInteractor.setHomeWidgetVisible(widget, added).withDefaults(schedulers), {
                // The event name follows the value that was written.
                actionTracker.logAction(if (added) "extensions_widget_added_to_home" else "extensions_widget_removed_from_home")
            })
        }
    }
}
