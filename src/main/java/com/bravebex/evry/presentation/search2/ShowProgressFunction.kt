/*
 * No-argument callback that calls showProgress on the given SearchView2.
 */
package com.bravebex.evry.presentation.search2

class ShowProgressFunction(
    private val receiver: SearchView2
) : Function0<Unit> {
    override fun invoke() {
        receiver.showProgress()
    }
}
