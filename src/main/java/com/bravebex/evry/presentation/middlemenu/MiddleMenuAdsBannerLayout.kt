/*
 * Renders an already loaded Max SDK native ad inside this view's inflated binding. bindNativeAd
 * picks a large layout at the given height for Event.Started, or a small content-wrapping layout
 * for any other event. It then renders the ad into a new MaxNativeAdView, adds that view to
 * adContainer and lets the card wrap its content. On attach, the shimmer and close views are
 * hidden and close clicks are forwarded to onCloseClickListener.
 */
package com.bravebex.evry.presentation.middlemenu

import event.Event
import ads.NativeAdWrapper
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import app.ui.binding.MiddleMenuAdContainerBinding

/**
 * MiddleMenuAdsBanner block
 */
class MiddleMenuAdsBannerLayout(
    context: Context,
) : BaseMoxyFrameLayout<MiddleMenuAdContainerBinding>(context) {
    /**
     * Invoked on each closeContainer click after attach; while null, those clicks do nothing.
     */
    var onCloseClickListener: (() -> Unit)? = null

    /**
     * Bind Max.SDK Native Ad
     */
    fun bindNativeAd(
        nativeAdWrapper: NativeAdWrapper,
        adType: Event,
        height: Int,
    ) {
        withBinding {
            val nativeAd = nativeAdWrapper.ad
            // Yields a (height, layout id) pair that is destructured below and shadows the height
            // parameter. For example, Started with height 300 gives 300 and the large layout,
            // while any other event gives WRAP_CONTENT and the small layout.
            when (adType) {
                Event.Started -> {
                    Pair(height, LayoutIds.layout_applovin_middle_menu_large)
                }

                else -> {
                    Pair(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutIds.layout_applovin_middle_menu_small)
                }
            }.let { (height, layoutID) ->
                val adViewBinder =
                    MaxNativeAdViewBinder
                        .Builder(layoutID)
                        .setTitleTextViewId(ViewIds.titleTextView)
                        .setBodyTextViewId(ViewIds.descriptionTextView)
                        .setIconImageViewId(ViewIds.iconImageView)
                        .setMediaContentViewGroupId(ViewIds.mainImageView)
                        .setOptionsContentViewGroupId(ViewIds.privacyIconImageView)
                        .setCallToActionButtonId(ViewIds.callToActionButton)
                        .build()

                val maxNativeAdView =
                    MaxNativeAdView(
                        adViewBinder,
                        context,
                    )

                // A fresh loader is created on every call and is used here only to render the ad
                // that was passed in.
                val adLoader = MaxNativeAdLoader("0000000000000000", context)
                adLoader.render(maxNativeAdView, nativeAd)

                val layoutParams =
                    ConstraintLayout.LayoutParams(
                        context.resources.run {
                            ViewGroup.LayoutParams.MATCH_PARENT
                        },
                        height,
                    )

                // Width fills the parent and height is the value chosen by the when above.
                maxNativeAdView.layoutParams = layoutParams

                maxNativeAdView.requestLayout()
                // Each call appends another ad view, because existing children of adContainer are
                // not removed.
                adContainer.addView(maxNativeAdView)
            }

            // The card height is reset to WRAP_CONTENT so it grows to fit the ad view just added.
            card.layoutParams.let { layoutParams ->
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                card.requestLayout()
            }
        }
        // An empty listener makes this view clickable, so taps on it are consumed here.
        setOnClickListener { }
    }

    /**
     * Hides the placeholder and close views and wires the close click
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        withBinding {
            shimmerLayout.hideView()
            closeContainer.hideView()

            // The listener field is read at click time, so assigning onCloseClickListener after
            // attach still takes effect.
            closeContainer.setOnClickListener {
                onCloseClickListener?.invoke()
            }
        }
    }

    override fun getViewBinding(): MiddleMenuAdContainerBinding {
        // Inflating with attachToParent set to true adds the binding's root directly to this
        // layout.
        return MiddleMenuAdContainerBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
    }
}
