/*
 * Holds a total and a list; itemList and totalCount mirror items and total.
 */
package paging

data class PagedData<T>(val total: Int, val items: List<T>) {
  val itemList: List<T> get() {
    return items
  }

  val totalCount: Int get() {
    return total
  }
}
