/*
 * Renders either a native ad or a fallback view into a container supplied by the subclass,
 * choosing the path by whether an ad wrapper was passed. Subclasses provide the ad layout and the
 * container. Each path clears the container first, so a recycled holder never keeps the previous
 * item's view.
 */
package app.ads.ui

import ads.NativeAdWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.ViewIds

abstract class BaseAdViewHolder(view: View) : HeaderFooterAdapter.ItemViewHolder(view) {
    abstract val layoutId: Int
    abstract val adContainer: FrameLayout

    fun bindAd(
        nativeAdWrapper: NativeAdWrapper?,
        onOpenQuestsListener: () -> Unit,
        onAdShowListener: (NativeAdWrapper) -> Unit,
        fallbackLayoutId: Int
    ) {
        if (nativeAdWrapper != null) {
            // The binder maps the subclass layout's view ids to ad fields, so layoutId must
            // contain these ids for the ad to fill them.
            val adViewBinder = MaxNativeAdViewBinder.Builder(layoutId)
                .setTitleTextViewId(ViewIds.titleTextView)
                .setBodyTextViewId(ViewIds.descriptionTextView)
                .setIconImageViewId(ViewIds.iconImageView)
                .setMediaContentViewGroupId(ViewIds.mainImageView)
                .setOptionsContentViewGroupId(ViewIds.privacyIconImageView)
                .setCallToActionButtonId(ViewIds.callToActionButton)
                .build()
            val adView = MaxNativeAdView(adViewBinder, itemView.context)
            MaxNativeAdLoader("0000000000000000", itemView.context)
                .render(adView, nativeAdWrapper.ad)
            adContainer.removeAllViews()
            adContainer.addView(adView)
            // Height is reset to wrap content so the container sizes itself to the rendered ad,
            // whatever height it had before.
            adContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            adContainer.requestLayout()
            onAdShowListener.invoke(nativeAdWrapper)

            // The no-op item listener and the cleared container listener drop any quest-opening
            // click handler left by an earlier fallback bind on this recycled holder.
            itemView.setOnClickListener { }
            adContainer.setOnClickListener(null)
        } else {
            adContainer.removeAllViews()
            adContainer.addView(
                View.inflate(adContainer.context, fallbackLayoutId, null)
            )
            // Only the fallback view reacts to taps, by calling onOpenQuestsListener.
            adContainer.setOnClickListener {
                onOpenQuestsListener.invoke()
            }
        }

    }
}
