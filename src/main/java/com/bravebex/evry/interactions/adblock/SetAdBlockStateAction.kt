/*
 * A no-argument function that writes the ad-blocking flag through the interactor's settings
 * repository when invoked, using the value fixed at construction.
 */
package com.bravebex.evry.interactions.adblock

internal class SetAdBlockStateAction(
    private val interactor: AdBlockInteractor,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        applyState()
    }

    private fun applyState() {
        interactor.settingsRepository.setAdBlockState(enabled)
    }
}
