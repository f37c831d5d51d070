/*
 * Sends city name storage to the local source and weather lookups to the remote source, fixing the
 * units argument to "metric" for both remote lookups.
 */
package com.bravebex.evry.weather

import app.feed.WeatherInfo
import io.reactivex.Completable
import io.reactivex.Single

class WeatherRepository(
    private val weatherLocalDataSource: WeatherLocalDataSource,
    private val weatherRemoteDataSource: WeatherRemoteDataSource
) {
    fun getCityName(): Single<String> = weatherLocalDataSource.getCityName()

    fun getWeatherByCoordinates(lat: Double, lon: Double, appId: String): Single<WeatherInfo> =
        weatherRemoteDataSource.getWeatherByCoordinates(lat, lon, "metric", appId)

    fun getWeatherByCity(cityName: String, appId: String): Single<WeatherInfo> =
        weatherRemoteDataSource.getWeatherByCity(cityName, "metric", appId)

    /**
     * Only writes the name; no weather is fetched here.
     */
    fun saveCityName(cityName: String): Completable = weatherLocalDataSource.setCityName(cityName)

    companion object
}
