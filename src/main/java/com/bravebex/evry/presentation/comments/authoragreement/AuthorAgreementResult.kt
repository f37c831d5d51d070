package com.bravebex.evry.presentation.comments.authoragreement

/**
 * What the author agreement sheet hands back to the screen that opened it: Success once the
 * agreement is signed, Finish when the sheet closes any other way.
 */
sealed class AuthorAgreementResult {
    data object Success : AuthorAgreementResult()
    data object Finish : AuthorAgreementResult()
}
