/*
 * Sends the outcome of a permission request back through the router under requestKey, and can show
 * a dialog that leads the user to the app settings. completePermissionRequest sends the granted
 * flag and marks the request as answered, so a later notifyDismissed sends nothing. If the screen
 * is dismissed before any answer, notifyDismissed sends false instead. The settings dialog opens
 * app settings on a positive answer, and closes the view on any other answer or on an error.
 */
package com.bravebex.evry.presentation.permissions

import routing.Router
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.textdialog.TextDialogResult

class SilentPermissionsPresenter(
    private val router: Router,
    private val screensInteractor: ScreensInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SilentPermissionsView>(errorHandler) {

    /**
     * The router result key for both notifyDismissed and completePermissionRequest, so it must be
     * set before either runs.
     */
    var requestKey: String = ""

    // Set once a result has been sent, so dismissing does not send a second one.
    private var permissionRequested = false

    fun notifyDismissed() {
        if (!permissionRequested) {
            router.sendResult(requestKey, false)
        }
    }

    fun showPermissionSettingsDialog() {
        compositeSubscribeSingle(
            screensInteractor
                .showTextDialogue(
                    titleTextId = StringResourceIds.flat_permissions_app_info_dialog_title,
                    messageTextId = StringResourceIds.flat_permissions_app_info_dialog_content,
                    positiveTextId = StringResourceIds.base_ok_title,
                    negativeTextId = StringResourceIds.base_cancel_title
                )
                .withDefaults(schedulers),
            { result ->
                if (result is TextDialogResult.PositiveResult) {
                    viewState.openAppSettings()
                } else {
                    // Cancel, or any result other than a positive one, closes the view without
                    // opening settings.
                    viewState.dismiss()
                }
            },
            SettingsErrorConsumer()
        )
    }

    fun completePermissionRequest(isPermissionGranted: Boolean) {
        router.sendResult(requestKey, isPermissionGranted)
        // The flag is set after sending. It guards only notifyDismissed, not repeat calls to this
        // method.
        permissionRequested = true
    }

    private inner class SettingsErrorConsumer : OnErrorConsumer() {

        /**
         * Runs the base error handling first, then closes the view so it does not stay open
         * without its dialog.
         */
        override fun accept(error: Throwable) {
            super.accept(error)
            viewState.dismiss()
        }
    }
}
