/*
 * Feeds fixed WeatherResponse objects through WeatherRemoteDataSource and checks the widget info
 * it maps them to, for both the city call and the coordinates call.
 */
package com.bravebex.evry.weather

import api.WeatherService
import com.bravebex.evry.model.data.MainData
import com.bravebex.evry.model.data.SysData
import com.bravebex.evry.model.data.WeatherData
import com.bravebex.evry.model.data.WeatherResponse
import com.bravebex.evry.model.data.WindData
import com.bravebex.evry.presentation.weather.WeatherCondition
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class WeatherRemoteDataSourceTest {

    /**
     * Both service methods ignore their arguments and answer the same response, so units and key
     * play no part and only the mapping is tested.
     */
    private fun sourceAnswering(response: WeatherResponse) = WeatherRemoteDataSource(object : WeatherService {
        override fun getWeatherByCoordinates(lat: Double, lon: Double, units: String, appId: String, lang: String) =
            Single.just(response)

        override fun getWeatherByCity(city: String, units: String, appId: String, lang: String) =
            Single.just(response)
    })

    @Test
    fun cityWeatherIsMappedToTheWidgetsInfo() {
        val response = WeatherResponse(
            main = MainData(temp = -3.7, tempFeels = 21.8, humidity = 40),
            weather = listOf(WeatherData(icon = "10n", description = "light rain")),
            wind = WindData(speed = 4.5, deg = 180.0),
            cityName = "Paris",
            sys = SysData(country = "FR"),
        )

        val info = sourceAnswering(response).getWeatherByCity("Paris", "metric", "key").blockingGet()

        // -3.7 becomes -3 and 21.8 becomes 21, so temperatures are cut toward zero rather than
        // rounded; rounding would give -4 and 22.
        assertEquals(-3, info.temp)
        assertEquals(21, info.tempFeels)
        assertSame(WeatherCondition.RainCondition, info.icon)
        assertEquals("light rain", info.description)
        // The city name is joined to sys.country as "Paris, FR".
        assertEquals("Paris, FR", info.cityName)
    }

    @Test
    fun missingPartsGiveEmptyCityAndDefaults() {
        val response = WeatherResponse(main = null, weather = null, wind = null, cityName = null, sys = SysData(country = "FR"))

        val info = sourceAnswering(response).getWeatherByCoordinates(1.0, 2.0, "metric", "key").blockingGet()

        // With main and weather null, the temperature falls back to 0 and the icon to
        // ClearSkyCondition.
        assertEquals(0, info.temp)
        assertSame(WeatherCondition.ClearSkyCondition, info.icon)
        // With cityName null the name is empty even though a country is present, so the country is
        // never appended on its own.
        assertEquals("", info.cityName)
    }
}
