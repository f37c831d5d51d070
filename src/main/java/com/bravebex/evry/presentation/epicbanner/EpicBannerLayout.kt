/*
 * A custom frame layout that shows a banner's image and texts and sends its two button taps to
 * EpicBannerLayoutPresenter. The presenter answers through the EpicBannerView callbacks, and the
 * layout passes them on to two optional listeners so the host can show the matching dialog. The
 * presenter field must be set before setEpicBanner is called or a button is tapped.
 */
package com.bravebex.evry.presentation.epicbanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.infrastructure.FdLog
import com.squareup.picasso.Picasso
import databinding.EpicBannerLayoutBinding
import di.PresenterProvider

class EpicBannerLayout : BaseMoxyFrameLayout<EpicBannerLayoutBinding>, EpicBannerView {

    companion object {}

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    var onShowEnableMoneySuccessDialogListener: (() -> Unit)? = null
    var onShowEnableMoneyLaterDialogListener: (() -> Unit)? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: EpicBannerLayoutPresenter

    fun providePresenter(): EpicBannerLayoutPresenter = PresenterProvider.getInstance(appInjector, EpicBannerLayoutPresenter::class)
    
    /**
     * Goes through the presenter, which calls showEpicBanner back on its view state instead of
     * drawing the banner directly.
     */
    fun setEpicBanner(epicBanner: EpicBanner) {
        presenter.presentEpicBanner(epicBanner)
    }

    override fun showEpicBanner(epicBanner: EpicBanner) = withBinding {
        // A synchronous Picasso failure falls to the catch and shows the local resource. A load
        // that fails later shows the same resource through error().
        try {
            Picasso.get()
                .load(epicBanner.imageUrl)
                .placeholder(epicBanner.imageResId)
                .error(epicBanner.imageResId)
                .fit()
                .into(image)
        } catch (e: Exception) {
            FdLog.logThrowable("`4EF839FD58E0A8071D60BED893D97C6091607AB27A7597A0AD84896199A2FE87", e)
            image.setImageResource(epicBanner.imageResId)
        }

        // Every text is a string resource id, so an invalid id makes getString throw.
        title.text = context.getString(epicBanner.titleResId)
        subTitle.text = context.getString(epicBanner.subTitleResId)
        enableAdsLater.text = context.getString(epicBanner.enableAdsLaterTextResId)
        enableAds.text = context.getString(epicBanner.enableAdsTextResId)
    }

    override fun initLayout() {
        super.initLayout()
        withBinding {
            // onEnableMoneySuccess runs only after the presenter's call finishes without error, so
            // the success listener can fire well after the tap.
            enableAds.setOnClickListener { presenter.enableMoney() }
            enableAdsLater.setOnClickListener { presenter.showEnableMoneyLaterDialog() }
        }
    }

    override fun onEnableMoneySuccess() {
        // With no listener set, the callback does nothing.
        onShowEnableMoneySuccessDialogListener?.invoke()
    }

    override fun onEnableMoneyLater() {
        onShowEnableMoneyLaterDialogListener?.invoke()
    }

    /**
     * Passing true attaches the inflated views directly to this layout.
     */
    override fun getViewBinding(): EpicBannerLayoutBinding =
            EpicBannerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
}
