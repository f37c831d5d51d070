/*
 * Holds the generic List of LocalPurchase type for Gson, so a stored JSON array deserialises into
 * typed elements.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.interactions.billing.LocalPurchase
import com.google.gson.reflect.TypeToken

class BaseSettingsLocalDataSourceGetLocalPurchasesListType : TypeToken<List<LocalPurchase>>()
