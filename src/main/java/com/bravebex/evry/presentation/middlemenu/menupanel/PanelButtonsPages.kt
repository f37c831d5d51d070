/*
 * Pairs a page number with its buttons; adapter diffs use the number as identity.
 */
package com.bravebex.evry.presentation.middlemenu.menupanel

data class PanelButtonsPages(
    val page: Int,
    val buttons: List<PanelButton>
) {
    companion object {
    }
}
