/*
 * Shows a bottom-sheet dialog with a paged tutorial and a list of subscription products. Taps on
 * the product list and the purchase button go to the presenter, which sends items back through
 * showItems and failures through showPurchaseError. The sheet view inside the layout has its own
 * BottomSheetBehavior. It is created hidden and then expanded, and it dismisses the dialog once it
 * is swiped to hidden. Its callback is detached in onDestroyView. The dialog uses
 * BottomSheetDialogTheme, ignores touches outside it, and makes its status bar transparent on
 * start.
 */
package com.bravebex.evry.presentation.prosubscription.unlimitedvpn

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.mobile.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FragmentUnlimitedVpnTutorialBinding
import di.getInstance

class UnlimitedVpnTutorialFragment : BaseMoxyDialogFragment<FragmentUnlimitedVpnTutorialBinding>(),
    UnlimitedVpnTutorialView {
    @InjectPresenter
    lateinit var presenter: UnlimitedVpnTutorialPresenter

    @ProvidePresenter
    fun providePresenter(): UnlimitedVpnTutorialPresenter {
        return getInstance(
            presenterScope(),
            UnlimitedVpnTutorialPresenter::class
        )
    }

    private val proTutorialAdapter by disposableLazy { ProTutorialAdapter() }
    /**
     * The bound reference presenter::onProductClicked reads the presenter when the adapter is
     * first created. That happens in onViewCreated, after Moxy has injected the presenter.
     */
    private val proSubscriptionsAdapter by disposableLazy { ProSubscriptionsAdapter(presenter::onProductClicked) }
    /**
     * Set in initPanelBehavior and set back to null in onDestroyView, so the behavior of a
     * destroyed view is not kept.
     */
    private var panelBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private val panelCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Only the hidden state matters: because the sheet is hideable, swiping it away closes
            // the whole dialog.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss()
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    private val tutorialColor: String by lazy(LazyThreadSafetyMode.NONE) {
        context.colorToHex(R.color.colorAccent)
    }

    private val titleTextColor: String by lazy(LazyThreadSafetyMode.NONE) {
        context.colorToHex(R.color.textColorPrimary)
    }

    private fun initPanelBehavior() {
        withBinding {
            // BottomSheetBehavior.from throws IllegalArgumentException if sheet's layout params
            // carry no BottomSheetBehavior.
            panelBehavior = BottomSheetBehavior.from(sheet).apply {
                isHideable = true
                // With the collapsed state skipped, the sheet moves only between expanded and
                // hidden, so a downward swipe ends in dismiss().
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_HIDDEN

                addBottomSheetCallback(panelCallback)
            }
        }
    }

    override fun createBinding(): FragmentUnlimitedVpnTutorialBinding {
        return FragmentUnlimitedVpnTutorialBinding.inflate(layoutInflater)
    }

    override fun showItems(items: List<TutorialItem>) {
        // Products fill the subscriptions list; the tutorial pager keeps its fixed pages.
        proSubscriptionsAdapter.items = items
    }

    override fun showPurchaseError() {
        context.showToastRes(R.string.flat_purchase_coins_error_message)
    }

    override fun getScreenName(): String {
        return "`4FD92715DC1D1FDA990ABFA2A4962E4D1ED2F2E588015412A53A3614F6FD0400"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme).apply {
            // This expands the dialog's own container behavior, which is separate from
            // panelBehavior on the inner sheet.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            setCanceledOnTouchOutside(false)
        }
        return dialog
    }

    @SuppressLint("InlinedApi")
    override fun onStart() {
        super.onStart()

        // Either the dialog or its window can be null here, and then the whole block is skipped.
        // The flag is needed for statusBarColor to take effect.
        dialog?.window
            ?.run {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = context.getColorById(R.color.colorTransparent)
            }
    }

    override fun onDestroyView() {
        // The callback is removed before the reference is dropped, so a later state change cannot
        // call dismiss() on a destroyed view.
        panelBehavior?.removeBottomSheetCallback(panelCallback)
        panelBehavior = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPanelBehavior()

        // The sheet is moved from the hidden state set in initPanelBehavior to expanded. If the
        // setup order changes, the sheet could be left hidden.
        panelBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

        withBinding {
            // The title and the description use different placeholders and colors: the accent
            // color for the title, and the primary text color for the description.
            title.text = TextFormatter.toSpanned(
                getString(R.string.flat_unlimited_vpn_tutorial_title)
                    .replace("%tutorialTextColor%", tutorialColor)
            )
            description.text = TextFormatter.toSpanned(
                getString(R.string.flat_unlimited_vpn_tutorial_description)
                    .replace("%titleTextColor%", titleTextColor)
            )

            // The items are string resource IDs, one per pager page, so three pages and three tab
            // dots.
            proTutorialAdapter.items =
                listOf(
                    R.string.flat_unlimited_vpn_tutorial_disclamer_page_1,
                    R.string.flat_unlimited_vpn_tutorial_disclamer_page_2,
                    R.string.flat_unlimited_vpn_tutorial_disclamer_page_3
                )
            viewPager.adapter = proTutorialAdapter
            // The tab configuration is empty, so the tabs get no text and only follow the current
            // page.
            TabLayoutMediator(tabs, viewPager) { _, _ -> }.attach()

            purchaseButton.setOnClickListener {
                // The host activity is passed to the presenter along with the purchase request.
                presenter.onPurchaseProductClicked(requireActivity())
            }
            closeButton.setOnClickListener { dismiss() }

            with(subscriptions) {
                layoutManager = LinearLayoutManager(context)
                adapter = proSubscriptionsAdapter
            }
        }
    }

    override fun getTheme(): Int {
        // onCreateDialog passes this theme to BottomSheetDialog through the theme property.
        return R.style.BottomSheetDialogTheme
    }

    companion object {
        fun newInstance() = UnlimitedVpnTutorialFragment()
    }
}
