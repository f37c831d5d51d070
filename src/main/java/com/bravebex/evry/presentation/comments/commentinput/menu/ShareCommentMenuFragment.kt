/*
 * Bottom-sheet dialog for choosing where to share a comment, tied to ShareCommentMenuPresenter
 * through Moxy. newInstance stores a result code in the arguments, and createPresenter hands it to
 * the presenter, which sends every router result under that code. Taps on the two share rows and
 * on the close icon go to the presenter, which reports the result and then calls onDismiss to
 * close the sheet.
 */
package com.bravebex.evry.presentation.comments.commentinput.menu

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import com.bravebex.evry.ColorResources
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.presentation.share.ShareType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.ShareCommentMenuBinding
import di.PresenterProvider
import kotlin.LazyThreadSafetyMode.NONE

class ShareCommentMenuFragment : BaseMoxyDialogFragment<ShareCommentMenuBinding>(),
    ShareCommentMenuView {
    companion object {
        fun newInstance(resultCode: String): ShareCommentMenuFragment {
            val fragment = ShareCommentMenuFragment()
            fragment.arguments = bundleOf("KEY_RESULT_CODE" to resultCode)
            return fragment
        }
    }

    @InjectPresenter
    lateinit var presenter: ShareCommentMenuPresenter

    private val resultCode: String by lazy(NONE) {
        // A missing argument gives an empty code instead of an error, unlike FilterDialogFragment.
        arguments?.getString("KEY_RESULT_CODE") ?: ""
    }

    override fun createBinding() = ShareCommentMenuBinding.inflate(layoutInflater)

    @ProvidePresenter
    fun createPresenter(): ShareCommentMenuPresenter {
        return PresenterProvider.getInstance(activityInjector, ShareCommentMenuPresenter::class).apply {
            setResultCode(resultCode)
        }
    }

    override fun getTheme() = ThemeIds.BottomSheetDialogTheme

    /**
     * Only closes the sheet, because the presenter has already sent the result before it calls
     * this.
     */
    override fun onDismiss() {
        dismiss()
    }

    override fun getScreenName() = "ShareCommentMenuFragment"


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(context, theme).apply {
            // Opens fully expanded instead of at the peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // Without this flag the window ignores statusBarColor, so the transparent status bar
            // would not show.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = context.getColorById(ColorResources.colorTransparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            // The spaces row maps to FallbackShareType, while the close icon reports
            // SpaceShareType through dismissWithDefault.
            spacesItem.setOnClickListener { presenter.shareWith(ShareType.FallbackShareType) }
            shareToAppsItem.setOnClickListener { presenter.shareWith(ShareType.OtherAppsShareType) }
            closeImageView.setOnClickListener { presenter.dismissWithDefault() }
        }
    }

    override fun setSpacesOptionVisible(isVisible: Boolean) {
        binding?.spacesItem?.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden row takes no space in the sheet.
            View.GONE
        }
    }
}
