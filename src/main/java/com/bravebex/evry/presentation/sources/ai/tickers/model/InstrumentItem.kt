/*
 * Pairs an investment instrument with its import state and whether it can be edited.
 */
package com.bravebex.evry.presentation.sources.ai.tickers.model

import com.bravebex.evry.model.local.entity.InvestInstrument
import source.state.ImportState

data class InstrumentItem(
    val instrument: InvestInstrument,
    val state: ImportState,
    val isEditable: Boolean
)
