/*
 * Drives the dashboard screen. On the first attach it listens for sign-in results on the router
 * and sets the events-clicked flag. On every attach it applies a pending tab, checks the
 * user-events-shown flag, watches the two event lists and may ask for the notification permission.
 * An Idle sign-in result reloads both event lists. For a tab to be selected on a given attach, the
 * fragment must call setPendingTabIndex before that attach. The router listener handle is kept in
 * disposable and released in onDestroy.
 */
package com.bravebex.evry.ai.dashboard

import android.Manifest
import android.os.Build
import com.bravebex.evry.R
import com.bravebex.evry.extensions.fromAction
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.events.UserEventsInteractor
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.permissions.PermissionsInteractor
import com.bravebex.evry.presentation.signin.SigninState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import routing.Router
import com.github.terrakok.cicerone.ResultListenerHandler
import app.core.scheduling.SchedulerProvider

class DashboardPresenter(
    private val router: Router,
    private val startupActionsInteractor: StartupInteractor,
    private val userEventsInteractor: UserEventsInteractor,
    private val permissionsInteractor: PermissionsInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<DashboardView>(errorHandler) {
    /**
     * Handle of the current router result listener. Each re-registration overwrites it, so
     * onDestroy disposes only the latest one.
     */
    private var disposable: ResultListenerHandler? = null
    /**
     * This is cleared once attachView has selected this tab.
     */
    private var pendingTabIndex: Int? = null

    fun setPendingTabIndex(
        pendingTabIndex: Int?
    ) {
        this.pendingTabIndex = pendingTabIndex
    }

    override fun onBackPressed() {
        router.finish()
    }

    /**
     * Runs once per presenter, unlike attachView, so the sign-in listener and the clicked flag are
     * not set up again when a new view attaches.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        subscribeToSignInResult()
        refreshEvents()
    }

    override fun attachView(view: DashboardView) {
        super.attachView(view)

        markUserEventsShown()
        observeEvents()
        pendingTabIndex?.also {
            viewState.selectTab(it)
            pendingTabIndex = null
        }

        // Asks for the notification permission only once, on Android 13 and above
        if (Build.VERSION.SDK_INT >= 33) {
            // The flag is written before the dialog is requested, and the request runs only after
            // that write completes. A dismissed dialog is therefore not shown again, and a failed
            // write means no dialog at all.
            settingsInteractor.observeNotificationsPermissionRequested()
                .flatMapCompletable { isRequested ->
                    if (isRequested) {
                        Completable.complete()
                    } else {
                        settingsInteractor.setNotificationsPermissionRequested(true)
                            .andThen(
                                permissionsInteractor.requestPermissionsWithDialog(
                                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                    R.string.flat_notofication_permission_title,
                                    R.string.flat_notofication_permission_description
                                )
                            )
                    }
                }
                .apply { subscribeCompletable(withDefaults(schedulers)) }
        }
    }

    override fun onDestroy() {
        disposable?.dispose()
        disposable = null

        super.onDestroy()
    }

    private fun refreshEvents() {
        userEventsInteractor
            .setEventsClicked(true)
            .apply { subscribeCompletable(withDefaults(schedulers)) }
    }

    /**
     * Both categories are loaded with clearDb set, each subscribed on the computation scheduler so
     * the two run side by side. Merge emits their results in the order they finish, and an error
     * from either one ends the stream.
     */
    private fun loadUserEvents() {
        Single.merge(
            userEventsInteractor
                .loadUserEvents("following", 0, clearDb = true)
                .subscribeOn(schedulers.computation()),
            userEventsInteractor
                .loadUserEvents("you", 0, clearDb = true)
                .subscribeOn(schedulers.computation())
        )
            .apply { subscribeFlowable(withDefaults(schedulers)) }
    }

    /**
     * Nothing is written when the shown flag already reads true. Otherwise markOnboardingCompleted
     * is wrapped with fromAction and called through the subscription.
     */
    private fun markUserEventsShown() {
        startupActionsInteractor
            .observeUserEventsShown()
            .flatMapCompletable { wasShown ->
                if (wasShown) {
                    Completable.complete()
                } else {
                    fromAction {
                        startupActionsInteractor.markOnboardingCompleted()
                    }
                }
            }
            .apply { subscribeCompletable(withDefaults(schedulers)) }
    }

    /**
     * combineLatest waits until both lists have emitted once, then adds their latest sizes on
     * every change. For example, 12 in "you" and 30 in "following" gives 42.
     */
    private fun observeEvents() {
        Observable.combineLatest(
            userEventsInteractor
                .observeUserEvents("you", 50)
                .map { it.eventList.size }
                .toObservable(),
            userEventsInteractor
                .observeUserEvents("following", 50)
                .map { it.eventList.size }
                .toObservable(),
            { youCategorySize, followingCategorySize ->
                youCategorySize + followingCategorySize
            }
        )
            .apply { subscribeObservable(withDefaults(schedulers)) }
    }

    /**
     * Only a SigninState.Idle result refreshes the view and reloads both lists. Any other result
     * leads only to re-registration.
     */
    private fun subscribeToSignInResult() {
        disposable = router.subscribe("10243") {
            if (it is SigninState.Idle) {
                viewState.onRefresh()
                loadUserEvents()
            }

            // The listener fires once, so it is registered again after each result
            subscribeToSignInResult()
        }
    }
}
