/*
 * Joins a user's tickers as stocks, etfs, then reits; for example stocks [A], etfs [B], reits []
 * give [A, B], and no userTickers gives empty.
 */
package com.bravebex.evry.ai.finwizeuser

import com.bravebex.evry.ai.finwizeuser.model.FinWizeUser

internal object ObserveUserTickersMapper: Function1<FinWizeUser, List<String>> {
    override fun invoke(user: FinWizeUser): List<String> = user.userTickers?.let {
        val allTickers = mutableListOf<String>()

        allTickers.addAll(it.stocks)
        allTickers.addAll(it.etfs)
        allTickers.addAll(it.reits)

        allTickers.toList()
    } ?: emptyList()
}
