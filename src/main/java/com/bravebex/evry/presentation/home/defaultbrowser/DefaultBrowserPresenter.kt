/*
 * Decides what the default-browser screen does, working on the activity through viewState and on
 * the "DefaultBrowser" router. On first attach it hides the notification badge and subscribes to
 * the default browser package name. For each name it exits if this app is already the default.
 * Otherwise it asks whether the system popup is available: if so, it sends that popup's intent to
 * the view. If not, it decides by package: "android" shows the web prompt and then the tutorial,
 * and any other package closes into system settings.
 */
package com.bravebex.evry.presentation.home.defaultbrowser

import routing.Router
import android.content.Context
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.browser.defaults.DefaultBrowserInteractor
import com.bravebex.evry.navigation.Named
import com.bravebex.evry.notifications.NotificationsMessageManager
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.infrastructure.FdLog
import io.reactivex.Completable
import app.core.scheduling.SchedulerProvider
import java.util.concurrent.TimeUnit

class DefaultBrowserPresenter(
    @Named("DefaultBrowser") private val router: Router,
    private val defaultBrowserInteractor: DefaultBrowserInteractor,
    private val messageManager: NotificationsMessageManager,
    private val context: Context,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<EnableDefaultBrowserView>(errorHandler) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        messageManager.hideBadge()
        defaultBrowserInteractor.observeDefaultBrowserName().withDefaults(schedulers).compositeSubscribe({
            onPackageNameReceived(it)
        })
    }

    /**
     * Example: if the interactor emits this app's own package name, the screen exits without
     * prompting; another browser's package goes on to the popup check.
     */
    private fun onPackageNameReceived(packageName: String) {
        if (packageName == context.applicationContext.packageName) {
            FdLog.debug("DefaultBrowserPresenter", "we are already the default browser")
            router.exit()
        } else {
            // An error from the availability check is handled the same way as "not available", so
            // the package rule still decides.
            compositeSubscribeSingle(defaultBrowserInteractor.isDefaultBrowserPopupAvailable()
                .withDefaults(schedulers), {
                if (it) {
                    showDefaultBrowserPopup()
                } else {
                    handleDefaultBrowserPackage(packageName)
                }
            }, {
                handleDefaultBrowserPackage(packageName)
            })
        }
    }

    private fun showDefaultBrowserPopup() {
        // The intent goes to the activity, which launches it for a result. If the intent cannot be
        // obtained, close() opens the system default-apps settings instead.
        compositeSubscribeSingle(defaultBrowserInteractor.getDefaultBrowserPopupIntent()
            .withDefaults(schedulers), viewState::openBrowserSettings, {
            viewState.close()
        })
    }

    /**
     * Any package other than "android" and this app's own, such as a third-party browser, leads to
     * close().
     */
    private fun handleDefaultBrowserPackage(packageName: String) {
        // "android" means links are resolved by the system chooser, so no default browser is set
        if (packageName == "android") {
            viewState.showDefaultBrowserPrompt()
            startTutorial()
        } else {
            viewState.close()
        }
    }

    /**
     * Shows the tutorial 500 ms after the prompt was started, on the main-thread scheduler; the
     * subscription is held with the presenter's other subscriptions.
     */
    private fun startTutorial() {
        Completable.complete()
            .delay(500L, TimeUnit.MILLISECONDS, schedulers.mainThread())
            .compositeSubscribeCompletable({
                viewState.showSuccess()
            })
    }

    override fun onFirstViewAttached() {
        router.exit()
    }

    /**
     * Called by the activity each time the screen launched through its result launcher returns.
     */
    fun onDefaultBrowserChanged() {
        // The state is read on schedulers.io(). The emitted value is ignored, and the router is
        // called for any emission.
        defaultBrowserInteractor.observeDefaultBrowserState()
            .subscribeOn(schedulers.io())
            .withDefaults(schedulers)
            .compositeSubscribe({
                router.exit()
            })
    }
}
