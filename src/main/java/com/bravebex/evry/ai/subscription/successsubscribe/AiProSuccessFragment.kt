/*
 * Shows a bottom-sheet dialog confirming a subscription purchase, with an HTML title, a disclaimer
 * with clickable links, and a button and close icon that both dismiss it. The purchase type passed
 * to newInstance travels in the arguments bundle, is read lazily, and is copied into the presenter
 * when Moxy asks the provider for it. The sheet starts hidden in onViewCreated and is raised only
 * when the presenter calls expandBottomSheet. Hiding the sheet by swipe dismisses the dialog
 * through the shared callback, which onDestroyView detaches again.
 */
package com.bravebex.evry.ai.subscription.successsubscribe

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.HtmlUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.AiProSuccessBinding
import di.PresenterProvider
import kotlin.LazyThreadSafetyMode

class AiProSuccessFragment : BaseMoxyDialogFragment<AiProSuccessBinding>(), AiProSuccessView {

    companion object {

        private const val KEY_PURCHASE_TYPE = "KEY_PURCHASE_TYPE"

        /**
         * Passing the type through arguments rather than a field keeps it when Android re-creates
         * the fragment.
         */
        fun newInstance(purchaseType: String) = AiProSuccessFragment().apply {
            arguments = bundleOf(
                KEY_PURCHASE_TYPE to purchaseType
            )
        }
    }

    override fun getScreenName(): String =
        "AiProSuccessFragment"

    /**
     * Read once on first access and then cached; a missing bundle or key passes through
     * toStringOrEmpty.
     */
    private val purchaseType: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_PURCHASE_TYPE).toStringOrEmpty()
    }

    @InjectPresenter
    lateinit var presenter: AiProSuccessPresenter

    /**
     * Moxy calls this getter to create the presenter; it overwrites the presenter's default
     * purchaseType before onFirstViewAttach reads it.
     */
    @get:ProvidePresenter
    val provideUpscaledAiSubscriptionPresenter: AiProSuccessPresenter
        get() = PresenterProvider.getInstance(activityInjector, AiProSuccessPresenter::class)
            .also { it.purchaseType = purchaseType }

    /**
     * Non-null only between onViewCreated and onDestroyView, so every use goes through a safe
     * call.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

            // With isHideable set, a swipe down ends in STATE_HIDDEN, and that closes the whole
            // dialog.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }
        }

    override fun createBinding(): AiProSuccessBinding = AiProSuccessBinding.inflate(layoutInflater)

    override fun getTheme(): Int = ThemeIds.BottomSheetDialogTheme

    /**
     * The dialog is styled with the theme from getTheme, and a tap outside the sheet cancels it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(
            context,
            theme
        ).apply { setCanceledOnTouchOutside(true) }

    override fun expandBottomSheet() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * A type matching neither string leaves descriptionText as it was, for example the disclaimer
     * set in onViewCreated.
     */
    override fun showPurchaseType(purchaseType: String) {
        withBinding {
            when (purchaseType) {
                "type_ai_pro_subscription" -> {
                    descriptionText.text =
                        getString(StringResourceIds.flat_ai_pro_success_disclaimer)
                }
                "type_pro_subscription" -> {
                    descriptionText.text =
                        getString(StringResourceIds.flat_pro_subscription_success)
                }
            }
        }
    }

    /**
     * Unregistering and dropping the behavior before the view goes keeps the callback and behavior
     * from holding the destroyed layout.
     */
    override fun onDestroyView() {
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The flag lets the window draw the status bar background, so the transparent color lets
        // content show behind it.
        dialog?.window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = it.context.getColorById(ColorResources.colorTransparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            // from() needs containerLayout to carry a BottomSheetBehavior in its layout params.
            // With skipCollapsed set, the sheet moves between hidden and expanded without stopping
            // at the collapsed height.
            bottomSheetBehavior = BottomSheetBehavior.from(containerLayout).apply {
                isHideable = true
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_HIDDEN
                addBottomSheetCallback(bottomSheetCallback)
            }

            // The %tutorialTextColor% placeholder in the title template is replaced with the hex
            // of the primary text color before the string is parsed as HTML.
            titleText.text = HtmlUtils.parseHtml(
                getString(StringResourceIds.flat_subscribed_success_title)
                    .replace(
                        "%tutorialTextColor%",
                        context.colorToHex(ColorResources.textColorPrimary)
                    )
            )
            descriptionText.text =
                getString(StringResourceIds.flat_subscribed_success_disclaimer)
            // LinkMovementMethod is what makes links in the disclaimer text respond to taps.
            descriptionText.linksClickable = true
            descriptionText.movementMethod = LinkMovementMethod.getInstance()

            positiveButton.setOnClickListener {
                dismiss()
            }

            closeImage.setOnClickListener {
                dismiss()
            }
        }
    }
}
