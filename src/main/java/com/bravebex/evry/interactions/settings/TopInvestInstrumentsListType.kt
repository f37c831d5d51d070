/*
 * Captures List<TopInvestInstrument> as a runtime Type for Gson generic deserialization.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.ai.proconsultant.model.TopInvestInstrument
import com.google.gson.reflect.TypeToken

class TopInvestInstrumentsListType : TypeToken<List<TopInvestInstrument>>()
