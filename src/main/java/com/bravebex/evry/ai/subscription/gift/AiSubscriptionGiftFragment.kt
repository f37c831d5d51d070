/*
 * Shows a gift offer in a bottom-sheet dialog whose sheet starts hidden and slides open when the
 * presenter attaches its first view and calls expandSheet. The result code from the fragment
 * arguments is passed to the presenter when it is created, so the gift button can send its result
 * under that key. The dialog closes in three ways: the sheet reaches the hidden state, the close
 * icon is tapped, or the presenter calls onDismiss after submitting. The sheet behavior and its
 * callback exist only between onViewCreated and onDestroyView.
 */
package com.bravebex.evry.ai.subscription.gift

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.ui.binding.BottomSheetAiGiftBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import di.PresenterProvider

class AiSubscriptionGiftFragment : BaseMoxyDialogFragment<BottomSheetAiGiftBinding>(), SubscriptionGiftView {
    companion object {
        private const val KEY_RESULT_CODE = "KEY_RESULT_CODE"

        fun createInstance(
            resultCode: String,
        ): AiSubscriptionGiftFragment =
            AiSubscriptionGiftFragment().apply {
                arguments = bundleOf(
                    KEY_RESULT_CODE to resultCode,
                )
            }
    }

    /**
     * Lazy without synchronization; becomes an empty string when the arguments or the key are
     * missing.
     */
    private val resultCode: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_RESULT_CODE).orEmpty()
    }
    /**
     * Only set while the view exists: assigned in onViewCreated and cleared in onDestroyView, so
     * expandSheet does nothing outside that window.
     */
    private var sheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(
            bottomSheet: View,
            newState: Int,
        ) {
            // Because the sheet is hideable, a swipe down ends in STATE_HIDDEN; dismissing here
            // keeps an empty dialog from staying on screen.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(
            bottomSheet: View,
            slideOffset: Float,
        ) {
            // do nothing
        }
    }

    @InjectPresenter
    lateinit var presenter: SubscriptionGiftPresenter

    override fun onStart() {
        super.onStart()
        // The dialog window is available by onStart, so the flag and the transparent status bar
        // colour are applied here.
        dialog?.window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = context.getColorById(ColorResources.colorTransparent)
        }
    }

    /**
     * Called by the presenter after the offer is submitted.
     */
    override fun onDismiss() {
        dismiss()
    }

    override fun createBinding(): BottomSheetAiGiftBinding =
        BottomSheetAiGiftBinding.inflate(layoutInflater)

    override fun getTheme(): Int = ThemeIds.BottomSheetDialogTheme
    override fun getScreenName(): String = "AiSubscriptionGiftFragment"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // Tapping outside the sheet cancels the dialog.
            setCanceledOnTouchOutside(true)
        }
    }

    /**
     * Moxy calls this to build the presenter, and the result code is set before the presenter can
     * run submitOffer.
     */
    @ProvidePresenter
    fun createPresenter(): SubscriptionGiftPresenter {
        return PresenterProvider.getInstance(activityInjector, SubscriptionGiftPresenter::class).apply {
            setResultCode(resultCode)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            sheetBehavior = BottomSheetBehavior.from(containerLayout).also {
                it.isHideable = true
                // With skipCollapsed, dragging the sheet down goes straight to hidden, which fires
                // the callback's dismiss.
                it.skipCollapsed = true
                it.state = BottomSheetBehavior.STATE_HIDDEN
                // The callback is added after the state is set to hidden, so that first hide
                // cannot reach onStateChanged and dismiss the dialog at once.
                it.addBottomSheetCallback(sheetCallback)
            }

            addListeners()
        }
    }

    private fun addListeners() {
        withBinding {
            closeImageView.setOnClickListener {
                dismiss()
            }

            collectGiftButton.setOnClickListener {
                presenter.submitOffer()
            }
        }
    }

    /**
     * Reached through the presenter's onFirstViewAttach.
     */
    override fun expandSheet() {
        sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroyView() {
        // The callback is removed so the behavior holds no reference to this fragment after its
        // view is gone.
        sheetBehavior?.removeBottomSheetCallback(sheetCallback)
        sheetBehavior = null
        super.onDestroyView()
    }
}
