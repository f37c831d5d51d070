/*
 * Lets DivesHistoryClearer also be referred to as DivesHistoryInteractor.
 */
package com.bravebex.evry.interactions.social.dives.history

typealias DivesHistoryInteractor = DivesHistoryClearer
