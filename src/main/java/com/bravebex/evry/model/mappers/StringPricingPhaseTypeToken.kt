/*
 * Captures the List<PricingPhase> generic type for Gson, which erasure drops.
 */
package com.bravebex.evry.model.mappers

import com.bravebex.evry.interactions.billing.PricingPhase
import com.google.gson.reflect.TypeToken

internal class StringPricingPhaseTypeToken : TypeToken<List<PricingPhase>>()
