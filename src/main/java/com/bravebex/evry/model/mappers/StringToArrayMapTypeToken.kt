/*
 * Captures the ArrayMap<String, Int> generic type for Gson, which erasure drops.
 */
package com.bravebex.evry.model.mappers

import android.util.ArrayMap
import com.google.gson.reflect.TypeToken

internal class StringToArrayMapTypeToken : TypeToken<ArrayMap<String, Int>>()
