/*
 * Holds fifteen named int values from 2131886080 to 2131886099 for other code to read. The run has
 * gaps, so a field's number cannot be derived by adding one.
 */
package com.bravebex.evry;

public final class Raw {
  public static int adsfreedomains=2131886080;

  public static int ai_loader=2131886081;

  public static int allinonepage=2131886082;

  /**
   * Two numbers, 2131886083 and 2131886084, are skipped after allinonepage.
   */
  public static int donate_animation=2131886085;

  public static int easylist=2131886086;

  public static int exceptionrules=2131886087;

  public static int onboarding_tutorial_progress=2131886090;

  public static int popup=2131886091;

  public static int popup_allowed_domains=2131886092;

  public static int pro_subscription_success_icon=2131886093;

  public static int share_feedback_tutorial=2131886094;

  public static int social_networks_icons=2131886095;

  public static int subscription_tutorial=2131886096;

  public static int videoplayer=2131886098;

  public static int webview_progress_animation=2131886099;
}
