/*
 * Hosts a separate navigation flow in a bottom-sheet dialog for saving a resource into a space. A
 * child injector gives the dialog its own Router and NavigatorHolder. Nested screens reach these
 * through getInjector, so their router commands run inside the dialog's fragment container and not
 * on the activity. The flow starts at SpacesListSaveScreen2 with the resource id and web view key.
 * The navigator is attached in onViewCreated and onResume and removed in onPause. Pressing back
 * exits through the local router, and hiding the sheet dismisses the dialog.
 */
package com.bravebex.evry.presentation.spaces.savetospace

import com.github.terrakok.cicerone.NavigatorHolder
import routing.Router
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.bravebex.evry.ColorResources
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.di.navigation.NavigationModuleFactory
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.navigation.SpacesListSaveScreen2
import com.bravebex.evry.navigation.navigators.DialogFlowNavigator
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import injection.Injector
import di.getInstance
import app.ui.binding.SaveToSpaceBinding
import app.di.HasInjector

class SaveToSpaceFragment :
    BaseMoxyDialogFragment<SaveToSpaceBinding>(),
    HasInjector {
    /**
     * Kept only so the callback can be removed in onDestroyView; it is null before
     * setupBottomSheet runs and after the view is destroyed.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    /**
     * These literal keys equal the KEY_ constants in the companion object, so both must change
     * together. A missing argument gives an empty string.
     */
    private val resourceId by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString("KEY_RESOURCE_ID").orEmpty() }
    private val webViewKey by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString("KEY_WEBVIEW_KEY").orEmpty() }
    private val localInjector: Injector by disposableLazy {
        activityInjector.createChildInjector(NavigationModuleFactory())
    }

    private val navigatorImpl by disposableLazy {
        // Draws the flow's screens into fragmentContainer through childFragmentManager and
        // receives dismiss as a callback.
        DialogFlowNavigator(
            childFragmentManager,
            ViewIds.fragmentContainer,
            this::dismiss
        )
    }

    /**
     * Both come from localInjector, so commands sent to localRouter reach the navigator set on
     * this holder.
     */
    private val navigatorHolder: NavigatorHolder by lazy { localInjector.getInstance(NavigatorHolder::class) }

    private val localRouter: Router by lazy { localInjector.getInstance(Router::class) }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                // The sheet is hideable, so dragging it to hidden closes the whole dialog. Other
                // states are ignored.
                BottomSheetBehavior.STATE_HIDDEN -> {
                    dismiss()
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    override fun createBinding(): SaveToSpaceBinding =
        SaveToSpaceBinding.inflate(layoutInflater)

    override fun getTheme(): Int = ThemeIds.BottomSheetDialogTheme

    override fun getScreenName(): String = "SaveToSpaceFragment"

    override fun getInjector(): Injector = localInjector

    /**
     * Back goes to localRouter.exit instead of the dialog's default handling, so the flow's
     * navigator decides what back does.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                localRouter.exit()
            }
        }.apply {
            setCanceledOnTouchOutside(true)
        }

    override fun onDestroyView() {
        // Detached before the view goes, so the behaviour no longer calls into this fragment.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior = null
        super.onDestroyView()
    }

    override fun onPause() {
        // No navigator is attached while the dialog is paused; onResume attaches it again.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigatorImpl)
    }

    override fun onStart() {
        super.onStart()
        val bottomSheetWindow = dialog?.window
        if (bottomSheetWindow != null) {
            // Windows draw the status bar colour only with this flag, so without it the
            // transparent colour below would have no effect.
            bottomSheetWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            with(
                bottomSheetWindow.context
                    .getColorById(ColorResources.colorTransparent)
            ) {
                bottomSheetWindow.statusBarColor = this
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here as well as in onResume so the navigator is already attached when newRootScreen
        // runs below.
        navigatorHolder.setNavigator(navigatorImpl)
        setupBottomSheet()
        // Only on first creation; after recreation, the child fragment manager restores the
        // screens and the sheet state.
        if (savedInstanceState == null) {
            localRouter.newRootScreen(SpacesListSaveScreen2(resourceId, webViewKey))
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun setupBottomSheet() {
        activity?.windowManager?.defaultDisplay?.let { display ->
            val windowMetrics = DisplayMetrics()
            display.getMetrics(windowMetrics)
            binding?.containerLayout?.let {
                // The sheet starts hidden and skips the collapsed state, so dragging it down goes
                // straight to hidden; on first creation it is expanded in onViewCreated.
                val bottomSheetBehavior = BottomSheetBehavior.from(it)
                bottomSheetBehavior.isHideable = true
                bottomSheetBehavior.skipCollapsed = true
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
                this.bottomSheetBehavior = bottomSheetBehavior
            }
            // When shown, the dialog's own design_bottom_sheet frame is also expanded with the
            // same hide settings. If the dialog is not a BottomSheetDialog or the frame is
            // missing, the safe cast and null checks skip this.
            dialog?.setOnShowListener {
                val bottomSheetDialog = it as? BottomSheetDialog
                val frameLayout =
                    bottomSheetDialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)

                frameLayout?.let { layout ->
                    BottomSheetBehavior.from(layout).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        isHideable = true
                        skipCollapsed = true
                    }
                }
            }
        }
    }

    companion object {
        private const val KEY_RESOURCE_ID = "KEY_RESOURCE_ID"
        private const val KEY_WEBVIEW_KEY = "KEY_WEBVIEW_KEY"

        /**
         * Puts both values under the keys the lazy properties read.
         */
        fun newInstance(resourceId: String, webViewKey: String) = SaveToSpaceFragment().apply {
            arguments = bundleOf(
                KEY_RESOURCE_ID to resourceId,
                KEY_WEBVIEW_KEY to webViewKey
            )
        }
    }
}
