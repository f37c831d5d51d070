/*
 * Shows a star-rating dialog built with MaterialDialogs, with its title and description taken from
 * the arguments that newInstance sets. Each touch on the bar becomes a whole star count, which is
 * pushed to RatePresenter and kept there until the positive button calls submitRating; after that
 * call the fragment closes itself. The negative button instead calls the presenter's dismissView,
 * which comes back to this view's onDismiss, and that closes the dialog.
 */
package com.bravebex.evry.presentation.rateapp

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.os.bundleOf
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.bravebex.evry.ColorResources
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.presentation.base.MoxyDialogFragment
import di.PresenterProvider

class RateDialogFragment : MoxyDialogFragment(), RateDialogView {

    /**
     * This is read on first use. requireNotNull throws IllegalArgumentException when the fragment
     * was created without a title argument. NONE skips locking, so this must only be read from one
     * thread.
     */
    private val title: String by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(arguments?.getString(ARG_TITLE)) {
            "title can't be null"
        }
    }
    /**
     * Same rule as title: a missing description argument throws on first access, and that access
     * happens while the dialog is being built.
     */
    private val description: String by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(arguments?.getString(ARG_DESC)) {
            "description can't be null"
        }
    }

    @InjectPresenter
    lateinit var presenter: RatePresenter

    @ProvidePresenter
    fun createPresenter(): RatePresenter {
        return PresenterProvider.getInstance(getActivityInjector(), RatePresenter::class)
    }

    override fun getScreenName(): String = "RateDialogFragment"

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The presenter is called while the dialog is built, so it must already be injected when
        // onCreateDialog runs.
        return MaterialDialog.Builder(context)
            .apply {
                val layoutInflater = LayoutInflater.from(context)
                val contentView = layoutInflater.inflate(LayoutIds.layout_rateapp, null)

                customView(contentView, false)

                contentView.findViewById<AppCompatRatingBar>(ViewIds.ratingBar)!!
                    .apply {
                        rating = DEFAULT_RATING
                        // The presenter's stored rating starts at -1, so it is seeded here with
                        // the bar's starting value. Without this, submitting without touching the
                        // bar would do nothing.
                        presenter.setRating(DEFAULT_RATING.toInt())

                        // Example: on a 500 px wide bar, a touch at x = 230 gives 230 / 500 * 5 =
                        // 2.3, which truncates to 2, plus 1 = 3 stars. x = 0 gives 1, x = 500
                        // gives 6 and is clamped to 5, and touches left of the bar clamp to 1.
                        // Returning true consumes every event, so the bar's own drag handling
                        // never runs and each down, move and up event sets the rating.
                        setOnTouchListener { _, event ->
                            // Maps the touch position across the bar to a star count
                            val newRating = ((event.x / width * MAX_RATING).toInt() + 1)
                                .coerceIn(1, MAX_RATING.toInt())
                            rating = newRating.toFloat()

                            presenter.setRating(newRating)

                            true
                        }
                    }

                backgroundColor(
                    context.getColorById(ColorResources.backgroundTabsAndNavBars)
                )
                titleColorRes(
                    ColorResources.textColorPrimary
                )
                contentColorRes(
                    ColorResources.textColorSecondary
                )
                positiveColorRes(
                    ColorResources.textColorPrimary
                )

                contentView.findViewById<TextView>(ViewIds.descriptionTextView)!!
                    .text = description

                title(title)
                backgroundColor(
                    context.getColorById(ColorResources.backgroundTabsAndNavBars)
                )
                titleColorRes(
                    ColorResources.textColorPrimary
                )
                contentColorRes(
                    ColorResources.textColorSecondary
                )

                // Closing the dialog by tapping outside presses neither button, so neither
                // submitRating nor dismissView runs.
                canceledOnTouchOutside(true)
                onNegative(::onRateCancelled)
                onPositive(::onRateSubmitted)
                positiveText(StringResourceIds.rate_submit)
                negativeText(StringResourceIds.rate_cancel)
            }
            .build()
    }

    /**
     * Reached when the presenter calls onDismiss through its view state after the negative button
     * is pressed.
     */
    override fun onDismiss() {
        dismiss()
    }

    private fun onRateCancelled(dialog: MaterialDialog, action: DialogAction) {
        presenter.dismissView()
    }

    /**
     * The presenter acts on the stored rating first, opening the store or the report screen, and
     * only then is this dialog closed.
     */
    private fun onRateSubmitted(dialog: MaterialDialog, action: DialogAction) {
        presenter.submitRating()

        dismiss()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_DESC = "description"
        /**
         * MAX_RATING is both the multiplier and the upper clamp in the touch mapping.
         * DEFAULT_RATING is the value shown and reported before any touch.
         */
        private const val MAX_RATING = 5f
        private const val DEFAULT_RATING = 5f

        /**
         * Both texts go into the arguments bundle, so they are restored with the fragment and read
         * lazily in onCreateDialog.
         */
        fun newInstance(title: String, description: String) =
            RateDialogFragment().apply {
                arguments = bundleOf(
                    ARG_TITLE to title,
                    ARG_DESC to description
                )
            }
    }
}
