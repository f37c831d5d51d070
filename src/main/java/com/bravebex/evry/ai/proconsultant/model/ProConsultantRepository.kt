/*
 * Holds a RecommendedTickersRepository; the class body declares no members.
 */
package com.bravebex.evry.ai.proconsultant.model

class ProConsultantRepository(
    private val repository: RecommendedTickersRepository
) {
}
