package com.bravebex.evry.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.Creator
import app.screens.FragmentScreen

/**
 * The class is open for subclassing. tag and argumentsCreator both default to null.
 */
open class ScreenWithArguments(
    tag: String? = null,
    fragmentCreator: Creator<FragmentFactory, Fragment>,
    private val argumentsCreator: (() -> Bundle)? = null,
): FragmentScreen(tag, fragmentCreator) {
    // The key that TabScreens.forKey maps back to this screen when an intent names it.
    val startScreenName: String
        get() = screenKey
}
