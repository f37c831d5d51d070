/*
 * Language and country pair, printed as Locale(language=..., country=...).
 */
package com.bravebex.evry.utils

data class LocaleInfo(
    val language: String,
    val country: String
) {
    override fun toString(): String = "Locale(language=$language, country=$country)"
}
