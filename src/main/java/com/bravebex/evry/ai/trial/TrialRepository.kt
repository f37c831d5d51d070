/*
 * Thin layer that hands each search-count call straight to TrialLocalDataSource, mapping increment
 * onto updateSearchCount.
 */
package com.bravebex.evry.ai.trial

import io.reactivex.Observable
import io.reactivex.Single

class TrialRepository(
    private val trialLocalDataSource: TrialLocalDataSource
) {
    fun getSearchCount(): Single<Int> = trialLocalDataSource.getSearchCount()

    fun observeSearchCount(): Observable<Int> = trialLocalDataSource.observeSearchCount()

    fun incrementSearchCount(): Single<Int> = trialLocalDataSource.updateSearchCount()

}
