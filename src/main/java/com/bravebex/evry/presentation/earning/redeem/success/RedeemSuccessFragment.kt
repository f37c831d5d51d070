/*
 * Shows the confirmation screen after a redeem. The vendor name, vendor type and an optional email
 * come in through arguments that newInstance builds. Once the view exists, the type is parsed with
 * RedeemType.fromId and passed to the presenter, and the toolbar title is set to the vendor name.
 * Each show method fills the same description text and brand image for one redeem kind. Back, the
 * toolbar navigation icon and the close button all end in presenter.close.
 */
package com.bravebex.evry.presentation.earning.redeem.success

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import com.bravebex.evry.extensions.maskEmail
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.flat.utils.CustomTypefaceSpan
import com.bravebex.mobile.R
import databinding.RedeemSuccessBinding
import di.getInstance
import com.bravebex.evry.model.data.RedeemType

class RedeemSuccessFragment : BaseMoxyFragment<RedeemSuccessBinding>(), RedeemSuccessView {

    companion object {
        private const val KEY_VENDOR_NAME = "KEY_VENDOR_NAME"
        private const val KEY_VENDOR_TYPE = "KEY_VENDOR_TYPE"
        private const val KEY_EMAIL = "KEY_EMAIL"

        /**
         * A null email is stored as null in the bundle, and readEmail returns it as null.
         */
        fun newInstance(
            vendorName: String,
            vendorType: String,
            email: String?
        ): RedeemSuccessFragment {
            return RedeemSuccessFragment().apply {
                arguments = bundleOf(
                    KEY_VENDOR_NAME to vendorName,
                    KEY_VENDOR_TYPE to vendorType,
                    KEY_EMAIL to email
                )
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: RedeemSuccessPresenter

    /**
     * Moxy uses this factory, so the presenter comes from the fragment's DI scope rather than
     * being built directly.
     */
    @ProvidePresenter
    fun createPresenter(): RedeemSuccessPresenter =
        getScope().getInstance(RedeemSuccessPresenter::class)

    override fun getScreenName(): String = "`01DF182156CE716109113A05FE4A385B73F0B50EE406931F87E13F5669684CB4"

    /**
     * Always consumes back, so the presenter's close decides where navigation goes.
     */
    override fun onBackPressed(): Boolean {
        presenter.close()
        return true
    }

    override fun createBinding(): RedeemSuccessBinding =
        RedeemSuccessBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            setupToolbar(toolbar, true)

            // The type is read before the title is set. A missing type throws
            // IllegalStateException from error() before a missing name can throw.
            presenter.setVendorType(RedeemType.fromId(readVendorType()))

            toolbar.title = readVendorName()
            // Routes through onBackPressed, so the icon and the hardware back button behave the
            // same.
            toolbar.setNavigationOnClickListener { onBackPressed() }
            btnClose.setOnClickListener { presenter.close() }
        }
    }

    override fun showCryptoSuccess() {
        withBinding {
            tvDescription.text = getString(R.string.flat_redeem_success_crypto)
            ivBrand.setImageResource(R.drawable.ic_redeem_bitcoin_success)
        }
    }

    override fun showGopaySuccess() {
        withBinding {
            tvDescription.text = getString(R.string.flat_redeem_success_gopay)
            ivBrand.setImageResource(R.drawable.ic_redeem_success)
        }
    }

    override fun showEpicSuccess() {
        // Falls back to the system bold face when the font resource cannot be loaded.
        val font = ResourcesCompat.getFont(context, R.font.roboto_medium) ?: Typeface.DEFAULT_BOLD
        val title: String = getString(R.string.flat_redeem_success_epic_title)
        val spannableTitle: SpannableString = SpannableString(title)
        // Both spans cover the whole title, and 1.3f draws it 30% larger. With
        // EXCLUSIVE_EXCLUSIVE, text added at either edge is not styled, so the appended
        // description stays plain.
        spannableTitle.setSpan(CustomTypefaceSpan(font), 0, spannableTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableTitle.setSpan(RelativeSizeSpan(1.3f), 0, spannableTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        withBinding {
            // The builder keeps the title's spans, and the blank line separates the title from the
            // description.
            tvDescription.text = SpannableStringBuilder(spannableTitle).append("\n\n")
                .append(getString(R.string.flat_redeem_success_epic_description))
            ivBrand.setImageResource(R.drawable.ic_epic_success)
        }
    }

    override fun showGiftcardSuccess() {
        withBinding {
            // The masked email fills the format argument of the giftcard string.
            tvDescription.text = getString(R.string.flat_redeem_success_giftcard, readEmail().maskEmail())
            ivBrand.setImageResource(R.drawable.ic_redeem_success)
        }
    }

    override fun showCharitySuccess() {
        withBinding {
            tvDescription.text = getString(R.string.flat_redeem_success_charity, readEmail().maskEmail())
            ivBrand.setImageResource(R.drawable.ic_charity_success)
        }
    }

    /**
     * A missing name throws IllegalArgumentException, while a missing type throws
     * IllegalStateException through error().
     */
    private fun readVendorName(): String =
        arguments?.getString(KEY_VENDOR_NAME)
            ?: throw IllegalArgumentException("Vendor name can't be null")

    private fun readVendorType(): String =
        arguments?.getString(KEY_VENDOR_TYPE)
            ?: error("Type can't be null")

    private fun readEmail(): String? =
        arguments?.getString(KEY_EMAIL)
}
