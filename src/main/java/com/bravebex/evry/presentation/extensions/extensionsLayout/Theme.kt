/*
 * Two fixed themes; Light caps the extensions adapter at twelve items.
 */
package com.bravebex.evry.presentation.extensions.extensionsLayout

sealed class Theme(
    private val name: String
) {
    data object Light: Theme("light")
    data object Dark: Theme("dark")

    companion object
}
