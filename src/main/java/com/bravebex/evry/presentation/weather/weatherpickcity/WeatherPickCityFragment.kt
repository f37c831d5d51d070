/*
 * Screen for viewing one city's weather and picking another city, driven by a Moxy presenter. The
 * fragment reads an edit-mode flag from its arguments and hands it to the presenter when the
 * presenter is built. After that it forwards clicks, search submits and back presses to the
 * presenter, which calls back through setTitle, setEditMode, showLoading and showWeather to switch
 * views. In edit mode the search field and locate button replace the city label, weather block and
 * change-city button, and the done button is enabled only once a search result arrives.
 */
package com.bravebex.evry.presentation.weather.weatherpickcity

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bravebex.evry.ColorResources
import com.bravebex.evry.Dimen
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import app.ui.binding.WeatherPickCityBinding
import di.getInstance
import app.feed.WeatherInfo

class WeatherPickCityFragment : BaseMoxyFragment<WeatherPickCityBinding>(), WeatherPickCityView {
    /**
     * Moxy injects this field using the instance returned by createPresenter.
     */
    @InjectPresenter
    lateinit var presenter: WeatherPickCityPresenter
    /**
     * Pixel width of the left strip of the search field that acts as a tap-to-submit area. It
     * needs an attached context on first touch, and it is read only from UI touch callbacks.
     */
    private val searchViewTouchPadding by lazy(LazyThreadSafetyMode.NONE) {
        context!!.resources.getDimensionPixelSize(Dimen.size_36dp)
    }
    /**
     * Reads the flag stored by newInstance; Bundle.getBoolean returns false for an absent key.
     */
    private val isEditMode: Boolean
        get() = arguments?.getBoolean(KEY_EDIT_MODE).isTrue()

    override fun createBinding(): WeatherPickCityBinding =
        WeatherPickCityBinding.inflate(layoutInflater)

    /**
     * Moxy calls this to build the presenter, so edit mode is set before the presenter first
     * updates the view.
     */
    @ProvidePresenter
    fun createPresenter(): WeatherPickCityPresenter =
        activityInjector.getInstance(WeatherPickCityPresenter::class).apply {
            setEditMode(this@WeatherPickCityFragment.isEditMode)
        }

    override fun getTagName(): String =
        "WeatherPickCityFragment"

    override fun setTitle(titleRes: Int) {
        binding?.toolbar?.setTitle(titleRes)
    }

    /**
     * Returning true consumes the back press, and the presenter decides where to navigate.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackClicked()
        return true
    }

    /**
     * The view-mode widgets and the edit-mode widgets are toggled as two opposite groups.
     */
    override fun setEditMode(isEditMode: Boolean) {
        withBinding {
            cityTextView.isVisible = !isEditMode
            weatherContainer.isVisible = !isEditMode
            changeCityButton.isVisible = !isEditMode
            doneButton.isVisible = isEditMode
            cityEditText.isVisible = isEditMode
            locateButton.isVisible = isEditMode
        }
    }

    /**
     * isInvisible keeps the hidden widgets' layout space, so the screen does not jump while
     * loading.
     */
    override fun showLoading() {
        setWeatherElementsVisible(false)
        binding?.cityTextView?.text = ""
    }

    private fun setWeatherElementsVisible(isVisible: Boolean) {
        withBinding {
            weatherIconImageView.isInvisible = !isVisible
            weatherTempTextView.isInvisible = !isVisible
            weatherDescriptionTextView.isInvisible = !isVisible
            feelsLikeTextView.isInvisible = !isVisible
            feelsLikeTitleTextView.isInvisible = !isVisible
            windTextView.isInvisible = !isVisible
            windTitleTextView.isInvisible = !isVisible
            humidityTextView.isInvisible = !isVisible
            humidityTitleTextView.isInvisible = !isVisible
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
            locateButton.setOnClickListener {
                presenter.onLocateClicked()
            }
            changeCityButton.setOnClickListener {
                presenter.onEditClicked()
            }
            // Touches on the search icon area submit the current query.
            cityEditText.setOnTouchListener { _, event ->
                if (event.x <= searchViewTouchPadding) {

                    // Only ACTION_UP submits, so one tap sends one query. Every event inside the
                    // strip is consumed and never reaches the SearchView. For example, with a 72px
                    // strip a touch at x=50 is handled here, while one at x=100 passes through.
                    if (event.action == MotionEvent.ACTION_UP) {
                        // The query is trimmed here but not in onQueryTextSubmit, so the presenter
                        // may get surrounding spaces from a keyboard submit.
                        presenter.onCitySubmitted(cityEditText.query.toString().trim())
                    }

                    return@setOnTouchListener true
                }
                return@setOnTouchListener false
            }
            cityEditText.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Returning false lets the SearchView run its default submit action after the
                    // presenter is notified.
                    presenter.onCitySubmitted(query)
                    return false
                }

                // Reporting changes as handled means typing does not trigger any search.
                override fun onQueryTextChange(newText: String): Boolean {
                    return true
                }
            })
            doneButton.isVisible = isEditMode
            // Done stays disabled until showWeather reports a searched result.
            doneButton.isEnabled = false
            doneButton.setOnClickListener {
                presenter.onDoneClicked()
            }
        }
    }

    /**
     * This overrides the visibility that setEditMode set. The city label and weather block are
     * always shown, and once a search succeeds in edit mode the search field and locate button are
     * hidden.
     */
    override fun showWeather(weather: WeatherInfo, isEditMode: Boolean, isSearched: Boolean) {
        setWeatherElementsVisible(true)
        withBinding {
            cityTextView.text = weather.cityName
            weatherIconImageView.setImageResource(weather.icon.iconRes)
            weatherTempTextView.text = getString(
                StringResourceIds.flat_temperature,
                weather.temp.toString()
            )
            weatherDescriptionTextView.text = weather.description
            feelsLikeTextView.text = getString(
                StringResourceIds.flat_temperature,
                weather.tempFeels.toString()
            )
            windTextView.text = getString(
                StringResourceIds.flat_wind_speed,
                weather.windSpeed.toString()
            )
            humidityTextView.text = getString(
                StringResourceIds.flat_humidity,
                weather.humidity.toString()
            )
            cityTextView.isVisible = true
            weatherContainer.isVisible = true
            changeCityButton.isVisible = !isEditMode
            doneButton.isVisible = isEditMode
            doneButton.isEnabled = isSearched
            // The text color follows the enabled state, accent when enabled and a faded color when
            // disabled.
            doneButton.setTextColor(
                context.getColorById(if (isSearched) ColorResources.colorAccent else ColorResources.backgroundColoredButtonAlpha40)
            )
            cityEditText.isVisible = isEditMode && !isSearched
            locateButton.isVisible = isEditMode && !isSearched
        }
    }

    companion object {
        private const val KEY_EDIT_MODE = "KEY_EDIT_MODE"

        /**
         * The flag goes into arguments so the fragment keeps it when the system recreates it.
         */
        fun newInstance(isEditMode: Boolean) = WeatherPickCityFragment().apply {
            arguments = bundleOf(KEY_EDIT_MODE to isEditMode)
        }
    }
}
