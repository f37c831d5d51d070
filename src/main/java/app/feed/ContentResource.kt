package app.feed

/**
 * Resource under the name the feed items use.
 */
typealias ContentResource = Resource
