package com.bravebex.evry.presentation.earning.redeem.base

import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.earning.redeem.adapter.RedeemAmountItem
import com.bravebex.evry.presentation.earning.redeem.adapter.RedeemAmountsAdapter
import com.bravebex.flat.utils.PopupWindowBuilder
import com.bravebex.mobile.R
import kotlin.LazyThreadSafetyMode
import model.VendorType
import redeem.RedeemVendors

abstract class BaseRedeemVendorFragment<VB: ViewBinding, out P : BaseRedeemVendorPresenter<out RedeemVendorView, out RedeemVendors.ExtendedVendor>> :
    BaseMoxyFragment<VB>(),
    RedeemVendorView {

    /**
     * The holder is set up on the main thread, so the lazy needs no lock. It throws on first read
     * if the argument is missing.
     */
    val vendorId: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_VENDOR_ID)
            ?: throw IllegalStateException("Vendor id can't be null")
    }

    /**
     * getInt returns 0 for an absent key, so this throws only when there are no arguments at all.
     */
    val userCoins: Int by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt(KEY_COINS_COUNT) ?:
        throw IllegalStateException("User coins can't be null")
    }

    val type: VendorType by lazy(LazyThreadSafetyMode.NONE) {
        VendorType.fromValue(
            arguments?.getString(KEY_TYPE)
                ?: throw IllegalStateException("Type can't be null")
        )
    }

    /**
     * Clicks forward the tapped item together with the vendor type's value to the presenter.
     */
    val redeemAmountsAdapter: RedeemAmountsAdapter by lazyDelegate {
        RedeemAmountsAdapter(context) { amount ->
            presenter.onRedeemAmountClicked(amount, type.value)
        }
    }

    abstract val presenter: P

    // Empty values are ignored so the last known currency is kept
    var currency: String? = null
        set(value) {
            if (!value.isNullOrEmpty()) {
                field = value
                // The adapter keeps its own copy, so it must be updated here to format later rows.
                redeemAmountsAdapter.currency = value
            }
        }

    protected fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        val divider = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        val dividerDrawable = ShapeDrawable()
        // A bare ShapeDrawable has no intrinsic height. This value sets the thickness of the
        // divider.
        dividerDrawable.intrinsicHeight =
            recyclerView.resources.getDimensionPixelOffset(R.dimen.divider_width_xsmall)
        dividerDrawable.paint.color = recyclerView.context.getColorById(R.color.colorItemDivider)
        divider.setDrawable(dividerDrawable)
        recyclerView.addItemDecoration(divider)

        recyclerView.adapter = redeemAmountsAdapter
    }

    protected fun loadIcon(iconUrl: String, redeemIconImageView: ImageView) {
        Glide.with(context)
            .load(iconUrl)
            .placeholder(R.drawable.ic_card_placeholder_for_redeem)
            .into(redeemIconImageView)
    }

    protected fun showInfoPopup(infoMessage: String, popupWindowAnchorView: View) {
        PopupWindowBuilder(context, R.layout.layout_redeem_info_popup)
            .setMessage(infoMessage)
            .setAnchorView(popupWindowAnchorView)
            .setPosition(1)
            .show()
    }

    override fun showUnexpectedError() {
        showMessage(R.string.flat_unexpected_error)
    }

    override fun showRedeemAmounts(items: List<RedeemAmountItem>) {
        redeemAmountsAdapter.items = items
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Always consumes the back press, so the presenter decides the navigation.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // This is the first read of vendorId and type, so missing arguments fail here, as soon as
        // the view exists.
        presenter.loadVendor(vendorId)
        presenter.loadRedeemAmounts(type, vendorId)
    }

    companion object {
        /**
         * These are the argument keys the lazy properties above read from the fragment's
         * arguments.
         */
        const val KEY_VENDOR_ID = "KEY_VENDOR_ID"
        const val KEY_COINS_COUNT = "KEY_COINS_COUNT"
        const val KEY_TYPE = "KEY_TYPE"
    }
}
