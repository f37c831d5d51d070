/*
 * One menu panel button: its item type, enabled flag and action state.
 */
package com.bravebex.evry.presentation.middlemenu.menupanel

data class PanelButton(
    val type: MenuPanelItem,
    val enabled: Boolean,
    val actionState: PanelButtonActionState
) {
    companion object {
        /**
         * True gives SECONDARY and false gives PRIMARY; never TERTIARY.
         */
        fun actionStateFor(value: Boolean) =
            when (value) {
                true -> PanelButtonActionState.SECONDARY
                false -> PanelButtonActionState.PRIMARY
            }
    }
}
