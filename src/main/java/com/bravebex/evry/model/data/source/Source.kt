/*
 * Common contract for feed sources; SourceType maps each type key to one implementing class.
 */
package com.bravebex.evry.model.data.source

import androidx.annotation.Keep

@Keep
interface Source {
    val id: String
    val type: String
    val iconUrl: String
    val tallIconUrl: String?
    val title: String
    val domainId: String
    val isNotSafe: Boolean
}
