package com.bravebex.evry.presentation.browser.menu

/**
 * Function reference that forwards the call to its bound receiver.
 */
internal class InitNextSpecialOfferFunction(
    private val receiver: () -> Unit,
) : () -> Unit {

    /**
     * Each call runs the wrapped lambda once, with no arguments.
     */
    override fun invoke() {
        receiver()
    }
}
