package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import com.bravebex.evry.presentation.sources.spaces.TopSpacesFragment

object TopSpacesDestination : FragmentScreen(
    tag = "TopSpacesFragment",
    fragmentCreator = { TopSpacesDestination.createFragment(it) }
) {

    // The factory is ignored; each time the creator runs it calls TopSpacesFragment.createInstance().
    override fun createFragment(factory: FragmentFactory): Fragment {
        return TopSpacesFragment.createInstance()
    }
}
