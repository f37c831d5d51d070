/*
 * Stores the top instruments in settings, then emits the same list for the next step.
 */
package com.bravebex.evry.ai.proconsultant.model

import com.bravebex.evry.extensions.toSingle
import io.reactivex.SingleSource

internal class TopInvestInstrumentsFunction(
    private val repository: InvestInstrumentRepository,
) : Function1<List<TopInvestInstrument>, SingleSource<out List<TopInvestInstrument>>> {

    /**
     * The list is emitted only after the settings write completes. If the write fails, the error
     * is emitted instead of the list.
     */
    override fun invoke(items: List<TopInvestInstrument>): SingleSource<out List<TopInvestInstrument>> =
        repository.settingsLocalDataSource.setTopInvestInstruments(items)
            .andThen(items.toSingle())
}
