/*
 * Picks the first item whose extension equals the mutable targetKey and pairs it with the incoming
 * ExtensionInfo.
 */
package com.bravebex.evry.appextensions

import kotlin.Pair

class FindExtensionByTarget : (Pair<List<AppExtensionItem>, ExtensionInfo>) -> Pair<AppExtensionItem, ExtensionInfo> {
    // Extension the matching item must belong to
    var targetKey: ExtensionInfo? = null
    override fun invoke(pair: Pair<List<AppExtensionItem>, ExtensionInfo>): Pair<AppExtensionItem, ExtensionInfo> {
        // first throws NoSuchElementException when no item matches, including on an empty list.
        return Pair(
            pair.first.first { it.extension == targetKey },
            pair.second
        )
    }
}
