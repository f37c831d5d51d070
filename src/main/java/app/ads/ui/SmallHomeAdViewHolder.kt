/*
 * Binds a small home native ad into the binding's container view, and is open so subclasses can
 * reuse this layout pairing.
 */
package app.ads.ui

import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import app.ui.binding.MediationSmallAdItemBinding
import com.bravebex.evry.LayoutIds

open class SmallHomeAdViewHolder(binding: MediationSmallAdItemBinding) :
    BaseAdViewHolder(binding.root) {

    @LayoutRes
    override val layoutId: Int = LayoutIds.layout_applovin_home_small

    override val adContainer: FrameLayout = binding.container
}
