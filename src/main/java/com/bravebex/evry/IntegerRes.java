/*
 * Holds five named int values; shimmer_animation_duration, for example, reads as 2131427401 rather
 * than a time.
 */
package com.bravebex.evry;

public final class IntegerRes {
  public static int categories_layout_columns=2131427333;

  public static int grid_layout_column_number=2131427340;

  public static int platform_and_widgets_column=2131427399;

  public static int platform_and_widgets_rows=2131427400;

  public static int shimmer_animation_duration=2131427401;
}
