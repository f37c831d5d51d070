/*
 * Drives an edit-profile screen by showing the stored or default avatar and the text limits from
 * remote config, then tracking photo and text edits to decide whether Save is enabled. Photo
 * actions come from a menu screen and pass through a permission request before the view opens the
 * camera or gallery. A picked file is resolved to a Uri, previewed, and sent to a crop screen;
 * dismissing the crop screen restores the stored avatar. Saving runs the avatar change first, then
 * the profile text update, and exits only after both complete.
 */
package com.bravebex.evry.presentation.profile.editprofile

import android.Manifest
import android.net.Uri
import android.os.Build
import androidx.annotation.StringRes
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.getProfileBioMaxLength
import com.bravebex.evry.extensions.getProfileNameMaxLength
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.users.avatar.AvatarInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.navigation.CropImageScreen
import com.bravebex.evry.navigation.EditProfilePhotoMenuScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.permissions.PermissionsDeniedByUserException
import com.bravebex.evry.presentation.permissions.PermissionsInteractor
import com.bravebex.evry.presentation.profile.editprofile.avatar.AvatarOutcome
import com.bravebex.evry.presentation.profile.editprofile.menu.EditProfileMenuAction
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.flat.utils.AvatarUtils
import com.bravebex.infrastructure.FdLog
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import routing.Router
import app.core.scheduling.SchedulerProvider
import java.util.UUID
import java.util.concurrent.TimeUnit

