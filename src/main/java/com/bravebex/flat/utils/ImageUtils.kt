package com.bravebex.flat.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.widget.ImageView
import androidx.annotation.WorkerThread
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.utils.IconDecoder
import com.bravebex.infrastructure.FdLog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object ImageUtils {
    private const val TAG = "ImageUtils"

    /**
     * createTempFile puts a generated unique part between this prefix and suffix, so repeated
     * calls never collide.
     */
    private const val TEMP_FILE_PATTERN = "JPEG_"
    private const val TEMP_FILE_EXT = ".jpg"

    /**
     * Returns a byte budget of one third of the per-app heap class, which is given in MB, using
     * the large class when the manifest requests a large heap.
     */
    fun getImageCacheSize(context: Context): Int {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val isLargeHeap = context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP
        var memoryClass = am.memoryClass
        if (isLargeHeap != 0) {
            memoryClass = am.largeMemoryClass
        }
        // For example, a memory class of 192 gives 1024 * 1024 * 192 / 3 = 67108864 bytes.
        return 1024 * 1024 * memoryClass / 3
    }

    //Creates a temprorary image file
    fun createImageFile(context: Context): File = File.createTempFile(TEMP_FILE_PATTERN, TEMP_FILE_EXT, context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))

    //Save bitmap to temporary file
    private fun saveBitmapToTempFile(context: Context, image: Bitmap): File? {
        // Writes the bitmap as a JPEG at quality 95 into a new file from createImageFile,
        // returning null after logging if creating or writing fails.
        try {
            val file = createImageFile(context)
            val outputStream = FileOutputStream(file)
            outputStream.use { outputStream ->
                image.compress(Bitmap.CompressFormat.JPEG, 95, outputStream)
            }
            return file
        } catch (e: Exception) {
            FdLog.logThrowable(TAG, e)
        }

        return null
    }

    //Write stream to temporary file
    private fun writeStreamToTempFile(context: Context, inputStream: InputStream?): File? {
        // A null stream returns null before any temporary file is created.
        if (inputStream == null) {
            return null
        }

        try {
            // Copies in 8 KiB chunks until read returns -1. The input stream is left open, because
            // the caller owns it and closes it.
            val bufferSize = 1024 * 8
            val buffer = ByteArray(bufferSize)
            val file = createImageFile(context)

            FileOutputStream(file).use { fileOutputStream ->
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) break
                    fileOutputStream.write(buffer, 0, read)
                }
                fileOutputStream.flush()
            }

            return file
        } catch (e: Exception) {
            FdLog.logThrowable(TAG, e)
        }

        return null
    }

    fun saveBitmap(context: Context, source: Bitmap,
                   folderName: String, fileName: String,
                   format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): String? {
        val folderPath = "${context.filesDir}${File.separator}$folderName"
        val folderObject = File(folderPath)
        if (!folderObject.exists()) {
            // mkdir creates only the last folder level.
            folderObject.mkdir()
        }

        // Any format other than JPEG or PNG throws here, before a file is opened.
        val filePath = when (format) {
            Bitmap.CompressFormat.JPEG -> "${folderObject.path}${File.separator}$fileName.jpg"
            Bitmap.CompressFormat.PNG -> "${folderObject.path}${File.separator}$fileName.png"
            else -> {
                throw IllegalArgumentException("Unexpected type of format")
            }
        }

        val out = FileOutputStream(filePath, false)
        var imageFilePath: String? = null
        try {
            source.compress(format, 100, out)

            imageFilePath = "file://$filePath"
        } catch (e: Exception) {
            FdLog.debugWithThrowable(TAG, "Failed to save image: $filePath", e)
        } finally {
            out.close()
        }
        return imageFilePath
    }


    /**
     * getPackageInfo throws NameNotFoundException when the named package is absent, which maps to
     * false.
     */
    private fun isGalaxyFinderInstalled(context: Context): Boolean {
        return try {
            val info = context.packageManager.getPackageInfo("com.samsung.android.app.galaxyfinder", 0)
            info != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }


    /**
     * Three cases: a non-empty string that IconDecoder.isPngDataUrl rejects goes straight to
     * Glide; an accepted string is decoded by IconDecoder first; an empty string only shows the
     * placeholder.
     */
    fun loadImage(context: Context,
                  imagePath: String,
                  imageView: ImageView,
                  placeHolder: Int = DrawableResources.ic_ai_source_placeholder) {
        val isPng = IconDecoder.isPngDataUrl(imagePath)
        if (imagePath.isNotEmpty() && !isPng) {
            Glide.with(context)
                    .load(imagePath)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .into(imageView)
        } else if (isPng) {
            // decodeIcon runs synchronously, so a decoding exception is caught here and shows the
            // placeholder. This branch sets no placeholder while the image loads.
            try {
                Glide.with(context)
                        .load(IconDecoder.decodeIcon(imagePath))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(placeHolder)
                        .into(imageView)
            } catch (e: Exception) {
                imageView.setImageResource(placeHolder)
            }

        } else {
            imageView.setImageResource(placeHolder)
        }
    }

    fun deleteImage(path: String) {
        var tempImagePath: String = path
        if (tempImagePath.startsWith("file://")) {
            tempImagePath = tempImagePath.removePrefix("file://")
        }

        try {
            File(tempImagePath).delete()
        } catch (e: Exception) {
            FdLog.debugWithThrowable(TAG, "Failed to delete image: $path", e)
        }
    }

    /**
     * Runs the descriptor-and-decode route only when the stream copy returns null, for example
     * when the URI has no authority or the copy failed. Both routes do file I/O on the calling
     * thread.
     */
    fun resolveImagePath(context: Context, uri: Uri): String? =
        fetchImageAsStream(context, uri) ?: copyImageToInternalStorage(context, uri)

    @WorkerThread
    private fun fetchImageAsStream(context: Context, uri: Uri): String? {
        var filePath: String? = null
        // A URI without an authority skips the stream copy entirely, leaving the fallback to
        // handle it.
        if (uri.authority != null) {
            try {
                context.contentResolver.openInputStream(uri).use { inputStream ->
                    val file = writeStreamToTempFile(context, inputStream)
                    val path = file?.path

                    path?.let {
                        filePath = "file://$path"
                    }
                }
            } catch (e: Exception) {
                FdLog.logThrowable(TAG, e)
            }
        }

        return filePath
    }

    @WorkerThread
    private fun copyImageToInternalStorage(context: Context, uri: Uri): String? {
        var filePath: String? = null
        try {
            // A null descriptor returns null at once. use closes the descriptor after decoding.
            context.contentResolver.openFileDescriptor(uri, "r").use { parcel ->
                parcel?.let {
                    val image = BitmapFactory.decodeFileDescriptor(parcel.fileDescriptor)
                    val file = saveBitmapToTempFile(context, image)
                    val path = file?.path

                    path?.let {
                        filePath = "file://$path"
                    }
                } ?: return null
            }
        } catch (e: Exception) {
            FdLog.logThrowable(TAG, e)
        }

        return filePath
    }

    /**
     * Reopens the URI to read its EXIF orientation, then rotates, shrinks and JPEG-encodes at the
     * given quality, returning the encoded bytes.
     */
    fun compressImage(context: Context, uri: Uri, originalBitmap: Bitmap, maxWidth: Int, maxHeight: Int, quality: Int): ByteArrayOutputStream {
        var originalBitmap = originalBitmap
        originalBitmap = ImageUtils.applyExifOrientation(context, originalBitmap, uri)

        // Width and height are read after rotation, so a 90° turn of a 4000x3000 image is scaled
        // as 3000x4000.
        val width = originalBitmap.width
        val height = originalBitmap.height

        val bm = ImageUtils.scaleToFit(originalBitmap, width, height, width.toDouble() / height, height.toDouble() / width, maxHeight, maxWidth)
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        return baos
    }


    /**
     * Returns img unchanged when the URI cannot be opened or needs no rotation; otherwise returns
     * a rotated copy and recycles img.
     */
    private fun applyExifOrientation(context: Context, img: Bitmap, selectedImage: Uri): Bitmap {
        context.contentResolver.openInputStream(selectedImage)?.use { stream ->
            val exif = ExifInterface(stream)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    return rotateBitmap(img, 90)
                }
                ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    return rotateBitmap(img, 180)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    return rotateBitmap(img, 270)
                }
                else -> {
                    // Orientation 0 means no orientation tag value. For the manufacturer literal
                    // checked here, the image is turned 90° unless the URI contains "apps.photos"
                    // or isGalaxyFinderInstalled is true.
                    if (Build.MANUFACTURER.lowercase() == "samsung" && 0 == orientation) {

                        val isSamsungGallery: Boolean
                        val isSamsungGalleryInstalled: Boolean

                        isSamsungGallery = selectedImage.toString().contains("apps.photos")
                        isSamsungGalleryInstalled = ImageUtils.isGalaxyFinderInstalled(context)

                        if (!isSamsungGallery && !isSamsungGalleryInstalled) {
                            return rotateBitmap(img, 90)
                        }

                    }
                    return img
                }
            }
        }
        return img
    }

    /**
     * Rotates about the centre. createBitmap sizes the result to the rotated bounds, so 90° or
     * 270° swaps width and height. The input is recycled only on success; on failure it is
     * returned as is.
     */
    private fun rotateBitmap(imageToOrient: Bitmap, degreesToRotate: Int): Bitmap {
        if (degreesToRotate == 0) return imageToOrient

        var bitmapAfterScaling = imageToOrient

        try {
            val matrix = Matrix()
            val width = imageToOrient.width
            val height = imageToOrient.height

            matrix.setRotate(degreesToRotate.toFloat(), width * 0.5f, height * 0.5f)

            bitmapAfterScaling = Bitmap.createBitmap(imageToOrient, 0, 0, width, height, matrix, true)
            imageToOrient.recycle()
        } catch (e: Exception) {
            FdLog.logThrowable("Exception when trying to rotate image", e)
        }
        return bitmapAfterScaling
    }

    /**
     * The new width is the smaller of maxWidth and 75% of the original, and the height keeps the
     * ratio. For example, 4000x3000 with maxWidth 1280 gives min(1280, 3000) = 1280 by 1280 * 0.75
     * = 960. The input is recycled.
     */
    private fun scaleToWidth(bm: Bitmap, maxWidth: Int, bmOriginalWidth: Int, originalHeightToWidthRatio: Double): Bitmap {
        val newWidth = Math.min(maxWidth.toDouble(), 0.75 * bmOriginalWidth).toInt()
        val newHeight = (newWidth * originalHeightToWidthRatio).toInt()
        val mScaledBitmap = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true)
        bm.recycle()
        return mScaledBitmap
    }

    /**
     * The new height is the smaller of maxHeight and 55% of the original, and the width keeps the
     * ratio. For example, 3000x4000 with maxHeight 1280 gives 960x1280. The input is recycled.
     */
    private fun scaleToHeight(bm: Bitmap, maxHeight: Int, bmOriginalHeight: Int, originalWidthToHeightRatio: Double): Bitmap {
        val newHeight = Math.min(maxHeight.toDouble(), 0.55 * bmOriginalHeight).toInt()
        val newWidth = (newHeight * originalWidthToHeightRatio).toInt()
        val mScaledBitmap = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true)
        bm.recycle()
        return mScaledBitmap
    }

    /**
     * Shrinks only when either side exceeds its limit. Wider images scale by width; square or
     * taller images scale by height. For example, 1000x800 within 1280x1280 is returned as the
     * same bitmap.
     */
    private fun scaleToFit(bm: Bitmap, bmOriginalWidth: Int, bmOriginalHeight: Int, originalWidthToHeightRatio: Double, originalHeightToWidthRatio: Double, maxHeight: Int, maxWidth: Int): Bitmap {
        var bm = bm
        val needShrink = bmOriginalWidth > maxWidth || bmOriginalHeight > maxHeight
        if (needShrink) {
            if (bmOriginalWidth > bmOriginalHeight) {
                // horizontal image
                bm = ImageUtils.scaleToWidth(bm, maxWidth, bmOriginalWidth, originalHeightToWidthRatio)
            } else {
                // vertical image
                bm = ImageUtils.scaleToHeight(bm, maxHeight, bmOriginalHeight, originalWidthToHeightRatio)
            }
        }
        return bm
    }
}
