package com.bravebex.evry.navigation

/**
 * Qualifies a provided navigation object by name (the DefaultBrowser router and holder).
 */
annotation class Named(val value: String)
