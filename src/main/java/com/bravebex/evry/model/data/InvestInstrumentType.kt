/*
 * Lists investment instrument categories, each carrying a key string.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

enum class InvestInstrumentType(@SerializedName("key") val key: String) {
    COMMON_STOCK("COMMON_STOCK"),
    PREFERRED_STOCK("PREFERRED_STOCK"),
    /**
     * ETF is the only constant whose key differs from its name, so code that compares by name gets
     * a different string than code that compares by key.
     */
    ETF("EXCHANGE_TRADED_FUND"),
    REIT("REIT"),
    INDEX("INDEX"),
    UNIT("UNIT"),
    TEST("TEST"),
    WARRANT("WARRANT"),
    EXCHANGE_TRADED_NOTE("EXCHANGE_TRADED_NOTE"),
    CLOSED_END_FUND("CLOSED_END_FUND"),
    LIMITED_PARTNERSHIP("LIMITED_PARTNERSHIP"),
    DEPOSITORY_RECEIPT("DEPOSITORY_RECEIPT"),
}
