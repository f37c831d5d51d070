/*
 * Destination for picking a weather city. Each instance fixes isEditMode when it is constructed,
 * and the creator forwards that flag to WeatherPickCityFragment.newInstance, so edit mode and
 * plain picking need separate instances.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import com.bravebex.evry.presentation.weather.weatherpickcity.WeatherPickCityFragment

class WeatherPickCityDestination(
    isEditMode: Boolean
) : FragmentScreen("WeatherPickCityFragment",
    fragmentCreator = { createFragment(isEditMode, it) }
) {

    private companion object {

        fun createFragment(
            isEditMode: Boolean,
            factory: FragmentFactory
        ): Fragment {
            return WeatherPickCityFragment.newInstance(isEditMode = isEditMode)
        }
    }
}
