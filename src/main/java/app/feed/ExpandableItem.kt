/*
 * Feed item exposing a ResourceItem; state returns that same item unless an implementer overrides
 * it.
 */
package app.feed

interface ExpandableItem : FeedItem {
    val resourceItem: ResourceItem

    val state: ResourceItem
        get() = resourceItem
}
