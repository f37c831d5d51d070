/*
 * Gson type token carrying the generic HashMap<Int, Long> type for started-day maps.
 */
package com.bravebex.evry.interactions.gamification

import com.google.gson.reflect.TypeToken

class StartedDaysTypeToken : TypeToken<HashMap<Int, Long>>()
