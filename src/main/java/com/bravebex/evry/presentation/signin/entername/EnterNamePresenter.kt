/*
 * Drives the sign-up step where a new user enters a name and may add an avatar. Each text change
 * is validated to set the next button, clear button and error message. Pressing next gets a
 * phone-auth token and registers the name with it, and auth failures leave the screen. A photo
 * pick goes through a menu screen, a permission request, then camera or gallery. The chosen file
 * is uploaded for the current profile's uid, and a failure offers a retry or goes home. Every
 * stream goes through withDefaults(schedulers) and the base compositeSubscribe helpers.
 */
package com.bravebex.evry.presentation.signin.entername

import android.Manifest
import android.net.Uri
import android.os.Build
import androidx.annotation.StringRes
import app.analytics.ActionTracker
import auth.PhoneAuthManager
import com.bravebex.authorization.common.AuthErrors
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.coins.ActivatePromocodeInteractor
import com.bravebex.evry.interactions.users.avatar.AvatarInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.navigation.EditProfilePhotoMenuScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.permissions.PermissionsDeniedByUserException
import com.bravebex.evry.presentation.permissions.PermissionsInteractor
import com.bravebex.evry.presentation.profile.editprofile.menu.EditProfileMenuAction
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.flat.utils.StringUtils
import com.bravebex.infrastructure.FdLog
import app.feed.AuthErrorMapper
import io.reactivex.Observable
import io.reactivex.Single
import routing.Router
import app.core.scheduling.SchedulerProvider
import java.util.UUID

