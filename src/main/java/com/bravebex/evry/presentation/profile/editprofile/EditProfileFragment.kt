/*
 * Shows an editable profile name, bio and avatar, sends each user action to EditProfilePresenter
 * and carries out the view commands it gets back. newInstance puts the starting uid, name and bio
 * into the arguments bundle. createPresenter copies those values into the presenter, and initView
 * puts them into the fields. On every keystroke the text watchers report the lengths of both
 * fields, so the presenter can check the limits and the save state. Avatar loads go through
 * Picasso behind a dimmed overlay with a progress bar, and either the load callback or the
 * presenter clears that overlay.
 */
package com.bravebex.evry.presentation.profile.editprofile

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.bravebex.evry.ColorResources
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.trimInputText
import com.bravebex.evry.presentation.base.BaseSelectPhotoFragment
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import app.ui.binding.EditProfileBinding
import image.CropCircleTransformation
import di.getInstance
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class EditProfileFragment : BaseSelectPhotoFragment<EditProfileBinding>(), EditProfileView {
    @InjectPresenter
    lateinit var presenter: EditProfilePresenter
    /**
     * The default "" applies when the key is missing. The exception is thrown only when the
     * fragment has no arguments bundle at all.
     */
    private val profileUid: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(PROFILE_UID_KEY, "")
            ?: throw IllegalStateException("profile Uid should bve filled!")
    }
    private val name: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(PROFILE_NAME_KEY) ?: ""
    }
    private val bio: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(PROFILE_BIO_KEY) ?: ""
    }

    private val activeButtonColor by lazy(LazyThreadSafetyMode.NONE) {
        context.getColorById(ColorResources.colorAccent)
    }
    private val inactiveButtonColor by lazy(LazyThreadSafetyMode.NONE) {
        context.getColorById(ColorResources.colorIconSecondary)
    }

    /**
     * Sends the new name length together with the current bio length. It sends 0 for the bio if
     * the binding is already gone.
     */
    private val nameWatcher = object : TextWatcher {
        override fun afterTextChanged(text: Editable) {}

        override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            presenter.onNameChanged(text.length, binding?.bioTextEditText?.text?.length ?: 0)
        }
    }

    /**
     * Mirror of nameWatcher with the argument order swapped: name length first, then the new bio
     * length.
     */
    private val bioWatcher = object : TextWatcher {
        override fun afterTextChanged(text: Editable) {}

        override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            presenter.onBioChanged(binding?.nameTextEditText?.text?.length ?: 0, text.length)
        }
    }

    override fun getScreenName(): String = "EditProfileFragment"

    override fun createBinding(): EditProfileBinding = EditProfileBinding.inflate(layoutInflater)

    override fun onPhotoSelected(fileUri: Uri) {
        presenter.uploadPhotoFromFile(fileUri)
    }

    /**
     * Cuts the name back to the counter maximum that setProfileLimits set.
     */
    override fun showNameTooLong() {
        withBinding {
            nameTextEditText.trimInputText(nameTextLayout.counterMaxLength)
        }
    }

    override fun showDefaultAvatar() {
        binding?.profileImageView?.setImageResource(DrawableResources.ic_edit_profile_photo_placeholder)
    }

    override fun setProfileLimits(textProfileNameMaxLength: Int, textProfileBioMaxLength: Int) {
        withBinding {
            nameTextLayout.counterMaxLength = textProfileNameMaxLength
            bioTextLayout.counterMaxLength = textProfileBioMaxLength

            // The filter allows one character past the counter limit, so a limit of 30 admits 31.
            // The counter can then show an overflow, and showNameTooLong or showBioTooLong trims
            // the text back to counterMaxLength.
            nameTextEditText.filters = arrayOf(InputFilter.LengthFilter(textProfileNameMaxLength + 1))
            bioTextEditText.filters = arrayOf(InputFilter.LengthFilter(textProfileBioMaxLength + 1))
        }
    }

    override fun showAvatar(photoUrl: String) {
        // The overlay goes up before the load starts. onSuccess removes it directly, while onError
        // leaves that to the presenter through onProgressCancelled.
        showSavingProgress()
        binding?.profileImageView?.let { imageView ->
            Picasso.get()
                .apply { invalidate(photoUrl) }
                .load(photoUrl)
                .apply {
                    // Uses the placeholder drawable when it resolves and falls back to no
                    // placeholder when it is null.
                    context.getDrawableById(
                        DrawableResources.ic_edit_profile_photo_placeholder
                    )?.let(this::placeholder) ?: noPlaceholder()
                }
                .transform(CropCircleTransformation())
                .centerCrop()
                .fit()
                .noFade()
                .into(imageView, object : Callback {
                    override fun onSuccess() {
                        hideProgress()
                    }

                    override fun onError(e: Exception) {
                        presenter.onProgressCancelled()
                    }
                })
        }
    }

    /**
     * Always consumes the back event and lets presenter.emit decide what happens next. The toolbar
     * navigation button is routed through here as well.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    override fun onStop() {
        this.hideKeyboard()

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            setupToolbar(toolbar, false)
            // Toolbar navigation goes through the same path as system back, so both end in
            // presenter.emit.
            toolbar.setNavigationOnClickListener { onBackPressed() }
            titleTextView.text = getString(StringResourceIds.flat_edit_profile_title)
            initView()
        }
    }

    private fun initView() {
        withBinding {
            // The starting text is set before the watchers are attached, so filling the fields
            // does not send length callbacks to the presenter.
            nameTextEditText.setText(name)
            bioTextEditText.setText(bio)

            nameTextEditText.addTextChangedListener(nameWatcher)
            bioTextEditText.addTextChangedListener(bioWatcher)
            // The avatar and the change-photo button start the same presenter flow. The chosen
            // file comes back through onPhotoSelected.
            profileImageView.setOnClickListener { presenter.onChangePhotoClicked() }
            changePhotoButton.setOnClickListener { presenter.onChangePhotoClicked() }

            saveButton.setOnClickListener {
                // Leading and trailing whitespace is trimmed only here on save. The watchers count
                // the untrimmed text.
                presenter.onSaveClicked(
                    nameTextEditText.text.toString().trim(),
                    bioTextEditText.text.toString().trim()
                )
            }
        }
    }

    override fun showBioTooLong() {
        withBinding { bioTextEditText.trimInputText(bioTextLayout.counterMaxLength) }
    }

    override fun hideProgress() {
        withBinding {
            profileImageView.clearColorFilter()

            progressUploadBarView.hideView()
        }
    }

    override fun showSavingProgress() {
        withBinding {
            // SRC_ATOP tints only the drawn avatar pixels, dimming the image while the upload bar
            // is visible. hideProgress removes the tint.
            profileImageView.setColorFilter(
                ContextCompat.getColor(requireContext(), ColorResources.hoverBackground),
                PorterDuff.Mode.SRC_ATOP
            )

            progressUploadBarView.showView()
        }
    }

    override fun setSaveEnabled(isEnabled: Boolean) {
        withBinding {
            // Only clickability and text color change, and the button's enabled state is left as
            // it is. The two colors are resolved lazily on first use.
            saveButton.isClickable = isEnabled
            saveButton.setTextColor(
                if (isEnabled) activeButtonColor else inactiveButtonColor
            )
        }
    }

    /**
     * Moxy calls this factory to build the presenter. The lazy argument properties are first read
     * here, so this must run after the arguments are set.
     */
    @ProvidePresenter
    fun createPresenter(): EditProfilePresenter =
        activityInjector.getInstance(EditProfilePresenter::class).apply {
            userId = profileUid
            name = this@EditProfileFragment.name
            bio = this@EditProfileFragment.bio
        }

    companion object {
        private const val PROFILE_UID_KEY = "PROFILE_UID_KEY"
        private const val PROFILE_NAME_KEY = "PROFILE_NAME_KEY"
        private const val PROFILE_BIO_KEY = "PROFILE_BIO_KEY"

        fun newInstance(
            profileUid: String,
            name: String,
            bio: String
        ): EditProfileFragment = EditProfileFragment().apply {
            // The keys must match the ones the lazy properties read. The uid must be present,
            // because the name and bio fall back to "" and the uid read throws only when there are
            // no arguments.
            arguments = bundleOf(
                PROFILE_UID_KEY to profileUid,
                PROFILE_NAME_KEY to name,
                PROFILE_BIO_KEY to bio
            )
        }
    }
}
