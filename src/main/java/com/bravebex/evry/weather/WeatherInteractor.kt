/*
 * Gives callers one entry point for weather work: reading and saving the city name goes to
 * WeatherRepository, the current position comes from LocationRepository, and weather lookups by
 * city or by Location go through the repository with a fixed app id string.
 */
package com.bravebex.evry.weather

import android.location.Location
import com.bravebex.evry.interactions.system.LocationRepository
import com.bravebex.money.model.LocationResultData
import app.feed.WeatherInfo
import io.reactivex.Completable
import io.reactivex.Single

class WeatherInteractor(
    private val weatherRepository: WeatherRepository,
    private val locationRepository: LocationRepository
) {

    fun getCityName(): Single<String> = weatherRepository.getCityName()

    fun getLocation(): Single<LocationResultData> = locationRepository.getLocation()

    fun getWeatherByCity(cityName: String): Single<WeatherInfo> =
        weatherRepository.getWeatherByCity(cityName, "YOUR_WEATHER_APP_ID")

    /**
     * Only latitude and longitude are taken from the Location; other fields such as accuracy or
     * altitude are dropped.
     */
    fun getWeatherByLocation(location: Location): Single<WeatherInfo> =
        weatherRepository.getWeatherByCoordinates(location.latitude, location.longitude, "YOUR_WEATHER_APP_ID")

    fun saveCityName(name: String): Completable = weatherRepository.saveCityName(name)
}
