/*
 * Shows three tutorial pages as a swipeable ViewPager2 inside a bottom sheet dialog that is kept
 * expanded and cannot be cancelled. It closes through the close button or a drag past either end
 * page, and both paths call presenter.onTutorialDismissed first; the hidden state also closes it,
 * without the presenter call. The sheet and page callbacks are registered in onViewCreated and
 * removed in onDestroyView, so the two methods must stay paired.
 */
package com.bravebex.evry.presentation.home.tutorial

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.presentation.base.QuestsFeedView
import com.bravebex.mobile.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import di.PresenterProvider
import databinding.FragmentHomeTutorialBinding

class HomeTutorialFragment :
    BaseMoxyDialogFragment<FragmentHomeTutorialBinding>(),
    QuestsFeedView {

    companion object {
        fun create(): HomeTutorialFragment {
            return HomeTutorialFragment()
        }
    }

    private val homeTutorialAdapter by disposableLazy { HomeTutorialAdapter() }
    /**
     * Set in onViewCreated and cleared in onDestroyView, so the lifecycle methods reach it only
     * through safe calls.
     */
    private var behavior: BottomSheetBehavior<ConstraintLayout>? = null
    lateinit var presenter: HomeTutorialPresenter
    private var currentPage = 0
    /**
     * Holds the previous scroll state, which lets the page callback tell a drag that ended with no
     * settle.
     */
    private var pageScrollState = 0

    fun providePresenter(): HomeTutorialPresenter {
        return PresenterProvider.getInstance(scope, HomeTutorialPresenter::class)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inside apply, behavior resolves to the dialog's own sheet behaviour, not the field
        // above, so the sheet opens expanded.
        return BottomSheetDialog(context!!, theme).apply {
            behavior.state = STATE_EXPANDED
        }
    }

    override fun createBinding(): FragmentHomeTutorialBinding {
        return FragmentHomeTutorialBinding.inflate(layoutInflater)
    }

    override fun onDestroyView() {
        behavior?.removeBottomSheetCallback(sheetCallback)
        behavior = null
        getBinding()?.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        behavior?.state = STATE_EXPANDED
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The flag is needed for the window to draw its own status bar background, so the
            // transparent colour takes effect.
            statusBarColor = context.getColorById(R.color.colorTransparent)
        }
        behavior?.state = STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            // Not hideable and skipping collapsed means expanded is the only resting state for the
            // sheet.
            behavior = BottomSheetBehavior.from(bottomSheetLayout).apply {
                isHideable = false
                skipCollapsed = true
            }

            // Back press and outside taps do nothing, leaving the close button and edge drags as
            // the only ways out.
            isCancelable = false
            dialog?.setCanceledOnTouchOutside(false)

            behavior?.apply {
                state = STATE_EXPANDED
                addBottomSheetCallback(sheetCallback)
            }

            viewPager.registerOnPageChangeCallback(pageChangeCallback)
            viewPager.adapter = homeTutorialAdapter
            homeTutorialAdapter.setItems(
                listOf(HomeTutorial.First, HomeTutorial.Second, HomeTutorial.Third),
            )
            // The empty configurator gives the tabs no text, so they work as page indicators only.
            TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach()
            closeButton.setOnClickListener {
                presenter.onTutorialDismissed()
                dismiss()
            }
        }
    }

    private val sheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Every other state change is ignored.
                    BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }

    // Dismisses the tutorial when the user drags past the first or the last page.
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // With three items the last index is 2. Dragging on page 2 or page 0 where the
                // pager cannot move goes straight from dragging to idle and dismisses. A normal
                // swipe passes through settling, so the stored previous state is not dragging and
                // nothing happens.
                if ((currentPage >= homeTutorialAdapter.items.size - 1 || currentPage <= 0) &&
                    pageScrollState == ViewPager2.SCROLL_STATE_DRAGGING &&
                    state == ViewPager2.SCROLL_STATE_IDLE
                ) {
                    presenter.onTutorialDismissed()
                    dismiss()
                }
                // Stored after the check so the next call compares against this state.
                pageScrollState = state
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
            }
        }
    }

    /**
     * The same theme is passed to the BottomSheetDialog in onCreateDialog.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun getScreenName(): String {
        return "`C792847A65275E2F8005FCD4DA4E24FFE9642E99357D8E415366BD12C5DD1222"
    }
}
