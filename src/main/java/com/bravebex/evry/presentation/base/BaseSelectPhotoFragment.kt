/*
 * Lets a fragment get an image from either the gallery picker or a camera capture, and hands its
 * URI to onPhotoSelected. Both paths start an activity for result under their own request code,
 * and onActivityResult matches that code and acts only on RESULT_OK. The camera path writes into a
 * file it creates and keeps that file's content URI in photoUri, because the image is read from
 * there and not from the result intent.
 */
package com.bravebex.evry.presentation.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBinding
import com.bravebex.evry.StringResourceIds
import com.bravebex.flat.utils.ImageUtils
import com.bravebex.infrastructure.FdLog
import java.io.IOException

abstract class BaseSelectPhotoFragment<VB : ViewBinding> : BaseMoxyFragment<VB>() {
    companion object {
        private const val REQUEST_TAKE_FROM_GALLERY = 1023
        private const val REQUEST_TAKE_PHOTO = 1024
    }

    private var photoUri: Uri? = null

    private val fileProviderAuthority: String
        get() = "com.bravebex.mobile.fileprovider"

    fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        startActivityForResult(intent, REQUEST_TAKE_FROM_GALLERY)
    }

    fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Set only once the camera activity has been started. Every failure path leaves it false
        // and ends in the error toast.
        var completed = false
        if (takePictureIntent.resolveActivity(requireContext().packageManager) != null) {
            val photoFile = try {
                ImageUtils.createImageFile(requireContext())
            } catch (e: IOException) {
                FdLog.errorWithThrowable("BaseSelectPhotoFragment", "ImageUtils.createImageFile exception", e)
                null
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                try {
                    // getUriForFile throws when no FileProvider with this authority covers the
                    // file's path. The catch below turns that into the error toast.
                    photoUri = FileProvider.getUriForFile(
                        requireContext(),
                        fileProviderAuthority,
                        photoFile)
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
                    completed = true
                } catch (e: Exception) {
                    FdLog.errorWithThrowable("BaseSelectPhotoFragment", "dispatchTakePictureIntent", e)
                }
            }
        } else {
            FdLog.error("BaseSelectPhotoFragment", "takePictureIntent.resolveActivity Null error")
        }
        if (!completed) {
            showToastFromResource(StringResourceIds.flat_take_picture_error)
        }
    }

    abstract fun onPhotoSelected(fileUri: Uri)

    protected fun getPhotoUri() = photoUri

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_TAKE_PHOTO -> photoUri?.let {
                    onPhotoSelected(it)
                }
                // A null result intent or data URI is ignored. Otherwise the picked URI replaces
                // photoUri, so getPhotoUri returns the latest choice.
                REQUEST_TAKE_FROM_GALLERY -> data?.data?.let {
                    photoUri = it
                    onPhotoSelected(it)
                }
            }
        }
    }
}
