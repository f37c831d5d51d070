/*
 * Holds a SummaryAiService instance; the class body declares no members.
 */
package com.bravebex.evry.ai.proconsultant.model

import api.SummaryAiService

class RemoteDataSource(
    private val summaryApi: SummaryAiService
) {
}
