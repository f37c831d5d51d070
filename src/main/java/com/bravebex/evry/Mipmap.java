/*
 * Holds four consecutive named int values, 2131755008 to 2131755011, for other code to read.
 */
package com.bravebex.evry;

public final class Mipmap {
  public static int ic_launcher=2131755008;

  public static int ic_launcher_background=2131755009;

  public static int ic_launcher_foreground=2131755010;

  public static int ic_launcher_round=2131755011;
}
