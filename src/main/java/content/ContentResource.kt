package content

/**
 * The resource type under the name its callers import; the type is app.feed.Resource.
 */
typealias ContentResource = app.feed.Resource
