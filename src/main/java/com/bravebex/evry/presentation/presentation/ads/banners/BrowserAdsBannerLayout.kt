/*
 * A concrete banner layout that inflates BottomBrowserAdBannerBinding and exposes its ad container
 * and close button to the base class. Because it reports Event.Completed as its format, the base
 * class builds an MREC ad sized to the medium banner height.
 */
package com.bravebex.evry.presentation.presentation.ads.banners

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.binding.BottomBrowserAdBannerBinding
import com.bravebex.evry.presentation.presentation.ads.banners.base.BaseAdBannerLayout
import event.Event

class BrowserAdsBannerLayout : BaseAdBannerLayout<BottomBrowserAdBannerBinding> {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Null while the binding is null; in that case the base class has no container to add the ad
     * view to.
     */
    override val adContainerView: FrameLayout?
        get() = binding?.adContainerView

    override val adFormatType: Event = Event.Completed

    override fun getViewBinding(): BottomBrowserAdBannerBinding {
        // Inflates with attachToParent true, so the binding's root is already a child of this
        // layout.
        return BottomBrowserAdBannerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override val closeButton: ImageView?
        get() = binding?.closeButton
}
