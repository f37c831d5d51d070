package com.bravebex.fulldivead.internal.model.data

/**
 * The amount of an ad's price: SingleAmount, RangeAmount or DiscountAmount, by the price's type.
 */
internal interface Amount
