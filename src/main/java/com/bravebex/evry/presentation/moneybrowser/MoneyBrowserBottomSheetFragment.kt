/*
 * Shows the money browser offer as a bottom sheet dialog that opens fully expanded, has a
 * transparent status bar, and closes through its close icon or by being swiped hidden. The sheet
 * behavior comes from the binding's container layout in onViewCreated, receives a callback that
 * dismisses the dialog on the hidden state, and is released in onDestroyView. The positive button
 * hands off to the presenter, which is obtained from the DI scope.
 */
package com.bravebex.evry.presentation.moneybrowser

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.ColorResources
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.MoneyBrowserSheetBinding
import di.getInstance

class MoneyBrowserBottomSheetFragment : BaseMoxyDialogFragment<MoneyBrowserSheetBinding>(),
    MoneyBrowserView {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            ) {
                // Hiding is possible only because isHideable is set; this turns a swipe that hides
                // the sheet into closing the whole dialog.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

        }

    override fun getScreenName(): String =
        "MoneyBrowserBottomSheetFragment"

    override fun getTheme(): Int = ThemeIds.BottomSheetDialogTheme

    @InjectPresenter
    lateinit var presenter: MoneyBrowserPresenter

    @ProvidePresenter
    fun providePresenter(): MoneyBrowserPresenter {
        return scope.getInstance(MoneyBrowserPresenter::class)
    }

    override fun createBinding(): MoneyBrowserSheetBinding =
        MoneyBrowserSheetBinding.inflate(layoutInflater)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Expands the dialog's own sheet behavior; the inner container layout's behavior is
        // configured separately in onViewCreated.
        return BottomSheetDialog(context!!, theme).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDestroyView() {
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // statusBarColor takes effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so
            // the flag is added first; onStart is used because the dialog window exists by then.
            statusBarColor = context.getColorById(ColorResources.colorTransparent)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            // BottomSheetBehavior.from throws unless containerLayout sits in a CoordinatorLayout
            // with a BottomSheetBehavior in its layout params; skipCollapsed sends a downward
            // swipe straight from expanded to hidden.
            bottomSheetBehavior = BottomSheetBehavior
                .from(containerLayout)
                .apply {
                    isHideable = true
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                    addBottomSheetCallback(bottomSheetCallback)
                }

            descriptionTextView.apply {
                // LinkMovementMethod lets taps on links inside the description text reach them.
                setLinksClickable(true)
                movementMethod = LinkMovementMethod.getInstance()
            }

            positiveButton.setOnClickListener {
                presenter.openPassiveIncomeApp()
            }

            closeImageView.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        fun newInstance(): MoneyBrowserBottomSheetFragment =
            MoneyBrowserBottomSheetFragment()
    }
}
