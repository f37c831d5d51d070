package paging

/**
 * PagedDataObject holds a total count together with a single, possibly null, item.
 */
data class PagedDataObject<T>(val total: Int, val item: T?)
