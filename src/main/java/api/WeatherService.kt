/*
 * Declares two Retrofit GET calls to the same weather path: one locates by latitude and longitude,
 * the other by city name. Both send units and an app id, and both emit a WeatherResponse.
 */
package api

import com.bravebex.evry.model.data.WeatherResponse

import io.reactivex.Single

import java.util.Locale

import retrofit2.http.GET
import retrofit2.http.Query

interface WeatherService {

    /**
     * When a Kotlin caller omits lang, the default is evaluated at each call from the JVM's
     * current default locale. A locale change therefore applies to the next request.
     */
    @GET("/data/2.5/weather")
    fun getWeatherByCoordinates(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("units") units: String,
        @Query("appid") appId: String,
        @Query("lang") lang: String = Locale.getDefault().language
    ): Single<WeatherResponse>

    @GET("/data/2.5/weather")
    fun getWeatherByCity(
        @Query("q") city: String,
        @Query("units") units: String,
        @Query("appid") appId: String,
        @Query("lang") lang: String = Locale.getDefault().language
    ): Single<WeatherResponse>
}
