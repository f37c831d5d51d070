/*
 * A dialog with no presenter whose close button and completeIt button both only dismiss it.
 */
package com.bravebex.evry.presentation.epicbanner.dialogs

import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import databinding.EpicBannerEnableAdsLaterBinding

class EpicBannerEnableAdsLaterFragment : BaseMoxyDialogFragment<EpicBannerEnableAdsLaterBinding>() {

    companion object {
        fun newInstance() = EpicBannerEnableAdsLaterFragment()
    }

    /**
     * Returns a fixed identifier string that is used as is.
     */
    override fun getScreenName(): String =
        "`C87665C77889BC17410193C6D49F4BD4BCC472670FE47D57BAA9CBAE2A9F16AB91607AB27A7597A0AD84896199A2FE87"

    override fun initView() = withBinding {
        btnClose.setOnClickListener { dismiss() }
        completeIt.setOnClickListener { dismiss() }
    }

    /**
     * Inflates without a parent, leaving placement to the dialog base class.
     */
    override fun createBinding(): EpicBannerEnableAdsLaterBinding {
        return EpicBannerEnableAdsLaterBinding.inflate(layoutInflater)
    }
}
