/*
 * Declares what the city-picking weather screen must do: switch mode, show loading, display
 * weather with its mode and search flags, and set a title resource.
 */
package com.bravebex.evry.presentation.weather.weatherpickcity

import androidx.annotation.StringRes
import com.bravebex.evry.presentation.base.MessageView
import app.feed.WeatherInfo

interface WeatherPickCityView : MessageView {
    fun setEditMode(isEditMode: Boolean)

    fun showLoading()

    fun showWeather(weather: WeatherInfo, isEditMode: Boolean, isSearched: Boolean)

    fun setTitle(@StringRes titleRes: Int)
}
