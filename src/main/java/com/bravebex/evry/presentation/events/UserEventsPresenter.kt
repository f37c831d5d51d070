/*
 * Drives the user events screen. On each view attach it handles the "events shown" startup flag
 * and combines the event counts of the "you" and "following" categories. It also applies a pending
 * scroll-to-top through showLoading and, on Android 13 and later, asks for notification permission
 * once. On first attach it registers a router result listener that re-registers itself after every
 * result; an Idle sign-in result hides loading and reloads the first page of both categories.
 * onDestroy disposes that listener.
 */
package com.bravebex.evry.presentation.events

import android.Manifest
import android.os.Build
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.fromCallable2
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

class UserEventsPresenter(
    private val router: Router,
    private val startupActionsInteractor: StartupInteractor,
    private val userEventsInteractor: UserEventsInteractor,
    private val permissionsInteractor: PermissionsInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) :
    BaseMoxyPresenter<EventsView>(errorHandler) {
    private var resultSubscription: ResultListenerHandler? = null
    /**
     * Set by the fragment and consumed once in attachView; it is reset to null so a later attach
     * does not repeat the jump.
     */
    private var pendingScrollToTop: Boolean? = null

    fun setPendingScrollToTop(pendingScrollToTop: Boolean?) {
        this.pendingScrollToTop = pendingScrollToTop
    }

    private fun observeCategoryCounts() {
        // Both loads are subscribed on the io scheduler so they run in parallel; merge emits each
        // result as its Single completes.
        val eventsFlow = Single.merge(
            userEventsInteractor.loadUserEvents("following", 0, true)
                .subscribeOn(schedulers.io()),
            userEventsInteractor.loadUserEvents("you", 0, true)
                .subscribeOn(schedulers.io())
        ).withDefaults(schedulers)

        compositeSubscribeFlowable(eventsFlow)
    }

    private fun markUserEventsShown() {
        // Runs once per emitted value: if the flag is already set, it completes at once; otherwise
        // it calls markOnboardingCompleted.
        val flow = startupActionsInteractor.observeUserEventsShown()
            .flatMapCompletable { wasShown ->
                if (wasShown) {
                    Completable.complete()
                } else {
                    fromCallable2 {
                        startupActionsInteractor.markOnboardingCompleted()
                    }
                }
            }

        compositeSubscribeCompletable(
            flow.withDefaults(schedulers)
        )
    }

    private fun observeEvents() {
        // combineLatest waits until both streams have emitted, then sums the latest sizes on every
        // change; for example, 3 "you" events and 5 "following" events give 8.
        val flowable = Observable.combineLatest(
            userEventsInteractor
                .observeUserEvents("you", 50)
                .map { it.eventList.size }
                .toObservable(),
            userEventsInteractor
                .observeUserEvents("following", 50)
                .map { it.eventList.size }
                .toObservable()
        ) { youCategorySize: Int, followingCategorySize: Int -> youCategorySize + followingCategorySize }
            .withDefaults(schedulers)

        compositeSubscribeObservable(flowable)
    }

    private fun listenForSignInResult() {
        // The handler re-registers itself after each result, so later results are received too;
        // each registration replaces resultSubscription.
        resultSubscription = router.setResultListener("10243") { result ->
            if (result is SigninState.Idle) {
                viewState.hideLoading()
                observeCategoryCounts()
            }
            listenForSignInResult()
        }
    }

    override fun attachView(view: EventsView) {
        super.attachView(view)
        markUserEventsShown()
        observeEvents()

        // Compared with true because the field is nullable; null and false both skip the jump.
        if (pendingScrollToTop == true) {
            pendingScrollToTop = null
            viewState.showLoading()
        }

        // POST_NOTIFICATIONS is only a runtime permission from API 33 (TIRAMISU), so older
        // versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            compositeSubscribeCompletable(
                settingsInteractor.observeNotificationsPermissionRequested()
                    .flatMapCompletable { isRequested ->
                        if (isRequested) {
                            Completable.complete()
                        } else {
                            // The flag is saved before the dialog is shown, so the request happens
                            // at most once, even if the dialog is dismissed or fails.
                            settingsInteractor
                                .setNotificationsPermissionRequested(true)
                                .andThen(
                                    permissionsInteractor
                                        .requestPermissionsWithDialog(
                                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                            StringResourceIds.flat_notofication_permission_title,
                                            StringResourceIds.flat_notofication_permission_description
                                        )
                                )
                        }
                    }
                    .withDefaults(schedulers)
            )
        }
    }

    override fun onDestroy() {
        // Dropping the handler stops the router from calling into this presenter after
        // destruction.
        resultSubscription?.dispose()
        resultSubscription = null

        super.onDestroy()
    }

    override fun onFirstViewAttached() {
        router.exit()
    }

    /**
     * Registering here rather than in attachView means the presenter keeps a single listener
     * however often views attach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        listenForSignInResult()
    }

    internal companion object {
    }
}
