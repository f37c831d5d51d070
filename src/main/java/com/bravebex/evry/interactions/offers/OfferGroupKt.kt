/*
 * True when the id is listed in the group or fully matches its pattern; a null pattern counts as
 * no match.
 */
package com.bravebex.evry.interactions.offers

fun OfferGroup.containsInOfferGroup(offerId: String): Boolean =
    offersId.contains(offerId) || pattern?.matches(offerId) == true
