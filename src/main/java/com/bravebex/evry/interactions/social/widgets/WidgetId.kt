/*
 * Wraps a widget id string in one of three sealed variants, so callers can tell id kinds apart by
 * type.
 */
package com.bravebex.evry.interactions.social.widgets

sealed class WidgetId(val id: String) {
    class WidgetIdPrimary(id: String) : WidgetId(id)
    class WidgetIdSecondary(id: String) : WidgetId(id)
    class WidgetIdTertiary(id: String) : WidgetId(id)
}
