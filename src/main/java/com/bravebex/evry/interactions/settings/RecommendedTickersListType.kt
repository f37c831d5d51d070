/*
 * Captures List<RecommendedTicker> as a runtime Type so Gson can deserialize the generic list.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.ai.proconsultant.portfolio.recommendedticker.RecommendedTicker
import com.google.gson.reflect.TypeToken

class RecommendedTickersListType : TypeToken<List<RecommendedTicker>>()
