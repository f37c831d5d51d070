/*
 * Shows the offers list as a bottom-sheet dialog that opens fully expanded and closes on an
 * outside tap. The presenter calls showUserOffers to fill the adapter, and the adapter sends taps
 * on an offer or a link back to the presenter. The close button dismisses the dialog directly. The
 * action button asks the presenter to go back, and the presenter then dismisses the dialog through
 * the view.
 */
package com.bravebex.evry.presentation.epicmeaning.earnmore

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.presentation.earning.settings.adapter.OfferListItem
import com.bravebex.evry.presentation.earning.settings.adapter.OffersAdapter
import com.bravebex.flat.utils.StyledTextHelper
import com.bravebex.mobile.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import di.PresenterProvider
import w2.EarnMoreBinding

class EarnMoreFragment : BaseMoxyDialogFragment<EarnMoreBinding>(), CharityBarView {
    @InjectPresenter
    lateinit var presenter: EarnMorePresenter

    /**
     * The click callbacks are bound references to the injected presenter, so the adapter must not
     * be read before the presenter exists. It is first read in setupRecyclerView, during
     * onViewCreated.
     */
    private val adapter: OffersAdapter by disposableLazy {
        OffersAdapter(
            presenter::onOfferClicked,
            presenter::onUrlClicked,
            R.layout.layout_adapter_empty_item
        )
    }

    override fun getScreenName(): String =
        "`28D12D52941BC234E3E01F42488358E391607AB27A7597A0AD84896199A2FE87"

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(context, theme)
        // Setting the state to expanded before the dialog is shown means the offers list opens at
        // full height rather than partly collapsed.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        withBinding {
            descriptionText.text = buildStyledText(R.string.flat_earn_more_description)
            // This path only closes the dialog and does no navigation, unlike the action button,
            // which navigates back through the presenter first.
            closeButton.setOnClickListener { onDismiss() }
            actionButton.setOnClickListener { presenter.goBack() }
        }
    }

    private fun setupRecyclerView() {
        // If the binding is null here, the list gets no layout manager or adapter, and later offer
        // updates have nothing to show in.
        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
    }

    private fun buildStyledText(@StringRes textResId: Int): CharSequence {
        // The string is wrapped in a SpannableString so that StyledTextHelper can add spans to it
        // in place. The same object is then returned as the styled text.
        val string = SpannableString.valueOf(context.getString(textResId))
        StyledTextHelper.applyStyles(context, string)
        return string
    }

    override fun createBinding(): EarnMoreBinding {
        return EarnMoreBinding.inflate(layoutInflater)
    }

    @ProvidePresenter
    fun createPresenter(): EarnMorePresenter = PresenterProvider.getInstance(
        providerHost(),
        EarnMorePresenter::class
    )

    override fun onDismiss() {
        dismiss()
    }

    /**
     * Replaces the adapter's items with the combined list that the presenter built, which holds at
     * most three entries.
     */
    override fun showUserOffers(userOffersList: List<OfferListItem>) {
        adapter.setItems(userOffersList)
    }

    companion object {
        fun newInstance(): EarnMoreFragment {
            return EarnMoreFragment()
        }
    }
}
