package com.bravebex.evry.presentation.epicbanner

import android.content.Context
import com.bravebex.mobile.R
import kotlin.random.Random

/**
 * One epic banner: its picture (a URL, with a bundled image while it loads or when it fails) and
 * the texts of its title and buttons.
 */
data class EpicBanner(
    val imageUrl: String?,
    val imageResId: Int,
    val titleResId: Int,
    val subTitleResId: Int,
    val enableAdsTextResId: Int,
    val enableAdsLaterTextResId: Int,
) {
    companion object {
        /**
         * Each banner shows one of the two worded variants, picked at random.
         */
        fun create(context: Context): EpicBanner =
            if (Random.nextBoolean()) {
                EpicBanner(
                    null,
                    R.drawable.ic_epic_success,
                    R.string.flat_epic_banner_title_1,
                    R.string.flat_enable_money_awesome_description,
                    R.string.flat_epic_banner_positive_button_description_1,
                    R.string.flat_epic_banner_negative_button_description_1,
                )
            } else {
                EpicBanner(
                    null,
                    R.drawable.ic_epic_success,
                    R.string.flat_epic_banner_title_2,
                    R.string.flat_enable_money_awesome_description,
                    R.string.flat_epic_banner_positive_button_description_2,
                    R.string.flat_epic_banner_negative_button_description_2,
                )
            }
    }
}
