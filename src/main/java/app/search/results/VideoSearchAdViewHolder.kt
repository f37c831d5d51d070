package app.search.results

import app.ui.binding.MediationLargeAdItemBinding
import com.bravebex.evry.LayoutIds

class VideoSearchAdViewHolder(
    binding: MediationLargeAdItemBinding
) : NativeAdViewHolder(
    binding
) {
    private val layoutId: Int = LayoutIds.layout_applovin_video_search

    /**
     * Supplies the video-search ad layout to the base binder. It is read only at bind time.
     */
    override fun getLayoutId(): Int {
        return layoutId
    }
}
