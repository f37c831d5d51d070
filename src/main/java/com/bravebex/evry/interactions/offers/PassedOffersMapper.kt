/*
 * Turns a string set into a list, in the set's iteration order.
 */
package com.bravebex.evry.interactions.offers

internal val PassedOffersMapper : (Set<String>) -> List<String> = { it.toList() }