@Suppress("TooManyFunctions")
class EditProfilePresenter(
    private var router: Router,
    private val permissionsInteractor: PermissionsInteractor,
    private val userProfileInteractor: UserProfileInteractor,
    private val screensInteractor: ScreensInteractor,
    private val avatarInteractor: AvatarInteractor,
    private val schedulers: SchedulerProvider,
    remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<EditProfileView>(errorHandler) {

    /**
     * Both limits are read once, at construction, so later remote config changes do not reach this
     * presenter.
     */
    private val nameMaxLength = remoteConfigFetcher.getProfileNameMaxLength()
    private val bioMaxLength = remoteConfigFetcher.getProfileBioMaxLength()

    /**
     * photoChanged with a null newAvatarUri means the avatar is deleted on save, while
     * photoChanged with a Uri means that Uri is uploaded. profileChanged turns true on any text
     * edit, even one that restores the original text.
     */
    private var photoChanged = false
    private var profileChanged = false
    private var newAvatarUri: Uri? = null
    /**
     * userId must be set before the first attach, because the avatar lookup there and both save
     * calls use it.
     */
    var userId: String = ""
    var name: String = ""
    var bio: String = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // A null or empty URL falls back to the default avatar.
        AvatarUtils.getAvatarUrl(userId)
            ?.takeIf { it.isNotEmpty() }
            ?.let { viewState.showAvatar(it) }
            ?: run { viewState.showDefaultAvatar() }

        viewState.setProfileLimits(
            textProfileNameMaxLength = nameMaxLength,
            textProfileBioMaxLength = bioMaxLength,
        )
    }

    override fun onFirstViewAttached() {
        // With unsaved changes, exiting needs confirmation. Only the positive button leaves.
        if (photoChanged || profileChanged) {
            // Any result other than a positive one leaves the user on the screen.
            compositeSubscribeSingle(
                screensInteractor
                    .showTextDialogue(
                        titleTextId = StringResourceIds.flat_edit_profile_return_dialog_title,
                        messageTextId = StringResourceIds.flat_edit_profile_return_dialog_description,
                        positiveTextId = StringResourceIds.flat_edit_profile_return_dialog_positive_button,
                        negativeTextId = StringResourceIds.flat_cancel_button,
                    )
                    .withDefaults(schedulers), { result: TextDialogResult ->
                if (result is TextDialogResult.PositiveResult) {
                    router.exit()
                }
            })
        } else {
            router.exit()
        }
    }

    /**
     * Save state is updated at once, while the too-long warning comes only after TOOLTIP_DELAY.
     */
    fun onBioChanged(nameLength: Int, bioLength: Int) {
        updateSaveState(nameLength, bioLength)

        onTextChange(bioLength, bioMaxLength) {
            viewState.showBioTooLong()
        }
    }

    fun onChangePhotoClicked() {
        // The same random key is passed to showScreen and to the menu screen as its result code.
        val screenKey = java.util.UUID.randomUUID().toString()

        compositeSubscribeSingle(
            screensInteractor
                .showScreen(
                    resultCode = screenKey,
                    screen = EditProfilePhotoMenuScreen(
                        resultCode = screenKey,
                        isRemoveAction = true,
                    ),
                )
                .withDefaults(schedulers), { result ->
            if (result is EditProfileMenuAction) {
                processEditAvatarAction(result)
            }
        })
    }

    fun onProgressCancelled() {
        viewState.hideProgress()
    }

    fun onNameChanged(nameLength: Int, bioLength: Int) {
        updateSaveState(nameLength, bioLength)

        onTextChange(nameLength, nameMaxLength) {
            viewState.showNameTooLong()
        }
    }

    /**
     * The values are kept in fields because buildProfileUpdate reads them from there.
     */
    fun onSaveClicked(name: String, bio: String) {
        this.name = name
        this.bio = bio
        viewState.showSavingProgress()

        // concat starts the profile update only after the avatar update completes, so an avatar
        // error skips the profile update and the exit. doAfterTerminate hides the progress on both
        // success and error.
        compositeSubscribeCompletable(
            Completable.concat(
                listOf(
                    buildAvatarUpdate()
                        .subscribeOn(schedulers.io()),
                    buildProfileUpdate()
                        .subscribeOn(schedulers.io()),
                ),
            )
                .withDefaults(
                    schedulers = schedulers,
                )
                .doAfterTerminate { hideSavingProgress() }, {
            router.exit()
        })
    }

    /**
     * On success, the photo is marked as changed and Save is enabled before the crop screen opens.
     * A failure in prepareUriFromFile ends in the subscription's error path and changes nothing.
     */
    fun uploadPhotoFromFile(fileUri: Uri) {
        compositeSubscribeSingle(
            Single.create<Uri> { emitter ->
                prepareUriFromFile(fileUri, emitter)
            }.withDefaults(schedulers), { uri ->
            photoChanged = true
            newAvatarUri = uri
            viewState.setSaveEnabled(true)

            viewState.showAvatar(uri.toString())

            val key = UUID.randomUUID().toString()
            compositeSubscribeSingle(
                screensInteractor
                    .showScreen(
                        resultCode = key,
                        screen = CropImageScreen(
                            resultCode = key,
                            imagePath = uri.toString(),
                        ),
                    )
                    .withDefaults(schedulers), { result ->
                if (result is AvatarOutcome.Dismissed) {
                    showCurrentAvatar()
                }
            })
        })
    }

    /**
     * Clearing the pending photo makes buildAvatarUpdate complete without touching the avatar.
     */
    private fun showCurrentAvatar() {
        photoChanged = false
        newAvatarUri = null
        AvatarUtils.getAvatarUrl(userId)
            ?.takeIf { it.isNotEmpty() }
            ?.let { viewState.showAvatar(it) }
            ?: run { viewState.showDefaultAvatar() }
    }

    private fun hideSavingProgress() {
        viewState.hideProgress()
    }

    private fun processEditAvatarAction(action: EditProfileMenuAction) {
        when (action) {
            // From API 33 (TIRAMISU) on, image access uses READ_MEDIA_IMAGES in place of
            // READ_EXTERNAL_STORAGE.
            EditProfileMenuAction.Gallery -> requestPermission(
                permission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                } else {
                    Manifest.permission.READ_MEDIA_IMAGES
                },
                messageTextId = StringResourceIds.flat_permissions_storage_message,
            ) {
                viewState.openGallery()
            }

            EditProfileMenuAction.Camera -> requestPermission(
                permission = Manifest.permission.CAMERA,
                messageTextId = StringResourceIds.flat_permissions_camera_message,
            ) {
                viewState.openCamera()
            }

            // A null Uri with photoChanged set makes the next save call deleteAvatar.
            EditProfileMenuAction.Remove -> {
                photoChanged = true
                newAvatarUri = null
                viewState.setSaveEnabled(true)
                viewState.showDefaultAvatar()
            }

            else -> Unit
        }
    }

    private fun buildAvatarUpdate(): Completable =
        when {
            // For example, after Remove (photoChanged true, newAvatarUri null) this returns
            // deleteAvatar(userId). After a gallery pick it returns uploadAvatar with the picked
            // Uri.
            photoChanged -> {
                (newAvatarUri?.let { avatarInteractor.uploadAvatar(userId, it) }
                    ?: avatarInteractor.deleteAvatar(userId))
            }

            else -> Completable.complete()
        }

    private fun buildProfileUpdate(): Completable =
        when {
            // Without any text edit, this step completes at once and sends nothing.
            profileChanged -> userProfileInteractor.updateUserProfile(
                userId = userId,
                displayName = name,
                bio = this.bio,
            )

            else -> Completable.complete()
        }

    @Suppress("TooGenericExceptionCaught")
    private fun prepareUriFromFile(fileUri: Uri, emitter: SingleEmitter<Uri>) {
        // A null or empty resolved path emits IllegalStateException, and an exception thrown while
        // parsing or emitting goes to onError.
        avatarInteractor.resolveFilePath(fileUri)
            ?.takeIf { it.isNotEmpty() }
            ?.let { filePath ->
                try {
                    emitter.onSuccess(Uri.parse(filePath))
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
            ?: run {
                emitter.onError(IllegalStateException())
            }
    }

    private fun updateSaveState(nameLength: Int, bioLength: Int) {
        profileChanged = true
        // With a name limit of 30 and a bio limit of 150, name 0 disables Save, name 31 disables
        // it, and name 10 with bio 150 enables it. Save stays enabled whenever a photo change is
        // pending, even if the lengths are invalid.
        val isLengthCorrect = nameLength != 0 &&
                nameLength <= nameMaxLength &&
                bioLength <= bioMaxLength

        viewState.setSaveEnabled(isEnabled = photoChanged || isLengthCorrect)
    }

    private fun requestPermission(
        permission: String,
        @StringRes messageTextId: Int,
        onSuccess: () -> Unit,
    ) {
        subscribeCompletable(
            permissionsInteractor
                .requestPermissionsWithDialog(
                    permissions = arrayOf(permission),
                    text = messageTextId,
                )
                .withDefaults(schedulers),
            onSuccess,
            object : OnErrorConsumer() {

                override fun accept(error: Throwable) {
                    // A user refusal is only logged, with no error shown, while other errors go to
                    // the base handler.
                    if (error is PermissionsDeniedByUserException) {
                        FdLog.debug(TAG, "User didn't allow permissions")
                    } else {
                        super.accept(error)
                    }
                }
            },
        )
    }

    // Runs the callback after a short delay when the text is longer than allowed.
    private fun onTextChange(length: Int, maxLength: Int, callback: () -> Unit) {
        // A length equal to the limit does not trigger the callback. For example, with a limit of
        // 150, a length of 151 calls it after 500 ms. Each over-limit change schedules its own
        // delayed callback.
        if (length > maxLength) {
            compositeSubscribeCompletable(
                Completable
                    .complete()
                    .delay(TOOLTIP_DELAY, TimeUnit.MILLISECONDS)
                    .withDefaults(schedulers),
            ) {
                callback()
            }
        }
    }

    companion object {

        private const val TAG = "EditProfilePresenter"
        /**
         * Delay in milliseconds before the too-long warning is shown.
         */
        private const val TOOLTIP_DELAY = 500L
    }
}
