package com.bravebex.evry.presentation.gamification.experience.board

/**
 * The choice made in the guide menu sheet, sent back under the sheet's result code.
 */
sealed class BoardResult {
    data object Guide : BoardResult()
    data object Redeem : BoardResult()
}
