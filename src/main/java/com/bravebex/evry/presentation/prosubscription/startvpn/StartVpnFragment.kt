/*
 * Shows a bottom-sheet dialog that invites the user to start using the VPN and offers a button to
 * download a companion app. onViewCreated builds the view and attaches bottomSheetCallback to the
 * sheet's behavior, so dragging the sheet out of view dismisses the dialog; onDestroyView detaches
 * the callback again. The download button goes through StartVpnPresenter, which answers through
 * openPackage with the package to open in the Play Store. The close icon and the extension
 * widget's dismiss listener both simply dismiss the dialog.
 */
package com.bravebex.evry.presentation.prosubscription.startvpn

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.openInPlayStore
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.HtmlUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.StartVpnBinding
import di.PresenterProvider

class StartVpnFragment : BaseMoxyDialogFragment<StartVpnBinding>(), StartVpnView {
    override fun getTheme(): Int = ThemeIds.BottomSheetDialogTheme

    override fun getScreenName(): String = "StartVpnFragment"

    @InjectPresenter
    lateinit var presenter: StartVpnPresenter

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null outside that span and is
     * only used through safe calls.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    /**
     * Opens the platform dialog already expanded; the behavior of containerLayout is set up
     * separately in onViewCreated.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(context, theme).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Removing the callback and dropping the reference keeps the behavior from calling dismiss()
     * for a view that no longer exists.
     */
    override fun onDestroyView() {
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior = null

        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // The status bar color only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set,
        // so the flag is added before the color; the dialog's window exists by onStart.
        dialog?.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window.statusBarColor = window.context.getColorById(ColorResources.colorTransparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            // BottomSheetBehavior.from throws IllegalArgumentException unless containerLayout sits
            // in a CoordinatorLayout with a BottomSheetBehavior. With isHideable and
            // skipCollapsed, a downward drag goes straight to STATE_HIDDEN, which the callback
            // turns into dismiss().
            BottomSheetBehavior.from(containerLayout).apply {
                isHideable = true
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
                addBottomSheetCallback(bottomSheetCallback)
            }.let {
                bottomSheetBehavior = it
            }

            // The placeholder is swapped for the theme's primary text color as hex before HTML
            // parsing, so the parsed markup carries a concrete color.
            titleTextView.text = HtmlUtils.parseHtml(
                getString(StringResourceIds.flat_start_using_vpn_title)
                    .replace(
                        "%tutorialTextColor%",
                        context.colorToHex(ColorResources.textColorPrimary)
                    )
            )

            // The fragment does not choose the package; the presenter does and calls back through
            // openPackage.
            adblockLayout.downloadButton.setOnClickListener {
                presenter.openAppPage()
            }

            extensionWidgetContainer.onDismissLayoutListener = {
                dismiss()
            }

            closeImageView.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun createBinding() = StartVpnBinding.inflate(layoutInflater)

    @ProvidePresenter
    fun resolvePresenter(): StartVpnPresenter =
        PresenterProvider.getInstance(getScope(), StartVpnPresenter::class)

    override fun openPackage(packageName: String) {
        context.openInPlayStore(packageName)
    }

    /**
     * Initialized during construction, so it already exists when onViewCreated registers it. Only
     * STATE_HIDDEN acts; every other listed state is an explicit no-op, and onSlide does nothing.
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

    companion object {
        /**
         * Takes no arguments, and the dialog reads no Bundle.
         */
        fun newInstance(): StartVpnFragment {
            return StartVpnFragment()
        }
    }
}
