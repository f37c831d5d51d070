/*
 * Creates the WeatherService on the OpenWeather base URL using the base default builder and a
 * plain Gson; the bravebex.server property can redirect the host.
 */
package network

import api.WeatherService
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class OpenWeatherRetrofitClient : BaseRetrofitClient() {
    private val gson: Gson = GsonBuilder().create()
    override fun getGson() = gson

    fun createWeatherApi(): WeatherService {
        return getDefaultRxRetrofit(
            "https://api.openweathermap.org/",
            getDefaultBuilder()
        ).create(WeatherService::class.java)
    }
}
