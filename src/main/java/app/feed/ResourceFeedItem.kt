/*
 * Feed item that carries a ContentResource alongside its feed type.
 */
package app.feed

interface ResourceFeedItem : FeedItem {
    val resource: ContentResource
}
