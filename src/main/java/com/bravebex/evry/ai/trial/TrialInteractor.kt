/*
 * Forwards search-count reads, updates and observation to TrialRepository, and judges whether a
 * spent count allows free searches.
 */
package com.bravebex.evry.ai.trial

import io.reactivex.Observable
import io.reactivex.Single

class TrialInteractor(
    private val trialRepository: TrialRepository
) {
    fun getSearchCount(): Single<Int> = trialRepository.getSearchCount()

    /**
     * Inclusive limit: 12 gives true, 13 gives false.
     */
    fun hasFreeSearches(spentCount: Int): Boolean = spentCount <= 12

    fun observeSearchCount(): Observable<Int> = trialRepository.observeSearchCount()

    fun incrementSearchCount(): Single<Int> = trialRepository.incrementSearchCount()
}
