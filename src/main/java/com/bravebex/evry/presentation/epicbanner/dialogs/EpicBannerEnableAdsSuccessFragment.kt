/*
 * A dialog whose subtitle holds clickable policy links. A link tap or btnClose goes to the
 * presenter, which navigates and then calls onDismiss. The completeIt and btnXClose buttons
 * dismiss directly without navigating.
 */
package com.bravebex.evry.presentation.epicbanner.dialogs

import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.flat.utils.StringUtils
import databinding.EpicBannerEnableAdsSuccessBinding
import di.PresenterProvider

class EpicBannerEnableAdsSuccessFragment : BaseMoxyDialogFragment<EpicBannerEnableAdsSuccessBinding>(), EpicBannerEnableAdsSuccessView {

    companion object {
        fun newInstance() = EpicBannerEnableAdsSuccessFragment()
    }

    lateinit var presenter: EpicBannerEnableAdsSuccessPresenter

    /**
     * Called by the presenter after it has navigated, so the dialog closes only after routing.
     */
    override fun onDismiss() {
        dismiss()
    }

    override fun getScreenName(): String =
        "`C87665C77889BC17410193C6D49F4BD42CA3AB927F5F8640C1DAF0A28C032151CE76E7597DDD7A8D045FFD2DF91C9BE4"

    override fun initView() = withBinding {
        // The spannable buffer keeps the link spans, and LinkMovementMethod below lets them
        // receive taps. Without that movement method the links would not respond.
        tvSubTitle.setText(
            StringUtils.createPolicyLinksText(
            context,
            presenter::onPrivacyPolicyClicked
        ), TextView.BufferType.SPANNABLE)
        tvSubTitle.setLinksClickable(true)
        tvSubTitle.setMovementMethod(LinkMovementMethod.getInstance())
        // Unlike the two buttons below, this one navigates through the presenter before the dialog
        // closes.
        btnClose.setOnClickListener { presenter.onCloseClicked() }
        completeIt.setOnClickListener { dismiss() }
        btnXClose.setOnClickListener { dismiss() }
    }

    override fun createBinding(): EpicBannerEnableAdsSuccessBinding {
        return EpicBannerEnableAdsSuccessBinding.inflate(layoutInflater)
    }

    fun providePresenter(): EpicBannerEnableAdsSuccessPresenter = PresenterProvider.getInstance(appInjector, EpicBannerEnableAdsSuccessPresenter::class)
}
