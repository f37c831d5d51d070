/*
 * Shows a dialog asking the user to review now or later, and shares a caller-supplied text when
 * they choose now. The text must be put in the arguments by newInstance, and the presenter drives
 * the view through showRewardDescription, showSuccessAndShare and onDismiss. The fragment forwards
 * the two button clicks to the presenter, and the presenter decides whether to show the toast,
 * start the share and dismiss.
 */
package com.bravebex.evry.presentation.dives.tutorials

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.ShareHelper
import com.bravebex.flat.utils.StringUtils
import com.bravebex.mobile.R
import databinding.DiveShareTutorialBinding
import di.getInstance
import java.util.regex.Pattern

class DiveShareTutorialFragment : BaseMoxyDialogFragment<DiveShareTutorialBinding>(), DiveShareTutorialView {

    @InjectPresenter
    lateinit var presenter: DiveShareTutorialPresenter

    /**
     * Read lazily on first use, in showSuccessAndShare. If the fragment was built without
     * newInstance, the key is missing and this throws IllegalStateException. No locking is used
     * because access happens on the UI thread.
     */
    private val shareText: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_SHARE_TEXT) ?: throw IllegalStateException("share text can not be null")
    }

    override fun createBinding(): DiveShareTutorialBinding =
        DiveShareTutorialBinding.inflate(layoutInflater)

    @ProvidePresenter
    fun providePresenter(): DiveShareTutorialPresenter =
        scope.getInstance(DiveShareTutorialPresenter::class)

    override fun showSuccessAndShare() {
        context.showToastRes(R.string.flat_post_review_success_toast)
        ShareHelper.share(context, shareText)
    }

    /**
     * Formats the string resource with the reward and colours it with the accent colour. The
     * pattern matches each run of digits, so for a text such as "Earn 50 coins" the "50" is the
     * match.
     */
    override fun showRewardDescription(@StringRes descriptionRes: Int, reward: Int) {
        getBinding()?.description?.text = StringUtils.toColorfulText(
            context.getString(descriptionRes, reward),
            context.getColorById(R.color.colorAccent),
            Pattern.compile("(\\d)+")
        )
    }

    /**
     * Dismissal is driven by the presenter after each choice, not by the buttons themselves.
     */
    override fun onDismiss() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            reviewNow.setOnClickListener { presenter.onReviewNowClicked() }
            reviewLater.setOnClickListener { presenter.onReviewLaterClicked() }
        }
    }

    override fun getScreenName(): String =
        "`CB37135F608BF7895EAA8BB8E76025836214F3EBED48BC3DD30109783FF1E939"

    companion object {
        private const val KEY_SHARE_TEXT = "KEY_SHARE_TEXT"

        /**
         * This is the only constructor path that supplies KEY_SHARE_TEXT, which shareText
         * requires.
         */
        fun newInstance(shareText: String) =
            DiveShareTutorialFragment().apply {
                arguments = bundleOf(KEY_SHARE_TEXT to shareText)
            }
    }
}
