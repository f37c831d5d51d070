package resources;

/**
 * String ids of the base recycler footers.
 */
public final class RecyclerLayoutIds {
  public static int base_recycler_loading = R.string.base_recycler_loading;

  public static int base_recycler_more = R.string.base_recycler_more;

  private RecyclerLayoutIds() {
  }
}
