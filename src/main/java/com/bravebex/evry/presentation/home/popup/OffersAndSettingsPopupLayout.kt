/*
 * Frame layout for the offers-and-settings popup. It shows the coin count, the number of blocked
 * ads with a short time text, and an ad-block banner whose visibility the presenter controls.
 * Clicking either the coins text or the settings text calls presenter.openSettings. The ad-block
 * button asks the presenter to turn ad blocking on.
 */
package com.bravebex.evry.presentation.home.popup

import android.content.Context
import android.view.LayoutInflater
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import databinding.OffersAndSettingsPopupBinding
import di.getInstance
import datetime.DateTimeUtils

class OffersAndSettingsPopupLayout(context: Context) : BaseMoxyFrameLayout<OffersAndSettingsPopupBinding>(context), OffersAndSettingsPopupView {

    lateinit var presenter: OffersAndSettingsPopupPresenter

    override fun initLayout() {
        super.initLayout()
        withBinding {
            coinsText.setOnClickListener { onCloseRequested() }
            settingsText.setOnClickListener { onCloseRequested() }
            adBlockButton.setOnClickListener { presenter.enableAdBlock() }
        }
    }

    private fun onCloseRequested() {
        presenter.openSettings()
    }

    override fun showAdBlockBanner() {
        // The ?. chain skips the update when binding is null.
        binding?.adBlockBanner?.showView()
    }

    override fun hideAdBlockBanner() {
        binding?.adBlockBanner?.hideView()
    }

    override fun setCoinsCount(coins: Int) {
        binding?.coinsText?.text = "$coins"
    }

    override fun showAdBlockCount(count: Int, duration: Long) {
        withBinding {
            adBlockCountText.text = count.toString()
            // The presenter computes duration as the blocked count times the remote-config
            // coefficient, and DateTimeUtils.getShortTime formats it.
            adBlockTimeText.text = DateTimeUtils.getShortTime(duration, context)
        }
    }

    override fun getViewBinding() = OffersAndSettingsPopupBinding.inflate(LayoutInflater.from(context), this, true)

    fun createPresenter(): OffersAndSettingsPopupPresenter = appInjector.getInstance(OffersAndSettingsPopupPresenter::class)
}
