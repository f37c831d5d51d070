package com.bravebex.evry.presentation.weather

import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.weather.WeatherInteractor
import di.getInstance
import io.reactivex.schedulers.Schedulers
import java.io.File
import network.ReplacementServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import retrofit2.HttpException

/**
 * The weather card's city, as the pick-city screen's presenter asks for it: a searched city's weather
 * comes from the replacement server (the served folder's weather data, in the metric units the
 * repository asks for), the picked name is stored and read back, and a city the server does not know
 * fails (the screen then toasts and keeps the last city).
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WeatherPickCityTest {
    @get:Rule val server = ReplacementServerRule(File("stubs/files/weather-cities"))

    @Test
    fun searchedCityIsPickedAndAnUnknownOneFails() {
        val weather = (RuntimeEnvironment.getApplication() as MainApp).injector.getInstance(WeatherInteractor::class)

        val oslo = weather.getWeatherByCity("oslo").subscribeOn(Schedulers.io()).blockingGet()
        assertEquals("Oslo, NO", oslo.cityName)
        assertEquals(-3, oslo.temp)
        assertEquals("light snow", oslo.description)
        assertEquals(WeatherCondition.SnowCondition, oslo.icon)

        weather.saveCityName(oslo.cityName).blockingAwait()
        assertEquals("Oslo, NO", weather.getCityName().blockingGet())
        // The stored name ("City, CC") is what the card asks for at its next start.
        assertEquals("Oslo, NO", weather.getWeatherByCity(weather.getCityName().blockingGet()).subscribeOn(Schedulers.io()).blockingGet().cityName)

        val error = runCatching { weather.getWeatherByCity("Atlantis").subscribeOn(Schedulers.io()).blockingGet() }.exceptionOrNull()
        assertTrue("$error", (error as? HttpException)?.code() == 404)
    }
}
