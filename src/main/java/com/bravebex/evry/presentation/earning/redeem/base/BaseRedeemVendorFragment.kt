/*
 * Base for redeem vendor screens that reads the vendor id, coin count and redeem type from the
 * fragment arguments. Once the view exists, it starts the presenter's vendor and option loads and
 * shows the returned options in a RecyclerView through RedeemAmountsAdapter. Taps on a row go back
 * to the presenter along with the type's id, and back presses are handed to the presenter as well.
 * Subclasses supply the presenter and call the protected helpers to set up the list, load the icon
 * and show the info popup.
 */
package com.bravebex.evry.presentation.earning.redeem.base

import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.earning.redeem.adapter.RedeemAmountItem
import com.bravebex.evry.presentation.earning.redeem.adapter.RedeemAmountsAdapter
import com.bravebex.flat.utils.PopupBuilder
import com.bravebex.mobile.R
import kotlin.LazyThreadSafetyMode
import com.bravebex.evry.model.data.RedeemType
import redeem.RedeemVendors

abstract class BaseRedeemVendorFragment<VB: ViewBinding, out P : BaseRedeemVendorPresenter<out RedeemVendorView, out RedeemVendors.RedeemVendor>> :
    BaseMoxyFragment<VB>(),
    RedeemVendorView {

    /**
     * These lazies use no locking, and each throws when the arguments or its value are missing, so
     * the fragment must be created with its keys set.
     */
    val vendorId: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_VENDOR_ID)
            ?: throw IllegalStateException("Vendor id can't be null")
    }

    val userCoins: Int by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt(KEY_COINS_COUNT) ?:
        throw IllegalStateException("User coins can't be null")
    }

    /**
     * Resolves the stored id through RedeemType.fromId; the adapter's click lambda later passes
     * type.type back to the presenter.
     */
    val type: RedeemType by lazy(LazyThreadSafetyMode.NONE) {
        RedeemType.fromId(
            arguments?.getString(KEY_TYPE)
                ?: throw IllegalStateException("Type can't be null")
        )
    }

    /**
     * Scoped by viewLifecycleLazy; each tap forwards the tapped item and the redeem type id to the
     * presenter.
     */
    val redeemAmountsAdapter: RedeemAmountsAdapter by viewLifecycleLazy {
        RedeemAmountsAdapter(context) { amount ->
            presenter.onRedeemItemClicked(amount, type.type)
        }
    }

    abstract val presenter: P

    // Empty values are ignored so the last known currency is kept
    var currency: String? = null
        set(value) {
            if (!value.isNullOrEmpty()) {
                field = value
                // Pushes the value into the adapter so rows bound afterwards format the cost with
                // it; rows already shown are not rebound here.
                redeemAmountsAdapter.currency = value
            }
        }

    protected fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        val divider = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        val dividerDrawable = ShapeDrawable()
        // DividerItemDecoration sizes each line from the drawable's intrinsic height, and a bare
        // ShapeDrawable would otherwise report no height.
        dividerDrawable.intrinsicHeight =
            recyclerView.resources.getDimensionPixelOffset(R.dimen.divider_width_xsmall)
        dividerDrawable.paint.color = recyclerView.context.getColorById(R.color.colorItemDivider)
        divider.setDrawable(dividerDrawable)
        recyclerView.addItemDecoration(divider)

        recyclerView.adapter = redeemAmountsAdapter
    }

    protected fun loadIcon(iconUrl: String, redeemIconImageView: ImageView) {
        // The placeholder is shown while Glide loads the image from the URL.
        Glide.with(context)
            .load(iconUrl)
            .placeholder(R.drawable.ic_card_placeholder_for_redeem)
            .into(redeemIconImageView)
    }

    protected fun showInfoPopup(infoMessage: String, popupWindowAnchorView: View) {
        val contentView = View.inflate(context, R.layout.layout_redeem_info_popup, null)
        contentView.requireViewById<TextView>(R.id.message).text = infoMessage
        PopupBuilder(context).withAnchor(popupWindowAnchorView).withContentView(contentView).build()
    }

    override fun showError() {
        showToastFromResource(R.string.flat_unexpected_error)
    }

    /**
     * Called by the presenter with the loaded options; the adapter's setter diffs them against the
     * rows already shown.
     */
    override fun setRedeemAmounts(items: List<RedeemAmountItem>) {
        redeemAmountsAdapter.items = items
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Always reports the back press as handled here, which leaves navigation to the presenter.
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

        // Runs after super, and both requests use the same vendorId; results come back through
        // RedeemVendorView methods such as setRedeemAmounts.
        presenter.getRedeemVendorById(vendorId)
        presenter.loadRedeemOptions(type, vendorId)
    }

    companion object {
        /**
         * Argument keys read by the lazy properties above.
         */
        const val KEY_VENDOR_ID = "KEY_VENDOR_ID"
        const val KEY_COINS_COUNT = "KEY_COINS_COUNT"
        const val KEY_TYPE = "KEY_TYPE"
    }
}