class EnterNamePresenter(
    private val router: Router,
    private val actionTracker: ActionTracker,
    private val userCoinsInteractor: ActivatePromocodeInteractor,
    private val screensInteractor: ScreensInteractor,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val avatarInteractor: AvatarInteractor,
    private val schedulers: SchedulerProvider,
    private val authInteractor: AuthBravebexInteractor,
    private val profileInteractor: ProfileInteractor,
    private val firebaseAuthInteractor: PhoneAuthManager,
    private val permissionsInteractor: PermissionsInteractor,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<EnterNameView>(errorHandler) {

    companion object {
        private const val TAG = "EnterNamePresenter"
        private const val MAX_NAME_LENGTH = 60
    }

    /**
     * initViews is called on the raw view before super.attachView, so the views are set up before
     * the base presenter attaches the view.
     */
    override fun attachView(view: EnterNameView) {
        view.initViews()
        super.attachView(view)
    }

    fun observeNameChanges(
        editTextObservable: Observable<String>
    ) {
        // The next button is disabled at subscription, so it stays off until the first emitted
        // text passes validation.
        val subscription = editTextObservable
            .doOnSubscribe { viewState.disableNextButton() }

        // Each emitted string is checked by applyNameValidation. An error is only logged, and it
        // ends the stream, so later text is no longer validated.
        compositeSubscribeObservable(
            subscription,
            ::applyNameValidation,
        { FdLog.debug(TAG, "observeNameChanges throws an error ${it.message}") })
    }

    fun onNextClicked(username: String) {
        viewState.showLoading()

        // The token Single runs on io and is chained into registering the name with that token.
        // Success calls onNameSaved without hideLoading. Failure goes to AuthErrorConsumer, which
        // hides the loading state.
        val completable = firebaseAuthInteractor.getFirebaseToken()
            .subscribeOn(schedulers.io())
            .flatMapCompletable { firebaseToken ->
                authInteractor.processFirebaseWithToken(firebaseToken, username)
            }
            .withDefaults(schedulers)

        compositeSubscribeCompletable(
            completable,
            { viewState.onNameSaved() },
            AuthErrorConsumer()
        )
    }

    fun onPhotoClicked() {
        actionTracker.logAction("Create_New_Acc_UPLOAD_PHOTO")

        // The random key ties this menu screen request to its own result.
        val resultKey = UUID.randomUUID().toString()

        val subscription = screensInteractor
            .showScreen(
                resultKey,
                EditProfilePhotoMenuScreen(resultKey, false)
                )
            .withDefaults(schedulers)

        // Any result that is not an EditProfileMenuAction is ignored.
        compositeSubscribeSingle(subscription, { result ->
            if (result is EditProfileMenuAction) {
                processEditAvatarAction(result)
            }
        })
    }

    /**
     * Worked cases: "" disables next, hides the clear button and hides the error. 61 accepted
     * characters disable next and show the too-long error with 60. A name that isValidName rejects
     * shows the invalid error first, even when it is also too long.
     */
    private fun applyNameValidation(name: String) {
        val isNameEmpty = name.isEmpty()
        val isInvalidCharSequence = name.length > MAX_NAME_LENGTH
        val isNameValid = StringUtils.isValidName(name)

        when {
            !isNameEmpty && isNameValid && !isInvalidCharSequence ->
                viewState.enableNextButton()

            else -> viewState.disableNextButton()
        }

        if (!isNameEmpty) {
            viewState.showClearButton()
        } else {
            viewState.hideClearButton()
        }

        when {
            !isNameValid && !isNameEmpty ->
                viewState.showNameInvalidError()

            isInvalidCharSequence ->
                viewState.showNameTooLongError(MAX_NAME_LENGTH)

            else ->
                viewState.hideNameError()
        }
    }

    private fun processEditAvatarAction(
        action: EditProfileMenuAction
    ) {
        // Menu actions other than Camera and Gallery do nothing here.
        when (action) {
            EditProfileMenuAction.Camera -> {
                requestPermissionThen(
                    Manifest.permission.CAMERA,
                    StringResourceIds.flat_permissions_camera_message
                ) {
                    viewState.openCamera()
                }
            }

            EditProfileMenuAction.Gallery -> {
                requestPermissionThen(
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    } else {
                        Manifest.permission.READ_MEDIA_IMAGES
                    },
                    StringResourceIds.flat_permissions_storage_message
                ) {
                    viewState.openGallery()
                }
            }

            else -> Unit
        }
    }

    private fun requestPermissionThen(
        permission: String,
        @StringRes messageTextId: Int,
        onSuccess: () -> Unit
    ) {
        val completable = permissionsInteractor
            .requestPermissionsWithDialog(
                arrayOf(permission),
                text = messageTextId
            )
            .withDefaults(schedulers)

        // A denial by the user is only logged. Any other error goes to the base error handling,
        // and onSuccess does not run.
        val onError = object : OnErrorConsumer() {
            override fun accept(error: Throwable) {
                val isPermissionDenied = error is PermissionsDeniedByUserException
                if (!isPermissionDenied) {
                    super.accept(error)
                } else {
                    FdLog.debug(TAG, "User didn't allow permissions")
                }
            }
        }

        compositeSubscribeCompletable(completable, onSuccess, onError)
    }

    private fun navigateToMain() {
        router.navigateTo(screensInteractor.createHomeScreen())
    }

    /**
     * A positive answer retries the upload with the same uri. Any other dialog result goes to the
     * home screen.
     */
    private fun showPhotoUploadErrorDialog(fileUri: Uri) {
        val resultSubscription = screensInteractor.showTextDialogue(
            titleTextId = StringResourceIds.flat_splash_upload_error_title,
            messageTextId = StringResourceIds.flat_splash_upload_error_message,
            positiveTextId = StringResourceIds.flat_splash_upload_error_positive,
            negativeTextId = StringResourceIds.flat_splash_upload_error_negative
        )

        compositeSubscribeSingle(
            resultSubscription.withDefaults(schedulers),
        { resultData ->
            if (resultData is TextDialogResult.PositiveResult) {
                uploadPhotoFromFile(fileUri)
            } else {
                navigateToMain()
            }
        })
    }

    fun uploadPhotoFromFile(
        fileUri: Uri?
    ) {
        // Remembers the resolved uri so a failed upload can be retried from the error dialog
        var uri: Uri? = null

        // A null uri or an empty resolved path fails with IllegalStateException before uri is set,
        // so the error handler goes home instead of offering a retry. A failure in Uri.parse is
        // passed on the same way.
        val uploadSingle = Single
            .create<Uri> { emitter ->
                val path = fileUri?.let(avatarInteractor::resolveFilePath)
                if (path.isNullOrEmpty()) {
                    emitter.onError(IllegalStateException())
                } else {
                    try {
                        emitter.onSuccess(Uri.parse(path))
                    } catch (e: Exception) {
                        emitter.onError(e)
                    }
                }
            }

        val uploadCompletable = uploadSingle
            .flatMapCompletable { avatarUri ->
                uri = avatarUri
                profileInteractor
                    .getProfile()
                    .flatMapCompletable { (uid) ->
                        avatarInteractor.uploadAvatar(uid, avatarUri)
                    }
            }
            .withDefaults(schedulers)
            .doOnSubscribe { viewState.showLoading() }
            .doAfterTerminate { viewState.hideLoading() }

        val onError = object : OnErrorConsumer() {
            override fun accept(error: Throwable) {
                super.accept(error)

                val resultUri = uri
                if (resultUri == null) {
                    navigateToMain()
                } else {
                    showPhotoUploadErrorDialog(resultUri)
                }
            }
        }

        compositeSubscribeCompletable(
            uploadCompletable,
            {
                viewState.showUploadSuccess()
                navigateToMain()
            },
            onError
        )
    }

    /**
     * NotRegistered, Forbidden and Unauthorized errors are mapped by AuthErrorMapper from the
     * error message, with "" when there is none, and shown as a toast. Any other error goes to the
     * base handling instead. In both cases the screen is exited.
     */
    private inner class AuthErrorConsumer : OnErrorConsumer() {
        override fun accept(error: Throwable) {
            viewState.hideLoading()

            val isNotRegistered =
                error is AuthErrors.NotRegisteredException || error is AuthErrors.ForbiddenException ||
                        error is AuthErrors.UnauthorizedException

            if (isNotRegistered) {
                val message = AuthErrorMapper.mapErrorMessage(error.message.orEmpty(), actionTracker)
                viewState.showToastFromResource(message)
                router.exit()
            } else {
                super.accept(error)
                router.exit()
            }
        }
    }
}
