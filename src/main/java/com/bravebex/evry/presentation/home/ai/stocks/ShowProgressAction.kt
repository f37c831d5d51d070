/*
 * Hides the stocks container through setViewInvisible, as a function object that takes a
 * StocksBinding.
 */
package com.bravebex.evry.presentation.home.ai.stocks

import com.bravebex.evry.extensions.setViewInvisible
import app.ui.binding.StocksBinding

object ShowProgressAction: (StocksBinding) -> Unit {
    override fun invoke(binding: StocksBinding) {
        with(binding) {
            container.setViewInvisible()
        }
    }
}
