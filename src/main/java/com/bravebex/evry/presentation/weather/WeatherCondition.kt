/*
 * Maps weather icon codes, each with a day and a night variant, to drawable resources through a
 * fixed set of singleton conditions. find turns a code string into its condition by checking both
 * variants, and falls back to clear sky so callers always get an icon to show.
 */
package com.bravebex.evry.presentation.weather

import androidx.annotation.DrawableRes
import com.bravebex.evry.DrawableResources

/**
 * The two codes of each condition differ only in their last letter, and both share one iconRes, so
 * day and night show the same drawable.
 */
sealed class WeatherCondition(
    val codeD: String,
    val codeN: String,
    @DrawableRes
    val iconRes: Int
) {
    object ClearSkyCondition : WeatherCondition(
        codeD = "01d",
        codeN = "01n",
        iconRes = DrawableResources.ic_clear_sky
    )

    object FewCloudsCondition : WeatherCondition(
        codeD = "02d",
        codeN = "02n",
        iconRes = DrawableResources.ic_few_clouds
    )

    object ScatteredCloudsCondition : WeatherCondition(
        codeD = "03d",
        codeN = "03n",
        iconRes = DrawableResources.ic_scattered_clouds
    )

    object BrokenCloudsCondition : WeatherCondition(
        codeD = "04d",
        codeN = "04n",
        iconRes = DrawableResources.ic_broken_clouds
    )

    object ShowerRainCondition : WeatherCondition(
        codeD = "09d",
        codeN = "09n",
        iconRes = DrawableResources.ic_shower_rain
    )

    object RainCondition : WeatherCondition(
        codeD = "10d",
        codeN = "10n",
        iconRes = DrawableResources.ic_rain
    )

    object ThunderstormCondition : WeatherCondition(
        codeD = "11d",
        codeN = "11n",
        iconRes = DrawableResources.ic_thunderstorm
    )

    object SnowCondition : WeatherCondition(
        codeD = "13d",
        codeN = "13n",
        iconRes = DrawableResources.ic_snow
    )

    object MistCondition : WeatherCondition(
        codeD = "50d",
        codeN = "50n",
        iconRes = DrawableResources.ic_mist
    )

    companion object {

        // Matches either the day or the night code; unknown codes fall back to clear sky.
        fun find(code: String): WeatherCondition {
            // The list is rebuilt on every call; order does not change the result because no code
            // appears twice. For example "10n" matches RainCondition through codeN, while "" or
            // "99x" matches nothing and gives ClearSkyCondition.
            return listOf(
                ClearSkyCondition,
                FewCloudsCondition,
                ScatteredCloudsCondition,
                BrokenCloudsCondition,
                ShowerRainCondition,
                RainCondition,
                ThunderstormCondition,
                SnowCondition,
                MistCondition
            ).firstOrNull { code == it.codeD || code == it.codeN }
                ?: ClearSkyCondition
        }
    }
}
