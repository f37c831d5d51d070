/*
 * Shows the pro subscription offer as a bottom sheet dialog. The sheet holds paged disclaimer
 * texts with tab indicators, a description with the primary text colour inserted, and a two-column
 * grid of products. Moxy creates the presenter from the DI scope. The presenter pushes products
 * and errors back through showProducts and showError, and receives product selections, purchase
 * taps and terms taps. The sheet behavior and its callback are attached in onViewCreated and
 * removed in onDestroyView, and swiping the sheet hidden dismisses the dialog.
 */
package com.bravebex.evry.presentation.extensions.subscription

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.UnlimitedVpnTutorialBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.HtmlUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import di.getInstance
import kotlin.LazyThreadSafetyMode

class ProSubscriptionFragment : BaseMoxyDialogFragment<UnlimitedVpnTutorialBinding>(),
    ProSubscriptionView {

    companion object {
        fun newInstance(): ProSubscriptionFragment = ProSubscriptionFragment()
    }

    override fun getScreenName(): String =
        "ProSubscriptionFragment"

    private val proTutorialAdapter by disposableLazy {
        TitleAdapter()
    }

    private val proSubscriptionsAdapter by disposableLazy {
        // The bound reference reads presenter when this adapter is first used, so the adapter must
        // not be touched before Moxy injects the presenter.
        ProSubscriptionAdapter(presenter::selectProduct)
    }

    @InjectPresenter
    lateinit var presenter: ProSubscriptionPresenter

    @ProvidePresenter
    fun createPresenter(): ProSubscriptionPresenter =
        scope.getInstance(ProSubscriptionPresenter::class)

    /**
     * Nullable so onDestroyView can drop the reference; initPanelBehavior assigns it.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // ignore
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Only the hidden state closes the dialog; every other state change is ignored.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }
    }
    /**
     * NONE skips synchronisation; the value is read in onViewCreated on the UI thread, and context
     * must already be attached.
     */
    private val titleTextColor by lazy(LazyThreadSafetyMode.NONE) {
        context.colorToHex(ColorResources.textColorPrimary)
    }

    override fun getTheme(): Int = ThemeIds.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(context, theme).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Outside taps do not cancel the dialog, so it closes through the close icon, a swipe
            // down to hidden, or the dialog's own back handling.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onDestroyView() {
        // Removing the callback stops a hide on the old view's behavior from calling dismiss after
        // the view is gone.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // statusBarColor takes effect only when the window draws system bar backgrounds, so
            // the flag is added first.
            statusBarColor = context.getColorById(ColorResources.colorTransparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initPanelBehavior()
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        withBinding {
            titleTextView.text = "Wize Browser Pro"
            // The %titleTextColor% placeholder is replaced with the hex colour text before the
            // string is parsed as HTML.
            descriptionTextView.text = HtmlUtils.fromHtml(
                getString(
                    StringResourceIds.flat_unlimited_vpn_tutorial_description
                ).replace("%titleTextColor%", titleTextColor)
            )

            // Three string resource ids become three pager pages.
            proTutorialAdapter.items = (
                listOf(
                    StringResourceIds.flat_unlimited_vpn_tutorial_disclamer_page_1,
                    StringResourceIds.flat_unlimited_vpn_tutorial_disclamer_page_2,
                    StringResourceIds.flat_unlimited_vpn_tutorial_disclamer_page_3
                )
            )
            viewPager.adapter = proTutorialAdapter
            // The empty tab configurator leaves the tabs without text, so they only mark the
            // current page.
            TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach()

            // requireActivity throws if the fragment is detached; clicks arrive only while the
            // dialog is shown.
            purchaseButton.setOnClickListener { presenter.purchaseSelectedProduct(requireActivity()) }
            termsAndConditionsTextView.setOnClickListener { presenter.openTermsConditions() }
            closeImageView.setOnClickListener { dismiss() }

            // A span count of 2 lays the products out in two columns.
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
            recyclerView.adapter = proSubscriptionsAdapter
        }
    }

    override fun createBinding(): UnlimitedVpnTutorialBinding {
        return UnlimitedVpnTutorialBinding.inflate(layoutInflater)
    }

    override fun showProducts(items: List<ProSubscriptionProduct>) {
        proSubscriptionsAdapter.items = items
    }

    override fun showError() {
        // A generic purchase error toast is shown, whatever failed.
        context.showToastRes(StringResourceIds.flat_purchase_coins_error_message)
    }

    /**
     * The sheet is made hideable and set to skip the collapsed state, so a downward swipe goes
     * straight to hidden.
     */
    private fun initPanelBehavior() = withBinding {
        bottomSheetBehavior = BottomSheetBehavior.from(
            containerLayout
        ).apply {
            isHideable = true
            skipCollapsed = true
            // The sheet starts hidden and the callback is registered afterwards; onViewCreated
            // then expands it right after this call.
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(bottomSheetCallback)
        }
    }
}
