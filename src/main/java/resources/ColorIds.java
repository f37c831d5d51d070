package resources;

/**
 * Colour ids of the base recycler items.
 */
public final class ColorIds {
  public static int baseRecyclerTextColor = R.color.baseRecyclerTextColor;

  private ColorIds() {
  }
}
