package resources;

/**
 * Layout ids of the base recycler items.
 */
public final class LoadingLayoutIds {
  public static int layout_list_loading_item = R.layout.layout_list_loading_item;

  public static int layout_list_text_item = R.layout.layout_list_text_item;

  private LoadingLayoutIds() {
  }
}
