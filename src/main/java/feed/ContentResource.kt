/*
 * Names app.feed.Resource ContentResource in the feed package; both names are one type.
 */
package feed

typealias ContentResource = app.feed.Resource
