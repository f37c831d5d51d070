/*
 * Loads the image at imageUriString into a downsampled, EXIF-oriented bitmap for the crop view,
 * and on save scales, rotates and crops the view's bitmap before writing it back to the same URI.
 * Decoding and saving run in coroutines: file and bitmap work moves to Dispatchers.IO, and the
 * State result is handled back in the presenter's scope. imageUriString and resultKey must be
 * assigned before loadImage or onSaveButtonClicked, because both paths parse the URI and outcomes
 * are sent under resultKey. The resultDelivered flag makes showExitConfirmation and onDestroy send
 * at most one AvatarOutcome between them.
 */
package com.bravebex.evry.presentation.profile.editprofile.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import routing.Router
import app.core.scheduling.SchedulerProvider
import app.math.MathUtils
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.toFailure
import com.bravebex.evry.extensions.toSuccess
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.model.data.State
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.utils.ImageFileUtils
import com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.utils.StreamUtils
import com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.view.CropParameters
import com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.view.ImageState
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min

class CropImagePresenter(
    private val screensInteractor: ScreensInteractor,
    private val context: Context,
    private val router: Router,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<AvatarCropView>(errorHandler) {

    /**
     * Parsed again on every use through parseImageUri, so it must hold the image's URI before any
     * load or save starts.
     */
    var imageUriString: String = ""
    var resultKey: String = ""

    /**
     * Set by whichever path sends an outcome first; onDestroy checks it so the other path does not
     * send a second one.
     */
    private var resultDelivered = false

    /**
     * Decodes in two passes on the IO dispatcher and hands the bitmap to the view, or routes a
     * failure to defaultErrorHandler.
     */
    private fun decodeBitmap(maxBitmapSize: Int) {
        launch {
            try {
                when (val decodeBitmapResult = withContext(Dispatchers.IO) {
                    val parcelFd = context
                        .contentResolver
                        .openFileDescriptor(parseImageUri(), "r")

                    val fileDescriptor = parcelFd?.fileDescriptor
                    val originalOptions = BitmapFactory.Options().apply {
                        // The first pass reads only the image's dimensions into originalOptions,
                        // so StreamUtils can pick a sample size before any pixels are allocated.
                        inJustDecodeBounds = true
                    }

                    BitmapFactory.decodeFileDescriptor(
                        fileDescriptor,
                        null,
                        originalOptions
                    )

                    originalOptions.inSampleSize = StreamUtils.calculateInSampleSize(
                        originalOptions,
                        maxBitmapSize,
                        maxBitmapSize
                    )
                    // From here the same options perform a real pixel decode at the chosen sample
                    // size.
                    originalOptions.inJustDecodeBounds = false

                    var decodeSampledBitmap: Bitmap? = null

                    // Retry with a larger sample size until the bitmap fits in memory
                    var decodeAttemptSuccess = false
                    // Each OutOfMemoryError doubles inSampleSize, so a sample size of 2 becomes 4
                    // and then 8; each doubling halves both dimensions and cuts pixel memory to
                    // about a quarter.
                    while (!decodeAttemptSuccess) {
                        try {
                            decodeSampledBitmap = BitmapFactory.decodeFileDescriptor(
                                fileDescriptor,
                                null,
                                originalOptions
                            )
                            decodeAttemptSuccess = true
                        } catch (error: OutOfMemoryError) {
                            originalOptions.inSampleSize *= 2
                        }
                    }
                    // The descriptor is closed only after every decode attempt, since all of them
                    // read from it.
                    parcelFd?.close()
                    // A null decode becomes a Failure instead of an exception, so it reaches the
                    // same error handler as other failures.
                    if (decodeSampledBitmap == null) {
                        IllegalArgumentException("Bitmap could not be decoded from the Uri: [${parseImageUri()}]").toFailure()
                    } else {
                        // Rotate if needed
                        val exif = StreamUtils.getExifOrientation(context, parseImageUri())
                        val exifDegrees = StreamUtils.getRotationDegrees(exif)
                        val exifFlipScale = StreamUtils.getFlipScale(exif)
                        val matrix = Matrix()
                        if (exifDegrees != 0) {
                            // Rotation is applied with preRotate and the horizontal flip with
                            // postScale, so the matrix rotates first and then scales the x axis.
                            matrix.preRotate(exifDegrees.toFloat())
                        }
                        if (exifFlipScale != 1) {
                            matrix.postScale(exifFlipScale.toFloat(), 1f)
                        }
                        // An identity matrix means the image needs no EXIF correction, so no extra
                        // bitmap is created.
                        if (!matrix.isIdentity) {
                            val transformedBitmap = StreamUtils.transformBitmap(decodeSampledBitmap, matrix)
                            // If the transform gives null, the untransformed bitmap is kept. The
                            // old bitmap is recycled only after a replacement exists.
                            if (transformedBitmap != null) {
                                decodeSampledBitmap.recycle()
                                decodeSampledBitmap = transformedBitmap
                            }
                        }

                        decodeSampledBitmap.toSuccess()
                    }
                }) {
                    is State.Success -> viewState.setCroppedBitmap(decodeBitmapResult.data)
                    is State.Failure -> defaultErrorHandler(decodeBitmapResult.exception)
                }
            } catch (error: Throwable) {
                // This catches throws outside the State result, such as openFileDescriptor or EXIF
                // reading failing.
                defaultErrorHandler(error)
            }
        }
    }

    private fun parseImageUri(): Uri {
        return Uri.parse(imageUriString)
    }

    /**
     * When both maximum sizes are positive, a crop is always required. Otherwise a crop is
     * required only if some crop edge is further than the threshold from the matching image edge.
     * With a larger side of 3000, the threshold is 3000 / 1000 = 3, plus 1, giving 4.
     */
    private fun isCropRequired(
        bitmapWidth: Int,
        bitmapHeight: Int,
        maxResultImageSizeX: Int,
        maxResultImageSizeY: Int,
        cropRect: RectF,
        currentImageRect: RectF
    ): Boolean {
        val threshold = MathUtils.roundToInt(
            max(
                bitmapWidth,
                bitmapHeight
            ) / 1000f
        ) + 1.0f

        val shouldCrop = when {
            maxResultImageSizeX > 0 && maxResultImageSizeY > 0 -> true
            Math.abs(cropRect.left - currentImageRect.left) > threshold -> true
            Math.abs(cropRect.top - currentImageRect.top) > threshold -> true
            Math.abs(cropRect.bottom - currentImageRect.bottom) > threshold -> true
            Math.abs(cropRect.right - currentImageRect.right) > threshold -> true
            else -> false
        }

        return shouldCrop
    }

    fun showExitConfirmation() {
        compositeSubscribeSingle(
            screensInteractor
            .showTextDialogue(
                titleTextId = StringResourceIds.flat_edit_profile_return_dialog_title,
                messageTextId = StringResourceIds.flat_edit_profile_return_dialog_description,
                positiveTextId = StringResourceIds.flat_edit_profile_return_dialog_positive_button,
                negativeTextId = StringResourceIds.flat_cancel_button,
            )
            .withDefaults(schedulers), { result ->
            // The positive dialog button sends Dismissed, and any other result keeps the screen
            // open. The flag is set first so onDestroy does not send a second result.
            if (result is TextDialogResult.PositiveResult) {
                resultDelivered = true
                router.sendResult(resultKey, AvatarOutcome.Dismissed)
                router.exit()
            }
        })
    }

    /**
     * Works on the view's bitmap together with the image geometry from ImageState. On success the
     * screen exits, and onDestroy then reports Saved.
     */
    fun onSaveButtonClicked(
        bitmap: Bitmap,
        imageState: ImageState,
        cropParameters: CropParameters
    ) {
        launch {
            // Progress is shown before the IO work starts, and the finally block hides it on
            // success, failure or throw.
            viewState.showProgress()

            try {
                when (val saveResult = withContext(Dispatchers.IO) {

                    // viewRect is the crop frame and currentImageRect is the image's bounds, both
                    // in view coordinates. scale maps bitmap pixels to view pixels.
                    val cropRect = imageState.viewRect
                    val currentImageRect = imageState.currentImageRect
                    var currentScale = imageState.scale
                    val currentAngle = imageState.rotation
                    val maxResultImageSizeX = cropParameters.maxWidth
                    val maxResultImageSizeY = cropParameters.maxHeight

                    // These guards return a Failure from the IO block, so the State.Failure branch
                    // reports them.
                    if (bitmap.isRecycled) {
                        return@withContext NullPointerException("ViewBitmap is recycled").toFailure()
                    } else if (currentImageRect.isEmpty) {
                        return@withContext NullPointerException("CurrentImageRect is empty").toFailure()
                    }

                    var resultBitmap = bitmap

                    if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0) {
                        // Step 1: find the nonrotated crop rect
                        val (rotatedImageWidth, rotatedImageHeight) = cropRect.width() / currentScale to cropRect.height() / currentScale
                        val maxOutWidth = maxResultImageSizeX.toFloat()
                        val maxOutHeight = maxResultImageSizeY.toFloat()

                        // Downsize if needed
                        if (rotatedImageWidth > maxOutWidth || rotatedImageHeight > maxOutHeight) {
                            // Example: an 800x800 crop at scale 0.5 covers 1600x1600 bitmap
                            // pixels. With a 1000x1000 limit, resizeScale is 0.625. currentScale
                            // then becomes 0.8, so the crop maps to 1000x1000 pixels.
                            val resizeScale = min(maxOutWidth / rotatedImageWidth, maxOutHeight / rotatedImageHeight)
                            val originalBitmap = resultBitmap
                            val originalWidth = originalBitmap.width
                            val originalHeight = originalBitmap.height
                            val bitmapResized = Bitmap.createScaledBitmap(
                                originalBitmap,
                                MathUtils.roundToInt(originalWidth * resizeScale),
                                MathUtils.roundToInt(originalHeight * resizeScale),
                                false
                            )
                            // createScaledBitmap can return its input unchanged, so the source is
                            // recycled only when a new bitmap was made. This also recycles the
                            // bitmap passed in from the view.
                            if (originalBitmap != bitmapResized) {
                                originalBitmap.recycle()
                            }
                            currentScale /= resizeScale
                            resultBitmap = bitmapResized
                        }
                    }
                    val originalBitmapBeforeRotation = resultBitmap

                    // Step 2: rotate the bitmap if necessary
                    if (currentAngle != 0f) {
                        val rotateMatrix = Matrix()
                        // Rotates about the bitmap's centre with filtering on. createBitmap with a
                        // matrix sizes the result to the rotated bounds.
                        rotateMatrix.setRotate(currentAngle, (originalBitmapBeforeRotation.width / 2).toFloat(), (originalBitmapBeforeRotation.height / 2).toFloat())
                        val rotatedBitmap = Bitmap.createBitmap(originalBitmapBeforeRotation, 0, 0, originalBitmapBeforeRotation.width, originalBitmapBeforeRotation.height, rotateMatrix, true)
                        if (originalBitmapBeforeRotation != rotatedBitmap) {
                            originalBitmapBeforeRotation.recycle()
                        }
                        resultBitmap = rotatedBitmap
                    }

                    // The crop's offset from the image's top-left corner and its size are
                    // converted from view pixels to bitmap pixels by dividing by the updated
                    // currentScale.
                    val leftCrop = MathUtils.roundToInt((cropRect.left - currentImageRect.left) / currentScale)
                    val topCrop = MathUtils.roundToInt((cropRect.top - currentImageRect.top) / currentScale)
                    val widthCrop = MathUtils.roundToInt((cropRect.width() / currentScale))
                    val heightCrop = MathUtils.roundToInt(cropRect.height() / currentScale)
                    // The crop's width and height in bitmap pixels are passed as the bitmap size,
                    // so the threshold follows the size of the output crop.
                    val shouldCrop = isCropRequired(widthCrop, heightCrop, maxResultImageSizeX, maxResultImageSizeY, cropRect, currentImageRect)

                    if (shouldCrop) {
                        val croppedBitmap = Bitmap.createBitmap(resultBitmap, leftCrop, topCrop, widthCrop, heightCrop)
                        // The cropped bitmap overwrites the file at the source URI.
                        ImageFileUtils.saveBitmap(context, croppedBitmap, parseImageUri())
                    } else {
                        // When no crop is needed, both the source and the target given to copyFile
                        // are imageUriString.
                        ImageFileUtils.copyFile(imageUriString, imageUriString)
                    }
                }) {
                    is State.Success -> {
                        // Exiting leads to onDestroy, which sends Saved unless Dismissed was
                        // already sent.
                        router.exit()
                    }
                    is State.Failure -> {
                        defaultErrorHandler(saveResult.exception)
                    }
                }
            } catch (error: Throwable) {
                defaultErrorHandler(error)
            } finally {
                viewState.hideProgress()
            }
        }
    }

    /**
     * maxBitmapSize bounds both the width and the height when the decode sample size is chosen.
     */
    fun loadImage(maxBitmapSize: Int) {
        decodeBitmap(maxBitmapSize)
    }

    /**
     * Any destruction that did not go through the confirmed exit dialog reports Saved under
     * resultKey.
     */
    override fun onDestroy() {
        if (!resultDelivered) {
            resultDelivered = true
            router.sendResult(resultKey, AvatarOutcome.Saved)
        }
        super.onDestroy()
    }
}
