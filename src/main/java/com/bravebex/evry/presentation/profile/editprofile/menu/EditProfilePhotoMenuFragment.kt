/*
 * Shows the profile photo menu as an expanded bottom sheet with remove, camera and gallery items.
 * The create arguments carry a result code and a remove flag, and both are handed to the presenter
 * when it is provided. Each item calls the matching presenter method and then dismisses the sheet.
 * The presenter tells the view whether to show the remove item.
 */
package com.bravebex.evry.presentation.profile.editprofile.menu

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import app.ui.binding.EditAvatarMenuBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import di.PresenterProvider

class EditProfilePhotoMenuFragment : BaseMoxyDialogFragment<EditAvatarMenuBinding>(), EditProfilePhotoMenuView {

    @InjectPresenter
    lateinit var presenter: EditProfilePhotoMenuPresenter

    /**
     * Read on first use from the arguments set in create; it fails if arguments are absent.
     */
    private val resultCode: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_RESULT_CODE)
            ?: throw IllegalArgumentException("resultCode can't be null")
    }
    /**
     * getBoolean reads a missing key as false, so the exception is reached only when arguments is
     * null.
     */
    private val isRemoveAction: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean(KEY_REMOVE_ACTION)
            ?: throw IllegalArgumentException("resultCode can't be null")
    }

    /**
     * The presenter receives both argument values as soon as it is obtained, before it runs
     * onFirstViewAttach, which reads isRemoveAction.
     */
    @ProvidePresenter
    fun providePresenter(): EditProfilePhotoMenuPresenter =
        PresenterProvider.getInstance(activityInjector, EditProfilePhotoMenuPresenter::class).also {
            it.resultCode = resultCode
            it.isRemoveAction = isRemoveAction
        }

    override fun getTheme(): Int = ThemeIds.BottomSheetDialogTheme

    override fun getScreenName(): String = "EditProfilePhotoMenuFragment"

    override fun createBinding(): EditAvatarMenuBinding = EditAvatarMenuBinding.inflate(layoutInflater)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), getTheme()).also {
            // Opens fully expanded rather than at peek height.
            it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

    override fun onStart() {
        super.onStart()
        // The window is null until the dialog exists, so the status bar is made transparent only
        // once it does.
        dialog?.window?.let { window ->
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            @Suppress("DEPRECATION")
            window.statusBarColor =
                window.context.getColorById(ColorResources.colorTransparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            // The presenter is called before dismiss so its actionTaken flag is set when it is
            // destroyed, which prevents a Dismiss result from also being sent.
            removePhotoMenuItem.setOnClickListener {
                presenter.selectRemove()
                dismiss()
            }
            takePhotoMenuItem.setOnClickListener {
                presenter.selectCamera()
                dismiss()
            }
            chooseFromGalleryMenuItem.setOnClickListener {
                presenter.selectGallery()
                dismiss()
            }
        }
    }

    /**
     * Only the remove item depends on the flag; the camera and gallery items always stay visible.
     */
    override fun setContentVisible(isVisible: Boolean) {
        getBinding()?.removePhotoMenuItem?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    companion object {
        private const val KEY_RESULT_CODE = "KEY_RESULT_CODE"
        private const val KEY_REMOVE_ACTION = "KEY_REMOVE_ACTION"

        /**
         * Use this factory so both argument keys are present; without them the lazy properties
         * cannot read their values.
         */
        fun create(
            resultCode: String,
            isRemoveAction: Boolean
        ) = EditProfilePhotoMenuFragment()
            .also {
                it.arguments = bundleOf(
                    KEY_RESULT_CODE to resultCode,
                    KEY_REMOVE_ACTION to isRemoveAction
                )
            }
    }
}
