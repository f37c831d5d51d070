/*
 * Marker view contract for the promo card, adding nothing to MessageView.
 */
package com.bravebex.evry.presentation.home.feed.view.wizepromo

import com.bravebex.evry.presentation.base.MessageView

interface WizePromoMvpView: MessageView {

}
