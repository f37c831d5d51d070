/*
 * Hosts the avatar crop screen. newInstance puts a result key and an image path into the
 * arguments, and the presenter factory copies both into the presenter. The fragment then asks the
 * presenter to load the image, capped at the crop view's maximum bitmap size. The presenter
 * replies through setCroppedBitmap and the progress methods. Tapping save sends the current
 * bitmap, image state and crop parameters back to the presenter. Both the system back press and
 * the toolbar arrow call showExitConfirmation instead of leaving the screen.
 */
package com.bravebex.evry.presentation.profile.editprofile.avatar

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.bravebex.evry.R
import com.bravebex.evry.extensions.lockOrientation
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import app.ui.binding.CropImageBinding
import di.getInstance
import kotlin.LazyThreadSafetyMode

class CropImageFragment : BaseMoxyFragment<CropImageBinding>(), AvatarCropView {

    override fun getScreenName() = "CropImageFragment"

    companion object {
        private const val KEY_RESULT_CODE = "KEY_RESULT_CODE"
        private const val KEY_IMAGE_PATH = "KEY_IMAGE_PATH"

        /**
         * Both strings are stored under the private keys below and read back lazily. A missing key
         * is passed through toStringOrEmpty.
         */
        fun newInstance(
            resultCode: String,
            imagePath: String,
        ): CropImageFragment {
            return CropImageFragment().apply {
                this.arguments = bundleOf(
                    KEY_RESULT_CODE to resultCode,
                    KEY_IMAGE_PATH to imagePath,
                )
            }
        }
    }

    /**
     * Moxy calls this to create the presenter. It reads the lazy imagePath and resultCode, so the
     * arguments must already be set, which newInstance does.
     */
    @ProvidePresenter
    fun createPresenter(): CropImagePresenter = getInstance(activityInjector, CropImagePresenter::class)
        .also {
            it.imageUriString = imagePath
            it.resultKey = resultCode
        }

    @InjectPresenter
    lateinit var presenter: CropImagePresenter

    private val imagePath by lazy { arguments?.getString(KEY_IMAGE_PATH).toStringOrEmpty() }

    private val resultCode by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(KEY_RESULT_CODE).toStringOrEmpty() }

    override fun createBinding(): CropImageBinding = CropImageBinding.inflate(layoutInflater)

    override fun onBackPressed(): Boolean {
        // Returning true marks the press as handled, so the screen is not closed here.
        presenter.showExitConfirmation()
        return true
    }

    override fun onDestroyView() {
        // Releases the gesture detectors before the view is torn down. The ?. chain skips this
        // when the binding is already null.
        binding?.cropView?.gestureCropImageView?.releaseGestureDetectors()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Keep the screen in portrait below Android O
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requireFragmentActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onStop() {
        // Runs on every API level, not only those where onStart forced portrait.
        requireFragmentActivity().lockOrientation()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            setupToolbar(toolbar, false)
            toolbar.setNavigationOnClickListener { onBackPressed() }

            titleTextView.text = getString(R.string.flat_edit_user_avatar_title)
            saveButton.setOnClickListener { cropImage() }

            cropView.apply {
                // The overlay is prepared before loading starts. The gesture view's maxBitmapSize
                // is passed to loadImage as the size limit.
                overlayView.prepare()
                presenter.loadImage(gestureCropImageView.maxBitmapSize)
            }
        }
    }

    override fun showProgress() {
        // Each progress method applies a stateless action object to the binding through
        // withBinding.
        withBinding(ShowProgressAction)
    }

    override fun hideProgress() {
        withBinding(HideProgressAction)
    }

    private fun cropImage() {
        binding?.cropView?.gestureCropImageView?.let { imageView ->
            imageView.cancelAnimations()
            imageView.viewBitmap?.let {
                presenter.onSaveButtonClicked(
                    bitmap = it,
                    imageState = imageView.imageState,
                    cropParameters = imageView.cropParameters,
                )
            }
        }
    }

    override fun setCroppedBitmap(bitmap: Bitmap) {
        // Called by the presenter with the loaded image. It does nothing once the binding is null.
        binding?.cropView?.gestureCropImageView?.setBitmap(bitmap)
    }
}
