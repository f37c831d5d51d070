/*
 * Gson type token carrying the element type for lists of TransactionInfo records.
 */
package com.bravebex.evry.navigation.navigators

import app.screens.TransactionInfo
import com.google.gson.reflect.TypeToken

class ScreenListTypeToken : TypeToken<List<TransactionInfo>>()
