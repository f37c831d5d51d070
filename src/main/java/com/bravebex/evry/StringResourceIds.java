package com.bravebex.evry;

/**
 * Each field maps one name to one int value. The fields are public, static and not final, so any
 * code can overwrite a value at runtime, and every later reader sees the new value. They are not
 * compile-time constants, so they cannot be used as switch case labels, and calling classes do not
 * inline them; every use reads the field. Fields are listed in plain string order of their names,
 * and the values rise strictly in that same order. Neighbouring names therefore get neighbouring
 * values, but a numeric suffix does not give a value by simple arithmetic.
 */
public final class StringResourceIds {
  /**
   * Values are unique across the class, so comparing two of them with == is enough to tell which
   * name was meant.
   */
  public static int add_company = 2131951663;
  public static int admob_app_id = 2131951664;
  public static int alpindale_goliath_120b = 2131951665;
  /**
   * The value jumps from 2131951665 to 2131951668 here. The two values in between belong to no
   * field in this class, so stepping through values by adding 1 can land on a number with no name.
   */
  public static int app_name_shell_mobile = 2131951668;
  public static int applovin_sdk_key = 2131951672;
  public static int base_cancel_title = 2131951673;
  public static int base_ok_title = 2131951676;
  public static int base_register_enter_name_ok_button = 2131951680;
  public static int before_usage_policy_and_terms_of_use = 2131951681;
  public static int best_dividend = 2131951682;
  public static int best_dividend_aristocrats = 2131951683;
  public static int best_dividend_broad_overview = 2131951684;
  public static int best_dividend_high_yield = 2131951685;
  public static int best_etf_broad_overview = 2131951686;
  public static int best_etf_dividend = 2131951687;
  public static int best_etf_growth = 2131951688;
  public static int best_etf_tech = 2131951689;
  public static int best_etfs = 2131951690;
  public static int between_usage_policy_and_terms_of_use = 2131951691;
  /**
   * Another gap: the previous field holds 2131951691 and this one 2131951709, so 17 values in
   * between have no field here.
   */
  public static int claude_2_0 = 2131951709;
  public static int claude_2_1 = 2131951710;
  public static int claude_3_5_sonnet_20240620 = 2131951711;
  public static int claude_3_opus_20240229 = 2131951712;
  public static int claude_3_sonnet_20240229 = 2131951713;
  public static int claude_instant_1_2 = 2131951714;
  public static int cohere_command_r_plus = 2131951717;
  public static int com_crashlytics_android_build_id = 2131951718;
  public static int databricks_dbrx_instruct = 2131951764;
  public static int default_notification_channel_id = 2131951766;
  public static int default_web_client_id = 2131951768;
  public static int economic_indicators = 2131951770;
  public static int economic_indicators_broad_overview = 2131951771;
  public static int economic_indicators_inflation_rates = 2131951772;
  public static int economic_indicators_unemployment_figures = 2131951773;
  public static int facebook_app_authorities = 2131951831;
  public static int facebook_app_id = 2131951832;
  public static int fb_login_protocol_scheme = 2131951836;
  /**
   * The thirty fields in this group take the 30 consecutive values 2131951838 through 2131951867,
   * but they are assigned in string order of the names. After _1 (2131951838) come _10 to _19, so
   * _2 is 2131951849, not 2131951839. A loop that needs entry n must look it up by name or by an
   * explicit table, not compute 2131951837 + n.
   */
  public static int fin_wize_assistant_1 = 2131951838;
  public static int fin_wize_assistant_10 = 2131951839;
  public static int fin_wize_assistant_11 = 2131951840;
  public static int fin_wize_assistant_12 = 2131951841;
  public static int fin_wize_assistant_13 = 2131951842;
  public static int fin_wize_assistant_14 = 2131951843;
  public static int fin_wize_assistant_15 = 2131951844;
  public static int fin_wize_assistant_16 = 2131951845;
  public static int fin_wize_assistant_17 = 2131951846;
  public static int fin_wize_assistant_18 = 2131951847;
  public static int fin_wize_assistant_19 = 2131951848;
  /**
   * Here _2 sits after _19, and _20 to _29 follow it. That is why _3 only appears at 2131951860.
   */
  public static int fin_wize_assistant_2 = 2131951849;
  public static int fin_wize_assistant_20 = 2131951850;
  public static int fin_wize_assistant_21 = 2131951851;
  public static int fin_wize_assistant_22 = 2131951852;
  public static int fin_wize_assistant_23 = 2131951853;
  public static int fin_wize_assistant_24 = 2131951854;
  public static int fin_wize_assistant_25 = 2131951855;
  public static int fin_wize_assistant_26 = 2131951856;
  public static int fin_wize_assistant_27 = 2131951857;
  public static int fin_wize_assistant_28 = 2131951858;
  public static int fin_wize_assistant_29 = 2131951859;
  public static int fin_wize_assistant_3 = 2131951860;
  /**
   * _30 is the highest suffix, yet its value 2131951861 is lower than those of _4 through _9. The
   * last field of the group, _9 at 2131951867, holds the largest value.
   */
  public static int fin_wize_assistant_30 = 2131951861;
  public static int fin_wize_assistant_4 = 2131951862;
  public static int fin_wize_assistant_5 = 2131951863;
  public static int fin_wize_assistant_6 = 2131951864;
  public static int fin_wize_assistant_7 = 2131951865;
  public static int fin_wize_assistant_8 = 2131951866;
  public static int fin_wize_assistant_9 = 2131951867;
  public static int finance_trends = 2131951868;
  public static int finance_trends_ai_in_finance = 2131951869;
  public static int finance_trends_block_chain = 2131951870;
  public static int finance_trends_broad_overview = 2131951871;
  public static int finance_trends_sustainable_investing = 2131951872;
  public static int firebase_database_url = 2131951873;
  public static int flat_about_epic_redeem = 2131951874;
  public static int flat_achievement_congrats_title = 2131951875;
  public static int flat_acknowledge_error_description = 2131951876;
  public static int flat_acknowledge_error_title = 2131951877;
  public static int flat_ad_shield_extension_description = 2131951878;
  public static int flat_ad_shield_extension_title = 2131951879;
  public static int flat_adblock_ads_blocked_title = 2131951880;
  public static int flat_adblock_chart_description = 2131951881;
  public static int flat_adblock_count_description = 2131951882;
  public static int flat_adblock_off = 2131951883;
  public static int flat_adblock_on = 2131951884;
  public static int flat_adblock_settings_title = 2131951885;
  public static int flat_adblock_stats_title = 2131951886;
  public static int flat_adblock_time_saved_description = 2131951887;
  public static int flat_adblock_title = 2131951888;
  public static int flat_adcolony_consent_description = 2131951889;
  public static int flat_adcolony_consent_title = 2131951890;
  public static int flat_add_domains_to_white_list_title = 2131951891;
  public static int flat_add_feed_subtitle = 2131951892;
  public static int flat_add_feed_title = 2131951893;
  public static int flat_add_language_filter_description = 2131951894;
  public static int flat_add_language_filter_list_title = 2131951895;
  public static int flat_add_members_to_chat = 2131951896;
  public static int flat_add_new_comment_social_bar = 2131951897;
  public static int flat_add_ticker = 2131951898;
  public static int flat_add_to_home_add_button = 2131951899;
  public static int flat_add_to_home_confirm_dialog_description = 2131951900;
  public static int flat_add_to_home_confirm_dialog_positive_button = 2131951901;
  public static int flat_add_to_home_confirm_dialog_title = 2131951902;
  public static int flat_add_to_home_empty_title_text = 2131951903;
  public static int flat_add_to_home_remove_button = 2131951904;
  public static int flat_add_to_home_remove_toast = 2131951905;
  public static int flat_add_to_white_list_success = 2131951906;
  public static int flat_ads_improvement_agreement = 2131951907;
  public static int flat_ads_learn_more = 2131951908;
  public static int flat_agree_button = 2131951909;
  public static int flat_agree_button_title = 2131951910;
  public static int flat_ai_assistants_settings = 2131951911;
  public static int flat_ai_billing_not_supported_error = 2131951912;
  public static int flat_ai_chat_empty_disclaimer = 2131951913;
  public static int flat_ai_chat_empty_title = 2131951914;
  public static int flat_ai_enter_name_description = 2131951915;
  public static int flat_ai_enter_name_disclaimer = 2131951916;
  public static int flat_ai_enter_name_hint = 2131951917;
  public static int flat_ai_enter_name_title = 2131951918;
  public static int flat_ai_gift_collect_gift = 2131951919;
  public static int flat_ai_gift_congrats = 2131951920;
  public static int flat_ai_gift_congrats_disclaimer = 2131951921;
  public static int flat_ai_gift_discount = 2131951922;
  public static int flat_ai_gift_subscribe_for = 2131951923;
  public static int flat_ai_models_settings = 2131951924;
  public static int flat_ai_no_internet_connection_disclaimer = 2131951925;
  public static int flat_ai_no_internet_connection_title = 2131951926;
  public static int flat_ai_onboarding_welcome_description = 2131951927;
  public static int flat_ai_onboarding_welcome_title = 2131951928;
  public static int flat_ai_platforms_title = 2131951929;
  /**
   * With only single-digit suffixes 1 to 8, string order and numeric order agree here. So prompt n
   * holds 2131951929 + n; for example, _8 is 2131951937.
   */
  public static int flat_ai_portfolio_prompt_1 = 2131951930;
  public static int flat_ai_portfolio_prompt_2 = 2131951931;
  public static int flat_ai_portfolio_prompt_3 = 2131951932;
  public static int flat_ai_portfolio_prompt_4 = 2131951933;
  public static int flat_ai_portfolio_prompt_5 = 2131951934;
  public static int flat_ai_portfolio_prompt_6 = 2131951935;
  public static int flat_ai_portfolio_prompt_7 = 2131951936;
  public static int flat_ai_portfolio_prompt_8 = 2131951937;
  /**
   * The step entries interleave each step with its sub-entries, for example step_1 then step_1_1
   * to step_1_3. Steps 1 to 5 each have three sub-entries, step_7 has two, and step_6 and step_8
   * have none. A name built as step_6_1 or step_7_3 matches no field.
   */
  public static int flat_ai_portfolio_step_1 = 2131951938;
  public static int flat_ai_portfolio_step_1_1 = 2131951939;
  public static int flat_ai_portfolio_step_1_2 = 2131951940;
  public static int flat_ai_portfolio_step_1_3 = 2131951941;
  public static int flat_ai_portfolio_step_2 = 2131951942;
  public static int flat_ai_portfolio_step_2_1 = 2131951943;
  public static int flat_ai_portfolio_step_2_2 = 2131951944;
  public static int flat_ai_portfolio_step_2_3 = 2131951945;
  public static int flat_ai_portfolio_step_3 = 2131951946;
  public static int flat_ai_portfolio_step_3_1 = 2131951947;
  public static int flat_ai_portfolio_step_3_2 = 2131951948;
  public static int flat_ai_portfolio_step_3_3 = 2131951949;
  public static int flat_ai_portfolio_step_4 = 2131951950;
  public static int flat_ai_portfolio_step_4_1 = 2131951951;
  public static int flat_ai_portfolio_step_4_2 = 2131951952;
  public static int flat_ai_portfolio_step_4_3 = 2131951953;
  public static int flat_ai_portfolio_step_5 = 2131951954;
  public static int flat_ai_portfolio_step_5_1 = 2131951955;
  public static int flat_ai_portfolio_step_5_2 = 2131951956;
  public static int flat_ai_portfolio_step_5_3 = 2131951957;
  public static int flat_ai_portfolio_step_6 = 2131951958;
  public static int flat_ai_portfolio_step_7 = 2131951959;
  public static int flat_ai_portfolio_step_7_1 = 2131951960;
  public static int flat_ai_portfolio_step_7_2 = 2131951961;
  /**
   * step_8 is the last entry of the step group and has no sub-entries.
   */
  public static int flat_ai_portfolio_step_8 = 2131951962;
  public static int flat_ai_pro_success_disclaimer = 2131951963;
  public static int flat_ai_pro_success_title = 2131951964;
  /**
   * The search prompts cover suffixes 1 to 100 with no holes, on the 100 consecutive values
   * 2131951965 through 2131952064. Their order follows the names as strings, as with the numbered
   * group above.
   */
  public static int flat_ai_search_prompt_1 = 2131951965;
  public static int flat_ai_search_prompt_10 = 2131951966;
  /**
   * _100 sorts between _10 and _11, so it takes 2131951967. This pushes _11 to 2131951968, and it
   * is the reason the block is not in numeric suffix order.
   */
  public static int flat_ai_search_prompt_100 = 2131951967;
  public static int flat_ai_search_prompt_11 = 2131951968;
  public static int flat_ai_search_prompt_12 = 2131951969;
  public static int flat_ai_search_prompt_13 = 2131951970;
  public static int flat_ai_search_prompt_14 = 2131951971;
  public static int flat_ai_search_prompt_15 = 2131951972;
  public static int flat_ai_search_prompt_16 = 2131951973;
  public static int flat_ai_search_prompt_17 = 2131951974;
  public static int flat_ai_search_prompt_18 = 2131951975;
  public static int flat_ai_search_prompt_19 = 2131951976;
  /**
   * _2 falls after _19 in string order, so its value is 2131951977, twelve above _1.
   */
  public static int flat_ai_search_prompt_2 = 2131951977;
  public static int flat_ai_search_prompt_20 = 2131951978;
  public static int flat_ai_search_prompt_21 = 2131951979;
  public static int flat_ai_search_prompt_22 = 2131951980;
  public static int flat_ai_search_prompt_23 = 2131951981;
  public static int flat_ai_search_prompt_24 = 2131951982;
  public static int flat_ai_search_prompt_25 = 2131951983;
  public static int flat_ai_search_prompt_26 = 2131951984;
  public static int flat_ai_search_prompt_27 = 2131951985;
  public static int flat_ai_search_prompt_28 = 2131951986;
  public static int flat_ai_search_prompt_29 = 2131951987;
  public static int flat_ai_search_prompt_3 = 2131951988;
  public static int flat_ai_search_prompt_30 = 2131951989;
  public static int flat_ai_search_prompt_31 = 2131951990;
  public static int flat_ai_search_prompt_32 = 2131951991;
  public static int flat_ai_search_prompt_33 = 2131951992;
  public static int flat_ai_search_prompt_34 = 2131951993;
  public static int flat_ai_search_prompt_35 = 2131951994;
  public static int flat_ai_search_prompt_36 = 2131951995;
  public static int flat_ai_search_prompt_37 = 2131951996;
  public static int flat_ai_search_prompt_38 = 2131951997;
  public static int flat_ai_search_prompt_39 = 2131951998;
  public static int flat_ai_search_prompt_4 = 2131951999;
  public static int flat_ai_search_prompt_40 = 2131952000;
  public static int flat_ai_search_prompt_41 = 2131952001;
  public static int flat_ai_search_prompt_42 = 2131952002;
  public static int flat_ai_search_prompt_43 = 2131952003;
  public static int flat_ai_search_prompt_44 = 2131952004;
  public static int flat_ai_search_prompt_45 = 2131952005;
  public static int flat_ai_search_prompt_46 = 2131952006;
  public static int flat_ai_search_prompt_47 = 2131952007;
  public static int flat_ai_search_prompt_48 = 2131952008;
  public static int flat_ai_search_prompt_49 = 2131952009;
  public static int flat_ai_search_prompt_5 = 2131952010;
  public static int flat_ai_search_prompt_50 = 2131952011;
  public static int flat_ai_search_prompt_51 = 2131952012;
  public static int flat_ai_search_prompt_52 = 2131952013;
  public static int flat_ai_search_prompt_53 = 2131952014;
  public static int flat_ai_search_prompt_54 = 2131952015;
  public static int flat_ai_search_prompt_55 = 2131952016;
  public static int flat_ai_search_prompt_56 = 2131952017;
  public static int flat_ai_search_prompt_57 = 2131952018;
  public static int flat_ai_search_prompt_58 = 2131952019;
  public static int flat_ai_search_prompt_59 = 2131952020;
  public static int flat_ai_search_prompt_6 = 2131952021;
  public static int flat_ai_search_prompt_60 = 2131952022;
  public static int flat_ai_search_prompt_61 = 2131952023;
  public static int flat_ai_search_prompt_62 = 2131952024;
  public static int flat_ai_search_prompt_63 = 2131952025;
  public static int flat_ai_search_prompt_64 = 2131952026;
  public static int flat_ai_search_prompt_65 = 2131952027;
  public static int flat_ai_search_prompt_66 = 2131952028;
  public static int flat_ai_search_prompt_67 = 2131952029;
  public static int flat_ai_search_prompt_68 = 2131952030;
  public static int flat_ai_search_prompt_69 = 2131952031;
  public static int flat_ai_search_prompt_7 = 2131952032;
  public static int flat_ai_search_prompt_70 = 2131952033;
  public static int flat_ai_search_prompt_71 = 2131952034;
  public static int flat_ai_search_prompt_72 = 2131952035;
  public static int flat_ai_search_prompt_73 = 2131952036;
  public static int flat_ai_search_prompt_74 = 2131952037;
  public static int flat_ai_search_prompt_75 = 2131952038;
  public static int flat_ai_search_prompt_76 = 2131952039;
  public static int flat_ai_search_prompt_77 = 2131952040;
  public static int flat_ai_search_prompt_78 = 2131952041;
  public static int flat_ai_search_prompt_79 = 2131952042;
  /**
   * _8 holds 2131952043, which is 78 above _1, because seventy-seven names sort between them.
   */
  public static int flat_ai_search_prompt_8 = 2131952043;
  public static int flat_ai_search_prompt_80 = 2131952044;
  public static int flat_ai_search_prompt_81 = 2131952045;
  public static int flat_ai_search_prompt_82 = 2131952046;
  public static int flat_ai_search_prompt_83 = 2131952047;
  public static int flat_ai_search_prompt_84 = 2131952048;
  public static int flat_ai_search_prompt_85 = 2131952049;
  public static int flat_ai_search_prompt_86 = 2131952050;
  public static int flat_ai_search_prompt_87 = 2131952051;
  public static int flat_ai_search_prompt_88 = 2131952052;
  public static int flat_ai_search_prompt_89 = 2131952053;
  public static int flat_ai_search_prompt_9 = 2131952054;
  public static int flat_ai_search_prompt_90 = 2131952055;
  public static int flat_ai_search_prompt_91 = 2131952056;
  public static int flat_ai_search_prompt_92 = 2131952057;
  public static int flat_ai_search_prompt_93 = 2131952058;
  public static int flat_ai_search_prompt_94 = 2131952059;
  public static int flat_ai_search_prompt_95 = 2131952060;
  public static int flat_ai_search_prompt_96 = 2131952061;
  public static int flat_ai_search_prompt_97 = 2131952062;
  public static int flat_ai_search_prompt_98 = 2131952063;
  /**
   * _99 is the last field of the group and holds its largest value, 2131952064, even though _100
   * is the highest suffix.
   */
  public static int flat_ai_search_prompt_99 = 2131952064;
  public static int flat_ai_search_title = 2131952065;
  public static int flat_ai_settings_include_web_search = 2131952066;
  public static int flat_ai_solution = 2131952067;
  public static int flat_ai_sub_tutorial_disclaimer = 2131952068;
  public static int flat_ai_sub_tutorial_title = 2131952069;
  /**
   * The summary prompts run 1 to 5 on consecutive values. Single-digit suffixes keep string and
   * numeric order equal here, so prompt n holds 2131952069 + n.
   */
  public static int flat_ai_summary_prompt_1 = 2131952070;
  public static int flat_ai_summary_prompt_2 = 2131952071;
  public static int flat_ai_summary_prompt_3 = 2131952072;
  public static int flat_ai_summary_prompt_4 = 2131952073;
  public static int flat_ai_summary_prompt_5 = 2131952074;
  public static int flat_ai_threads = 2131952075;
  public static int flat_ai_tickets = 2131952076;
  public static int flat_ai_tickets_view_more = 2131952077;
  public static int flat_ai_top_feeds_title = 2131952078;
  public static int flat_ai_trial_disclaimer = 2131952079;
  public static int flat_ai_trial_disclaimer_gift = 2131952080;
  public static int flat_ai_welcome_disclaimer = 2131952081;
  public static int flat_ai_welcome_title = 2131952082;
  public static int flat_ai_wize_chat_title = 2131952083;
  public static int flat_allow_popup_button = 2131952084;
  public static int flat_analyst_rating = 2131952085;
  public static int flat_anonymous_comment_mode_toast = 2131952086;
  public static int flat_anonymous_status_off_caps = 2131952087;
  public static int flat_anonymous_status_on_caps = 2131952088;
  public static int flat_app_settings_language = 2131952089;
  public static int flat_app_theme_title = 2131952090;
  public static int flat_ask_ai_more = 2131952091;
  public static int flat_ask_chat_header = 2131952092;
  public static int flat_ask_chat_search_input = 2131952093;
  public static int flat_auth_argument_error = 2131952094;
  public static int flat_auth_name_already_exist_error = 2131952095;
  public static int flat_auth_no_user_exist = 2131952096;
  public static int flat_auth_phone_number_hint = 2131952097;
  public static int flat_auth_phone_number_wrong_format_error = 2131952098;
  public static int flat_auth_token_exist_error = 2131952099;
  public static int flat_auth_too_many_requests_error = 2131952100;
  public static int flat_avatar_upload_success = 2131952101;
  public static int flat_awesome_button = 2131952102;
  public static int flat_back = 2131952103;
  public static int flat_back_to_top = 2131952104;
  public static int flat_bad_connection_message = 2131952105;
  public static int flat_become_an_influencer_disclamer = 2131952106;
  public static int flat_become_an_influencer_title = 2131952107;
  public static int flat_become_influencer = 2131952108;
  public static int flat_become_pro_button_title = 2131952109;
  public static int flat_become_top_influencer_button_title = 2131952110;
  public static int flat_become_top_influencer_description = 2131952111;
  public static int flat_become_top_influencer_info_description = 2131952112;
  public static int flat_become_top_influencer_info_title = 2131952113;
  public static int flat_become_top_influencer_title = 2131952114;
  public static int flat_best_value = 2131952115;
  public static int flat_billling_is_not_supported = 2131952116;
  public static int flat_blocked_popup_layout_button = 2131952117;
  public static int flat_blocked_popup_layout_title = 2131952118;
  public static int flat_browse_button_title = 2131952119;
  public static int flat_browse_setting_check_description = 2131952120;
  public static int flat_browse_settings_check_title = 2131952121;
  /**
   * The singular and plural forms are separate fields with distinct values, 2131952122 and
   * 2131952123. Choosing between them is up to the caller; nothing here selects one by count.
   */
  public static int flat_browser_download_file = 2131952122;
  public static int flat_browser_download_files = 2131952123;
  public static int flat_browser_mode_selection_toolbar_title = 2131952124;
  public static int flat_browser_saved_bookmark = 2131952125;
  /**
   * The browser settings entries come in sets that differ only by suffix, such as active and
   * default. Each suffix is its own field with its own value, and not every setting has every
   * suffix. For example, only dark mode has a tertiary entry.
   */
  public static int flat_browser_settings_bookmark_active = 2131952126;
  public static int flat_browser_settings_bookmark_default = 2131952127;
  public static int flat_browser_settings_dark_mode_active = 2131952128;
  public static int flat_browser_settings_dark_mode_default = 2131952129;
  public static int flat_browser_settings_dark_mode_tertiary = 2131952130;
  public static int flat_browser_settings_find_on_page_default = 2131952131;
  public static int flat_browser_settings_reader_mode_default = 2131952132;
  public static int flat_browser_settings_start_chat_default = 2131952133;
  public static int flat_browser_tab_normal_mode = 2131952134;
  /**
   * The normal-mode tab entry and its empty variant are separate values, so callers must pick the
   * empty one explicitly.
   */
  public static int flat_browser_tab_normal_mode_empty = 2131952135;
  public static int flat_browser_tab_stealth_mode = 2131952136;
  public static int flat_browser_tab_stealth_mode_hint = 2131952137;
  public static int flat_browser_tab_stealth_mode_title = 2131952138;
  public static int flat_browser_tabs_toolbar_title = 2131952139;
  /**
   * The tutorial disclaimers and titles are numbered 1 and 2 only. Names sort disclaimers before
   * titles, so disclaimer_2 (2131952141) comes before title_1 (2131952142).
   */
  public static int flat_browser_tutorial_disclaimer_1 = 2131952140;
  public static int flat_browser_tutorial_disclaimer_2 = 2131952141;
  public static int flat_browser_tutorial_title_1 = 2131952142;
  public static int flat_browser_tutorial_title_2 = 2131952143;
}
