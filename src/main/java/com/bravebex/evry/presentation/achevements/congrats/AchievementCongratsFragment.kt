/*
 * Shows an achievement congratulation in a bottom sheet dialog, built from four values that
 * newInstance stores in the fragment's arguments bundle. When the view is created, those values
 * are read lazily: the preview image is loaded with Picasso, StringUtils puts bold and
 * accent-colour spans on the name inside the text, and the creation time is shown as a date with
 * the year. The close icon and the positive button both call the presenter, which answers through
 * the view state with onDismiss, and that closes the dialog.
 */
package com.bravebex.evry.presentation.achevements.congrats

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.os.bundleOf
import app.ui.binding.AchievementCongratsBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.flat.utils.StringUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.picasso.Picasso
import di.getInstance
import kotlin.LazyThreadSafetyMode

class AchievementCongratsFragment : BaseMoxyDialogFragment<AchievementCongratsBinding>(), AchievementCongratsView {
    @InjectPresenter lateinit var presenter: AchievementCongratsPresenter

    /**
     * Each argument falls back to an empty string or 0L when the bundle or key is missing.
     * LazyThreadSafetyMode.NONE skips locking, so these are read only from the fragment's UI
     * callbacks.
     */
    private val name by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(KEY_NAME) ?: "" }
    private val text by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(KEY_TEXT) ?: "" }
    private val previewUrl by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(KEY_PREVIEW_URL) ?: "" }
    /**
     * DateUtils.formatDateTime below reads this value as epoch milliseconds.
     */
    private val created by lazy(LazyThreadSafetyMode.NONE) { arguments?.getLong(KEY_CREATED) ?: 0L }

    override fun getTheme(): Int = ThemeIds.BottomSheetDialogTheme

    override fun getLogTag() = "AchievementCongratsFragment"

    @ProvidePresenter
    fun providePresenter() = activityInjector.getInstance(AchievementCongratsPresenter::class)

    override fun createBinding() = AchievementCongratsBinding.inflate(layoutInflater)

    /**
     * The sheet opens fully expanded, so the user doesn't have to drag it up, and a touch outside
     * the sheet cancels it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(context, theme).also {
        it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        it.setCanceledOnTouchOutside(true)
    }

    /**
     * Called by the presenter through the view state; it closes this dialog fragment.
     */
    override fun onDismiss() = dismiss()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            // If the placeholder drawable can't be resolved, noPlaceholder() lets the load go on
            // without one. fit() with centerCrop scales the image to the ImageView's measured size
            // and crops whatever overflows.
            Picasso.get().load(previewUrl)
                .apply {
                    context.getDrawableById(DrawableResources.ic_image_download_placeholder)
                        ?.let { placeholder(it) }
                        ?: run { noPlaceholder() }
                }
                .fit().centerCrop()
                .into(iconImageView)
            closeImageView.setOnClickListener { presenter.onCloseClicked() }
            positiveButton.setOnClickListener { presenter.onActionClicked() }
            // The spans go on a SpannableString copy of text, and two separate span objects are
            // used, so the name is both bold and accent-coloured.
            val spannable = SpannableString(text)
            StringUtils.setSpanForSubstring(name, StyleSpan(Typeface.BOLD), spannable)
            StringUtils.setSpanForSubstring(
                name,
                ForegroundColorSpan(context.getColorById(ColorResources.colorAccent)),
                spannable
            )
            descriptionTextView.text = spannable
            // FORMAT_SHOW_YEAR makes the year appear even for dates in the current year.
            dateTextView.text = DateUtils.formatDateTime(
                context,
                created,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
            )
        }
    }

    /**
     * The argument keys stay private, so newInstance is the only way to pass values in, and the
     * arguments bundle keeps them when the fragment is recreated.
     */
    companion object Factory {
        private const val KEY_NAME = "KEY_NAME"
        private const val KEY_TEXT = "KEY_TEXT"
        private const val KEY_PREVIEW_URL = "KEY_PREVIEW_URL"
        private const val KEY_CREATED = "KEY_CREATED"

        fun newInstance(
            name: String,
            text: String,
            previewUrl: String,
            created: Long
        ): AchievementCongratsFragment {
            return AchievementCongratsFragment().apply {
                arguments = bundleOf(
                    KEY_NAME to name,
                    KEY_TEXT to text,
                    KEY_PREVIEW_URL to previewUrl,
                    KEY_CREATED to created
                )
            }
        }
    }
}
