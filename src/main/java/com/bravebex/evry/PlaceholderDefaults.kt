/*
 * Holds fixed empty defaults: a null label and an empty list.
 */
package com.bravebex.evry

object PlaceholderDefaults {
    val defaultLabel: String? = null
    val items: List<String> = emptyList()
}
