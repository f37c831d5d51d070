package paging

data class PagedData<T>(private val total: Int, private val items: List<T>) {
  /**
   * Returns the held list itself; total is not checked against its size.
   */
  fun getItemList(): List<T> {
    return items
  }

  fun getTotalCount(): Int {
    return total
  }
}
