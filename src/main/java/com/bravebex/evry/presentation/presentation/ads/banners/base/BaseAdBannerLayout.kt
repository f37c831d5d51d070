package com.bravebex.evry.presentation.presentation.ads.banners.base

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import ads.AdInstance
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.bravebex.evry.Dimen
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.money.model.AdActionType
import event.Event
import di.getInstance

abstract class BaseAdBannerLayout<VB : ViewBinding> : BaseMoxyFrameLayout<VB>, BannerAdView {

    @InjectPresenter
    lateinit var presenter: ApplovinBannerPresenter

    open var onLoadFailListener: (() -> Unit)? = null
    open var onCloseClickListener: (() -> Unit)? = null

    private var adView: MaxAdView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @ProvidePresenter
    fun createPresenter(): ApplovinBannerPresenter =
        getInstance(getAppInjector(), ApplovinBannerPresenter::class)

    abstract val adFormatType: Event

    abstract val adContainerView: FrameLayout?

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The close button is shown on every attach. A click tracks CloseAction before the
        // listener runs.
        closeButton?.let {
            it.visibility = VISIBLE
            it.setOnClickListener { view -> onCloseButtonClicked(view) }
        }
    }

    abstract val closeButton: ImageView?

    private fun onCloseButtonClicked(view: View) {
        presenter.trackAdAction(AdActionType.CloseAction)
        onCloseClickListener?.invoke()
    }

    fun bindAd(adInstance: AdInstance) {
        presenter.showAd(adInstance)
    }

    open fun notifyLoadFailed() {
        onLoadFailListener?.invoke()
    }

    /**
     * Hook for subclasses, called on every successful load before LoadAction is tracked. By
     * default it does nothing.
     */
    open fun onBannerLoaded() = Unit

    override fun onDestroy() {
        // Destroy the ad, take it out of the container, then drop the reference so a later loadAd
        // can build a new one.
        adView?.destroy()
        adContainerView?.removeAllViews()
        adView = null
        super.onDestroy()
    }

    override fun showToastFromResource(messageResource: Int) = Unit

    override fun showToast(message: String) = Unit

    override fun loadAd(unitId: String) {
        // Only one ad view exists per layout, and later unit ids are ignored until onDestroy. The
        // presenter still resets its current ad and tracked actions on each bindAd.
        if (adView != null) {
            return
        }

        // Event.Completed is the medium (MREC) banner format; everything else is a standard banner.
        adView = MaxAdView(
            unitId,
            if (adFormatType == Event.Completed) MaxAdFormat.MREC else MaxAdFormat.BANNER,
            context
        ).also { adView ->
            adView.setListener(object : MaxAdViewAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    onBannerLoaded()
                    presenter.trackAdAction(AdActionType.LoadAction)
                }

                override fun onAdDisplayed(ad: MaxAd) {
                }

                override fun onAdHidden(ad: MaxAd) {
                }

                override fun onAdClicked(ad: MaxAd) {
                    presenter.trackAdAction(AdActionType.ClickAction)
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    // The listener hears about the failure first, then FailAction is tracked once
                    // for the current ad.
                    notifyLoadFailed()
                    presenter.trackAdAction(AdActionType.FailAction)
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                }

                override fun onAdExpanded(ad: MaxAd) {
                }

                override fun onAdCollapsed(ad: MaxAd) {
                }
            })
        }

        // Width fills the container. The height must match the format: medium for MREC, small for
        // a standard banner.
        adView?.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (adFormatType == Event.Completed) {
                resources.getDimensionPixelSize(Dimen.flat_ads_banner_medium_height)
            } else {
                resources.getDimensionPixelSize(Dimen.flat_ads_banner_small_height)
            }
        )

        adContainerView?.addView(adView)

        adView?.loadAd()
    }
}
