/*
 * Runs the onboarding screen where the user enters a name, as the view half of a presenter. Text
 * changes from the name field go to the presenter, which calls back to enable or disable the next
 * button, show or hide the clear icon, and show length or validity errors. Tapping next sends the
 * typed name. Once the presenter reports the name saved, the photo picked through the base class
 * is passed back for upload. While started, the screen makes the layout resize for the keyboard
 * and, on devices before Android O, forces portrait; onStop puts back the saved input mode.
 */
package com.bravebex.evry.presentation.signin.entername

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.bravebex.evry.ColorResources
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.getTintedDrawable
import com.bravebex.evry.extensions.hideSoftInput
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.isNotNull
import com.bravebex.evry.extensions.lockOrientation
import com.bravebex.evry.extensions.showKeyboard
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.observeTextChanges
import com.bravebex.evry.presentation.base.BaseSelectPhotoFragment
import com.squareup.picasso.Picasso
import app.ui.binding.OnboardingEnterNameBinding
import di.getInstance
import image.CropCircleTransformation

class EnterNameFragment : BaseSelectPhotoFragment<OnboardingEnterNameBinding>(), EnterNameView {

    /**
     * Must be assigned before onViewCreated, because setupNameEditText and the click listeners use
     * it at once.
     */
    lateinit var presenter: EnterNamePresenter

    fun createPresenter(): EnterNamePresenter =
        scope.getInstance(EnterNamePresenter::class)

    /**
     * Holds the activity's soft input mode from before onStart changed it, so onStop can restore
     * it.
     */
    private var savedSoftInputMode: Int = 0

    override fun createBinding(): OnboardingEnterNameBinding =
        OnboardingEnterNameBinding.inflate(layoutInflater)

    override fun getScreenName(): String = "EnterNameFragment"

    @SuppressLint("ClickableViewAccessibility")
    private fun addListeners() {
        withBinding {
            verifyButton.setOnClickListener {
                presenter.onNextClicked(nameEditText.text.toString())
            }

            photoImageView.setOnClickListener {
                presenter.onPhotoClicked()
            }

            // Returning false lets the EditText still handle the touch as usual (cursor, focus)
            // after any clearing.
            nameEditText.setOnTouchListener { _, event ->
                val drawableRight = 2

                val clearButtonDrawable = nameEditText.compoundDrawables[drawableRight]

                if (clearButtonDrawable.isNotNull() && event.action == MotionEvent.ACTION_UP) {
                    val clearButtonWidth: Int = clearButtonDrawable
                        .bounds
                        .width()
                    val compoundDrawablePadding = nameEditText.compoundDrawablePadding
                    val paddingRight = nameEditText.paddingRight

                    // Example: with right = 1000, a 48 px icon, 8 px drawable padding and 16 px
                    // right padding, a release at rawX 928 or more clears the text.
                    if (event.rawX >= nameEditText.right - clearButtonWidth - compoundDrawablePadding - paddingRight) {
                        nameEditText.editableText.clear()
                    }
                }
                false
            }
        }
    }

    override fun initViews() {
        // Hides the keyboard for the field and for the screen, so it does not stay up while
        // loading or after the view is destroyed.
        binding?.nameEditText?.let { context.hideSoftInput(it) }
        hideKeyboard()
    }

    override fun showLoading() {
        initViews()
        withBinding {
            progressBarView.showView()
            contentLayout.hideView()
        }
    }

    override fun hideLoading() {
        withBinding {
            progressBarView.hideView()
            contentLayout.showView()
        }
    }

    override fun onNameSaved() {
        // The photo URI comes from the base photo-selection flow; the upload starts only after the
        // name has been saved.
        presenter.uploadPhotoFromFile(getPhotoUri())
    }

    override fun showNameTooLongError(maxLength: Int) {
        withBinding {
            errorNameTextView.showView()
            // Fills the limit into the string resource, so a maxLength of 30 shows 30 in the
            // message.
            errorNameTextView.text = String.format(
                getString(StringResourceIds.flat_splash_entername_long_name_error_text),
                maxLength
            )
        }
        showErrorFrame()
    }

    override fun onDestroyView() {
        initViews()
        super.onDestroyView()
    }

    override fun showNameInvalidError() {
        withBinding {
            errorNameTextView.showView()
            errorNameTextView.text = getString(StringResourceIds.flat_splash_entername_invalid_name)
        }
        showErrorFrame()
    }

    override fun hideNameError() {
        binding?.errorNameTextView?.hideView()
        showNormalFrame()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onStart() {
        super.onStart()

        // Read before any change below, so the value is the activity's own mode.
        savedSoftInputMode = requireFragmentActivity()
            .window
            .attributes
            .softInputMode

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Keep the screen in portrait on pre-O devices
            requireFragmentActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // With this mode the layout shrinks above the keyboard instead of being covered by it.
        requireFragmentActivity().window.setSoftInputMode(
            WindowManager
                .LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE
        )

        // Focuses the field before opening the keyboard, so the user can start typing straight
        // away.
        binding?.nameEditText?.requestFocus()

        requireFragmentActivity().showKeyboard()
    }

    override fun onStop() {
        requireFragmentActivity().lockOrientation()
        // Restored before super.onStop, so the next screen gets the input mode the activity had
        // before this one.
        requireFragmentActivity().window.setSoftInputMode(savedSoftInputMode)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupNameEditText()
        addListeners()
    }

    private fun setupNameEditText() {
        withBinding {
            // The presenter subscribes to the text stream and decides the button state, the clear
            // icon and the error messages.
            presenter.observeNameChanges(nameEditText.observeTextChanges())
        }
    }

    override fun enableNextButton() {
        binding?.verifyButton?.isEnabled = true
    }

    override fun disableNextButton() {
        binding?.verifyButton?.isEnabled = false
    }

    override fun showClearButton() {
        binding?.nameEditText?.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            context.getTintedDrawable(DrawableResources.ic_cross_circle,
                ColorResources.colorIconSecondary),
            null
        )
    }

    override fun hideClearButton() {
        // With no right drawable, the touch listener's null check stops taps from clearing the
        // text.
        binding?.nameEditText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    override fun onPhotoSelected(fileUri: Uri) {
        // If the binding is already gone, the selected photo is not shown.
        binding?.photoImageView?.let { photoImage ->
            val requestCreator = Picasso.get().load(fileUri)

            val placeholderDrawable =
                context.getDrawableById(DrawableResources.ic_profile_placeholder)

            if (placeholderDrawable != null) {
                requestCreator.placeholder(placeholderDrawable)
            } else {
                requestCreator.noPlaceholder()
            }

            // Crops the image to a circle, scales it to the view's size and shows it without a
            // fade; the placeholder is shown while it loads, if one can be found.
            requestCreator
                .transform(CropCircleTransformation())
                .centerCrop()
                .fit()
                .noFade()
                .into(photoImage)
        }
    }

    override fun showUploadSuccess() {
        activity?.showToastRes(StringResourceIds.flat_avatar_upload_success)
    }

    private fun showErrorFrame() {
        // Switches the field's background to the error frame; showNormalFrame switches it back
        // when hideNameError runs.
        binding?.nameEditText?.background =
            context.getDrawableById(DrawableResources.background_entername_frame_error)
    }

    private fun showNormalFrame() {
        binding?.nameEditText?.background =
            context.getDrawableById(DrawableResources.background_entername_frame_normal)
    }

    companion object Factory {

        fun createFragment(): EnterNameFragment =
            EnterNameFragment()
    }
}
