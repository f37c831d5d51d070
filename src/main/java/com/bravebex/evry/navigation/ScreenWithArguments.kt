package com.bravebex.evry.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.Creator
import screens.FragmentScreen

/**
 * The class is open for subclassing. key and argumentsCreator both default to null.
 */
open class ScreenWithArguments(
    key: String? = null,
    fragmentCreator: Creator<FragmentFactory, Fragment>,
    private val argumentsCreator: (() -> Bundle)? = null,
): FragmentScreen(key, fragmentCreator) {
}
