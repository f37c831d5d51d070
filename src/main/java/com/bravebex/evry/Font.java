/*
 * Holds three named int values, 2131296256 to 2131296259, for other code.
 */
package com.bravebex.evry;

public final class Font {
  public static int architects_daughter_regular=2131296256;

  public static int roboto_medium=2131296257;

  public static int roboto_regular=2131296259;
}
