/*
 * Shows a dialog tutorial about sharing. The positive button asks the presenter to share, and the
 * presenter calls back onPostReviewSuccess. That callback shows a toast, passes the share text and
 * an offer id to ShareHelper, then asks the presenter to dismiss, which comes back as onDismiss.
 * The share text must be supplied through newInstance, because it is read only from the fragment
 * arguments.
 */
package com.bravebex.evry.presentation.shareapp.tutorial

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.ui.binding.ShareAndEarnTutorialBinding
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.showToastText
import com.bravebex.evry.presentation.base.BaseDialogFragment
import com.bravebex.evry.utils.ShareHelper
import com.bravebex.flat.utils.EmoticonHelper
import di.getInstance

class ShareAndEarnTutorialFragment : BaseDialogFragment<ShareAndEarnTutorialBinding>(),
        ShareAndEarnTutorialView {

    @InjectPresenter
    lateinit var presenter: ShareAndEarnTutorialPresenter

    /**
     * Read from the arguments on first use, so a fragment created without newInstance fails with
     * IllegalStateException only when a share is attempted. NONE skips locking, so this should be
     * read from a single thread.
     */
    private val shareText: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_SHARE_TEXT)
                ?: throw IllegalStateException("share text can not be null")
    }

    override fun createBinding() = ShareAndEarnTutorialBinding.inflate(layoutInflater)

    @ProvidePresenter
    fun providePresenter(): ShareAndEarnTutorialPresenter {
        // Moxy calls this instead of building the presenter itself, so the instance and its
        // dependencies come from the app injector.
        return appInjector.getInstance(ShareAndEarnTutorialPresenter::class)
    }

    override fun getScreenName(): String =
        "ShareAndEarnTutorialFragment"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results carrying this request code close the dialog, and they do it through the
        // presenter rather than by calling dismiss directly.
        if (64208 == requestCode) {
            presenter.onDismissed()
        }
    }

    override fun onPostReviewSuccess(offerId: String) {
        context.showToastText(EmoticonHelper.createSpannable(
                context,
                getString(StringResourceIds.flat_post_review_success_toast),
            ))

        ShareHelper.shareWithReceiver(
            context,
            shareText,
            offerId,
        )

        presenter.onDismissed()
    }

    override fun onDismiss() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If binding is null here, no click listener is set and the button does nothing.
        binding?.positiveButton?.setOnClickListener(this::onShareButtonClick)
    }

    private fun onShareButtonClick(view: View) {
        presenter.onSharePressed()
    }

    companion object {

        private const val KEY_SHARE_TEXT = "KEY_SHARE_TEXT"

        fun newInstance(shareText: String): ShareAndEarnTutorialFragment {
            return ShareAndEarnTutorialFragment()
                .apply {
                    // These are the only arguments set, and shareText reads them back by this same
                    // key.
                    arguments = bundleOf(
                        KEY_SHARE_TEXT to shareText,
                    )
                }
        }
    }
}
