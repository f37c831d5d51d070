/*
 * Holds four consecutive named int values, 2131820546 to 2131820549, for other code to read.
 */
package com.bravebex.evry;

public final class Plurals {
  public static int flat_comments_history_points=2131820546;

  public static int flat_comments_history_replies=2131820547;

  public static int flat_space_resources=2131820548;

  public static int flat_user_coins_coins=2131820549;
}
