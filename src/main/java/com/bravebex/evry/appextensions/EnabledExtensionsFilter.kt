/*
 * Keeps only the enabled extension items from a list and returns them paired with the unchanged
 * ExtensionInfo.
 */
package com.bravebex.evry.appextensions

import kotlin.Pair

object EnabledExtensionsFilter :
    (Pair<List<AppExtensionItem>, ExtensionInfo>) -> Pair<List<AppExtensionItem>, ExtensionInfo> {
    override operator fun invoke(it: Pair<List<AppExtensionItem>, ExtensionInfo>): Pair<List<AppExtensionItem>, ExtensionInfo> {
        // An empty or all-disabled list yields an empty list.
        return it
            .first
            .filter { it.isEnabled }
            .let { enabledItems -> Pair(enabledItems, it.second) }
    }
}
