/*
 * Fills one ad slot of the results list with either a rendered native ad or, when no ad is
 * available, an inflated fallback view. The adapter creates the holder and calls bind with a
 * wrapper it has picked. getLayoutId chooses the ad template, and the image and video subclasses
 * override it, so every other step is shared. Both branches first clear the frame, so a recycled
 * holder never keeps the previous ad or fallback.
 */
package app.search.results

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import ads.NativeAdWrapper
import app.ui.binding.MediationLargeAdItemBinding
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds

open class NativeAdViewHolder(
    private val binding: MediationLargeAdItemBinding
) : ItemViewHolder(
    binding.root
) {
    @LayoutRes
    private val layoutId: Int = LayoutIds.layout_applovin_search

    open fun getLayoutId(): Int {
        return layoutId
    }

    fun bind(
        nativeAdWrapper: NativeAdWrapper?,
        onOpenQuestsListener: () -> Unit,
        onAdShowListener: (NativeAdWrapper) -> Unit,
        fallbackLayoutId: Int,
    ) {
        if (nativeAdWrapper != null) {
            // The binder maps view ids in the template from getLayoutId to the ad's title, body,
            // icon, media, privacy options and call-to-action slots.
            val binder = MaxNativeAdViewBinder.Builder(getLayoutId())
                .setTitleTextViewId(ViewIds.titleTextView)
                .setBodyTextViewId(ViewIds.descriptionTextView)
                .setIconImageViewId(ViewIds.iconImageView)
                .setMediaContentViewGroupId(ViewIds.mainImageView)
                .setOptionsContentViewGroupId(ViewIds.privacyIconImageView)
                .setCallToActionButtonId(ViewIds.callToActionButton)
                .build()
            // A new ad view and a new loader are created on every bind, and render then fills the
            // view from the wrapped ad.
            val view = MaxNativeAdView(binder, itemView.context)
            val loader = MaxNativeAdLoader("0000000000000000", itemView.context)
            loader.render(view, nativeAdWrapper.ad)

            binding.frameLayout.run {
                removeAllViews()
                addView(view)
                // The height is reset to wrap content and a layout pass is requested, so the frame
                // resizes to the rendered ad.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                requestLayout()
            }
            // Item clicks do nothing while an ad is shown
            itemView.setOnClickListener { }
            // This callback runs only after the rendered ad view is attached to the frame.
            onAdShowListener(nativeAdWrapper)
        }
        if (nativeAdWrapper == null) {
            binding.frameLayout.run {
                removeAllViews()
                addView(View.inflate(context, fallbackLayoutId, null))
                // Tapping the fallback calls onOpenQuestsListener instead of opening a result.
                setOnClickListener {
                    onOpenQuestsListener()
                }
            }
        }
    }
}
