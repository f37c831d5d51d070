/*
 * The view contract for banners; the presenter calls loadAd with the ad unit id.
 */
package com.bravebex.evry.presentation.presentation.ads.banners.base

import com.bravebex.evry.presentation.base.MessageView

interface BannerAdView : MessageView {

    fun loadAd(unitId: String)
}
