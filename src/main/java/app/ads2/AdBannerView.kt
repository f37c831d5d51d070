package app.ads2

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.presentation.ads.banners.base.BaseAdBannerLayout

import app.ui.binding.StuckBrowserAdBannerContainerBinding

import event.Event

class AdBannerView(
    context: Context
) : BaseAdBannerLayout<StuckBrowserAdBannerContainerBinding>(
    context,
) {
    override val adFormatType: Event.Failed = Event.Failed

    private var loadFailListener2: (() -> Unit)? = null

    override var onLoadFailListener: (() -> Unit)?
        get() = loadFailListener2
        set(value) {
            loadFailListener2 = value
        }

    override fun notifyLoadFailed() {
        super.notifyLoadFailed()
        binding?.container?.hideView()
    }

    override fun onBannerLoaded() {
        binding?.container?.showView()
    }

    override fun getViewBinding(): StuckBrowserAdBannerContainerBinding =
        StuckBrowserAdBannerContainerBinding.inflate(LayoutInflater.from(context), this, true)

    override val adContainerView: FrameLayout?
        get() = binding?.adContainerView

    override val closeButton: ImageView?
        get() = binding?.closeButton
}
