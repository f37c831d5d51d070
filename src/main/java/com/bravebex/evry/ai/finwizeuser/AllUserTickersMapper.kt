/*
 * Flattens a user's tickers into one list of stocks, then etfs, then reits, keeping duplicates;
 * with no userTickers the result is empty.
 */
package com.bravebex.evry.ai.finwizeuser

import com.bravebex.evry.ai.finwizeuser.model.FinWizeUser

internal object AllUserTickersMapper: Function1<FinWizeUser, List<String>> {
    override fun invoke(user: FinWizeUser): List<String> = user.userTickers?.let {
        val allTickers = mutableListOf<String>()

        allTickers.addAll(it.stocks)
        allTickers.addAll(it.etfs)
        allTickers.addAll(it.reits)

        allTickers.toList()
    } ?: emptyList()
}
