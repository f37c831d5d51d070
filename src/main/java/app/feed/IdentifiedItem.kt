/*
 * Feed item that also carries an integer id, as the ad entries do.
 */
package app.feed

interface IdentifiedItem: FeedItem {
    val id: Int
}
