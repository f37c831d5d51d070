/*
 * A function object that takes a StocksTicketsBinding and hides its scroll view through
 * setViewInvisible.
 */
package com.bravebex.evry.ai.proconsultant.investinstruments.layout

import com.bravebex.evry.extensions.setViewInvisible
import app.ui.binding.StocksTicketsBinding

private object HideScrollView : (StocksTicketsBinding) -> Unit {

        override fun invoke(binding: StocksTicketsBinding) {
            binding.scrollView.setViewInvisible()
        }
    }
