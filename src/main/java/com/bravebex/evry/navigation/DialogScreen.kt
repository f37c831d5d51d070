package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.Creator
import app.screens.FragmentScreen

/**
 * A screen whose fragment is a DialogFragment: the flat and dialog-flow navigators show it as a
 * dialog over the current screen instead of placing it in the container.
 */
open class DialogScreen(
    tag: String?,
    fragmentCreator: Creator<FragmentFactory, Fragment>
) : FragmentScreen(tag, fragmentCreator)
