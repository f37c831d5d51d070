/*
 * Drives a weather screen that shows the weather for a saved city or for the device location, lets
 * the user enter an edit mode to search another city or locate themselves, and then saves the
 * choice. On first attach it reads the stored city name: an empty name loads location weather, and
 * any other name loads weather for that city. Each successful load records cityName, which is
 * empty for location results, and onDoneClicked saves that value before exiting. editMode is only
 * read when the view first attaches, and searched tells the view whether the shown weather came
 * from a user action rather than the initial load.
 */
package com.bravebex.evry.presentation.weather.weatherpickcity

import android.content.Context
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.coins.ActivatePromocodeInteractor
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.presentation.achevements.congrats.UserMessagePresenter2
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.permissions.PermissionHelper
import com.bravebex.evry.presentation.permissions.PermissionsInteractor
import com.bravebex.evry.weather.WeatherInteractor
import app.feed.WeatherInfo
import io.reactivex.Maybe
import routing.Router
import app.core.scheduling.SchedulerProvider

class WeatherPickCityPresenter(
    private val context: Context,
    private val router: Router,
    private val weatherInteractor: WeatherInteractor,
    private val permissionsInteractor: PermissionsInteractor,
    private val userCoinsInteractor: ActivatePromocodeInteractor,
    private val offerInteractor: OfferInteractor,
    private val userMessageInteractor: UserMessagePresenter2,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<WeatherPickCityView>(errorHandler) {
    /**
     * Selects the title resources and is passed to showWeather. Only onEditClicked and setEditMode
     * change it.
     */
    private var editMode: Boolean = false
    /**
     * Holds the city from the last successful load, or "" after a location-based result. This is
     * the value onDoneClicked saves.
     */
    private var cityName: String = ""
    /**
     * False for the automatic load and true after onCitySubmitted or onLocateClicked. It is
     * forwarded to showWeather as isSearched.
     */
    private var searched: Boolean = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showLoading()
        viewState.setEditMode(editMode)
        viewState.setTitle(
            if (editMode) StringResourceIds.flat_weather_select_city_title
            else StringResourceIds.flat_current_weather_title
        )
        // The first display is reported to the view as not searched.
        searched = false
        requestWeather()
    }

    private fun requestWeather() {
        viewState.showLoading()
        compositeSubscribeSingle(
            weatherInteractor
                .getCityName()
                .withDefaults(schedulers),
            {
                // An empty stored name means no city was saved, so the device location is used
                // instead. For example, "" leads to requestLocationWeather, and "Paris" leads to
                // requestWeatherByCity("Paris").
                if (it.isEmpty()) requestLocationWeather()
                else requestWeatherByCity(it)
            }
        )
    }

    private fun requestWeatherByCity(city: String) {
        // The error callback shows the search-city error toast, so a city that cannot be found
        // still gives the user feedback.
        subscribeSingle(
            weatherInteractor
                .getWeatherByCity(city)
                .withDefaults(schedulers),
            {
                // Stores the name returned with the weather, not the typed query, so the returned
                // name is what Done saves.
                cityName = it.cityName
                viewState.showWeather(it, isEditMode(), searched)
                viewState.setTitle(
                    if (isEditMode()) StringResourceIds.flat_weather_set_weather
                    else StringResourceIds.flat_current_weather_title
                )
            },
            {
                viewState.showToastFromResource(
                    StringResourceIds.flat_search_city_error
                )
            }
        )
    }

    private fun requestLocationWeather() {
        compositeSubscribeMaybe(
            weatherInteractor.getLocation()
                .subscribeOn(schedulers.io())
                .flatMapMaybe {
                    // When the location result carries no location, Maybe.empty completes without
                    // emitting, so neither the view nor cityName changes.
                    it.location?.let { location ->
                        weatherInteractor.getWeatherByLocation(location).toMaybe()
                    } ?: Maybe.empty<WeatherInfo>()
                }
                .withDefaults(schedulers),
            {
                // Clears the city so that a later save stores "", and the next load then chooses
                // location weather again.
                cityName = ""
                viewState.showWeather(it, isEditMode(), searched)
                viewState.setTitle(
                    if (isEditMode()) StringResourceIds.flat_weather_set_weather
                    else StringResourceIds.flat_current_weather_title
                )
            }
        )
    }

    fun isEditMode(): Boolean = editMode

    fun onBackClicked() {
        router.exit()
    }

    fun onEditClicked() {
        // Only the mode and title change here; the weather already shown is not reloaded.
        editMode = true
        viewState.setEditMode(editMode)
        viewState.setTitle(StringResourceIds.flat_weather_select_city_title)
    }

    fun onCitySubmitted(city: String) {
        // Empty input is ignored: no request is made and searched keeps its value.
        if (city.isNotEmpty()) {
            searched = true
            requestWeatherByCity(city)
        }
    }

    fun onDoneClicked() {
        // The screen exits only after the save completes. If nothing has loaded yet, cityName is
        // "" and that value is saved.
        compositeSubscribeCompletable(
            weatherInteractor
                .saveCityName(cityName)
                .withDefaults(schedulers),
            {
                router.exit()
            }
        )
    }

    fun onLocateClicked() {
        // If any location permission is already granted, the location weather is fetched at once.
        // Otherwise the permission dialog is shown, and the fetch runs only after that Completable
        // completes.
        if (PermissionHelper.hasAnyPermission(context, PermissionHelper.LOCATION_PERMISSIONS)) {
            searched = true
            requestLocationWeather()
        } else {
            compositeSubscribeCompletable(
                permissionsInteractor
                    .requestPermissionsWithDialog(PermissionHelper.LOCATION_PERMISSIONS)
                    .withDefaults(schedulers),
                {
                    searched = true
                    requestLocationWeather()
                }
            )
        }
    }

    /**
     * onFirstViewAttach reads this value, so it must be set before the view first attaches to
     * change the initial mode and title.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }
}
