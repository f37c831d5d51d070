package com.bravebex.evry.ai.proconsultant.model

import com.bravebex.evry.presentation.home.feed.adapter.viewholders.portfolio.dailyupdate.model.PortfolioDailyUpdate
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.portfolio.dailyupdate.model.PortfolioDailyUpdateResponse
import io.reactivex.CompletableSource

internal class PortfolioDailyUpdateFunction(
    private val repository: InvestInstrumentRepository,
) : Function1<PortfolioDailyUpdateResponse, CompletableSource> {

    /**
     * A null dailyUpdate is stored as PortfolioDailyUpdate.getEmptyUpdate(), so a response without one
     * still overwrites the stored update.
     */
    override fun invoke(data: PortfolioDailyUpdateResponse): CompletableSource =
        repository.settingsLocalDataSource.setPortfolioDailyUpdate(
            data.dailyUpdate ?: PortfolioDailyUpdate.getEmptyUpdate()
        )
}
