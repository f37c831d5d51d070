/*
 * Loads weather for the widget when the view first attaches. A stored city name takes priority. If
 * there is none, the device location is used, but only when a location permission is granted;
 * otherwise the view is told there is no weather. The city name and the last location are kept in
 * fields, and openLocationSettings uses them to tell the city picker whether nothing is set yet.
 * Requests run through compositeSubscribe helpers with the default schedulers.
 */
package com.bravebex.evry.presentation.weather

import android.content.Context
import android.location.Location
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.navigation.WeatherPickCityDestination
import com.bravebex.evry.navigation.WidgetsScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.permissions.PermissionHelper
import com.bravebex.evry.weather.WeatherInteractor
import io.reactivex.Maybe
import routing.Router
import app.core.scheduling.SchedulerProvider

class WeatherWidgetPresenter(
    private val context: Context,
    private val router: Router,
    private val weatherInteractor: WeatherInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<WeatherView>(errorHandler) {

    /**
     * Set only inside requestWeatherByLocation, and may stay null when no fix is returned.
     */
    private var location: Location? = null
    /**
     * An empty string means no city has been loaded. It becomes non-empty once getCityName returns
     * a name.
     */
    private var cityName: String = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        requestWeather()
    }

    fun retryWeather() {
        requestWeather()
    }

    fun openLocationSettings() {
        router.navigateTo(
            WeatherPickCityDestination(cityName.isEmpty() && location == null)
        )
    }

    fun openWeatherSearch() {
        router.navigateTo(
            WidgetsScreen(2)
        )
    }

    private fun requestWeather() {
        // Each call starts a fresh chain, so retryWeather repeats the full city-then-location
        // decision.
        compositeSubscribeSingle(
            weatherInteractor
                .getCityName()
                .withDefaults(schedulers),
            onSuccess = {
                if (it.isNotEmpty()) {
                    cityName = it
                    requestWeatherByCity()
                } else {
                    // With no saved city, location is used only when any location permission is
                    // held. Otherwise the widget shows the no-weather state.
                    if (PermissionHelper.hasAnyPermission(
                            context,
                            PermissionHelper.LOCATION_PERMISSIONS
                        )
                    ) {
                        requestWeatherByLocation()
                    } else {
                        viewState.showNoWeather()
                    }
                }
            }
        )
    }

    private fun requestWeatherByCity() {
        compositeSubscribeSingle(
            weatherInteractor
                .getWeatherByCity(cityName)
                .withDefaults(schedulers)
                .doOnError {
                    viewState.showError()
                },
            onSuccess = {
                viewState.setWeather(it)
            }
        )
    }

    private fun requestWeatherByLocation() {
        val weatherMaybe = weatherInteractor
            .getLocation()
            .subscribeOn(schedulers.io())
            .flatMapMaybe {
                location = it.location
                location
                    ?.let { location ->
                        weatherInteractor
                            .getWeatherByLocation(location)
                            .toMaybe()
                    }
                    ?: Maybe.empty()
            }

        compositeSubscribeMaybe(
            weatherMaybe
                .withDefaults(schedulers)
                .doOnError {
                    viewState.showError()
                },
            onSuccess = {
                viewState.setWeather(it)
            }
        )
    }
}
