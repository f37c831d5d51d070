/*
 * Weather widget view driven by WeatherWidgetPresenter. The presenter picks one of three states:
 * weather loaded, error, or no weather set. Each state rewrites the title, temperature visibility,
 * icon and container click action. Because states replace one another, each method sets the
 * container listener and temperature visibility again rather than relying on earlier ones. Clicks
 * call into the presenter, so it must be set before the user taps.
 */
package com.bravebex.evry.presentation.weather

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.WeatherWidgetBinding
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import app.feed.WeatherInfo
import di.PresenterProvider

class WeatherWidgetLayout(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<WeatherWidgetBinding>(context, attrs),
    WeatherView {

    /**
     * Must be assigned before any click fires, since every listener dereferences it.
     */
    lateinit var presenter: WeatherWidgetPresenter

    fun createPresenter(): WeatherWidgetPresenter {
        // Gets the presenter from PresenterProvider using this view's appInjector.
        return PresenterProvider.getInstance(appInjector, WeatherWidgetPresenter::class)
    }

    override fun initLayout() {
        super.initLayout()
        // These listeners are the defaults. setWeather, showError and showNoWeather replace the
        // container listener later.
        withBinding {
            widgetContainer.setOnClickListener {
                presenter.openLocationSettings()
            }
            widgetsButton.setOnClickListener {
                presenter.openWeatherSearch()
            }
        }
    }

    override fun setWeather(weather: WeatherInfo) {
        withBinding {

            titleTextView.text = weather.cityName
            // Made visible again because showError and showNoWeather set it to GONE.
            tempTextView.visibility = View.VISIBLE
            tempTextView.text =
                context.getString(
                    StringResourceIds.flat_temperature,
                    weather.temp.toString()
                )
            weatherIconImageView.setImageResource(weather.icon.iconRes)
            // Restores the location-settings action in case an earlier showError had switched the
            // container to retry.
            widgetContainer.setOnClickListener {
                presenter.openLocationSettings()
            }
        }
    }

    override fun showError() {
        withBinding {
            tempTextView.visibility = View.GONE
            titleTextView.setText(StringResourceIds.flat_refresh_weather)
            weatherIconImageView.setImageResource(DrawableResources.ic_refresh_orange)
            // In the error state, tapping the widget retries loading instead of opening settings.
            widgetContainer.setOnClickListener {
                presenter.retryWeather()
            }
        }
    }

    override fun showNoWeather() {
        withBinding {
            tempTextView.visibility = View.GONE
            titleTextView.setText(StringResourceIds.flat_weather_set_weather)
            // Reuses the thunderstorm condition's icon as the placeholder image for the no-weather
            // state.
            weatherIconImageView.setImageResource(WeatherCondition.ThunderstormCondition.iconRes)
            widgetContainer.setOnClickListener {
                presenter.openLocationSettings()
            }
        }
    }

    override fun getViewBinding(): WeatherWidgetBinding {
        // Passing true attaches the inflated root to this layout, so no separate addView is
        // needed.
        return WeatherWidgetBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
}
