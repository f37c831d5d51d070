/*
 * Widget sections whose loading state the presenter forwards to the view.
 */
package com.bravebex.evry.presentation.widgets.addwidget.layout

enum class WidgetType {
    MY_FEEDS,
    ALL_SOURCES,
    TOPICS,
    TICKETS,
    PLATFORMS,
    CATEGORIES,
}
