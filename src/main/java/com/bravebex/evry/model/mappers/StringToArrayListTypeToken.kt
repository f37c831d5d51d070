/*
 * Captures the ArrayList<String> generic type for Gson, which erasure drops.
 */
package com.bravebex.evry.model.mappers

import com.google.gson.reflect.TypeToken

internal class StringToArrayListTypeToken : TypeToken<ArrayList<String>>()
