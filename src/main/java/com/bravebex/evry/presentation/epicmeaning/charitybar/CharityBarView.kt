/*
 * Lists the calls a presenter makes on the charity bar: three meaning counters, set together or
 * one at a time as current out of total, a redeem dialog request, and a fraud report email.
 */
package com.bravebex.evry.presentation.epicmeaning.charitybar

import com.bravebex.evry.presentation.base.MessageView

/**
 * The charity bar's screen contract, as CharityBarLayout implements it.
 */
interface CharityBarView : MessageView {
    fun updateEpicMeaningsCounters(plantTreesCount: Int, noHungryCount: Int, animalLivesCount: Int)
    fun updatePlantTreesCounter(current: Int, total: Int)
    fun updateNoHungryCounter(current: Int, total: Int)
    fun updateAnimalLivesCounter(current: Int, total: Int)
    fun onRedeemDialogRequested(type: String, count: Int)
    fun sendFraudReportEmail(profileUserId: String)
}
