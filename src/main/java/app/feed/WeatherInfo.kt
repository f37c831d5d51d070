/*
 * Plain holder for one weather reading; it is not a data class, so instances compare by identity.
 */
package app.feed

import com.bravebex.evry.presentation.weather.WeatherCondition

class WeatherInfo(
    val temp: Int,
    val tempFeels: Int,
    val icon: WeatherCondition,
    val description: String,
    val windSpeed: Double,
    val windDirection: String,
    val cityName: String,
    val humidity: Int,
)
