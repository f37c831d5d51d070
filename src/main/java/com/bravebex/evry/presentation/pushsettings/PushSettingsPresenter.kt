/*
 * Loads push categories for the view, saves each toggled category and tracks whether the
 * notification permission banner should show. On first attach it starts a category load and, on
 * Android 13+ (API 33), checks `POST_NOTIFICATIONS`. On older versions it hides the banner. Each
 * toggle is written through `settingsInteractor`. A failed write shows a toast and reloads the
 * list so the switches match stored state.
 */
package com.bravebex.evry.presentation.pushsettings

import android.Manifest
import android.os.Build
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthSessionState
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.permissions.PermissionsInteractor
import routing.Router
import app.core.scheduling.SchedulerProvider

class PushSettingsPresenter(
    private val router: Router,
    private val settingsInteractor: SettingsInteractor,
    private val liteAuthBravebexInteractor: AuthSessionState,
    private val permissionsInteractor: PermissionsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<PushSettingsView>(errorHandler) {

    /**
     * The authorization flag is read once, when this is called, and passed to the interactor. It
     * is not observed for later changes.
     */
    private fun loadPushSettings() {
        compositeSubscribeSingle(
            settingsInteractor.observePushCategories(liteAuthBravebexInteractor.isAuthorized())
                .withDefaults(schedulers),
            {
                viewState.showPushSettings(it)
            }
        )
    }

    /**
     * The request runs only on API 33+, where `POST_NOTIFICATIONS` exists as a runtime permission.
     * On older versions this does nothing. After the request completes, the grant is checked
     * again, and the banner stays visible only if it is still denied.
     */
    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            compositeSubscribeSingle(
                permissionsInteractor.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                    .andThen(permissionsInteractor.isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS))
                    .withDefaults(schedulers),
                {
                    viewState.setNotificationsPermissionVisible(!it)
                }
            )
        }
    }

    /**
     * There is no success handler, because the switch already shows the new state. On error, the
     * reload rebuilds the list and puts the switch back to the stored value.
     */
    fun onPushSettingsChanged(settings: PushSettingsCategory) {
        compositeSubscribeCompletable(
            settingsInteractor.setPushCategory(settings)
                .withDefaults(schedulers),
            onError = {
                viewState.showToastFromResource(StringResourceIds.flat_unexpected_error)
                loadPushSettings()
            }
        )
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadPushSettings()

        // The notification permission banner is shown only while the permission is not granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            compositeSubscribeSingle(
                permissionsInteractor.isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)
                    .withDefaults(schedulers),
                {
                    viewState.setNotificationsPermissionVisible(!it)
                }
            )
        } else {
            // Below API 33 there is no runtime notification permission to ask for, so the banner
            // is hidden.
            viewState.setNotificationsPermissionVisible(false)
        }
    }

    override fun onFirstViewAttached() {
        router.exit()
    }
}
