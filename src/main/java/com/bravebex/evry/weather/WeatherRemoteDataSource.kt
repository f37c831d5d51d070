package com.bravebex.evry.weather

import api.WeatherService
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.model.data.WeatherResponse
import com.bravebex.evry.presentation.weather.WeatherCondition
import app.feed.WeatherInfo
import io.reactivex.Single

class WeatherRemoteDataSource(private val weatherApi: WeatherService) {
    /**
     * Builds the display location. An empty name gives an empty string even when a country exists,
     * a name without a country gives just the name, and otherwise name Oslo with country NO gives
     * "Oslo, NO".
     */
    private fun formatLocation(name: String?, country: String?): String = when {
        name.isNullOrEmpty() -> ""
        country.isNullOrEmpty() -> name
        else -> "$name, $country"
    }

    /**
     * Fetches current weather from WeatherService by coordinates or by city name, then maps each
     * WeatherResponse into a WeatherInfo, with missing nested fields falling back to zero or empty
     * defaults.
     */
    private fun WeatherResponse.toWeatherInfo(): WeatherInfo {
        // If temp is fractional, toInt truncates toward zero, so 21.8 becomes 21 and -3.7 becomes
        // -3.
        val temp = main?.temp?.toInt().orDefault(0)
        // Only the first weather entry is used, and its icon code selects the WeatherCondition.
        val weather = WeatherCondition.find(this.weather?.firstOrNull()?.icon.toStringOrEmpty())
        val weatherAlt = this.weather?.firstOrNull()?.description.toStringOrEmpty()
        val wind = this.wind?.speed.orDefault(0.0)
        val windDir = this.wind?.deg?.toString().toStringOrEmpty()
        val location = formatLocation(cityName.toStringOrEmpty(), sys?.country.toStringOrEmpty())
        val humidity = main?.humidity.orDefault(0)
        val feelsTemp = main?.tempFeels?.toInt().orDefault(0)

        return WeatherInfo(
            temp = temp,
            tempFeels = feelsTemp,
            icon = weather,
            description = weatherAlt,
            windSpeed = wind,
            windDirection = windDir,
            cityName = location,
            humidity = humidity
        )
    }

    fun getWeatherByCoordinates(lat: Double, lon: Double, units: String, appId: String): Single<WeatherInfo> =
        weatherApi.getWeatherByCoordinates(lat, lon, units, appId).map { it.toWeatherInfo() }

    fun getWeatherByCity(cityName: String, units: String, appId: String): Single<WeatherInfo> =
        weatherApi.getWeatherByCity(cityName, units, appId).map { it.toWeatherInfo() }
}
