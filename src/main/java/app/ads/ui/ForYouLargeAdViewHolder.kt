/*
 * Uses the same layout and frame layout as ForYouLargeAdCardHolder, so bindAd renders ads
 * identically in both holders.
 */
package app.ads.ui

import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import app.ui.binding.MediationLargeAdItemBinding
import com.bravebex.evry.LayoutIds

class ForYouLargeAdViewHolder(binding: MediationLargeAdItemBinding) :
    BaseAdViewHolder(binding.root) {

    @LayoutRes
    override val layoutId: Int = LayoutIds.layout_applovin_for_you_large

    override val adContainer: FrameLayout = binding.frameLayout
}
