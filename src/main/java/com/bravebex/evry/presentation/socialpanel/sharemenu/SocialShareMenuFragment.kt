/*
 * Bottom sheet dialog that shows the share menu. Its required result-code argument becomes the
 * presenter's resourceId, which is the key results go back under. Each item click calls one
 * presenter method and then dismisses the dialog, while the presenter sets item visibility and the
 * title through the view methods. The mapping is: info image to first option, copy link to cancel,
 * share to second option, write review to third option.
 */
package com.bravebex.evry.presentation.socialpanel.sharemenu

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.ui.binding.SocialShareMenuBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import di.getInstance
import kotlin.LazyThreadSafetyMode

class SocialShareMenuFragment: BaseMoxyDialogFragment<SocialShareMenuBinding>(), SocialShareView {

    lateinit var presenter: SocialSharePresenter

    /**
     * Evaluated on first read in createPresenter, and throws if the argument is missing.
     */
    private val resultCode by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_RESULT_CODE) ?: throw IllegalArgumentException("resultCode can't be null")
    }

    override fun createBinding() = SocialShareMenuBinding.inflate(layoutInflater)

    fun createPresenter(): SocialSharePresenter {
        return getActivityInjector().getInstance(SocialSharePresenter::class).apply {
            // Ties every result this presenter sends to this dialog's result code.
            resourceId = resultCode
        }
    }

    override fun getTheme() = ThemeIds.BottomSheetDialogTheme

    override fun getScreenName() = "SocialShareMenuFragment"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // Opening fully expanded shows all items without the user having to drag the sheet up.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // This flag is required on Android for the statusBarColor below to take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = context.getColorById(ColorResources.colorTransparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            infoImage.setOnClickListener {
                presenter.onFirstOptionClicked()
                dismiss()
            }
            copyLinkItem.setOnClickListener {
                presenter.onCancelClicked()
                dismiss()
            }
            shareItem.setOnClickListener {
                presenter.onSecondOptionClicked()
                dismiss()
            }
            writeReviewItem.setOnClickListener {
                presenter.onThirdOptionClicked()
                dismiss()
            }
        }
    }

    override fun setWriteReviewVisible(isVisible: Boolean) {
        // These setters are no-ops while binding is null, for example when the view is gone.
        binding?.writeReviewItem?.setViewVisible(isVisible)
    }

    override fun setInfoButtonVisible(isVisible: Boolean) {
        binding?.infoImage?.setViewVisible(isVisible)
    }

    override fun setShareRewardTitle(isShareRewardEnabled: Boolean) {
        // A true value selects the regular title, and false selects the variant for when the money
        // reward is disabled.
        binding?.titleText?.setText(if (isShareRewardEnabled) {
            StringResourceIds.flat_social_bar_share_menu_title
        } else {
            StringResourceIds.flat_social_bar_share_menu_title_money_disabled
        })
    }

    companion object {
        private const val KEY_RESULT_CODE = "KEY_RESULT_CODE"
    }
}
