/*
 * Turns permission requests from WebView pages and from app code into Rx streams that show a
 * dialog through the router, wait for its answer, and then ask the system for any Android
 * permissions still missing. Each dialog gets a random UUID as its result code. A router result
 * listener keyed by that code pushes the answer into a SingleSubject, and the chain navigates on
 * the main thread, waits on the subject, then grants or denies. Listeners are disposed when the
 * stream terminates or is disposed.
 */
package com.bravebex.evry.presentation.permissions

import routing.Router
import com.github.terrakok.cicerone.ResultListenerHandler
import android.content.Context
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import androidx.annotation.StringRes
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.StringResourceIds
import java.util.concurrent.Callable
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SilentPermissionsScreen
import com.bravebex.evry.navigation.TextMaterialDialogScreen
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import java.util.UUID

/**
 * Per-request state lives in locals of each method, so every call gets its own result code,
 * subject and listener.
 */
class PermissionsInteractor(
    private val context: Context,
    private val router: Router,
    private val screensInteractor: ScreensInteractor,
    private val schedulers: SchedulerProvider
) {
    /**
     * Emits whether the page may use location, and answers the WebView callback on every path: via
     * observeGeolocationAllow when allowed, with false when blocked, and with (false, false) on
     * error or dispose.
     */
    fun requestGeolocationPermission(
        origin: String,
        callback: GeolocationPermissions.Callback
    ): Single<Boolean> {
        val geolocationRequest = Pair(origin, callback)
        val requestUid = UUID.randomUUID().toString()
        val resultSubject = SingleSubject.create<TextDialogResult>()
        // The listener is registered as soon as this method is called, not on subscription.
        // Results that are not a TextDialogResult are ignored and leave the subject pending.
        val resultHandler = router.observeResult(requestUid) { value ->
            if (value is TextDialogResult) {
                resultSubject.onSuccess(value)
            }
        }

        // Navigation is subscribed on the main thread, and the chain only then switches to waiting
        // on resultSubject.
        return fromCallable2 {
            router.navigateTo(
                TextMaterialDialogScreen(
                    resultCode = requestUid,
                    titleTextString = origin,
                    messageTextId = StringResourceIds.flat_website_permission_geolocation_message,
                    positiveTextId = StringResourceIds.flat_website_permission_allow,
                    negativeTextId = StringResourceIds.flat_website_permission_block,
                    checkboxTextId = StringResourceIds.flat_website_permission_remember_choice,
                    checkboxDefault = false
                )
            )
        }
            .subscribeOn(schedulers.mainThread())
            .observeOn(schedulers.mainThread())
            .andThen(resultSubject)
            .flatMap {
                // The result's value carries the remember checkbox, which ends up as the
                // callback's third argument, so only true makes the choice persist.
                if (it is TextDialogResult.PositiveResult) {
                    observeGeolocationAllow(geolocationRequest, it.value)
                } else {
                    onGeolocationDisallow(geolocationRequest, it.value).toSingle { false }
                }
            }
            .doOnError { applyGeolocationResult(geolocationRequest, false, false) }
            .doAfterTerminate { resultHandler.dispose() }
            .doOnDispose {
                resultHandler.dispose()
                applyGeolocationResult(geolocationRequest, false, false)
            }
    }

    fun isPermissionGranted(permission: String): Single<Boolean> {
        // The check runs at subscription time, not when this method is called.
        return Single.fromCallable(Callable {
            PermissionHelper.isPermissionGranted(context, permission)
        })
    }

    /**
     * Completes after the request has been granted or denied. Every failure or dispose path calls
     * request.deny().
     */
    fun requestWebPermission(request: PermissionRequest): Completable {
        val requestUid = UUID.randomUUID().toString()
        val resultSubject = SingleSubject.create<TextDialogResult>()
        val resources = request.resources
        val webPermissions = mutableListOf<WebPermission>()
        // Resources with no entry in WebPermissionRegistry are dropped, so they are neither shown
        // nor granted. A resource listed twice adds its entry twice.
        resources.forEach { resource ->
            val permission = WebPermissionRegistry.permissions.find {
                it.webResource == resource
            }

            if (permission != null) {
                webPermissions.add(permission)
            }
        }

        val resultHandler = router.observeResult(requestUid) { value ->
            if (value is TextDialogResult) {
                resultSubject.onSuccess(value)
            }
        }

        return fromCallable2 {
            // For entries named "Camera" and "Microphone" this gives "Camera, Microphone". The
            // same string fills both format arguments of the message.
            val friendlyNames = webPermissions.map {
                context.getString(it.name)
            }.joinToString(separator = ", ")
            val message = context.getString(
                StringResourceIds.flat_website_permission_message,
                friendlyNames,
                friendlyNames
            )
            router.navigateTo(
                TextMaterialDialogScreen(
                    resultCode = requestUid,
                    titleTextString = request.origin.toString(),
                    messageTextString = message,
                    positiveTextId = StringResourceIds.flat_website_permission_allow,
                    negativeTextId = StringResourceIds.flat_website_permission_block
                )
            )
        }
            .subscribeOn(schedulers.mainThread())
            .observeOn(schedulers.mainThread())
            .andThen(resultSubject)
            .flatMapCompletable {
                // Only the resources that matched the registry can be granted. An empty match list
                // still shows the dialog, with an empty names string.
                if (it is TextDialogResult.PositiveResult) {
                    onPermissionsAllow(request, webPermissions)
                } else {
                    fromCallable2 { request.deny() }
                }
            }
            .doOnError { request.deny() }
            .doAfterTerminate { resultHandler.dispose() }
            .doOnDispose {
                resultHandler.dispose()
                request.deny()
            }
    }

    /**
     * Skips the dialog when everything is already held. Otherwise it shows the dialog, then asks
     * the system. It fails with PermissionsDeniedByUserException if the dialog is declined or the
     * system request ends ungranted.
     */
    fun requestPermissionsWithDialog(
        permissions: Array<String>,
        @StringRes title: Int = StringResourceIds.permissions_title,
        @StringRes text: Int = StringResourceIds.permission_dialog_text
    ): Completable {
        return isPermissionsGrantedAsync(permissions)
            .flatMapCompletable { isGranted ->
                if (isGranted) {
                    Completable.complete()
                } else {
                    // show dialog
                    screensInteractor.showTextDialogue(
                        titleTextId = title,
                        messageTextId = text,
                        positiveTextId = StringResourceIds.flat_website_permission_allow,
                        negativeTextId = StringResourceIds.flat_website_permission_block
                    ).flatMapCompletable {
                        if (it is TextDialogResult.PositiveResult) {
                            checkPermissions(permissions)
                                .flatMapCompletable {
                                    if (it) {
                                        Completable.complete()
                                    } else {
                                        Completable.error(PermissionsDeniedByUserException())
                                    }
                                }
                        } else {
                            Completable.error(PermissionsDeniedByUserException())
                        }
                    }
                }
            }
    }

    // Asks the system for what is not yet held; fails with PermissionsDeniedByUserException
    // unless everything ends up granted.
    fun requestPermissions(permissions: Array<String>): Completable =
        checkPermissions(permissions).flatMapCompletable { granted ->
            if (granted) Completable.complete() else Completable.error(PermissionsDeniedByUserException())
        }

    /**
     * Does the same check as the first step of checkPermissions, but never asks the system.
     */
    private fun isPermissionsGrantedAsync(permissions: Array<String>): Single<Boolean> {
        return Single.fromCallable(Callable {
            PermissionHelper.hasAllPermissions(context, permissions)
        })
    }

    private fun observeGeolocationAllow(
        geolocationRequest: Pair<String, GeolocationPermissions.Callback>,
        allow: Boolean?
    ): Single<Boolean> {
        // If the location permissions end up held, the callback gets (origin, true, allow ==
        // true). Otherwise it gets (origin, false, false), so a refused system prompt is never
        // remembered.
        return checkPermissions(PermissionHelper.LOCATION_PERMISSIONS)
            .subscribeOn(schedulers.mainThread())
            .observeOn(schedulers.mainThread())
            .doOnSuccess {
                applyGeolocationResult(geolocationRequest, it, it && allow == true)
            }
    }

    private fun onGeolocationDisallow(
        geolocationRequest: Pair<String, GeolocationPermissions.Callback>,
        allow: Boolean?
    ): Completable {
        // Blocking with the checkbox ticked calls back with (origin, false, true), making the
        // refusal persist.
        return fromCallable2 { applyGeolocationResult(geolocationRequest, false, allow == true) }
    }

    private fun onPermissionsAllow(
        request: PermissionRequest,
        supportedPermissions: MutableList<WebPermission>
    ): Completable {
        // The Android permissions of all matched entries are merged into one list, duplicates
        // included, and asked for in a single request.
        val permissions = mutableListOf<String>()
        supportedPermissions.forEach {
            permissions.addAll(it.permissions)
        }

        return checkPermissions(permissions.toTypedArray())
            .subscribeOn(schedulers.mainThread())
            .observeOn(schedulers.mainThread())
            .doOnSuccess {
                // All or nothing: if any Android permission is missing after the request, the
                // whole web request is denied.
                if (it) {
                    // Grants exactly the matched web resources, which are a subset of what the
                    // page asked for.
                    request.grant(supportedPermissions.map { it.webResource }.toTypedArray())
                } else {
                    request.deny()
                }
            }
            .ignoreElement()
    }

    @Suppress("SameParameterValue")
    private fun requestPermissionsAndWait(permissions: Array<String>): Single<Boolean> {
        // This is kept outside defer so that doFinally can dispose the handler created for
        // the current subscription.
        var resultHandler: ResultListenerHandler? = null

        return Single.defer {
            val requestUid = UUID.randomUUID().toString()
            val resultSubject = SingleSubject.create<Boolean>()
            resultHandler = router.observeResult(requestUid) {
                // Anything other than a true result, such as null or a non-Boolean, counts as
                // refusal.
                resultSubject.onSuccess(it == true)
            }
            // The listener is registered before navigating, so it is already in place when the
            // screen sends its result.
            router.navigateTo(SilentPermissionsScreen(requestUid, permissions))
            resultSubject
        }
            .doFinally {
                resultHandler?.dispose()
                resultHandler = null
            }
    }

    /**
     * Emits true at once when everything is already held. Only otherwise does it open the silent
     * permissions screen and wait for its Boolean.
     */
    private fun checkPermissions(permissions: Array<String>): Single<Boolean> {
        return Single.fromCallable(Callable {
            PermissionHelper.hasAllPermissions(context, permissions)
        })
            .flatMap {
                if (it) {
                    it.toSingle()
                } else {
                    requestPermissionsAndWait(permissions)
                }
            }
    }

    private fun applyGeolocationResult(
        geolocationRequest: Pair<String, GeolocationPermissions.Callback>,
        value: Boolean,
        always: Boolean
    ) {
        val origin = geolocationRequest.first
        val callback = geolocationRequest.second
        // The pair is unpacked into the callback's arguments: origin, whether access is allowed,
        // and whether the decision should be retained.
        callback(origin, value, always)
    }
}
