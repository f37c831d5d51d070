/*
 * Selects which icon and title set a panel button shows.
 */
package com.bravebex.evry.presentation.middlemenu.menupanel

enum class PanelButtonActionState {
    PRIMARY, SECONDARY, TERTIARY
}
