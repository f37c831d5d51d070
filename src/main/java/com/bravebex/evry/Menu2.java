/*
 * Holds ten named int values, 2131689473 to 2131689482, each one above the field before it.
 */
package com.bravebex.evry;

/**
 * The fields are static and non-final, so an assignment anywhere changes what every reader sees.
 */
public final class Menu2 {
  public static int menu_adblock_settings=2131689473;

  public static int menu_ai_summary_chat=2131689474;

  public static int menu_browser_tabs=2131689475;

  public static int menu_earning_history=2131689476;

  public static int menu_edit_social_network=2131689477;

  public static int menu_invest_solution=2131689478;

  public static int menu_notes=2131689479;

  public static int menu_social_networks=2131689480;

  public static int menu_space_menu=2131689481;

  public static int menu_webview_rss_search=2131689482;
}
