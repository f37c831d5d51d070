/*
 * Shows the share options as a bottom sheet dialog whose clicks go to SharePresenter, which is
 * built by the presenter provider from the injector. The sheet starts hidden in onViewCreated and
 * opens only when the presenter calls expandSheet. Dragging the sheet back to hidden dismisses the
 * dialog through bottomSheetCallback. The callback is registered while the view exists and is
 * removed in onDestroyView.
 */
package com.bravebex.evry.presentation.share

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ShareBottomSheetBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import di.PresenterProvider

class ShareBottomSheetFragment : BaseMoxyDialogFragment<ShareBottomSheetBinding>(), ShareView {

    companion object {
        fun createInstance(): ShareBottomSheetFragment {
            return ShareBottomSheetFragment()
        }
    }

    @InjectPresenter
    lateinit var presenter: SharePresenter

    @ProvidePresenter
    fun createPresenter(): SharePresenter =
        PresenterProvider.getInstance(getInjector(), SharePresenter::class)

    override val fragmentTag: String
        get() = "ShareBottomSheetFragment"

    override fun createBinding(): ShareBottomSheetBinding {
        return ShareBottomSheetBinding.inflate(layoutInflater)
    }

    /**
     * This is null before onViewCreated and after onDestroyView, so expandSheet does nothing at
     * those times.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passing this.theme applies BottomSheetDialogTheme from getTheme to the dialog.
        return BottomSheetDialog(requireContext(), this.theme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding {
            // With a hidden start and skipCollapsed set, expandSheet goes straight to expanded,
            // and a downward drag goes straight to hidden without stopping at collapsed.
            val behavior = BottomSheetBehavior.from(containerLayout).apply {
                isHideable = true
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_HIDDEN
                addBottomSheetCallback(bottomSheetCallback)
            }
            bottomSheetBehavior = behavior
        }

        addListeners()
    }

    override fun getTheme(): Int = ThemeIds.BottomSheetDialogTheme

    private fun addListeners() {
        binding {
            copyLinkItemLayout.onItemClickListener = {
                presenter.onCopyLinkClicked()
            }

            shareItemLayout.onItemClickListener = {
                presenter.onShareClicked()
            }

            closeImageView.setOnClickListener {
                presenter.onDismissClicked()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            // statusBarColor takes effect only when the window draws system bar backgrounds, so
            // the flag is added before the transparent color is set.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = context.getColorById(ColorResources.colorTransparent)
        }
    }

    override fun onDestroyView() {
        // Removing the callback and dropping the behavior keeps the destroyed container view from
        // being referenced afterwards.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior = null
        super.onDestroyView()
    }

    override fun expandSheet() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDismiss() {
        dismiss()
    }

    /**
     * As a property, this is created with the fragment before onViewCreated registers it, and the
     * same instance is passed when it is removed.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                else -> Unit
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

}
