/*
 * Drives the permissions screen. On each attach it reads the storage and contacts grant states
 * through PermissionsInteractor and gives them to the view as a pair. Tapping an item requests the
 * matching permissions and then reads both states again, so the view shows what the user chose.
 * The change-permissions action logs an analytics action and shows an OK/Cancel text dialog via
 * ScreensInteractor. Only a positive result asks the view to open app settings.
 */
package com.bravebex.evry.presentation.permissions

import app.analytics.ActionTracker
import android.Manifest
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SettingsScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import com.bravebex.infrastructure.FdLog
import io.reactivex.Single
import routing.Router
import app.core.scheduling.SchedulerProvider

class PermissionsPresenter(
    private val router: Router,
    private val permissionsInteractor: PermissionsInteractor,
    private val screensInteractor: ScreensInteractor,
    private val actionTracker: ActionTracker,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<PermissionsView>(errorHandler) {

    companion object {
        private const val TAG = "PermissionsPresenter"
    }

    /**
     * Reads both states again each time a view attaches, not only the first time.
     */
    override fun attachView(view: PermissionsView) {
        super.attachView(view)

        val permissionState = checkPermissions()
            .subscribeOn(schedulers.mainThread())
            .observeOn(schedulers.mainThread())

        compositeSubscribeSingle(
            source = permissionState,
            onSuccess = { (storage, contacts) -> viewState.showPermissionsState(storage, contacts) },
        )
    }

    /**
     * On back (the view's emit()), the router is sent back to SettingsScreen.
     */
    override fun onFirstViewAttached() {
        router.backTo(SettingsScreen)
    }

    /**
     * Zips the two checks into one Single of (storage, contacts), in that order, which matches the
     * destructuring in the callers. Storage is judged by WRITE_EXTERNAL_STORAGE alone.
     */
    private fun checkPermissions(): Single<Pair<Boolean, Boolean>> {
        val isStorageGranted = permissionsInteractor.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val isContactsGranted = permissionsInteractor.isPermissionGranted(Manifest.permission.READ_CONTACTS)

        return Single.zip(isStorageGranted, isContactsGranted) { m, s -> Pair(m, s) }
    }

    /**
     * The action is logged before the dialog opens, so it is counted even when the user cancels.
     */
    fun onChangePermissionsClicked() {
        actionTracker.logAction("settings_permissions_change_permissions")

        compositeSubscribeSingle(
            screensInteractor
                .showTextDialogue(
                    titleTextId = StringResourceIds.flat_permissions_app_info_dialog_title,
                    messageTextId = StringResourceIds.flat_permissions_app_info_dialog_content,
                    positiveTextId = StringResourceIds.base_ok_title,
                    negativeTextId = StringResourceIds.base_cancel_title,
                )
                .withDefaults(schedulers),
            onSuccess = { dialogResult ->
                if (dialogResult is TextDialogResult.PositiveResult) {
                    viewState.openAppSettings()
                }
            },
        )
    }

    fun requestContactsPermission() {
        requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS))
    }

    /**
     * Asks for write and read storage together in one request.
     */
    fun requestStoragePermission() {
        requestPermissions(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            ),
        )
    }

    /**
     * andThen starts checkPermissions only after the request completes. If the request fails, the
     * check is skipped and the error goes to onError.
     */
    private fun requestPermissions(permissions: Array<String>) {
        val requestPermissions = permissionsInteractor.requestPermissions(permissions)
            .subscribeOn(schedulers.mainThread())
            .observeOn(schedulers.mainThread())
            .andThen(checkPermissions())

        compositeSubscribeSingle(
            source = requestPermissions,
            onSuccess = { (storage, contacts) -> viewState.showPermissionsState(storage, contacts) },
            onError = object : OnErrorConsumer() {
                override fun onError(error: Throwable) {
                    // A refusal is only logged at debug level and the view keeps its earlier
                    // states; any other error goes to the base handler.
                    if (error is PermissionsDeniedByUserException) {
                        FdLog.debug(TAG, "User didn't allow permissions")
                    } else {
                        super.onError(error)
                    }
                }
            },
        )
    }
}
