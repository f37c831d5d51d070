/*
 * Subclass in this package that adds nothing to app.screens.FragmentScreen; files here that omit
 * that import extend it by same-package resolution.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.Creator

/**
 * Both parameters pass straight to the base constructor, and key is nullable.
 */
open class FragmentScreen(
    key: String?,
    fragmentCreator: Creator<FragmentFactory, Fragment>,
) : app.screens.FragmentScreen(key, fragmentCreator)
