/*
 * Shows a bottom-sheet dialog after a pro subscription succeeds. It holds a themed title, a
 * three-part description that ends in clickable links, a positive button and a close icon.
 * onViewCreated builds the content and hooks bottomSheetCallback to the sheet's behavior;
 * onDestroyView undoes that. A link tap asks SuccessSubscribePresenter to open the remote screen
 * and then dismisses. The positive button lets the presenter replace the current screen and call
 * back onDismiss, which dismisses. Dragging the sheet out of view also dismisses it through the
 * callback.
 */
package com.bravebex.evry.presentation.prosubscription.successsubscribe

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.HtmlUtils
import com.bravebex.flat.utils.StringUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.BottomSheetSuccessSubscribeBinding
import di.PresenterProvider
import opengraph.OpenGraphInteractor

class SuccessSubscribeBottomSheetFragment :
    BaseMoxyDialogFragment<BottomSheetSuccessSubscribeBinding>(),
    SuccessSubscribeView {

    override fun getTheme(): Int = ThemeIds.BottomSheetDialogTheme

    override fun getScreenName() = "SuccessSubscribeBottomSheetFragment"

    @InjectPresenter
    lateinit var presenter: SuccessSubscribePresenter

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    /**
     * Expands the platform dialog at once; containerLayout's own behavior is set up in
     * onViewCreated.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(context, theme).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Detaching the callback first stops a late STATE_HIDDEN from calling dismiss() on a torn-down
     * view.
     */
    override fun onDestroyView() {
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior = null
        // The shared OpenGraphInteractor is closed each time this view is torn down.
        OpenGraphInteractor.instance.close()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // statusBarColor is only applied while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, hence the
        // flag comes first.
        dialog?.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window.statusBarColor = window.context.getColorById(ColorResources.colorTransparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            // Throws IllegalArgumentException unless containerLayout has a BottomSheetBehavior in
            // a CoordinatorLayout. skipCollapsed makes a hiding drag end in STATE_HIDDEN rather
            // than collapsed.
            BottomSheetBehavior.from(containerLayout).apply {
                isHideable = true
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
                addBottomSheetCallback(bottomSheetCallback)
            }.let {
                bottomSheetBehavior = it
            }

            // The color placeholder is filled with the theme's primary text color in hex before
            // the HTML is parsed.
            titleTextView.text = HtmlUtils.parseHtml(
                getString(StringResourceIds.flat_pro_subscription_success_title)
                    .replace(
                        "%tutorialTextColor%",
                        context.colorToHex(ColorResources.textColorPrimary)
                    )
            )

            // The listener ignores the Int it receives, so any link tap navigates through the
            // presenter first and then closes the dialog.
            descriptionTextView.setText(
                buildDescription {
                    presenter.openRemoteScreen()
                    dismiss()
                },
                TextView.BufferType.SPANNABLE
            )

            // Without LinkMovementMethod the TextView does not route touches to the
            // ClickableSpans, so the links would show but not respond; the SPANNABLE buffer type
            // keeps the spans.
            descriptionTextView.linksClickable = true
            descriptionTextView.movementMethod = LinkMovementMethod.getInstance()

            // No dismiss here: the presenter replaces the screen and then calls onDismiss.
            positiveButton.setOnClickListener {
                presenter.closeAndDismiss()
            }

            closeImageView.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Reached from the presenter's viewState at the end of closeAndDismiss.
     */
    override fun onDismiss() {
        dismiss()
    }

    /**
     * The result is part 1, a blank line, part 2, a blank line, part 3 and a space, followed by
     * the links that StringUtils.appendClickableLinks adds from the parsed HTML string, with
     * onClickListener passed through.
     */
    private fun buildDescription(onClickListener: (Int) -> Unit): SpannableStringBuilder {
        val htmlString: Spanned = HtmlUtils.parseHtml(
            context.getString(StringResourceIds.flat_thanks_for_support_discord_link)
        )
        val sb = SpannableStringBuilder()
        sb.append(
            context.getString(
                StringResourceIds.flat_pro_subscription_success_description_part_1
            )
        )
        sb.append("\n\n")
        sb.append(
            context.getString(
                StringResourceIds.flat_pro_subscription_success_description_part_2
            )
        )
        sb.append("\n\n")
        sb.append(
            context.getString(
                StringResourceIds.flat_pro_subscription_success_description_part_3
            )
        )
        sb.append(" ")
        StringUtils.appendClickableLinks(context, sb, htmlString, 0, onClickListener)

        return sb
    }

    override fun createBinding() = BottomSheetSuccessSubscribeBinding.inflate(layoutInflater)

    @ProvidePresenter
    fun resolvePresenter(): SuccessSubscribePresenter =
        PresenterProvider.getInstance(getScope(), SuccessSubscribePresenter::class)

    /**
     * Built during construction, before onViewCreated registers it; only STATE_HIDDEN leads to
     * dismiss().
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> Unit
                    BottomSheetBehavior.STATE_SETTLING -> Unit
                    BottomSheetBehavior.STATE_EXPANDED -> Unit
                    BottomSheetBehavior.STATE_COLLAPSED -> Unit
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        dismiss()
                    }

                    BottomSheetBehavior.STATE_HALF_EXPANDED -> Unit
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }

    companion object
}
