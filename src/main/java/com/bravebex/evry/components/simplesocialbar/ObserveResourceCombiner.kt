/*
 * Combiner for combineLatest. It passes the latest resource through, paired with a flag that is
 * true when the browser mode limits social data or the comments widget is enabled.
 */
package com.bravebex.evry.components.simplesocialbar

import app.feed.Resource
import app.settings.BrowserMode

internal object ObserveResourceCombiner : (Resource, BrowserMode, Boolean) -> Pair<Resource, Boolean> {
    override fun invoke(
        resource: Resource,
        browserMode: BrowserMode,
        isCommentsWidgetEnable: Boolean,
    ): Pair<Resource, Boolean> {
        // Example: a mode that is not social-limited, with the widget enabled, still gives true.
        val isSocialLimited = browserMode.isSocialLimited || isCommentsWidgetEnable
        return resource to isSocialLimited
    }
}
