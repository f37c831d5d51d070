package com.bravebex.evry;

/**
 * Attribute arrays of the custom views that read their attrs by R.styleable index constants.
 */
public final class StyleableResources {
  public static int[] EpicMeaningLayout = R.styleable.EpicMeaningLayout;

  public static int[] InviteUsersLayout = R.styleable.InviteUsersLayout;

  public static int[] UserCoinsItem = R.styleable.UserCoinsItem;

  private StyleableResources() {
  }
}
