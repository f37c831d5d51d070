/*
 * Screen contract for showing a weather result, an error, or no weather, besides MessageView.
 */
package com.bravebex.evry.presentation.weather

import com.bravebex.evry.presentation.base.MessageView
import app.feed.WeatherInfo

interface WeatherView : MessageView {
    fun setWeather(weather: WeatherInfo)
    fun showError()
    fun showNoWeather()
}
