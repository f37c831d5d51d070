/*
 * Maps roughly 2,500 names to int values, one public static field per name, inside a final class
 * whose only constructor is private. There are no methods and no instance state. The fields are
 * the whole shared state, and they get their values when the JVM first initializes the class,
 * which happens on the first read of any of them. None of the fields is final, so every read
 * fetches the current value at run time, and an assignment from any class changes what all later
 * readers see. Related names sit together and usually take consecutive values, but numbered
 * suffixes follow string order and gaps open between groups.
 */
package com.bravebex.evry;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated from outside, and every member is reached through the class name. The fields are
 * static but not final, so javac treats none of them as a compile-time constant. They cannot be
 * switch case labels or annotation element values, callers are not compiled with the number
 * inlined, and each use is a field read of whatever value the field holds at that moment.
 */
public final class StringResourceIds {
  /**
   * Every value here is a 32-bit int just above two billion. The largest, on the last field, is
   * 2131954697, which leaves 15,528,950 of headroom below Integer.MAX_VALUE (2147483647), so
   * adding a small offset to any value here stays positive. Nothing in this class splits a value
   * into parts or gives its digits any meaning; each is used only as a whole int.
   */
  public static int add_company = 2131951663;
  /**
   * Only an int is stored under this key name; no text for the setting it names lives in this
   * class. Changing the number here changes only the int that code reading this field receives.
   */
  public static int admob_app_id = 2131951664;
  /**
   * Values skip here. The previous field holds 2131951664, this one 2131951665, and the next
   * 2131951668, so 2131951666 and 2131951667 belong to no field in this class. Gaps like this
   * recur through the file, so one above a field's value cannot be assumed to be the next field.
   */
  public static int alpindale_goliath_120b = 2131951665;
  /**
   * A gap of three follows: after 2131951668 the next field is 2131951672, which leaves 2131951669
   * through 2131951671 unused in this class.
   */
  public static int app_name_shell_mobile = 2131951668;
  public static int applovin_sdk_key = 2131951672;
  /**
   * The base_ fields are not adjacent in value. They run 2131951673, then 2131951676, then
   * 2131951680, with unused values between each pair, so no offset relates one base_ key to
   * another.
   */
  public static int base_cancel_title = 2131951673;
  public static int base_ok_title = 2131951676;
  public static int base_register_enter_name_ok_button = 2131951680;
  /**
   * Three policy-related keys sit far apart by value: this one at 2131951681,
   * between_usage_policy_and_terms_of_use at 2131951691, and usage_policy near the end at
   * 2131954595. Code that combines them must name each field.
   */
  public static int before_usage_policy_and_terms_of_use = 2131951681;
  /**
   * The best_dividend group takes four consecutive values, 2131951682 to 2131951685, with the bare
   * key first and its three suffixed variants after it. As initialized, best_dividend_high_yield
   * equals best_dividend + 3, but that relation lasts only while both fields keep their initial
   * values.
   */
  public static int best_dividend = 2131951682;
  public static int best_dividend_aristocrats = 2131951683;
  public static int best_dividend_broad_overview = 2131951684;
  public static int best_dividend_high_yield = 2131951685;
  /**
   * The four best_etf_ variants take 2131951686 to 2131951689, and the plural best_etfs follows at
   * 2131951690. That order is consistent with ASCII, where the underscore (95) sorts before the
   * letter s (115).
   */
  public static int best_etf_broad_overview = 2131951686;
  public static int best_etf_dividend = 2131951687;
  public static int best_etf_growth = 2131951688;
  public static int best_etf_tech = 2131951689;
  public static int best_etfs = 2131951690;
  /**
   * Value 2131951691 is followed on the next field by 2131951709, so the 17 values from 2131951692
   * to 2131951708 have no field in this class.
   */
  public static int between_usage_policy_and_terms_of_use = 2131951691;
  /**
   * Six consecutive values, 2131951709 through 2131951714, form this run of version-suffixed keys.
   * Dots and hyphens are not legal in a Java identifier, so each version separator in these names
   * is spelled as an underscore, as in 2_0 and 2_1.
   */
  public static int claude_2_0 = 2131951709;
  public static int claude_2_1 = 2131951710;
  public static int claude_3_5_sonnet_20240620 = 2131951711;
  public static int claude_3_opus_20240229 = 2131951712;
  public static int claude_3_sonnet_20240229 = 2131951713;
  /**
   * This key closes its run at 2131951714. The next field jumps to 2131951717, leaving two unused
   * values.
   */
  public static int claude_instant_1_2 = 2131951714;
  public static int cohere_command_r_plus = 2131951717;
  /**
   * From 2131951718 the next field jumps to 2131951764, a gap of 45 unused values. Like its
   * neighbours, this key holds only an int, and nothing in this class ties it to a build.
   */
  public static int com_crashlytics_android_build_id = 2131951718;
  /**
   * This key stands between gaps: 45 unused values before it (2131951719 to 2131951763) and one
   * after it (2131951765).
   */
  public static int databricks_dbrx_instruct = 2131951764;
  /**
   * These three keys each sit one skipped value from the next, at 2131951766, 2131951768 and
   * 2131951770, so no two of them are consecutive.
   */
  public static int default_notification_channel_id = 2131951766;
  public static int default_web_client_id = 2131951768;
  /**
   * The economic_indicators group fills 2131951770 to 2131951773 with no gap. The bare key comes
   * first, followed by its three variants in the string order of their suffixes: broad, inflation,
   * unemployment.
   */
  public static int economic_indicators = 2131951770;
  public static int economic_indicators_broad_overview = 2131951771;
  public static int economic_indicators_inflation_rates = 2131951772;
  public static int economic_indicators_unemployment_figures = 2131951773;
  /**
   * After 2131951773 the next field is this one at 2131951831, so 57 values in between have no
   * field here. This key and the two that follow, 2131951832 and 2131951836, hold only ints; any
   * id, authority or scheme they name is text kept outside this class.
   */
  public static int facebook_app_authorities = 2131951831;
  public static int facebook_app_id = 2131951832;
  public static int fb_login_protocol_scheme = 2131951836;
  /**
   * Thirty numbered keys occupy 2131951838 to 2131951867 with no gap, ordered as strings rather
   * than as numbers: _1 is 2131951838, _10 is 2131951839, and _2 only arrives at 2131951849.
   * Computing 2131951837 + n therefore finds the wrong key for n = 2, because 2131951839 is _10.
   * To reach entry n, code must name the field.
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
   * _2 comes after _1 and the ten keys _10 to _19 in string order, which puts it eleven values
   * above _1 (2131951849 − 2131951838 = 11).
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
   * _30 has the highest number in its block but not the highest value. It sits at 2131951861,
   * between _3 and _4, and _9 at 2131951867 closes the block.
   */
  public static int fin_wize_assistant_30 = 2131951861;
  public static int fin_wize_assistant_4 = 2131951862;
  public static int fin_wize_assistant_5 = 2131951863;
  public static int fin_wize_assistant_6 = 2131951864;
  public static int fin_wize_assistant_7 = 2131951865;
  public static int fin_wize_assistant_8 = 2131951866;
  public static int fin_wize_assistant_9 = 2131951867;
  /**
   * The finance_trends group takes five consecutive values, 2131951868 to 2131951872. Its suffixed
   * variants follow the bare key in string order: ai_in_finance, block_chain, broad_overview,
   * sustainable_investing.
   */
  public static int finance_trends = 2131951868;
  public static int finance_trends_ai_in_finance = 2131951869;
  public static int finance_trends_block_chain = 2131951870;
  public static int finance_trends_broad_overview = 2131951871;
  public static int finance_trends_sustainable_investing = 2131951872;
  /**
   * This key sits at 2131951873, with no gap on either side, between the finance_trends group and
   * the first flat_ key at 2131951874.
   */
  public static int firebase_database_url = 2131951873;
  /**
   * The flat_ prefixed keys begin here at 2131951874 and run to flat_your_reactions_empty_list at
   * 2131953685, with several gaps inside that span.
   */
  public static int flat_about_epic_redeem = 2131951874;
  public static int flat_achievement_congrats_title = 2131951875;
  public static int flat_acknowledge_error_description = 2131951876;
  public static int flat_acknowledge_error_title = 2131951877;
  public static int flat_ad_shield_extension_description = 2131951878;
  public static int flat_ad_shield_extension_title = 2131951879;
  /**
   * The nine flat_adblock_ keys take 2131951880 to 2131951888. The bare _title key comes last
   * because its suffix sorts after ads, chart, count, off, on, settings, stats and time.
   */
  public static int flat_adblock_ads_blocked_title = 2131951880;
  public static int flat_adblock_chart_description = 2131951881;
  public static int flat_adblock_count_description = 2131951882;
  /**
   * _off and _on are adjacent, 2131951883 and 2131951884, because "off" sorts before "on". Code
   * choosing between them by a flag still has to name both fields, since any field may be
   * reassigned and nothing enforces on = off + 1.
   */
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
  /**
   * The seven add_to_home keys run 2131951899 to 2131951905 without a gap. The three
   * confirm_dialog keys sit in the middle, as description, positive_button, title, at 2131951900
   * to 2131951902.
   */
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
  /**
   * This run of ai_ keys is ordered by the word after ai_ (billing, chat, enter, gift, models, no,
   * onboarding), so the values group keys by that word and not by screen or flow.
   */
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
   * With single-digit suffixes, string order matches numeric order, so flat_ai_portfolio_prompt_n
   * equals 2131951929 + n for n from 1 to 8. For example, _5 is 2131951934.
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
   * The step keys nest a second level: each step_k is followed by its step_k_1, step_k_2 and so on
   * before step_(k+1). Steps 1 to 5 have three sub-keys each, step 6 has none, step 7 has two and
   * step 8 has none. So step_1 to step_5 sit four apart (2131951938, 2131951942, 2131951946,
   * 2131951950, 2131951954), and a formula that assumes three sub-keys per step goes wrong from
   * step 6 on.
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
  /**
   * step_6 has no sub-keys, so it is only one value below step_7 (2131951958 and 2131951959),
   * unlike steps 1 to 5, which are four apart.
   */
  public static int flat_ai_portfolio_step_6 = 2131951958;
  public static int flat_ai_portfolio_step_7 = 2131951959;
  public static int flat_ai_portfolio_step_7_1 = 2131951960;
  public static int flat_ai_portfolio_step_7_2 = 2131951961;
  /**
   * step_8 is the last step key, at 2131951962, with no sub-keys after it. The next field,
   * flat_ai_pro_success_disclaimer, takes 2131951963.
   */
  public static int flat_ai_portfolio_step_8 = 2131951962;
  public static int flat_ai_pro_success_disclaimer = 2131951963;
  public static int flat_ai_pro_success_title = 2131951964;
  /**
   * One hundred numbered keys fill 2131951965 to 2131952064 with no gap, again in string order:
   * _1, _10, _100, _11 and so on. _100 is therefore only two above _1, at 2131951967.
   */
  public static int flat_ai_search_prompt_1 = 2131951965;
  public static int flat_ai_search_prompt_10 = 2131951966;
  /**
   * _100 sorts between _10 and _11 because its third character, 0, is compared against the 1 in
   * _11. That puts the block's largest number third by value.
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
   * _2 comes twelve values above _1 (2131951977 − 2131951965). It has to wait for _1, _10, _100
   * and _11 to _19.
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
   * The block ends with _99, not _100, because "99" sorts after every other suffix in it.
   * 2131952064 − 2131951965 + 1 gives the 100 keys.
   */
  public static int flat_ai_search_prompt_99 = 2131952064;
  public static int flat_ai_search_title = 2131952065;
  public static int flat_ai_settings_include_web_search = 2131952066;
  public static int flat_ai_solution = 2131952067;
  public static int flat_ai_sub_tutorial_disclaimer = 2131952068;
  public static int flat_ai_sub_tutorial_title = 2131952069;
  /**
   * The summary prompts have single-digit suffixes, so flat_ai_summary_prompt_n is 2131952069 + n
   * for n from 1 to 5. For example, _3 is 2131952072.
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
  /**
   * The plain trial disclaimer and its _gift variant are adjacent, 2131952079 and 2131952080,
   * because the variant's name extends the base name.
   */
  public static int flat_ai_trial_disclaimer = 2131952079;
  public static int flat_ai_trial_disclaimer_gift = 2131952080;
  public static int flat_ai_welcome_disclaimer = 2131952081;
  public static int flat_ai_welcome_title = 2131952082;
  public static int flat_ai_wize_chat_title = 2131952083;
  public static int flat_allow_popup_button = 2131952084;
  public static int flat_analyst_rating = 2131952085;
  public static int flat_anonymous_comment_mode_toast = 2131952086;
  /**
   * The _off_caps and _on_caps keys are adjacent, 2131952087 and 2131952088, following the same
   * off-before-on string order as the adblock pair above.
   */
  public static int flat_anonymous_status_off_caps = 2131952087;
  public static int flat_anonymous_status_on_caps = 2131952088;
  public static int flat_app_settings_language = 2131952089;
  public static int flat_app_theme_title = 2131952090;
  public static int flat_ask_ai_more = 2131952091;
  public static int flat_ask_chat_header = 2131952092;
  public static int flat_ask_chat_search_input = 2131952093;
  /**
   * Seven flat_auth_ keys run without a gap from 2131952094 to 2131952100, ordered by the word
   * after auth_, not by how often each case arises.
   */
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
  public static int flat_browser_download_file = 2131952122;
  public static int flat_browser_download_files = 2131952123;
  public static int flat_browser_mode_selection_toolbar_title = 2131952124;
  public static int flat_browser_saved_bookmark = 2131952125;
  /**
   * The eight browser_settings keys take 2131952126 to 2131952133. Where a setting has more than
   * one state key, the states sort alphabetically: dark_mode has active, default, tertiary at
   * 2131952128 to 2131952130.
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
  public static int flat_browser_tab_normal_mode_empty = 2131952135;
  public static int flat_browser_tab_stealth_mode = 2131952136;
  public static int flat_browser_tab_stealth_mode_hint = 2131952137;
  public static int flat_browser_tab_stealth_mode_title = 2131952138;
  public static int flat_browser_tabs_toolbar_title = 2131952139;
  /**
   * Both disclaimer keys precede both title keys because "disclaimer" sorts before "title".
   * disclaimer_1 is 2131952140 and title_1 is 2131952142, so a disclaimer and the title with the
   * same number are two apart rather than adjacent.
   */
  public static int flat_browser_tutorial_disclaimer_1 = 2131952140;
  public static int flat_browser_tutorial_disclaimer_2 = 2131952141;
  public static int flat_browser_tutorial_title_1 = 2131952142;
  public static int flat_browser_tutorial_title_2 = 2131952143;
    
    /**
     * The blank line above marks no break in values: the previous field holds 2131952143 and this
     * one 2131952144.
     */
    public static int flat_browsing_mode = 2131952144;
    public static int flat_browsing_stats_data_saved = 2131952145;
    public static int flat_buddies_title = 2131952146;
    public static int flat_buddy_unfollow_message = 2131952147;
    public static int flat_button_tryagain = 2131952148;
    public static int flat_button_unfollow = 2131952149;
    public static int flat_buy = 2131952150;
    public static int flat_buy_coins_epic_meaning_title = 2131952151;
    /**
     * Keys with near-identical names hold different ints: flat_cancel_button is 2131952152,
     * flat_cancel_title is 2131952153, and base_cancel_title is 2131951673. Code that compares
     * ints cannot treat them as one key.
     */
    public static int flat_cancel_button = 2131952152;
    public static int flat_cancel_title = 2131952153;
    public static int flat_categories_title = 2131952154;
    /**
     * Sixteen category keys each come with an _upper twin exactly one higher, from all (2131952155
     * and 2131952156) through vr (2131952185 and 2131952186): 32 fields in a gapless run. The +1
     * relation holds for the initial values because each _upper name sorts directly after its base
     * name.
     */
    public static int flat_category_all = 2131952155;
    public static int flat_category_all_upper = 2131952156;
    public static int flat_category_arts_entertainment = 2131952157;
    public static int flat_category_arts_entertainment_upper = 2131952158;
    public static int flat_category_beauty = 2131952159;
    public static int flat_category_beauty_upper = 2131952160;
    public static int flat_category_business = 2131952161;
    public static int flat_category_business_upper = 2131952162;
    public static int flat_category_food = 2131952163;
    public static int flat_category_food_upper = 2131952164;
    public static int flat_category_gaming = 2131952165;
    public static int flat_category_gaming_upper = 2131952166;
    public static int flat_category_health = 2131952167;
    public static int flat_category_health_upper = 2131952168;
    public static int flat_category_humor_memes = 2131952169;
    public static int flat_category_humor_memes_upper = 2131952170;
    public static int flat_category_lifestyle = 2131952171;
    public static int flat_category_lifestyle_upper = 2131952172;
    public static int flat_category_news = 2131952173;
    public static int flat_category_news_upper = 2131952174;
    public static int flat_category_politics = 2131952175;
    public static int flat_category_politics_upper = 2131952176;
    public static int flat_category_science_tech = 2131952177;
    public static int flat_category_science_tech_upper = 2131952178;
    public static int flat_category_social = 2131952179;
    public static int flat_category_social_upper = 2131952180;
    public static int flat_category_sports = 2131952181;
    public static int flat_category_sports_upper = 2131952182;
    public static int flat_category_travel = 2131952183;
    public static int flat_category_travel_upper = 2131952184;
    public static int flat_category_vr = 2131952185;
    public static int flat_category_vr_upper = 2131952186;
    public static int flat_change_the_city = 2131952187;
    public static int flat_channel_chat_switcher_description = 2131952188;
    public static int flat_channel_chat_switcher_title = 2131952189;
    public static int flat_charity_bar_header = 2131952190;
    public static int flat_chart_date_title = 2131952191;
    public static int flat_chart_quantity_title = 2131952192;
    /**
     * The flat_chat_ keys run from 2131952193 to 2131952214 with no gap. Their suffixes order them
     * by first word (authorization, create, description, details, error, info and so on), not by
     * where they appear in a flow.
     */
    public static int flat_chat_authorization_failed = 2131952193;
    public static int flat_chat_create_error = 2131952194;
    public static int flat_chat_create_sucess = 2131952195;
    public static int flat_chat_description_hint = 2131952196;
    public static int flat_chat_details_title = 2131952197;
    public static int flat_chat_error = 2131952198;
    public static int flat_chat_info = 2131952199;
    public static int flat_chat_invalid_content = 2131952200;
    public static int flat_chat_invite_friends = 2131952201;
    public static int flat_chat_invite_pattern = 2131952202;
    public static int flat_chat_invite_success = 2131952203;
    public static int flat_chat_members_title = 2131952204;
    public static int flat_chat_mute_title = 2131952205;
    public static int flat_chat_new_message_hint = 2131952206;
    public static int flat_chat_no_title = 2131952207;
    public static int flat_chat_not_found = 2131952208;
    public static int flat_chat_owner = 2131952209;
    public static int flat_chat_remove_description = 2131952210;
    public static int flat_chat_remove_title = 2131952211;
    public static int flat_chat_settings = 2131952212;
    public static int flat_chat_sign_in = 2131952213;
    public static int flat_chat_title_hint = 2131952214;
    public static int flat_chat_with_ai = 2131952215;
    public static int flat_choose_assistant = 2131952216;
    public static int flat_choose_influencer_button = 2131952217;
    public static int flat_choose_influencer_title = 2131952218;
    public static int flat_choose_the_theme = 2131952219;
    public static int flat_clear_download_history = 2131952220;
    public static int flat_clear_download_history_title = 2131952221;
    public static int flat_clear_thread = 2131952222;
    public static int flat_coins_tutorial_positive_button = 2131952223;
    public static int flat_collect_button = 2131952224;
    public static int flat_collectibilities_button = 2131952225;
    public static int flat_comment_copy_success = 2131952226;
    public static int flat_comment_delete_error = 2131952227;
    public static int flat_comment_deleted_message = 2131952228;
    public static int flat_comment_deleted_username = 2131952229;
    public static int flat_comment_edit_comment = 2131952230;
    public static int flat_comment_edit_error = 2131952231;
    public static int flat_comment_edit_success = 2131952232;
    public static int flat_comment_edit_title = 2131952233;
    public static int flat_comment_popup_copy_title = 2131952234;
    public static int flat_comment_popup_delete_title = 2131952235;
    public static int flat_comment_popup_edit_title = 2131952236;
    public static int flat_comment_popup_report_title = 2131952237;
    public static int flat_comment_replies = 2131952238;
    public static int flat_comment_report_success = 2131952239;
    public static int flat_comment_restore_error = 2131952240;
    public static int flat_comment_root = 2131952241;
    public static int flat_comment_send_error = 2131952242;
    public static int flat_comment_view_less = 2131952243;
    public static int flat_comment_view_more = 2131952244;
    public static int flat_commented_on_a_resource = 2131952245;
    public static int flat_comments_anonymous_name = 2131952246;
    /**
     * The eight comments_history keys take 2131952247 to 2131952254. The two selection keys for
     * month and year are adjacent at the end, 2131952253 and 2131952254.
     */
    public static int flat_comments_history = 2131952247;
    public static int flat_comments_history_anonymous_user = 2131952248;
    public static int flat_comments_history_empty = 2131952249;
    public static int flat_comments_history_points = 2131952250;
    public static int flat_comments_history_range_all = 2131952251;
    public static int flat_comments_history_replies = 2131952252;
    public static int flat_comments_history_selection_month = 2131952253;
    public static int flat_comments_history_selection_year = 2131952254;
    public static int flat_comments_tutorial_description = 2131952255;
    public static int flat_comments_tutorial_title = 2131952256;
    public static int flat_complete_survey_description = 2131952257;
    public static int flat_complete_survey_title = 2131952258;
    public static int flat_confirm_clear_history = 2131952259;
    public static int flat_confirm_clear_history_title = 2131952260;
    public static int flat_confirm_deck_title = 2131952261;
    /**
     * The three confirmation keys are consecutive, 2131952262 to 2131952264, ordered cancel,
     * clear, close_tabs by name alone.
     */
    public static int flat_confirmation_cancel = 2131952262;
    public static int flat_confirmation_clear = 2131952263;
    public static int flat_confirmation_close_tabs = 2131952264;
    public static int flat_confirmation_install_vr_positive = 2131952265;
    public static int flat_confirmation_install_vr_text = 2131952266;
    public static int flat_confirmation_install_vr_title = 2131952267;
    public static int flat_congrats_reward_template = 2131952268;
    public static int flat_congratulation_message = 2131952269;
    public static int flat_congratulation_title = 2131952270;
    public static int flat_connect_phone_number = 2131952271;
    public static int flat_content_share_failure = 2131952272;
    public static int flat_content_shared_successfully = 2131952273;
    /**
     * Eighteen context_menu keys run without a gap from 2131952274 to 2131952291, alphabetized by
     * the item word, so their order says nothing about the order in which a menu lists them.
     */
    public static int flat_context_menu_adblock = 2131952274;
    public static int flat_context_menu_adblock_use = 2131952275;
    public static int flat_context_menu_bookmarks = 2131952276;
    public static int flat_context_menu_browser_history = 2131952277;
    public static int flat_context_menu_desktop_mode = 2131952278;
    public static int flat_context_menu_download_history = 2131952279;
    public static int flat_context_menu_extensions = 2131952280;
    public static int flat_context_menu_full_mode = 2131952281;
    public static int flat_context_menu_manage_passwords = 2131952282;
    public static int flat_context_menu_mobile_view = 2131952283;
    public static int flat_context_menu_new_find_on_page = 2131952284;
    public static int flat_context_menu_new_private_tab = 2131952285;
    public static int flat_context_menu_new_tab = 2131952286;
    public static int flat_context_menu_offers = 2131952287;
    public static int flat_context_menu_popupblock = 2131952288;
    public static int flat_context_menu_reader_mode = 2131952289;
    public static int flat_context_menu_remove_from_space = 2131952290;
    public static int flat_context_menu_settings = 2131952291;
    public static int flat_continue_with_facebook = 2131952292;
    public static int flat_continue_with_google = 2131952293;
    public static int flat_copied_promocode = 2131952294;
    public static int flat_copy_profile_item = 2131952295;
    public static int flat_crawler_screen_title = 2131952296;
    public static int flat_create_chat_button = 2131952297;
    public static int flat_create_chat_title = 2131952298;
    public static int flat_create_chat_toolbar_title = 2131952299;
    public static int flat_create_portfolio_button = 2131952300;
    public static int flat_create_portfolio_title = 2131952301;
    public static int flat_create_your_customized_portfolio = 2131952302;
    public static int flat_created_portfolio_title = 2131952303;
    public static int flat_creating_deck_failed = 2131952304;
    public static int flat_currency_coins = 2131952305;
    public static int flat_current_weather_title = 2131952306;
    public static int flat_customize_feed_title = 2131952307;
    public static int flat_customize_for_you_feed_description = 2131952308;
    public static int flat_customize_title = 2131952309;
    /**
     * The daily check-in keys with and without reward are adjacent (2131952310 and 2131952311),
     * because the two names differ only in their last words, "with" and "without".
     */
    public static int flat_daily_check_in_reward_title_with_reward = 2131952310;
    public static int flat_daily_check_in_reward_title_without_reward = 2131952311;
    public static int flat_daily_double_reward_disclamer = 2131952312;
    public static int flat_daily_offers_notification_message = 2131952313;
    public static int flat_daily_offers_notification_title = 2131952314;
    public static int flat_daily_reward_disable_chrome_offer_title = 2131952315;
    public static int flat_daily_rewards_button_title = 2131952316;
    public static int flat_daily_rewards_description_check_in_button = 2131952317;
    public static int flat_daily_rewards_description_days_left = 2131952318;
    public static int flat_daily_rewards_dialog_description_day = 2131952319;
    public static int flat_daily_rewards_dialog_description_done = 2131952320;
    public static int flat_daily_rewards_dialog_description_part = 2131952321;
    public static int flat_daily_rewards_dialog_watch_video_description = 2131952322;
    public static int flat_daily_rewards_title = 2131952323;
    public static int flat_daily_summary_title = 2131952324;
    public static int flat_daily_updates_title = 2131952325;
    /**
     * Six dashboard keys run 2131952326 to 2131952331 without a gap.
     */
    public static int flat_dashboard_adblock_title = 2131952326;
    public static int flat_dashboard_animals_saved_title = 2131952327;
    public static int flat_dashboard_coins_description = 2131952328;
    public static int flat_dashboard_meals_served_title = 2131952329;
    public static int flat_dashboard_time_saved = 2131952330;
    public static int flat_dashboard_trees_planted_title = 2131952331;
    public static int flat_data_guard_extension_description = 2131952332;
    public static int flat_data_guard_extension_title = 2131952333;
    public static int flat_data_saved_template = 2131952334;
    /**
     * Four values, 2131952335 to 2131952338, lie between the previous field (2131952334) and this
     * one (2131952339) with no field in this class.
     */
    public static int flat_deck_preview_login = 2131952339;

    /**
     * Despite the blank line above, this value follows on from the last: 2131952339 then
     * 2131952340.
     */
    public static int flat_default_assistant_description = 2131952340;
    public static int flat_default_assistant_name = 2131952341;
    public static int flat_default_browser_button_title = 2131952342;

    public static int flat_default_browser_desc = 2131952343;
    public static int flat_default_browser_description = 2131952344;
    public static int flat_default_browser_notification = 2131952345;
    public static int flat_default_browser_notification_award = 2131952346;
    public static int flat_default_browser_notification_description = 2131952347;
    public static int flat_default_browser_notification_money_disabled = 2131952348;
    public static int flat_default_browser_success = 2131952349;
    public static int flat_delete = 2131952350;
    public static int flat_delete_chat_title = 2131952351;
    public static int flat_delete_feed_dialog_description = 2131952352;
    public static int flat_delete_feed_dialog_title = 2131952353;
    public static int flat_delete_message_info = 2131952354;
    public static int flat_delete_message_title = 2131952355;
    public static int flat_delete_tabs_confirmation_title = 2131952356;
    public static int flat_disable_chrome_offer_button = 2131952357;
    public static int flat_dive_about_find_description = 2131952358;
    public static int flat_dive_about_find_title = 2131952359;
    public static int flat_dive_about_leave_description = 2131952360;
    public static int flat_dive_about_leave_title = 2131952361;
    public static int flat_dive_about_share_description = 2131952362;
    public static int flat_dive_about_share_title = 2131952363;
    public static int flat_dive_about_title = 2131952364;
    public static int flat_dive_about_visit_site = 2131952365;
    public static int flat_dive_for_reddit_description = 2131952366;
    public static int flat_dive_for_reddit_title = 2131952367;
    /**
     * Each _no_money key sits directly after its base key: 2131952369 and 2131952370 for the
     * description, 2131952371 and 2131952372 for the title. The button key comes first at
     * 2131952368.
     */
    public static int flat_dive_introduction_tutorial_button = 2131952368;
    public static int flat_dive_introduction_tutorial_description = 2131952369;
    public static int flat_dive_introduction_tutorial_description_no_money = 2131952370;
    public static int flat_dive_introduction_tutorial_title = 2131952371;
    public static int flat_dive_introduction_tutorial_title_no_money = 2131952372;
    public static int flat_dive_offer_reward_button = 2131952373;
    public static int flat_dive_offer_reward_description = 2131952374;
    public static int flat_dive_offer_reward_title = 2131952375;
    public static int flat_dive_offer_tutorial_button = 2131952376;
    /**
     * Each offer tutorial step adds a description and then a title, two values per step. So step
     * k's description is 2131952375 + 2k and its title 2131952376 + 2k; for step 2 these are
     * 2131952379 and 2131952380.
     */
    public static int flat_dive_offer_tutorial_step1_description = 2131952377;
    public static int flat_dive_offer_tutorial_step1_title = 2131952378;
    public static int flat_dive_offer_tutorial_step2_description = 2131952379;
    public static int flat_dive_offer_tutorial_step2_title = 2131952380;
    public static int flat_dive_offer_tutorial_step3_description = 2131952381;
    public static int flat_dive_offer_tutorial_step3_title = 2131952382;
    public static int flat_dive_offer_tutorial_tips = 2131952383;
    public static int flat_dive_offer_tutorial_toolbar_title = 2131952384;
    public static int flat_dive_share_tutorial_description = 2131952385;

    /**
     * The blank line above again breaks nothing: the value continues from 2131952385 to
     * 2131952386.
     */
    public static int flat_dive_share_tutorial_negative_button = 2131952386;
    public static int flat_dive_share_tutorial_offer_description = 2131952387;
    public static int flat_dive_share_tutorial_positive_button = 2131952388;
    public static int flat_dive_share_tutorial_title = 2131952389;
    public static int flat_dive_sms_description = 2131952390;
    public static int flat_dive_sms_title = 2131952391;
    public static int flat_dive_write_tutorial_earn_text = 2131952392;
    public static int flat_dive_write_tutorial_earn_text_coins = 2131952393;
    public static int flat_dive_write_tutorial_positive_button = 2131952394;
    public static int flat_dive_write_tutorial_share_text = 2131952395;
    public static int flat_dive_write_tutorial_title = 2131952396;
    public static int flat_dive_write_tutorial_title_coins = 2131952397;
    public static int flat_dive_write_tutorial_write_text = 2131952398;
    public static int flat_dives_history_title = 2131952399;
    public static int flat_divident_aristocrats_description = 2131952400;
    public static int flat_divident_aristocrats_title = 2131952401;
    public static int flat_donate_epic_meaning_title = 2131952402;
    public static int flat_donate_tutorial_description = 2131952403;
    /**
     * flat_done_button (2131952404) and flat_done_button_title (2131952405) differ by one value
     * and by a suffix in name. Each is its own key, and neither can stand in for the other by
     * value.
     */
    public static int flat_done_button = 2131952404;
    public static int flat_done_button_title = 2131952405;
    public static int flat_double_back_to_exit = 2131952406;
    public static int flat_double_reward_offer_title = 2131952407;
    public static int flat_download = 2131952408;
    public static int flat_download_button = 2131952409;
    public static int flat_download_fin_wize_app = 2131952410;
    public static int flat_download_history_empty = 2131952411;
    public static int flat_download_history_file_open_error = 2131952412;
    public static int flat_download_history_open_error = 2131952413;
    public static int flat_download_history_open_with = 2131952414;
    public static int flat_download_history_title = 2131952415;
    public static int flat_download_image = 2131952416;
    /**
     * The three download_money_browser keys run button, description, title at 2131952417 to
     * 2131952419, so the title is last in its set.
     */
    public static int flat_download_money_browser_button = 2131952417;
    public static int flat_download_money_browser_description = 2131952418;
    public static int flat_download_money_browser_title = 2131952419;
    public static int flat_download_wize_money_ad_description = 2131952420;
    public static int flat_download_wize_money_settings_item = 2131952421;

    /**
     * The value continues straight on after the blank line, from 2131952421 to 2131952422.
     */
    public static int flat_earn_coins = 2131952422;
    public static int flat_earn_coins_switcher_title = 2131952423;
    public static int flat_earn_double_daily_reward = 2131952424;
    public static int flat_earn_more_description = 2131952425;
    public static int flat_earn_more_title = 2131952426;
    public static int flat_earning_coins_history_title = 2131952427;
    public static int flat_earning_history_amount_prefix = 2131952428;
    public static int flat_earning_history_empty = 2131952429;
    public static int flat_earning_history_title = 2131952430;
    public static int flat_earning_options_title = 2131952431;
    public static int flat_earning_xp_history_title = 2131952432;
    public static int flat_edit = 2131952433;
    public static int flat_edit_profile_bio_hint = 2131952434;
    public static int flat_edit_profile_change_photo_button = 2131952435;
    public static int flat_edit_profile_menu_remove_photo = 2131952436;
    public static int flat_edit_profile_menu_take_photo = 2131952437;
    public static int flat_edit_profile_menu_take_photo_from_gallery = 2131952438;
    public static int flat_edit_profile_name_title = 2131952439;
    /**
     * The return dialog keys run description, positive_button, title (2131952440 to 2131952442).
     * Here too the title comes last, so a dialog's title key is not always its lowest value.
     */
    public static int flat_edit_profile_return_dialog_description = 2131952440;
    public static int flat_edit_profile_return_dialog_positive_button = 2131952441;
    public static int flat_edit_profile_return_dialog_title = 2131952442;
    public static int flat_edit_profile_save_button = 2131952443;
    public static int flat_edit_profile_title = 2131952444;
    public static int flat_edit_user_avatar_title = 2131952445;
    public static int flat_email_edit_text_hint = 2131952446;
    public static int flat_embedded_browser_view_full_version = 2131952447;
    public static int flat_empty_chats = 2131952448;
    public static int flat_empty_dives = 2131952449;
    public static int flat_empty_dives_coins = 2131952450;
    public static int flat_empty_enter_comments_disclaimer = 2131952451;
    public static int flat_empty_loading_title = 2131952452;
    public static int flat_empty_notes_disclaimer = 2131952453;
    public static int flat_empty_notes_title = 2131952454;
    public static int flat_empty_placeholder = 2131952455;
    public static int flat_empty_placeholder_my_circle = 2131952456;
    public static int flat_empty_placeholder_search_feed = 2131952457;
    public static int flat_empty_placeholder_spaces = 2131952458;
    public static int flat_empty_reactions_list = 2131952459;
    public static int flat_empty_search_result = 2131952460;
    public static int flat_empty_threads_disclaimer = 2131952461;
    public static int flat_empty_threads_title = 2131952462;
    public static int flat_enable_money_awesome_description = 2131952463;
    public static int flat_enable_money_awesome_dialog_title = 2131952464;
    public static int flat_enable_money_later_description = 2131952465;
    public static int flat_enable_money_later_title = 2131952466;
    public static int flat_enable_money_success_description = 2131952467;
    public static int flat_enable_money_success_title = 2131952468;
    public static int flat_enable_title = 2131952469;
    public static int flat_enter_promocode_button_title = 2131952470;
    public static int flat_enter_promocode_description = 2131952471;
    public static int flat_enter_promocode_hint = 2131952472;
    public static int flat_enter_promocode_invalid_code = 2131952473;
    public static int flat_enter_promocode_title = 2131952474;
    public static int flat_enter_your_city = 2131952475;
    /**
     * Variants 1 and 2 are interleaved by role rather than grouped by variant: negative 1 and 2,
     * positive 1 and 2, then title 1 and 2. The three keys for variant 2 are therefore 2131952477,
     * 2131952479 and 2131952481, each two apart.
     */
    public static int flat_epic_banner_negative_button_description_1 = 2131952476;
    public static int flat_epic_banner_negative_button_description_2 = 2131952477;
    public static int flat_epic_banner_positive_button_description_1 = 2131952478;
    public static int flat_epic_banner_positive_button_description_2 = 2131952479;
    public static int flat_epic_banner_title_1 = 2131952480;
    public static int flat_epic_banner_title_2 = 2131952481;
    public static int flat_epic_meaning_browse_description = 2131952482;
    public static int flat_epic_meaning_browse_title = 2131952483;
    public static int flat_epic_meaning_get_extra_description = 2131952484;
    public static int flat_epic_meaning_get_extra_title = 2131952485;
    public static int flat_epic_meaning_important_statement_description = 2131952486;
    public static int flat_epic_meaning_redeem_success_description = 2131952487;
    public static int flat_epic_meaning_redeem_success_title = 2131952488;
    public static int flat_epic_meaning_spend_coins_description = 2131952489;
    public static int flat_epic_meaning_spend_coins_title = 2131952490;
    public static int flat_epic_meaning_trees_title = 2131952491;
    public static int flat_epic_meaning_wisit_our_website = 2131952492;
    public static int flat_epic_meanings_title = 2131952493;
    public static int flat_epic_mening_animals_title = 2131952494;
    public static int flat_epic_mening_meals_title = 2131952495;
    public static int flat_epic_no_hungry_redeem_dialog_title = 2131952496;
    public static int flat_epic_plant_trees_redeem_dialog_title = 2131952497;
    public static int flat_epic_redeem_statement_animals_title = 2131952498;
    public static int flat_epic_redeem_statement_button = 2131952499;
    public static int flat_epic_redeem_statement_link_description = 2131952500;
    public static int flat_epic_redeem_statement_meals_title = 2131952501;
    public static int flat_epic_redeem_statement_trees_title = 2131952502;
    public static int flat_epic_saved_animals_redeem_dialog_title = 2131952503;
    public static int flat_error_creating_feed = 2131952504;
    public static int flat_error_phone_used_by_another = 2131952505;
    public static int flat_error_while_sign_in = 2131952506;
    public static int flat_etfs_title = 2131952507;
	/**
	 * The flat_event_ keys and the flat_events_ keys form separate runs. The singular prefix comes
	 * first (2131952508 and 2131952509) because the underscore sorts before the letter s.
	 */
	public static int flat_event_title_people = 2131952508;
	public static int flat_event_user_comment_vote = 2131952509;
	public static int flat_events_comment_mention = 2131952510;
	public static int flat_events_ellipsize_text = 2131952511;
	public static int flat_events_following_error = 2131952512;
	public static int flat_events_following_now_message = 2131952513;
	public static int flat_events_friendship = 2131952514;
	public static int flat_events_public_deck_approved = 2131952515;
	public static int flat_events_public_deck_rejected = 2131952516;
	public static int flat_events_public_deck_rejection_reason = 2131952517;
	public static int flat_events_started_to_follow = 2131952518;
	public static int flat_events_unfollow_message = 2131952519;
	public static int flat_events_unknown = 2131952520;
	public static int flat_events_user_commented = 2131952521;
	public static int flat_events_user_extra_commented = 2131952522;
	public static int flat_events_user_reacted = 2131952523;
	public static int flat_events_watched = 2131952524;
	public static int flat_events_watched_prefix = 2131952525;
	public static int flat_experience_board_level_description = 2131952526;
	public static int flat_explore_bravebex_header_title = 2131952527;
	public static int flat_explore_more_offers_button = 2131952528;
	/**
	 * The extension keys for one extension are not contiguous. The cleaner has complete_task,
	 * description and name at 2131952533 to 2131952535, then four select_task keys at 2131952536
	 * to 2131952539.
	 */
	public static int flat_extensions_add_extension_to_home_title = 2131952529;
	public static int flat_extensions_antivirus_complete_task = 2131952530;
	public static int flat_extensions_antivirus_description = 2131952531;
	public static int flat_extensions_antivirus_name = 2131952532;
	public static int flat_extensions_cleaner_complete_task = 2131952533;
	public static int flat_extensions_cleaner_description = 2131952534;
	public static int flat_extensions_cleaner_name = 2131952535;
	public static int flat_extensions_cleaner_select_task_description = 2131952536;
	public static int flat_extensions_cleaner_select_task_negative = 2131952537;
	public static int flat_extensions_cleaner_select_task_positive = 2131952538;
	public static int flat_extensions_cleaner_select_task_title = 2131952539;
	public static int flat_extensions_customization_request_text = 2131952540;
	public static int flat_extensions_filter_description = 2131952541;
	public static int flat_extensions_filter_name = 2131952542;
	public static int flat_extensions_install_description = 2131952543;
	public static int flat_extensions_launcher_description = 2131952544;
	public static int flat_extensions_lock_screen_description = 2131952545;
	public static int flat_extensions_remove_extension_from_home_title = 2131952546;
	public static int flat_extensions_show_more = 2131952547;
	public static int flat_extensions_title = 2131952548;
	public static int flat_facebook_sharing_cancel = 2131952549;
	public static int flat_facebook_sharing_error = 2131952550;
	public static int flat_facebook_sharing_hashtag = 2131952551;
	public static int flat_facebook_sharing_success = 2131952552;
	/**
	 * Seven description/title pairs run from 2131952553 to 2131952566, each description first
	 * because "description" sorts before "title". The fdwallet pair follows at 2131952567 and
	 * 2131952568, after every fd_ key, since the underscore sorts before w.
	 */
	public static int flat_fd_4k_tv_description = 2131952553;
	public static int flat_fd_4k_tv_title = 2131952554;
	public static int flat_fd_dialer_description = 2131952555;
	public static int flat_fd_dialer_title = 2131952556;
	public static int flat_fd_filemanager_description = 2131952557;
	public static int flat_fd_filemanager_title = 2131952558;
	public static int flat_fd_notes_description = 2131952559;
	public static int flat_fd_notes_title = 2131952560;
	public static int flat_fd_qr_scanner_description = 2131952561;
	public static int flat_fd_qr_scanner_title = 2131952562;
	public static int flat_fd_recorder_description = 2131952563;
	public static int flat_fd_recorder_title = 2131952564;
	public static int flat_fd_torrent_description = 2131952565;
	public static int flat_fd_torrent_title = 2131952566;
	public static int flat_fdwallet_description = 2131952567;
	public static int flat_fdwallet_title = 2131952568;
	public static int flat_feed_categories_title = 2131952569;
	public static int flat_feed_count_title = 2131952570;
	public static int flat_feed_customize_feed_description = 2131952571;
	public static int flat_feed_customize_feed_title = 2131952572;
	public static int flat_feed_discuss_title = 2131952573;
	public static int flat_feed_first_top_news = 2131952574;
	public static int flat_feed_followed_title = 2131952575;
	public static int flat_feed_invite_friends_button = 2131952576;
	public static int flat_feed_item_add_social_browse_all = 2131952577;
	public static int flat_feed_item_add_social_title = 2131952578;
	public static int flat_feed_item_social_section_button_title = 2131952579;
	public static int flat_feed_menu_leave_comment = 2131952580;
	public static int flat_feed_menu_link_copied = 2131952581;
	public static int flat_feed_menu_open_private = 2131952582;
	public static int flat_feed_menu_share_error = 2131952583;
	public static int flat_feed_title_for_you = 2131952584;
	public static int flat_feed_title_hint = 2131952585;
	public static int flat_feed_topics = 2131952586;
	public static int flat_feed_trending_title = 2131952587;
	public static int flat_feed_was_added_toast = 2131952588;
	public static int flat_file_chooser_error = 2131952589;
	public static int flat_file_chooser_title = 2131952590;
	public static int flat_fin_wize_assistant = 2131952591;
	public static int flat_finish_button = 2131952592;
	/**
	 * The monthly and yearly keys here are adjacent, 2131952593 and 2131952594, unlike
	 * flat_monthly_plan and flat_yearly_plan, which sit far apart.
	 */
	public static int flat_finwize_ai_sub_monthly = 2131952593;
	public static int flat_finwize_ai_sub_yearly = 2131952594;
	public static int flat_finwize_ai_title = 2131952595;
	public static int flat_finwize_popup_disclaimer = 2131952596;
	public static int flat_finwize_popup_title = 2131952597;
	public static int flat_firebase_verification_failed = 2131952598;
	public static int flat_first_extension_congrat_dialog = 2131952599;
	public static int flat_first_save_to_space_congrats_description = 2131952600;
	public static int flat_first_save_to_space_offer_description = 2131952601;
	public static int flat_first_save_to_space_offer_title = 2131952602;
	public static int flat_first_save_to_space_tutorial_social_step_2 = 2131952603;
	public static int flat_first_save_to_space_tutorial_standard_step_2 = 2131952604;
	public static int flat_first_save_to_space_tutorial_step_1 = 2131952605;
	public static int flat_first_save_to_space_tutorial_step_3 = 2131952606;
	public static int flat_first_save_to_space_tutorial_title = 2131952607;
	public static int flat_followers_title = 2131952608;
	public static int flat_following_title = 2131952609;
	public static int flat_following_unfollow_message = 2131952610;
	public static int flat_for_usa_citizens_only = 2131952611;
	public static int flat_for_you_fallback_button = 2131952612;
	public static int flat_for_you_fallback_title = 2131952613;
	public static int flat_fraud_email_message = 2131952614;
	public static int flat_fraud_email_subject = 2131952615;
	public static int flat_fraud_intent_chooser = 2131952616;
	public static int flat_fraud_popup_message = 2131952617;
	public static int flat_fraud_popup_positive = 2131952618;
	public static int flat_full_email_description = 2131952619;
	public static int flat_full_email_title = 2131952620;
	public static int flat_full_mode_footnote = 2131952621;
	public static int flat_full_mode_tutorial_toolbar = 2131952622;
	public static int flat_full_roid_description = 2131952623;
	public static int flat_full_roid_pro_description = 2131952624;
	public static int flat_full_roid_pro_title = 2131952625;
	public static int flat_full_roid_title = 2131952626;
	/**
	 * Fifteen keys sharing the prefix that starts here take 2131952627 to 2131952641 without a
	 * gap.
	 */
	public static int flat_bravebex_features_empty_item_title = 2131952627;
	public static int flat_bravebex_features_footer_title = 2131952628;
	public static int flat_bravebex_features_title_offers = 2131952629;
	public static int flat_bravebex_search_description = 2131952630;
	public static int flat_bravebex_search_disclaimer = 2131952631;
	public static int flat_bravebex_search_info = 2131952632;
	public static int flat_bravebex_search_title = 2131952633;
	public static int flat_bravebex_search_tutorial_description_part_1 = 2131952634;
	public static int flat_bravebex_search_tutorial_description_part_2 = 2131952635;
	public static int flat_bravebex_search_tutorial_description_part_3 = 2131952636;
	public static int flat_bravebex_search_tutorial_title = 2131952637;
	public static int flat_bravebex_vpn_button = 2131952638;
	public static int flat_bravebex_vpn_disclaimer = 2131952639;
	public static int flat_bravebex_vpn_title = 2131952640;
	public static int flat_bravebex_widget_description = 2131952641;
	public static int flat_game_goal_score_template = 2131952642;
	public static int flat_gamification_congrats_title = 2131952643;
	/**
	 * Sixty-six daily-task keys run without a gap from 2131952644 to 2131952709. Count variants
	 * sort right after their base key, so _launch_app is 2131952671 and _launch_app_3_times is
	 * 2131952672.
	 */
	public static int flat_gamification_daily_task_1_download = 2131952644;
	public static int flat_gamification_daily_task_add_2_site_to_home = 2131952645;
	public static int flat_gamification_daily_task_add_discuss_feed = 2131952646;
	public static int flat_gamification_daily_task_add_domain_to_white_list = 2131952647;
	public static int flat_gamification_daily_task_add_feed = 2131952648;
	public static int flat_gamification_daily_task_add_resource_to_space = 2131952649;
	public static int flat_gamification_daily_task_add_site_to_home = 2131952650;
	public static int flat_gamification_daily_task_add_social_feeds = 2131952651;
	public static int flat_gamification_daily_task_add_social_networks = 2131952652;
	public static int flat_gamification_daily_task_add_space_feed = 2131952653;
	public static int flat_gamification_daily_task_block_50_ads = 2131952654;
	public static int flat_gamification_daily_task_block_ads = 2131952655;
	public static int flat_gamification_daily_task_come_back_to_app = 2131952656;
	public static int flat_gamification_daily_task_comment_pinterest = 2131952657;
	public static int flat_gamification_daily_task_comment_recipes = 2131952658;
	public static int flat_gamification_daily_task_comment_twitter = 2131952659;
	public static int flat_gamification_daily_task_complete_survey = 2131952660;
	public static int flat_gamification_daily_task_create_group_chat = 2131952661;
	public static int flat_gamification_daily_task_create_private_tab = 2131952662;
	public static int flat_gamification_daily_task_create_publick_spase = 2131952663;
	public static int flat_gamification_daily_task_download = 2131952664;
	public static int flat_gamification_daily_task_enable_reader_mode = 2131952665;
	public static int flat_gamification_daily_task_fill_profile = 2131952666;
	public static int flat_gamification_daily_task_find_with_middle_menu = 2131952667;
	public static int flat_gamification_daily_task_follow_2_people = 2131952668;
	public static int flat_gamification_daily_task_follow_people = 2131952669;
	public static int flat_gamification_daily_task_have_firends = 2131952670;
	public static int flat_gamification_daily_task_launch_app = 2131952671;
	public static int flat_gamification_daily_task_launch_app_3_times = 2131952672;
	public static int flat_gamification_daily_task_leave_cmment_2 = 2131952673;
	public static int flat_gamification_daily_task_leave_comment = 2131952674;
	public static int flat_gamification_daily_task_leave_private_comment = 2131952675;
	public static int flat_gamification_daily_task_open_from_history = 2131952676;
	public static int flat_gamification_daily_task_open_from_you_2 = 2131952677;
	public static int flat_gamification_daily_task_open_news = 2131952678;
	public static int flat_gamification_daily_task_open_news_from_discuss = 2131952679;
	public static int flat_gamification_daily_task_play_web_game = 2131952680;
	public static int flat_gamification_daily_task_post_comments = 2131952681;
	public static int flat_gamification_daily_task_read_news_from_you = 2131952682;
	public static int flat_gamification_daily_task_reorder_feeds = 2131952683;
	public static int flat_gamification_daily_task_reply_comments = 2131952684;
	public static int flat_gamification_daily_task_save_to_new_space = 2131952685;
	public static int flat_gamification_daily_task_send_promocode = 2131952686;
	/**
	 * The plain send_promocode key is followed by _10_times and then _2 (2131952686, 2131952687,
	 * 2131952688), because "1" sorts before "2". The numbers in these suffixes do not order the
	 * values.
	 */
	public static int flat_gamification_daily_task_send_promocode_10_times = 2131952687;
	public static int flat_gamification_daily_task_send_promocode_2 = 2131952688;
	public static int flat_gamification_daily_task_share_2_resources = 2131952689;
	public static int flat_gamification_daily_task_share_feedback = 2131952690;
	public static int flat_gamification_daily_task_share_profile = 2131952691;
	public static int flat_gamification_daily_task_share_resources = 2131952692;
	public static int flat_gamification_daily_task_share_to_friends_chat = 2131952693;
	public static int flat_gamification_daily_task_share_to_group_chat = 2131952694;
	public static int flat_gamification_daily_task_share_to_space = 2131952695;
	public static int flat_gamification_daily_task_start_chat = 2131952696;
	public static int flat_gamification_daily_task_switch_search_engine = 2131952697;
	public static int flat_gamification_daily_task_try_find_on_page = 2131952698;
	public static int flat_gamification_daily_task_upvote_comments = 2131952699;
	public static int flat_gamification_daily_task_use_search_bar = 2131952700;
	public static int flat_gamification_daily_task_use_search_bar_3_times = 2131952701;
	public static int flat_gamification_daily_task_visit_bbs = 2131952702;
	public static int flat_gamification_daily_task_vote_comments = 2131952703;
	public static int flat_gamification_daily_task_vote_comments_10_times = 2131952704;
	public static int flat_gamification_daily_task_watch_interstitial = 2131952705;
	public static int flat_gamification_daily_task_watch_offers = 2131952706;
	public static int flat_gamification_daily_task_watch_tiktoks = 2131952707;
	public static int flat_gamification_daily_task_watch_tiktoks_2 = 2131952708;
	public static int flat_gamification_daily_task_watch_youtube = 2131952709;
	public static int flat_gamification_leaderboard_empty_place = 2131952710;
	public static int flat_gamification_level_template = 2131952711;
	public static int flat_gamification_promo_description = 2131952712;
	public static int flat_gamification_promo_fragment = 2131952713;
	public static int flat_gamification_promo_title = 2131952714;
	public static int flat_gamification_tutorial_step1_title = 2131952715;
	public static int flat_gamification_tutorial_step2_description = 2131952716;
	public static int flat_gamification_tutorial_step2_title = 2131952717;
	public static int flat_gamification_tutorial_title = 2131952718;
	public static int flat_george_soros = 2131952719;
	public static int flat_get_fin_wize = 2131952720;
	public static int flat_get_finwize_disclaimer = 2131952721;
	public static int flat_get_redeem_description = 2131952722;
	public static int flat_get_social_button_title = 2131952723;
	public static int flat_get_social_description = 2131952724;
	public static int flat_get_top_influencer_special_deal = 2131952725;
	/**
	 * Four greeting keys take 2131952726 to 2131952729 in string order (afternoon, evening,
	 * morning, night), not clock order. Code that walks them by value starts at afternoon.
	 */
	public static int flat_good_afternoon = 2131952726;
	public static int flat_good_evening = 2131952727;
	public static int flat_good_morning = 2131952728;
	public static int flat_good_night = 2131952729;
	/**
	 * The six verification keys in this prefix take 2131952730 to 2131952735. The email message
	 * and subject are adjacent at 2131952732 and 2131952733.
	 */
	public static int flat_gopay_verification_button = 2131952730;
	public static int flat_gopay_verification_description = 2131952731;
	public static int flat_gopay_verification_email_message = 2131952732;
	public static int flat_gopay_verification_email_subject = 2131952733;
	public static int flat_gopay_verification_title = 2131952734;
	public static int flat_gopay_verification_troubles = 2131952735;
	public static int flat_guide_button = 2131952736;
	public static int flat_guide_menu_item_charity = 2131952737;
	public static int flat_guide_menu_item_how_to_earn = 2131952738;
	public static int flat_guide_title = 2131952739;
	public static int flat_header_create_group_chat_item = 2131952740;
	public static int flat_hide_all_ads = 2131952741;
	public static int flat_hide_pro_sub_disclaimer = 2131952742;
	public static int flat_high_growth_description = 2131952743;
	public static int flat_high_growth_title = 2131952744;
	public static int flat_high_volatility_description = 2131952745;
	public static int flat_high_volatility_title = 2131952746;
	/**
	 * One value, 2131952747, is skipped between the previous field (2131952746) and this one
	 * (2131952748).
	 */
	public static int flat_hold = 2131952748;
	/**
	 * Disclaimers 1 and 2 each have three pages, but disclaimer 3 has only two, so the titles
	 * start at 2131952757 rather than 2131952758. Counting three pages per disclaimer would shift
	 * every title key by one.
	 */
	public static int flat_home_onboarding_disclamer_1_page_1 = 2131952749;
	public static int flat_home_onboarding_disclamer_1_page_2 = 2131952750;
	public static int flat_home_onboarding_disclamer_1_page_3 = 2131952751;
	public static int flat_home_onboarding_disclamer_2_page_1 = 2131952752;
	public static int flat_home_onboarding_disclamer_2_page_2 = 2131952753;
	public static int flat_home_onboarding_disclamer_2_page_3 = 2131952754;
	public static int flat_home_onboarding_disclamer_3_page_1 = 2131952755;
	public static int flat_home_onboarding_disclamer_3_page_2 = 2131952756;
	public static int flat_home_onboarding_title_page_1 = 2131952757;
	public static int flat_home_onboarding_title_page_2 = 2131952758;
	public static int flat_home_onboarding_title_page_3 = 2131952759;
	/**
	 * The home_screen_widget keys (2131952760 to 2131952765) and the home_widget keys (2131952766
	 * to 2131952775) are separate runs, and both have a charity title: 2131952761 and 2131952767.
	 */
	public static int flat_home_screen_widget_charity_description = 2131952760;
	public static int flat_home_screen_widget_charity_title = 2131952761;
	public static int flat_home_screen_widget_extensions_description = 2131952762;
	public static int flat_home_screen_widget_extensions_title = 2131952763;
	public static int flat_home_screen_widget_offers_description = 2131952764;
	public static int flat_home_screen_widget_offers_title = 2131952765;
	public static int flat_home_widget_charity_disclaimer = 2131952766;
	public static int flat_home_widget_charity_title = 2131952767;
	public static int flat_home_widget_comments_disclaimer = 2131952768;
	public static int flat_home_widget_comments_title = 2131952769;
	public static int flat_home_widget_experience_disclaimer = 2131952770;
	public static int flat_home_widget_extensions_title = 2131952771;
	public static int flat_home_widget_news_disclaimer = 2131952772;
	public static int flat_home_widget_news_title = 2131952773;
	public static int flat_home_widget_quests_disclaimer = 2131952774;
	public static int flat_home_widget_quests_title = 2131952775;
	public static int flat_home_widgets_title = 2131952776;
	public static int flat_humidity = 2131952777;
	public static int flat_hypothetically_message_prefix = 2131952778;
	public static int flat_important_statement = 2131952779;
	public static int flat_important_statement_description_part_1_highlight = 2131952780;
	public static int flat_important_statement_title = 2131952781;
	public static int flat_imversed_vr_button = 2131952782;
	public static int flat_imversed_vr_description = 2131952783;
	public static int flat_imversed_vr_disclaimer = 2131952784;
	public static int flat_interstitial_ad_push_description = 2131952785;
	public static int flat_interstitial_ad_push_title = 2131952786;
	public static int flat_invalid_phonenumber = 2131952787;
	public static int flat_invite_all_people_divider_title = 2131952788;
	public static int flat_invite_friends_award = 2131952789;
	public static int flat_invite_friends_divider_title = 2131952790;
	public static int flat_invite_friends_info = 2131952791;
	public static int flat_invite_friends_text = 2131952792;
	public static int flat_john_bogle = 2131952793;
	public static int flat_john_neff = 2131952794;
	public static int flat_join_discord_button = 2131952795;
	public static int flat_join_imversed_layout_title = 2131952796;
	public static int flat_join_imversed_tutorial_description = 2131952797;
	public static int flat_join_imversed_tutorial_title = 2131952798;
	public static int flat_language_filter_title = 2131952799;
	public static int flat_later = 2131952800;
	public static int flat_launch_deal = 2131952801;
	public static int flat_launch_deal_70 = 2131952802;
	public static int flat_launcher_switch_title = 2131952803;
	public static int flat_leaderboard_empty_list = 2131952804;
	public static int flat_leaderboard_title = 2131952805;
	public static int flat_leaderboard_user_position_title = 2131952806;
	public static int flat_learn_more_button_title = 2131952807;
	public static int flat_leave_chat = 2131952808;
	public static int flat_leave_chat_description = 2131952809;
	public static int flat_leave_review_or_note_hint = 2131952810;
	public static int flat_lets_go_button_title = 2131952811;
	public static int flat_level_congrats_button = 2131952812;
	public static int flat_level_congrats_close_button = 2131952813;
	public static int flat_level_congrats_title = 2131952814;
	public static int flat_level_unlock_congrats_message = 2131952815;
	public static int flat_level_unlock_congrats_title = 2131952816;
	public static int flat_level_up_title = 2131952817;
	public static int flat_light_speed_search_description = 2131952818;
	public static int flat_light_speed_search_title = 2131952819;
	/**
	 * This key and flat_theme_light differ only in word order, yet they hold different ints,
	 * 2131952820 here and 2131953480 there.
	 */
	public static int flat_light_theme = 2131952820;
	public static int flat_link_account_message_disable = 2131952821;
	public static int flat_link_account_message_enable = 2131952822;
	public static int flat_link_accounts_appbar_title = 2131952823;
	public static int flat_link_copy_address = 2131952824;
	public static int flat_link_copy_text = 2131952825;
	public static int flat_link_open_in_new_tab = 2131952826;
	public static int flat_link_open_incognito = 2131952827;
	public static int flat_link_share = 2131952828;
	public static int flat_lite_mode_subtitle_no_money = 2131952829;
	public static int flat_lite_mode_tutorial_toolbar = 2131952830;
	public static int flat_loading = 2131952831;
	public static int flat_loading_empty_items = 2131952832;
	public static int flat_loading_error_stub_message = 2131952833;
	/**
	 * The three locale keys are consecutive, 2131952834 to 2131952836. The _tw variant follows its
	 * base key directly because its name extends the base name.
	 */
	public static int flat_locale_china = 2131952834;
	public static int flat_locale_china_tw = 2131952835;
	public static int flat_locale_us = 2131952836;
	public static int flat_locate_me = 2131952837;
	public static int flat_lockscreen_switch_title = 2131952838;
	public static int flat_market_movers_strong_buys = 2131952839;
	public static int flat_market_movers_strong_sells = 2131952840;
	public static int flat_market_movers_title = 2131952841;
	public static int flat_maybe_later_button_title = 2131952842;
	public static int flat_menu_open_in_background = 2131952843;
	public static int flat_menu_profile_url_copied = 2131952844;
	public static int flat_menu_write_article = 2131952845;
    public static int flat_middle_menu_ads_blocked = 2131952846;
    public static int flat_middle_menu_ai_pro_description = 2131952847;
    public static int flat_middle_menu_ai_pro_disclaimer = 2131952848;
    public static int flat_middle_menu_my_coins = 2131952849;
    public static int flat_middle_menu_my_profile_title = 2131952850;
    public static int flat_middle_menu_pro_title = 2131952851;
    public static int flat_middle_menu_switch_to_lite = 2131952852;
    public static int flat_middle_menu_time_saved = 2131952853;
    /**
     * This key and flat_yearly_plan sit far apart, at 2131952854 and 2131953679, because each sits
     * where its own name sorts. Code offering both plans must name both fields.
     */
    public static int flat_monthly_plan = 2131952854;
    public static int flat_mute_messages = 2131952855;
    public static int flat_my_circle_title = 2131952856;
    public static int flat_my_coins_tutorial_button_title = 2131952857;
    public static int flat_my_feeds_title = 2131952858;
    public static int flat_my_notes = 2131952859;
    public static int flat_my_profile_friends = 2131952860;
    public static int flat_my_tickets_list = 2131952861;
    public static int flat_navigation_invite_friends_item = 2131952862;
    public static int flat_navigation_signin_title = 2131952863;
    /**
     * Eight navigation tab hint keys take 2131952864 to 2131952871 without a gap, alphabetized by
     * tab word (back, forward, home, menu, notifications, profile, search, tabs).
     */
    public static int flat_navigation_tab_back_hint = 2131952864;
    public static int flat_navigation_tab_forward_hint = 2131952865;
    public static int flat_navigation_tab_home_hint = 2131952866;
    public static int flat_navigation_tab_menu_hint = 2131952867;
    public static int flat_navigation_tab_notifications_hint = 2131952868;
    public static int flat_navigation_tab_profile_hint = 2131952869;
    public static int flat_navigation_tab_search_hint = 2131952870;
    public static int flat_navigation_tab_tabs_hint = 2131952871;
    public static int flat_next_ticker_button = 2131952872;
    public static int flat_next_title = 2131952873;
    public static int flat_next_uppercase_title = 2131952874;
    public static int flat_no_interstitial_available = 2131952875;
    public static int flat_no_notifications_yet = 2131952876;
    public static int flat_no_quests_available = 2131952877;
    public static int flat_no_sources_selected = 2131952878;
    public static int flat_no_surveys_available = 2131952879;
    public static int flat_no_videos_available = 2131952880;
    public static int flat_note = 2131952881;
    public static int flat_notes = 2131952882;
    public static int flat_nothings_found = 2131952883;
    public static int flat_notification_money_default_title = 2131952884;
    public static int flat_notification_money_new_earning = 2131952885;
    public static int flat_notification_money_promocode_activated = 2131952886;
    public static int flat_notification_money_promocode_icome = 2131952887;
    public static int flat_notifications_header_comments = 2131952888;
    public static int flat_notifications_make_friends = 2131952889;
    public static int flat_notofication_permission_description = 2131952890;
    public static int flat_notofication_permission_item = 2131952891;
    public static int flat_notofication_permission_title = 2131952892;
    /**
     * One value, 2131952893, is skipped between the previous field (2131952892) and this one
     * (2131952894).
     */
    public static int flat_offer_customize_for_you_feed_title = 2131952894;
    public static int flat_offer_update_offers_push = 2131952895;
    public static int flat_offer_update_offers_title = 2131952896;
    public static int flat_offers_type_daily_title = 2131952897;
    public static int flat_offers_type_quests_title = 2131952898;
    public static int flat_offers_type_weekly_title = 2131952899;
    public static int flat_ok_button_title = 2131952900;
    public static int flat_okay_button = 2131952901;
    public static int flat_onboarding_adblock_check_marks = 2131952902;
    public static int flat_onboarding_adblock_description = 2131952903;
    public static int flat_onboarding_adblock_description_button_title = 2131952904;
    public static int flat_onboarding_adblock_title = 2131952905;
    /**
     * The bare disclaimer and bare title keys each precede their numbered _1 to _3 siblings, and
     * the next_button key sits between the two groups at 2131952910. So disclaimer_k is 2131952906
     * + k and title_k is 2131952911 + k.
     */
    public static int flat_onboarding_ai_about_disclaimer = 2131952906;
    public static int flat_onboarding_ai_about_disclaimer_1 = 2131952907;
    public static int flat_onboarding_ai_about_disclaimer_2 = 2131952908;
    public static int flat_onboarding_ai_about_disclaimer_3 = 2131952909;
    public static int flat_onboarding_ai_about_next_button = 2131952910;
    public static int flat_onboarding_ai_about_title = 2131952911;
    public static int flat_onboarding_ai_about_title_1 = 2131952912;
    public static int flat_onboarding_ai_about_title_2 = 2131952913;
    public static int flat_onboarding_ai_about_title_3 = 2131952914;
    public static int flat_onboarding_allinone_check_marks = 2131952915;
    public static int flat_onboarding_allinone_description = 2131952916;
    public static int flat_onboarding_allinone_next_button_title = 2131952917;
    public static int flat_onboarding_allinone_title = 2131952918;
    public static int flat_onboarding_background_title = 2131952919;
    public static int flat_onboarding_community_description = 2131952920;
    public static int flat_onboarding_community_next_button = 2131952921;
    public static int flat_onboarding_community_title = 2131952922;
    public static int flat_onboarding_favourites_description = 2131952923;
    public static int flat_onboarding_favourites_title = 2131952924;
    public static int flat_onboarding_final_description = 2131952925;
    public static int flat_onboarding_final_title = 2131952926;
    /**
     * Each role has a _full key followed by a _lite key, for example description_full at
     * 2131952931 and description_lite at 2131952932. check_marks is the exception: it has four
     * keys, because full and lite each add a _no_money variant, taking 2131952927 to 2131952930.
     */
    public static int flat_onboarding_lite_mode_check_marks_full = 2131952927;
    public static int flat_onboarding_lite_mode_check_marks_full_no_money = 2131952928;
    public static int flat_onboarding_lite_mode_check_marks_lite = 2131952929;
    public static int flat_onboarding_lite_mode_check_marks_lite_no_money = 2131952930;
    public static int flat_onboarding_lite_mode_description_full = 2131952931;
    public static int flat_onboarding_lite_mode_description_lite = 2131952932;
    public static int flat_onboarding_lite_mode_hint_full = 2131952933;
    public static int flat_onboarding_lite_mode_hint_lite = 2131952934;
    public static int flat_onboarding_lite_mode_next_button_full = 2131952935;
    public static int flat_onboarding_lite_mode_next_button_lite = 2131952936;
    public static int flat_onboarding_lite_mode_title_full = 2131952937;
    public static int flat_onboarding_lite_mode_title_lite = 2131952938;
    public static int flat_onboarding_review_description = 2131952939;
    public static int flat_onboarding_review_description_no_money = 2131952940;
    public static int flat_onboarding_review_next_button = 2131952941;
    public static int flat_onboarding_review_title = 2131952942;
    public static int flat_onboarding_review_title_no_money = 2131952943;
    /**
     * One value, 2131952944, is skipped between the previous field (2131952943) and this one
     * (2131952945).
     */
    public static int flat_onboarding_start_title = 2131952945;
    public static int flat_onboarding_top_sources_title = 2131952946;
    public static int flat_onboarding_welcome_description = 2131952947;
    public static int flat_onboarding_welcome_next_button_title = 2131952948;
    public static int flat_onboarding_welcome_title = 2131952949;
    public static int flat_onboarding_welcome_title_part_1 = 2131952950;
    public static int flat_open_action = 2131952951;
    public static int flat_open_commenting_activity_menu_item = 2131952952;
    public static int flat_open_in_app_menu_button = 2131952953;
    public static int flat_open_in_app_popup_checkbox = 2131952954;
    public static int flat_open_in_app_popup_negative_button = 2131952955;
    public static int flat_open_in_app_popup_positive_button = 2131952956;
    public static int flat_open_in_app_popup_title = 2131952957;
    public static int flat_other_reactions_empty_list = 2131952958;
    public static int flat_other_share_item_title = 2131952959;
    /**
     * The single permission_grant key (2131952960) comes just before the ten permissions_ keys
     * (2131952961 to 2131952970), again because the underscore sorts before s.
     */
    public static int flat_permission_grant = 2131952960;
    public static int flat_permissions_app_info_dialog_content = 2131952961;
    public static int flat_permissions_app_info_dialog_title = 2131952962;
    public static int flat_permissions_camera_message = 2131952963;
    public static int flat_permissions_change_button = 2131952964;
    public static int flat_permissions_contacts_explanation = 2131952965;
    public static int flat_permissions_contacts_title = 2131952966;
    public static int flat_permissions_hint = 2131952967;
    public static int flat_permissions_storage_explanation = 2131952968;
    public static int flat_permissions_storage_message = 2131952969;
    public static int flat_permissions_storage_title = 2131952970;
    public static int flat_peter_lynch = 2131952971;
    public static int flat_platform_and_widgets_title = 2131952972;
    public static int flat_please_specify_hint = 2131952973;
    public static int flat_pollfish_screenout_fallback_description = 2131952974;
    public static int flat_pollfish_screenout_fallback_positive = 2131952975;
    public static int flat_pollfish_screenout_fallback_title = 2131952976;
    public static int flat_popup_block_allow = 2131952977;
    public static int flat_popup_block_block = 2131952978;
    public static int flat_popup_block_message = 2131952979;
    public static int flat_popup_block_title = 2131952980;
    public static int flat_popup_blocked_title = 2131952981;
    public static int flat_portfolio_daily_update_empty = 2131952982;
    public static int flat_portfolio_daily_update_title = 2131952983;
    public static int flat_portfolio_update_notification_title = 2131952984;
    /**
     * Despite the matching names, the post and pre price keys are not adjacent. This one is
     * 2131952985, flat_pre_price is 2131952987, and flat_post_review_success_toast takes the value
     * between them.
     */
    public static int flat_post_price = 2131952985;
    public static int flat_post_review_success_toast = 2131952986;
    public static int flat_pre_price = 2131952987;
    public static int flat_previous_ticker_button = 2131952988;
    public static int flat_print_page = 2131952989;
    public static int flat_print_page_error = 2131952990;
    public static int flat_privacy_policy_link_title = 2131952991;
    public static int flat_private_chat_title = 2131952992;
    public static int flat_private_note_disclaimer = 2131952993;
    public static int flat_private_notes_disclaimer = 2131952994;
    public static int flat_private_tabs_autoclose_switcher = 2131952995;
    /**
     * Four level keys run 2131952996 to 2131952999. current_step sorts before the levels, and the
     * number in each level name keeps the three levels in ascending order.
     */
    public static int flat_pro_consultant_current_step = 2131952996;
    public static int flat_pro_consultant_level_1_begginer = 2131952997;
    public static int flat_pro_consultant_level_2_intermidiate = 2131952998;
    public static int flat_pro_consultant_level_3_advanced = 2131952999;
    public static int flat_pro_consultant_level_congrats = 2131953000;
    public static int flat_pro_consultant_loading_title = 2131953001;
    public static int flat_pro_consultant_tutorial_final_step = 2131953002;
    /**
     * With single-digit suffixes, flat_pro_consultant_tutorial_prompt_n is 2131953002 + n for n
     * from 1 to 8. For example, _8 is 2131953010.
     */
    public static int flat_pro_consultant_tutorial_prompt_1 = 2131953003;
    public static int flat_pro_consultant_tutorial_prompt_2 = 2131953004;
    public static int flat_pro_consultant_tutorial_prompt_3 = 2131953005;
    public static int flat_pro_consultant_tutorial_prompt_4 = 2131953006;
    public static int flat_pro_consultant_tutorial_prompt_5 = 2131953007;
    public static int flat_pro_consultant_tutorial_prompt_6 = 2131953008;
    public static int flat_pro_consultant_tutorial_prompt_7 = 2131953009;
    public static int flat_pro_consultant_tutorial_prompt_8 = 2131953010;
    /**
     * Sub-key counts per step vary from three to five: steps 2 and 3 have four and step 4 has
     * five. The top-level steps are therefore unevenly spaced: step_2 at 2131953015, step_3 at
     * 2131953020, step_4 at 2131953025, step_5 at 2131953031, and step_8 at 2131953043.
     */
    public static int flat_pro_consultant_tutorial_step_1 = 2131953011;
    public static int flat_pro_consultant_tutorial_step_1_1 = 2131953012;
    public static int flat_pro_consultant_tutorial_step_1_2 = 2131953013;
    public static int flat_pro_consultant_tutorial_step_1_3 = 2131953014;
    public static int flat_pro_consultant_tutorial_step_2 = 2131953015;
    public static int flat_pro_consultant_tutorial_step_2_1 = 2131953016;
    public static int flat_pro_consultant_tutorial_step_2_2 = 2131953017;
    public static int flat_pro_consultant_tutorial_step_2_3 = 2131953018;
    public static int flat_pro_consultant_tutorial_step_2_4 = 2131953019;
    public static int flat_pro_consultant_tutorial_step_3 = 2131953020;
    public static int flat_pro_consultant_tutorial_step_3_1 = 2131953021;
    public static int flat_pro_consultant_tutorial_step_3_2 = 2131953022;
    public static int flat_pro_consultant_tutorial_step_3_3 = 2131953023;
    public static int flat_pro_consultant_tutorial_step_3_4 = 2131953024;
    public static int flat_pro_consultant_tutorial_step_4 = 2131953025;
    public static int flat_pro_consultant_tutorial_step_4_1 = 2131953026;
    public static int flat_pro_consultant_tutorial_step_4_2 = 2131953027;
    public static int flat_pro_consultant_tutorial_step_4_3 = 2131953028;
    public static int flat_pro_consultant_tutorial_step_4_4 = 2131953029;
    public static int flat_pro_consultant_tutorial_step_4_5 = 2131953030;
    public static int flat_pro_consultant_tutorial_step_5 = 2131953031;
    public static int flat_pro_consultant_tutorial_step_5_1 = 2131953032;
    public static int flat_pro_consultant_tutorial_step_5_2 = 2131953033;
    public static int flat_pro_consultant_tutorial_step_5_3 = 2131953034;
    public static int flat_pro_consultant_tutorial_step_6 = 2131953035;
    public static int flat_pro_consultant_tutorial_step_6_1 = 2131953036;
    public static int flat_pro_consultant_tutorial_step_6_2 = 2131953037;
    public static int flat_pro_consultant_tutorial_step_6_3 = 2131953038;
    public static int flat_pro_consultant_tutorial_step_7 = 2131953039;
    public static int flat_pro_consultant_tutorial_step_7_1 = 2131953040;
    public static int flat_pro_consultant_tutorial_step_7_2 = 2131953041;
    public static int flat_pro_consultant_tutorial_step_7_3 = 2131953042;
    public static int flat_pro_consultant_tutorial_step_8 = 2131953043;
    public static int flat_pro_consultant_tutorial_step_8_1 = 2131953044;
    public static int flat_pro_consultant_tutorial_step_8_2 = 2131953045;
    public static int flat_pro_consultant_tutorial_step_8_3 = 2131953046;
    public static int flat_pro_influencer_status = 2131953047;
    public static int flat_pro_status_title = 2131953048;
    public static int flat_pro_subscription_error = 2131953049;
    public static int flat_pro_subscription_success = 2131953050;
    /**
     * The three description parts run 2131953051 to 2131953053 and sit between the plain success
     * key and the success title, so the parts of one text are contiguous while the title is one
     * value past them.
     */
    public static int flat_pro_subscription_success_description_part_1 = 2131953051;
    public static int flat_pro_subscription_success_description_part_2 = 2131953052;
    public static int flat_pro_subscription_success_description_part_3 = 2131953053;
    public static int flat_pro_subscription_success_title = 2131953054;
    public static int flat_profile_anonymous = 2131953055;
    public static int flat_profile_comments_title = 2131953056;
    public static int flat_profile_context_menu_how_to_use = 2131953057;
    public static int flat_profile_context_menu_support = 2131953058;
    public static int flat_profile_header_vr_mode = 2131953059;
    public static int flat_profile_is_copied = 2131953060;
    public static int flat_profile_menu_fraud_status = 2131953061;
    public static int flat_profile_reactions_title = 2131953062;
    public static int flat_profile_reviews_title = 2131953063;
    public static int flat_promocode_success_title = 2131953064;
    public static int flat_prompts_title = 2131953065;
    public static int flat_provider_account_already_linked = 2131953066;
    public static int flat_provider_account_already_used = 2131953067;
    public static int flat_provider_error_dialog_title = 2131953068;
    public static int flat_provider_phone_already_used = 2131953069;
    public static int flat_public_notes = 2131953070;
    public static int flat_purchase_button = 2131953071;
    public static int flat_purchase_coins_count = 2131953072;
    public static int flat_purchase_coins_error_message = 2131953073;
    /**
     * Thirteen push keys run without a gap from 2131953074 to 2131953086, alphabetized by kind.
     */
    public static int flat_push_achievements = 2131953074;
    public static int flat_push_available_offers = 2131953075;
    public static int flat_push_chat_invite = 2131953076;
    public static int flat_push_comment_votes = 2131953077;
    public static int flat_push_comments = 2131953078;
    public static int flat_push_earnings = 2131953079;
    public static int flat_push_mentions = 2131953080;
    public static int flat_push_reactions = 2131953081;
    public static int flat_push_relations = 2131953082;
    public static int flat_push_replies = 2131953083;
    public static int flat_push_resource_watch = 2131953084;
    public static int flat_push_tickers_rating = 2131953085;
    public static int flat_push_top_news = 2131953086;
    public static int flat_qrcode_description = 2131953087;
    public static int flat_qrcode_error_title = 2131953088;
    public static int flat_qrcode_title = 2131953089;
    public static int flat_quest_notification_message = 2131953090;
    public static int flat_quest_notification_title = 2131953091;
    public static int flat_quests = 2131953092;
    public static int flat_rate_us_description = 2131953093;
    public static int flat_rate_us_title = 2131953094;
    public static int flat_ratings_button = 2131953095;
    public static int flat_reactions_anonymous_user = 2131953096;
    public static int flat_read_daily_summary = 2131953097;
    public static int flat_read_next = 2131953098;
    public static int flat_recurrent_offer_congrats_button = 2131953099;
    public static int flat_recurrent_offer_congrats_description = 2131953100;
    public static int flat_recurrent_offer_congrats_title = 2131953101;
    public static int flat_redeem = 2131953102;
    /**
     * The charity title (2131953103) and the charity dialog description (2131953110) are seven
     * values apart, because the confirmation dialog, cost and crypto keys sort between them.
     */
    public static int flat_redeem_charity_title = 2131953103;
    /**
     * The plain confirmation dialog title precedes its three themed variants, animals, food and
     * trees, at 2131953104 to 2131953107.
     */
    public static int flat_redeem_confirmation_dialog_title = 2131953104;
    public static int flat_redeem_confirmation_dialog_title_animals = 2131953105;
    public static int flat_redeem_confirmation_dialog_title_food = 2131953106;
    public static int flat_redeem_confirmation_dialog_title_trees = 2131953107;
    public static int flat_redeem_cost = 2131953108;
    public static int flat_redeem_crypto_title = 2131953109;
    public static int flat_redeem_dialog_charity_description = 2131953110;
    public static int flat_redeem_email_title = 2131953111;
    public static int flat_redeem_empty_items = 2131953112;
    public static int flat_redeem_epic_minimum_amount = 2131953113;
    public static int flat_redeem_epic_no_hungry_pattern = 2131953114;
    public static int flat_redeem_epic_plant_trees_pattern = 2131953115;
    public static int flat_redeem_epic_saved_animals_pattern = 2131953116;
    public static int flat_redeem_epic_title = 2131953117;
    public static int flat_redeem_fragment_title = 2131953118;
    public static int flat_redeem_giftcards_title = 2131953119;
    /**
     * Eleven keys in this prefix run 2131953120 to 2131953130 without a gap. The bare _title key
     * comes last, at 2131953130.
     */
    public static int flat_redeem_gopay_beneficial_name = 2131953120;
    public static int flat_redeem_gopay_beneficial_phonenumber = 2131953121;
    public static int flat_redeem_gopay_empty_email_error = 2131953122;
    public static int flat_redeem_gopay_empty_name_error = 2131953123;
    public static int flat_redeem_gopay_empty_phone_error = 2131953124;
    public static int flat_redeem_gopay_enterdata_description = 2131953125;
    public static int flat_redeem_gopay_error = 2131953126;
    public static int flat_redeem_gopay_length_mask = 2131953127;
    public static int flat_redeem_gopay_mask_phonenumber = 2131953128;
    public static int flat_redeem_gopay_prefix_phonenumber = 2131953129;
    public static int flat_redeem_gopay_title = 2131953130;
    public static int flat_redeem_limits_title = 2131953131;
    public static int flat_redeem_minimum_description = 2131953132;
    public static int flat_redeem_minimum_pattern = 2131953133;
    public static int flat_redeem_phone_validation_error = 2131953134;
    public static int flat_redeem_success_charity = 2131953135;
    public static int flat_redeem_success_crypto = 2131953136;
    public static int flat_redeem_success_epic_description = 2131953137;
    public static int flat_redeem_success_epic_title = 2131953138;
    public static int flat_redeem_success_giftcard = 2131953139;
    public static int flat_redeem_success_gopay = 2131953140;
    public static int flat_redeem_transaction_empty = 2131953141;
    public static int flat_redeem_vendor_empty_items = 2131953142;
    public static int flat_refferal_link_text = 2131953143;
    public static int flat_refresh = 2131953144;
    public static int flat_refresh_weather = 2131953145;
    public static int flat_regenerate_portfolio_title = 2131953146;
    public static int flat_reits_title = 2131953147;
    public static int flat_related = 2131953148;
    public static int flat_remove_button = 2131953149;
    public static int flat_resource_other_reacted = 2131953150;
    public static int flat_resource_you_reacted = 2131953151;
    public static int flat_restore_button = 2131953152;
    public static int flat_retention_notification_body = 2131953153;
    public static int flat_retention_notification_title = 2131953154;
    public static int flat_review_edit_title = 2131953155;
    public static int flat_review_input_title = 2131953156;
    public static int flat_review_text_input_hint = 2131953157;
    public static int flat_review_title_hint = 2131953158;
    public static int flat_review_was_deleted = 2131953159;
    public static int flat_rss_finding_progress = 2131953160;
    public static int flat_rss_finding_prompt = 2131953161;
    public static int flat_rss_select_feeds_button = 2131953162;
    public static int flat_rss_web_search_empty_state = 2131953163;
    public static int flat_sale_subscription_button = 2131953164;
    public static int flat_save_button_title = 2131953165;
    public static int flat_saved_resource_message = 2131953166;
    public static int flat_search_all = 2131953167;
    public static int flat_search_among_all_evry_people = 2131953168;
    public static int flat_search_among_bravebex_button = 2131953169;
    public static int flat_search_button_text = 2131953170;
    public static int flat_search_by_companies = 2131953171;
    public static int flat_search_city_error = 2131953172;
    public static int flat_search_congrats_money_disabled = 2131953173;
    /**
     * The money-enabled keys for not signed in and signed in are adjacent, 2131953174 and
     * 2131953175, because "and_not" sorts before "and_signed".
     */
    public static int flat_search_congrats_money_enabled_and_not_signed_in = 2131953174;
    public static int flat_search_congrats_money_enabled_and_signed_in = 2131953175;
    public static int flat_search_congrats_sign_in_button = 2131953176;
    public static int flat_search_copied_link = 2131953177;
    public static int flat_search_copied_text = 2131953178;
    public static int flat_search_empty = 2131953179;
    public static int flat_search_empty_keyword = 2131953180;
    public static int flat_search_empty_placeholder_disclaimer = 2131953181;
    public static int flat_search_empty_placeholder_title = 2131953182;
    /**
     * The three search engine keys are consecutive, 2131953183 to 2131953185, in the string order
     * of their names.
     */
    public static int flat_search_engine_bing = 2131953183;
    public static int flat_search_engine_duck_go = 2131953184;
    public static int flat_search_engine_google = 2131953185;
    public static int flat_search_feed = 2131953186;
    public static int flat_search_feeds = 2131953187;
    public static int flat_search_for_favourite_feeds = 2131953188;
    public static int flat_search_hint = 2131953189;
    public static int flat_search_history_header = 2131953190;
    public static int flat_search_images = 2131953191;
    public static int flat_search_item_feed_added = 2131953192;
    public static int flat_search_item_header_people = 2131953193;
    public static int flat_search_offer_congrats_button_title = 2131953194;
    public static int flat_search_or_type_url_here = 2131953195;
    public static int flat_search_people = 2131953196;
    public static int flat_search_spaces = 2131953197;
    public static int flat_search_suggestions_header = 2131953198;
    public static int flat_search_tabs_title_people = 2131953199;
    public static int flat_search_tabs_title_url = 2131953200;
    public static int flat_search_tutorial_description = 2131953201;
    public static int flat_search_videos = 2131953202;
    public static int flat_search_view_empty_keyword = 2131953203;
    public static int flat_select_search_engine_tite = 2131953204;
    public static int flat_sell = 2131953205;
    public static int flat_send_comment_success = 2131953206;
    public static int flat_send_promocode_button_title = 2131953207;
    public static int flat_send_text_button = 2131953208;
    public static int flat_send_transaction_title = 2131953209;
    public static int flat_server_error = 2131953210;
    public static int flat_set_as_default_browser = 2131953211;
    public static int flat_settings_browsing_title = 2131953212;
    public static int flat_settings_categories_customize_title = 2131953213;
    public static int flat_settings_categories_explore_title = 2131953214;
    public static int flat_settings_categories_general_title = 2131953215;
    public static int flat_settings_categories_privacy_title = 2131953216;
    /**
     * The five clean_cookies keys run 2131953217 to 2131953221. The confirmation outcomes fail,
     * positive and success sit before the confirmation title.
     */
    public static int flat_settings_clean_cookies = 2131953217;
    public static int flat_settings_clean_cookies_confirmation_fail = 2131953218;
    public static int flat_settings_clean_cookies_confirmation_positive = 2131953219;
    public static int flat_settings_clean_cookies_confirmation_success = 2131953220;
    public static int flat_settings_clean_cookies_confirmation_title = 2131953221;
    public static int flat_settings_customise_ads_description = 2131953222;
    public static int flat_settings_customise_ads_title = 2131953223;
    public static int flat_settings_forum_title = 2131953224;
    public static int flat_settings_home_background_title = 2131953225;
    public static int flat_settings_item_bravebex_widget_title = 2131953226;
    public static int flat_settings_leave_feedback_title = 2131953227;
    public static int flat_settings_logout_title = 2131953228;
    public static int flat_settings_manage_passwords = 2131953229;
    public static int flat_settings_mobile_view = 2131953230;
    public static int flat_settings_permissions_title = 2131953231;
    public static int flat_settings_privacy_policy_title = 2131953232;
    public static int flat_settings_private_mode = 2131953233;
    public static int flat_settings_push_notification_title = 2131953234;
    public static int flat_settings_search_engine_title = 2131953235;
    public static int flat_settings_share_title = 2131953236;
    public static int flat_settings_title = 2131953237;
    public static int flat_share = 2131953238;
    public static int flat_share_and_earn_toast = 2131953239;
    public static int flat_share_and_earn_tutorial_description = 2131953240;
    public static int flat_share_and_earn_tutorial_positive_button = 2131953241;
    public static int flat_share_and_earn_tutorial_title = 2131953242;
    public static int flat_share_app_description = 2131953243;
    public static int flat_share_bottom_sheet_dialog_title = 2131953244;
    public static int flat_share_comment_to_chat_failure = 2131953245;
    public static int flat_share_comment_to_chat_success = 2131953246;
    public static int flat_share_dialog_button_title = 2131953247;
    public static int flat_share_dialog_description = 2131953248;
    public static int flat_share_dialog_description_money_part = 2131953249;
    public static int flat_share_dialog_help_description = 2131953250;
    public static int flat_share_dialog_title = 2131953251;
    public static int flat_share_facebook_text = 2131953252;
    public static int flat_share_feedback_success = 2131953253;
    public static int flat_share_feedback_title = 2131953254;
    public static int flat_share_feedback_tutorial_description = 2131953255;
    public static int flat_share_feedback_tutorial_title = 2131953256;
    public static int flat_share_goodness_description = 2131953257;
    public static int flat_share_goodness_title = 2131953258;
    public static int flat_share_image = 2131953259;
    public static int flat_share_menu_group_chat = 2131953260;
    public static int flat_share_menu_other_apps = 2131953261;
    public static int flat_share_menu_private_notes = 2131953262;
    public static int flat_share_menu_spaces = 2131953263;
    public static int flat_share_menu_this_thread = 2131953264;
    public static int flat_share_profile = 2131953265;
    public static int flat_share_review_text = 2131953266;
    public static int flat_share_text_title = 2131953267;
    public static int flat_share_text_to_groups_title = 2131953268;
    public static int flat_share_text_to_private_title = 2131953269;
    public static int flat_share_text_to_spaces_title = 2131953270;
    public static int flat_share_to = 2131953271;
    public static int flat_share_to_friends_title = 2131953272;
    public static int flat_share_to_group_chat_title = 2131953273;
    public static int flat_share_to_private_chats = 2131953274;
    public static int flat_share_to_space_chat_title = 2131953275;
    public static int flat_show_news_button = 2131953276;
    public static int flat_show_news_disclaimer = 2131953277;
    public static int flat_show_news_title = 2131953278;
    public static int flat_show_top_news_description = 2131953279;
    public static int flat_show_top_news_title = 2131953280;
    public static int flat_sign_in_to_redeem = 2131953281;
    public static int flat_sign_in_to_redeem_description = 2131953282;
    public static int flat_sign_in_to_share_feedback_money_disable = 2131953283;
    public static int flat_sign_in_to_write_articles = 2131953284;
    public static int flat_sign_in_with_phone_number = 2131953285;
    public static int flat_signin_fragment_title = 2131953286;
    public static int flat_signin_message = 2131953287;
    public static int flat_sing_in_with_google = 2131953288;
    public static int flat_sir_john_templeton = 2131953289;
    public static int flat_snackbar_comment_delete_button_title = 2131953290;
    public static int flat_snackbar_comment_delete_message = 2131953291;
    /**
     * The reaction keys with this prefix are not one run. angry is 2131953292, lol and love follow
     * only at 2131953301 and 2131953302, and sad, scary, trending, win, wow and wtf lie further
     * down, because the social_bar_ and social_networks_ keys sort in between.
     */
    public static int flat_social_angry = 2131953292;
    public static int flat_social_bar_save_button = 2131953293;
    public static int flat_social_bar_save_button_enabled = 2131953294;
    public static int flat_social_bar_share_menu_copy_link_item = 2131953295;
    public static int flat_social_bar_share_menu_share_other_item = 2131953296;
    public static int flat_social_bar_share_menu_title = 2131953297;
    public static int flat_social_bar_share_menu_title_money_disabled = 2131953298;
    public static int flat_social_bar_share_menu_title_no_money = 2131953299;
    public static int flat_social_bar_share_menu_write_review_item = 2131953300;
    public static int flat_social_lol = 2131953301;
    public static int flat_social_love = 2131953302;
    public static int flat_social_networks_add_button = 2131953303;
    public static int flat_social_networks_add_toolbar_title = 2131953304;
    public static int flat_social_networks_confirm_clear_positive_button = 2131953305;
    public static int flat_social_networks_confirm_clear_title = 2131953306;
    public static int flat_social_networks_confirm_remove_positive_button = 2131953307;
    public static int flat_social_networks_confirm_remove_title = 2131953308;
    public static int flat_social_networks_edit_toolbar_remove_button = 2131953309;
    public static int flat_social_networks_edit_toolbar_title = 2131953310;
    public static int flat_social_networks_link_hint = 2131953311;
    public static int flat_social_networks_list_add_button = 2131953312;
    public static int flat_social_networks_list_empty_placeholder = 2131953313;
    public static int flat_social_networks_list_toolbar_title = 2131953314;
    public static int flat_social_networks_remove_all_button = 2131953315;
    public static int flat_social_networks_same_link_error = 2131953316;
    public static int flat_social_networks_save_button = 2131953317;
    public static int flat_social_networks_title_hint = 2131953318;
    public static int flat_social_sad = 2131953319;
    public static int flat_social_scary = 2131953320;
    public static int flat_social_section_facebook_essentials_title = 2131953321;
    public static int flat_social_section_instagram_essentials_title = 2131953322;
    public static int flat_social_section_twitter_essentials_title = 2131953323;
    public static int flat_social_section_youtube_essentials_title = 2131953324;
    public static int flat_social_section_youtube_subscriptions_title = 2131953325;
    public static int flat_social_trending = 2131953326;
    public static int flat_social_url_viewer_download_permissions = 2131953327;
    public static int flat_social_win = 2131953328;
    public static int flat_social_wow = 2131953329;
    public static int flat_social_wtf = 2131953330;
    public static int flat_sp_500_description = 2131953331;
    public static int flat_sp_500_title = 2131953332;
    public static int flat_space_delete_button = 2131953333;
    public static int flat_space_edit_button = 2131953334;
    public static int flat_space_edit_title = 2131953335;
    public static int flat_space_move_button = 2131953336;
    public static int flat_space_move_to_confirmation = 2131953337;
    public static int flat_space_move_to_title = 2131953338;
    public static int flat_space_moved_success = 2131953339;
    public static int flat_space_remove_confirmation_message = 2131953340;
    public static int flat_space_remove_confirmation_title = 2131953341;
    public static int flat_space_remove_success_message = 2131953342;
    /**
     * For both visibility changes the message, success and title keys are consecutive: private at
     * 2131953343 to 2131953345, public at 2131953346 to 2131953348.
     */
    public static int flat_space_set_private_message = 2131953343;
    public static int flat_space_set_private_success = 2131953344;
    public static int flat_space_set_private_title = 2131953345;
    public static int flat_space_set_public_message = 2131953346;
    public static int flat_space_set_public_success = 2131953347;
    public static int flat_space_set_public_title = 2131953348;
    public static int flat_spaces_create_button = 2131953349;
    public static int flat_spaces_create_space = 2131953350;
    public static int flat_spaces_create_space_name_hint = 2131953351;
    public static int flat_spaces_create_space_title = 2131953352;
    public static int flat_spaces_list_empty = 2131953353;
    public static int flat_spaces_private_space = 2131953354;
    public static int flat_spaces_private_switcher = 2131953355;
    public static int flat_spaces_public_space = 2131953356;
    public static int flat_spaces_quick_save = 2131953357;
    public static int flat_spaces_quick_save_success = 2131953358;
    public static int flat_spaces_remove_confirmation_message = 2131953359;
    public static int flat_spaces_remove_confirmation_title = 2131953360;
    public static int flat_spaces_remove_success_message = 2131953361;
    public static int flat_spaces_resources_count = 2131953362;
    public static int flat_spaces_save_to_space = 2131953363;
    public static int flat_spaces_save_to_space_failed = 2131953364;
    public static int flat_spaces_save_to_space_success = 2131953365;
    public static int flat_spaces_set_private_subtitle = 2131953366;
    public static int flat_spaces_set_private_title = 2131953367;
    public static int flat_spaces_set_public_subtitle = 2131953368;
    public static int flat_spaces_set_public_title = 2131953369;
    public static int flat_spaces_space_empty = 2131953370;
    public static int flat_spaces_suggested_variants = 2131953371;
    public static int flat_spaces_title = 2131953372;
    public static int flat_spaces_visibility_title = 2131953373;
    /**
     * disclaimer_k is 2131953373 + k and title_k is 2131953383 + k. The settings and start keys
     * sit between the two runs, so disclaimer_6 (2131953379) and title_1 (2131953384) are five
     * apart.
     */
    public static int flat_special_feed_tutorial_disclaimer_1 = 2131953374;
    public static int flat_special_feed_tutorial_disclaimer_2 = 2131953375;
    public static int flat_special_feed_tutorial_disclaimer_3 = 2131953376;
    public static int flat_special_feed_tutorial_disclaimer_4 = 2131953377;
    public static int flat_special_feed_tutorial_disclaimer_5 = 2131953378;
    public static int flat_special_feed_tutorial_disclaimer_6 = 2131953379;
    public static int flat_special_feed_tutorial_settings_button = 2131953380;
    public static int flat_special_feed_tutorial_start_button = 2131953381;
    public static int flat_special_feed_tutorial_start_disclaimer = 2131953382;
    public static int flat_special_feed_tutorial_start_title = 2131953383;
    public static int flat_special_feed_tutorial_title_1 = 2131953384;
    public static int flat_special_feed_tutorial_title_2 = 2131953385;
    public static int flat_special_feed_tutorial_title_3 = 2131953386;
    public static int flat_special_feed_tutorial_title_4 = 2131953387;
    public static int flat_special_feed_tutorial_title_5 = 2131953388;
    public static int flat_special_feed_tutorial_title_6 = 2131953389;
    public static int flat_special_offer = 2131953390;
    public static int flat_special_offer_disable_chrome_description = 2131953391;
    public static int flat_speech_recognition_error_description = 2131953392;
    public static int flat_speech_recognition_error_title = 2131953393;
    public static int flat_speech_recognition_toolbar_title = 2131953394;
    public static int flat_splash_adblock_description = 2131953395;
    public static int flat_splash_adblock_header = 2131953396;
    /**
     * The five confirmation_code keys run 2131953397 to 2131953401. resend and resended are
     * adjacent, one value apart.
     */
    public static int flat_splash_confirmation_code_incorrect = 2131953397;
    public static int flat_splash_confirmation_code_message = 2131953398;
    public static int flat_splash_confirmation_code_resend = 2131953399;
    public static int flat_splash_confirmation_code_resended = 2131953400;
    public static int flat_splash_confirmation_code_title = 2131953401;
    public static int flat_splash_entername_hint = 2131953402;
    public static int flat_splash_entername_invalid_name = 2131953403;
    public static int flat_splash_entername_long_name_error_text = 2131953404;
    public static int flat_splash_entername_title = 2131953405;
    public static int flat_splash_enterphone_message = 2131953406;
    public static int flat_splash_enterphone_title = 2131953407;
    public static int flat_splash_upload_error_message = 2131953408;
    public static int flat_splash_upload_error_negative = 2131953409;
    public static int flat_splash_upload_error_positive = 2131953410;
    public static int flat_splash_upload_error_title = 2131953411;
    public static int flat_standard_mode_checkmarks = 2131953412;
    public static int flat_standard_mode_checkmarks_no_money = 2131953413;
    public static int flat_standard_mode_choose_button = 2131953414;
    public static int flat_standard_mode_description = 2131953415;
    public static int flat_standard_mode_short_title = 2131953416;
    public static int flat_standard_mode_subtitle = 2131953417;
    public static int flat_standard_mode_title = 2131953418;
    public static int flat_start_using_vpn_description = 2131953419;
    public static int flat_start_using_vpn_title = 2131953420;
    public static int flat_start_vpn_button = 2131953421;
    /**
     * The off and on keys are adjacent again, 2131953422 and 2131953423, in off-before-on string
     * order.
     */
    public static int flat_status_off = 2131953422;
    public static int flat_status_on = 2131953423;
    public static int flat_stocks_title = 2131953424;
    public static int flat_string_manage_portfolio = 2131953425;
    public static int flat_strong_balance_description = 2131953426;
    public static int flat_strong_balance_title = 2131953427;
    public static int flat_subscribe_button = 2131953428;
    public static int flat_subscribe_congrats_template = 2131953429;
    public static int flat_subscribe_description = 2131953430;
    public static int flat_subscribe_to_pro = 2131953431;
    public static int flat_subscribe_to_unlock_widgets = 2131953432;
    public static int flat_subscribed_button = 2131953433;
    public static int flat_subscribed_success_disclaimer = 2131953434;
    public static int flat_subscribed_success_title = 2131953435;
    public static int flat_subscription_button = 2131953436;
    public static int flat_subscription_info_title = 2131953437;
    /**
     * The three subscription period keys take 2131953438 to 2131953440 in the order month,
     * timeless, year.
     */
    public static int flat_subscription_period_month = 2131953438;
    public static int flat_subscription_period_timeless = 2131953439;
    public static int flat_subscription_period_year = 2131953440;
    public static int flat_subscription_start_free_trial = 2131953441;
    public static int flat_subscription_tutorial = 2131953442;
    public static int flat_subscription_tutorial_description_money_enabled = 2131953443;
    public static int flat_subscription_tutorial_old_users_title = 2131953444;
    public static int flat_subscription_tutorial_title = 2131953445;
    public static int flat_subscription_validation_in_progress = 2131953446;
    public static int flat_subscription_view_all_pro_perks = 2131953447;
    public static int flat_success_subscribe_description = 2131953448;
    public static int flat_success_subscribe_title = 2131953449;
    public static int flat_summary_title = 2131953450;
    public static int flat_summary_top_news_notification_title = 2131953451;
    public static int flat_super_summary_header = 2131953452;
    /**
     * With single-digit suffixes, flat_super_summary_prompt_n is 2131953452 + n for n from 1 to 4.
     * The header key sits at 2131953452 itself.
     */
    public static int flat_super_summary_prompt_1 = 2131953453;
    public static int flat_super_summary_prompt_2 = 2131953454;
    public static int flat_super_summary_prompt_3 = 2131953455;
    public static int flat_super_summary_prompt_4 = 2131953456;
    public static int flat_sure_button_title = 2131953457;
    public static int flat_sure_lets_begin = 2131953458;
    public static int flat_survey_notification_message = 2131953459;
    public static int flat_survey_notification_title = 2131953460;
    public static int flat_suspicious_activity_notification_title = 2131953461;
    public static int flat_switch_offer_successfully = 2131953462;
    public static int flat_switch_offers_customize_your_feed_congrats = 2131953463;
    public static int flat_switch_offers_update_offer_congrats = 2131953464;
    public static int flat_tab_title_board = 2131953465;
    public static int flat_tab_title_chat_event = 2131953466;
    public static int flat_tab_title_followers_event = 2131953467;
    public static int flat_tab_title_quests = 2131953468;
    public static int flat_tab_title_spaces = 2131953469;
    public static int flat_tab_title_you_event = 2131953470;
    public static int flat_tag_friend = 2131953471;
    public static int flat_tagfriends_empty = 2131953472;
    public static int flat_take_notes_button = 2131953473;
    public static int flat_take_picture_error = 2131953474;
    public static int flat_temperature = 2131953475;
    public static int flat_terms_and_conditions = 2131953476;
    public static int flat_thanks_for_support_discord_link = 2131953477;
    /**
     * The three theme choice keys take 2131953478 to 2131953480 in the order auto, dark, light.
     */
    public static int flat_theme_auto = 2131953478;
    public static int flat_theme_dark = 2131953479;
    public static int flat_theme_light = 2131953480;
    public static int flat_theme_settings_web_mode_section = 2131953481;
    public static int flat_theme_settings_web_mode_title = 2131953482;
    public static int flat_theme_settings_webview_mode_description = 2131953483;
    /**
     * Ten rating keys span 2131953484 to 2131953493 in string order, grouped by the first word
     * after rating_ (moderate, no, strong, weak). So strong_buy at 2131953488 and weak_buy at
     * 2131953491 are three apart.
     */
    public static int flat_ticker_rating_moderate_accumulate = 2131953484;
    public static int flat_ticker_rating_moderate_hold_neutral = 2131953485;
    public static int flat_ticker_rating_moderate_sell_underperform = 2131953486;
    public static int flat_ticker_rating_no_rating = 2131953487;
    public static int flat_ticker_rating_strong_buy = 2131953488;
    public static int flat_ticker_rating_strong_hold = 2131953489;
    public static int flat_ticker_rating_strong_sell = 2131953490;
    public static int flat_ticker_rating_weak_buy = 2131953491;
    public static int flat_ticker_rating_weak_hold = 2131953492;
    public static int flat_ticker_rating_weak_sell = 2131953493;
    public static int flat_tickers_count = 2131953494;
    /**
     * Each numbered ticket key is followed by its _prompt twin, so flat_ticket_prompt_n is
     * 2131953493 + 2n and its _prompt twin is one above that. For n = 7 these are 2131953507 and
     * 2131953508.
     */
    public static int flat_ticket_prompt_1 = 2131953495;
    public static int flat_ticket_prompt_1_prompt = 2131953496;
    public static int flat_ticket_prompt_2 = 2131953497;
    public static int flat_ticket_prompt_2_prompt = 2131953498;
    public static int flat_ticket_prompt_3 = 2131953499;
    public static int flat_ticket_prompt_3_prompt = 2131953500;
    public static int flat_ticket_prompt_4 = 2131953501;
    public static int flat_ticket_prompt_4_prompt = 2131953502;
    public static int flat_ticket_prompt_5 = 2131953503;
    public static int flat_ticket_prompt_5_prompt = 2131953504;
    public static int flat_ticket_prompt_6 = 2131953505;
    public static int flat_ticket_prompt_6_prompt = 2131953506;
    public static int flat_ticket_prompt_7 = 2131953507;
    public static int flat_ticket_prompt_7_prompt = 2131953508;
    /**
     * Four values, 2131953509 to 2131953512, lie between the previous field (2131953508) and this
     * one (2131953513) with no field in this class.
     */
    public static int flat_title_you_may_like = 2131953513;
    public static int flat_toolbar_search_explore_hint = 2131953514;
    public static int flat_toolbar_search_hint = 2131953515;
    /**
     * The tool button keys pair selected with unselected for two tools, at 2131953516 to
     * 2131953519, with selected first in each pair.
     */
    public static int flat_tools_add_to_home_button_selected = 2131953516;
    public static int flat_tools_add_to_home_button_unselected = 2131953517;
    public static int flat_tools_add_to_white_list__button_selected = 2131953518;
    public static int flat_tools_add_to_white_list_button_unselected = 2131953519;
    public static int flat_tools_popup_block_title = 2131953520;
    public static int flat_top_articles = 2131953521;
    public static int flat_top_influencer_events_tutorial_message = 2131953522;
    public static int flat_top_influencer_events_tutorial_title = 2131953523;
    public static int flat_top_influencer_success_status = 2131953524;
    public static int flat_top_influencers_feed_title = 2131953525;
    public static int flat_top_offer = 2131953526;
    public static int flat_top_sources = 2131953527;
    public static int flat_top_tickers_title = 2131953528;
    public static int flat_tor_tutorial_adblock = 2131953529;
    public static int flat_tor_tutorial_description = 2131953530;
    public static int flat_tor_tutorial_title = 2131953531;
    public static int flat_tor_tutorial_tor = 2131953532;
    public static int flat_tor_vpn_switcher_title = 2131953533;
    public static int flat_transaction_fee_title = 2131953534;
    public static int flat_trial_subscription = 2131953535;
    public static int flat_turn_off_adds = 2131953536;
    public static int flat_turn_off_ads_button = 2131953537;
    public static int flat_turn_off_ads_description = 2131953538;
    public static int flat_turn_off_ads_title = 2131953539;
    public static int flat_turn_on_adblock_button_title = 2131953540;
    public static int flat_turn_on_adblock_description = 2131953541;
    public static int flat_tutorial_adblock_title = 2131953542;
    public static int flat_tutorial_before_usage_policy_and_terms_of_use = 2131953543;
    public static int flat_tutorial_default_browser_title = 2131953544;
    public static int flat_tutorial_disable_chrome_description_step1 = 2131953545;
    public static int flat_tutorial_disable_chrome_for_week_title = 2131953546;
    public static int flat_tutorial_disable_chrome_offer = 2131953547;
    public static int flat_tutorial_disable_chrome_offer_step1 = 2131953548;
    public static int flat_tutorial_disable_chrome_offer_step2 = 2131953549;
    public static int flat_tutorial_getsocial_header = 2131953550;
    /**
     * One value, 2131953551, is skipped between the previous field (2131953550) and this one
     * (2131953552).
     */
    public static int flat_tutorial_launcher_button_title = 2131953552;
    public static int flat_tutorial_launcher_description_part1 = 2131953553;
    public static int flat_tutorial_launcher_description_part2 = 2131953554;
    public static int flat_tutorial_launcher_description_part3 = 2131953555;
    public static int flat_tutorial_launcher_title = 2131953556;
    public static int flat_tutorial_search_button = 2131953557;
    public static int flat_tutorial_search_widget_title = 2131953558;
    public static int flat_tutorial_step_1 = 2131953559;
    public static int flat_tutorial_step_2 = 2131953560;
    public static int flat_tutorial_step_3 = 2131953561;
    /**
     * The supporting_us disclaimer link key (2131953563) sits just before the three numbered parts
     * (2131953564 to 2131953566), because "link" sorts before "part".
     */
    public static int flat_tutorial_supporting_us_button = 2131953562;
    public static int flat_tutorial_supporting_us_disclaimer_link = 2131953563;
    public static int flat_tutorial_supporting_us_disclaimer_part_1 = 2131953564;
    public static int flat_tutorial_supporting_us_disclaimer_part_2 = 2131953565;
    public static int flat_tutorial_supporting_us_disclaimer_part_3 = 2131953566;
    public static int flat_tutorial_supporting_us_title = 2131953567;
    public static int flat_tutorial_welcome_button_title = 2131953568;
    public static int flat_tutorial_welcome_description = 2131953569;
    public static int flat_tutorial_welcome_title = 2131953570;
    public static int flat_tutorial_widget_description = 2131953571;
    public static int flat_tutorial_widget_description_part2 = 2131953572;
    public static int flat_tutorial_widget_description_part3 = 2131953573;
    public static int flat_tvbs_browser_mode = 2131953574;
    public static int flat_twitter_duplicate_button_title = 2131953575;
    public static int flat_twitter_duplicate_description = 2131953576;
    public static int flat_twitter_sharing_message = 2131953577;
    public static int flat_understood_button = 2131953578;
    public static int flat_unexpected_error = 2131953579;
    public static int flat_unfollow_error = 2131953580;
    public static int flat_unfollow_success = 2131953581;
    public static int flat_unfollow_title = 2131953582;
    public static int flat_unlimited_vpn_subscription_annually = 2131953583;
    public static int flat_unlimited_vpn_subscription_monthly = 2131953584;
    public static int flat_unlimited_vpn_trial_period_disclaimer = 2131953585;
    public static int flat_unlimited_vpn_tutorial_description = 2131953586;
    /**
     * The three tutorial disclaimer page keys are consecutive, 2131953587 to 2131953589, so page k
     * is 2131953586 + k.
     */
    public static int flat_unlimited_vpn_tutorial_disclamer_page_1 = 2131953587;
    public static int flat_unlimited_vpn_tutorial_disclamer_page_2 = 2131953588;
    public static int flat_unlimited_vpn_tutorial_disclamer_page_3 = 2131953589;
    public static int flat_unlock_level_button = 2131953590;
    public static int flat_unlock_level_title = 2131953591;
    public static int flat_update_subscription_message = 2131953592;
    public static int flat_upgrade_description = 2131953593;
    public static int flat_upgrade_header = 2131953594;
    public static int flat_upgrade_upgrade_button_title = 2131953595;
    public static int flat_user_agreement_description = 2131953596;
    public static int flat_user_agreement_title = 2131953597;
    public static int flat_user_agreement_to_write_articles = 2131953598;
    public static int flat_user_agreement_to_write_articles_link = 2131953599;
    public static int flat_user_coins_adblock_description = 2131953600;
    public static int flat_user_coins_description = 2131953601;
    public static int flat_user_coins_bravebex_money = 2131953602;
    public static int flat_user_coins_offers = 2131953603;
    public static int flat_user_coins_redeem = 2131953604;
    public static int flat_user_experience_title = 2131953605;
    public static int flat_user_level_title = 2131953606;
    public static int flat_user_panel_adblock_title = 2131953607;
    public static int flat_user_panel_coins_earned_title = 2131953608;
    public static int flat_user_panel_date = 2131953609;
    public static int flat_user_ticker_notification_title = 2131953610;
    public static int flat_validate_coins_dialog_description = 2131953611;
    public static int flat_validate_coins_dialog_positive_button = 2131953612;
    public static int flat_validate_coins_dialog_title = 2131953613;
    public static int flat_view_all = 2131953614;
    public static int flat_view_full_languages_list = 2131953615;
    public static int flat_view_full_white_list = 2131953616;
    /**
     * The four disclaimer parts are consecutive, 2131953617 to 2131953620, so part k is 2131953616
     * + k. The title follows at 2131953621.
     */
    public static int flat_vip_imversed_disclaimer_part_1 = 2131953617;
    public static int flat_vip_imversed_disclaimer_part_2 = 2131953618;
    public static int flat_vip_imversed_disclaimer_part_3 = 2131953619;
    public static int flat_vip_imversed_disclaimer_part_4 = 2131953620;
    public static int flat_vip_imversed_title = 2131953621;
    public static int flat_visit_fin_wize = 2131953622;
    public static int flat_vote_button = 2131953623;
    public static int flat_vote_disclaimer = 2131953624;
    public static int flat_vote_to_see_results = 2131953625;
    public static int flat_wallet_address_error = 2131953626;
    public static int flat_wallet_dialog_description = 2131953627;
    public static int flat_wallet_dialog_hint = 2131953628;
    public static int flat_wallet_dialog_title = 2131953629;
    public static int flat_wallet_email_error = 2131953630;
    public static int flat_warren_buffett = 2131953631;
    public static int flat_watch = 2131953632;
    public static int flat_watch_button = 2131953633;
    public static int flat_watch_video_button = 2131953634;
    public static int flat_weather_feels = 2131953635;
    public static int flat_weather_humidity = 2131953636;
    public static int flat_weather_select_city_title = 2131953637;
    public static int flat_weather_set_weather = 2131953638;
    public static int flat_weather_wind = 2131953639;
    public static int flat_web_search_switcher = 2131953640;
    /**
     * Seven website permission keys run 2131953641 to 2131953647. allow and block are not
     * adjacent, because audio and camera sort between them.
     */
    public static int flat_website_permission_allow = 2131953641;
    public static int flat_website_permission_audio = 2131953642;
    public static int flat_website_permission_block = 2131953643;
    public static int flat_website_permission_camera = 2131953644;
    public static int flat_website_permission_geolocation_message = 2131953645;
    public static int flat_website_permission_message = 2131953646;
    public static int flat_website_permission_remember_choice = 2131953647;
    public static int flat_webview_rss_search_back = 2131953648;
    public static int flat_webview_rss_search_exit = 2131953649;
    public static int flat_webview_rss_search_forward = 2131953650;
    public static int flat_webview_rss_search_refresh = 2131953651;
    public static int flat_welcome_dialog_title = 2131953652;
    public static int flat_white_list_description = 2131953653;
    public static int flat_white_list_title = 2131953654;
    public static int flat_widget_search_title = 2131953655;
    public static int flat_widgets_add_feed = 2131953656;
    public static int flat_widgets_create_title = 2131953657;
    public static int flat_widgets_edit_feeds = 2131953658;
    public static int flat_widgets_search_hint = 2131953659;
    public static int flat_widgets_sources = 2131953660;
    public static int flat_wind_speed = 2131953661;
    public static int flat_wize_money_title = 2131953662;
    public static int flat_write_article_button = 2131953663;
    public static int flat_write_article_header_description = 2131953664;
    public static int flat_write_article_header_title = 2131953665;
    public static int flat_write_article_message = 2131953666;
    public static int flat_write_articles_and_publish = 2131953667;
    public static int flat_write_review_feed_item_description = 2131953668;
    public static int flat_write_review_feed_item_title = 2131953669;
    public static int flat_write_review_tutorial_step1_description = 2131953670;
    public static int flat_write_review_tutorial_step1_title = 2131953671;
    public static int flat_write_review_tutorial_step2_description = 2131953672;
    public static int flat_write_review_tutorial_step2_title = 2131953673;
    public static int flat_write_review_tutorial_step3_description = 2131953674;
    public static int flat_write_review_tutorial_step3_title = 2131953675;
    public static int flat_write_review_tutorial_title = 2131953676;
    public static int flat_xp_notification_description = 2131953677;
    public static int flat_xp_notification_title = 2131953678;
    public static int flat_yearly_plan = 2131953679;
    public static int flat_you_subscribed = 2131953680;
    public static int flat_your_circle_empty = 2131953681;
    public static int flat_your_circle_empty_search_message = 2131953682;
    public static int flat_your_circle_search_hint = 2131953683;
    public static int flat_your_history_is_empty = 2131953684;
    /**
     * This is the last flat_ key, at 2131953685.
     */
    public static int flat_your_reactions_empty_list = 2131953685;
    /**
     * After 2131953685, 23 values go unused before this key at 2131953709.
     */
    public static int gcm_defaultSenderId = 2131953709;
    /**
     * One hundred numbered keys fill 2131953710 to 2131953809 with no gap, ordered as strings (_1,
     * _10, _100, _11 and so on), so the numbers are not offsets: _2 is 2131953722, twelve above
     * _1. Adding an offset from 0 to 99 to _1 reaches each of the hundred values once, but not the
     * key its number suggests. Choosing a key by number needs a lookup by name.
     */
    public static int george_soros_1 = 2131953710;
    public static int george_soros_10 = 2131953711;
    /**
     * _100 takes the third value of its block, 2131953712, right after _1 and _10.
     */
    public static int george_soros_100 = 2131953712;
    public static int george_soros_11 = 2131953713;
    public static int george_soros_12 = 2131953714;
    public static int george_soros_13 = 2131953715;
    public static int george_soros_14 = 2131953716;
    public static int george_soros_15 = 2131953717;
    public static int george_soros_16 = 2131953718;
    public static int george_soros_17 = 2131953719;
    public static int george_soros_18 = 2131953720;
    public static int george_soros_19 = 2131953721;
    public static int george_soros_2 = 2131953722;
    public static int george_soros_20 = 2131953723;
    public static int george_soros_21 = 2131953724;
    public static int george_soros_22 = 2131953725;
    public static int george_soros_23 = 2131953726;
    public static int george_soros_24 = 2131953727;
    public static int george_soros_25 = 2131953728;
    public static int george_soros_26 = 2131953729;
    public static int george_soros_27 = 2131953730;
    public static int george_soros_28 = 2131953731;
    public static int george_soros_29 = 2131953732;
    public static int george_soros_3 = 2131953733;
    public static int george_soros_30 = 2131953734;
    public static int george_soros_31 = 2131953735;
    public static int george_soros_32 = 2131953736;
    public static int george_soros_33 = 2131953737;
    public static int george_soros_34 = 2131953738;
    public static int george_soros_35 = 2131953739;
    public static int george_soros_36 = 2131953740;
    public static int george_soros_37 = 2131953741;
    public static int george_soros_38 = 2131953742;
    public static int george_soros_39 = 2131953743;
    public static int george_soros_4 = 2131953744;
    public static int george_soros_40 = 2131953745;
    public static int george_soros_41 = 2131953746;
    public static int george_soros_42 = 2131953747;
    public static int george_soros_43 = 2131953748;
    public static int george_soros_44 = 2131953749;
    public static int george_soros_45 = 2131953750;
    public static int george_soros_46 = 2131953751;
    public static int george_soros_47 = 2131953752;
    public static int george_soros_48 = 2131953753;
    public static int george_soros_49 = 2131953754;
    public static int george_soros_5 = 2131953755;
    public static int george_soros_50 = 2131953756;
    public static int george_soros_51 = 2131953757;
    public static int george_soros_52 = 2131953758;
    public static int george_soros_53 = 2131953759;
    public static int george_soros_54 = 2131953760;
    public static int george_soros_55 = 2131953761;
    public static int george_soros_56 = 2131953762;
    public static int george_soros_57 = 2131953763;
    public static int george_soros_58 = 2131953764;
    public static int george_soros_59 = 2131953765;
    public static int george_soros_6 = 2131953766;
    public static int george_soros_60 = 2131953767;
    public static int george_soros_61 = 2131953768;
    public static int george_soros_62 = 2131953769;
    public static int george_soros_63 = 2131953770;
    public static int george_soros_64 = 2131953771;
    public static int george_soros_65 = 2131953772;
    public static int george_soros_66 = 2131953773;
    public static int george_soros_67 = 2131953774;
    public static int george_soros_68 = 2131953775;
    public static int george_soros_69 = 2131953776;
    public static int george_soros_7 = 2131953777;
    public static int george_soros_70 = 2131953778;
    public static int george_soros_71 = 2131953779;
    public static int george_soros_72 = 2131953780;
    public static int george_soros_73 = 2131953781;
    public static int george_soros_74 = 2131953782;
    public static int george_soros_75 = 2131953783;
    public static int george_soros_76 = 2131953784;
    public static int george_soros_77 = 2131953785;
    public static int george_soros_78 = 2131953786;
    public static int george_soros_79 = 2131953787;
    public static int george_soros_8 = 2131953788;
    public static int george_soros_80 = 2131953789;
    public static int george_soros_81 = 2131953790;
    public static int george_soros_82 = 2131953791;
    public static int george_soros_83 = 2131953792;
    public static int george_soros_84 = 2131953793;
    public static int george_soros_85 = 2131953794;
    public static int george_soros_86 = 2131953795;
    public static int george_soros_87 = 2131953796;
    public static int george_soros_88 = 2131953797;
    public static int george_soros_89 = 2131953798;
    public static int george_soros_9 = 2131953799;
    public static int george_soros_90 = 2131953800;
    public static int george_soros_91 = 2131953801;
    public static int george_soros_92 = 2131953802;
    public static int george_soros_93 = 2131953803;
    public static int george_soros_94 = 2131953804;
    public static int george_soros_95 = 2131953805;
    public static int george_soros_96 = 2131953806;
    public static int george_soros_97 = 2131953807;
    public static int george_soros_98 = 2131953808;
    /**
     * _99 closes this block at 2131953809. The next key continues at 2131953810 with no gap.
     */
    public static int george_soros_99 = 2131953809;
    /**
     * This key and the two after it hold only ints, 2131953810 to 2131953812. Any text they name
     * is kept outside this class.
     */
    public static int google_api_key = 2131953810;
    public static int google_app_id = 2131953811;
    public static int google_crash_reporting_api_key = 2131953812;
    /**
     * Keys from 2131953813 to 2131953822 run without a gap. The storage bucket key sorts into the
     * middle of the run at 2131953816.
     */
    public static int google_gemini_pro = 2131953813;
    public static int google_gemini_pro_vision = 2131953814;
    public static int google_gemma_7b_it_free = 2131953815;
    public static int google_storage_bucket = 2131953816;
    public static int gpt_3_5_turbo_0125 = 2131953817;
    public static int gpt_4 = 2131953818;
    public static int gpt_4_turbo = 2131953819;
    public static int gpt_4o = 2131953820;
    public static int gpt_4o_mini = 2131953821;
    public static int gryphe_mythomax_l2_13b_extended = 2131953822;
    /**
     * This key is isolated by gaps: 2131953823 and 2131953824 are unused before it, and 2131953826
     * after it.
     */
    public static int install_appropriate_app = 2131953825;
    /**
     * Another block of one hundred string-ordered keys, 2131953827 to 2131953926. As in the other
     * blocks, _10 (2131953828) sits right after _1, and _2 is at 2131953839.
     */
    public static int john_bogle_1 = 2131953827;
    public static int john_bogle_10 = 2131953828;
    public static int john_bogle_100 = 2131953829;
    public static int john_bogle_11 = 2131953830;
    public static int john_bogle_12 = 2131953831;
    public static int john_bogle_13 = 2131953832;
    public static int john_bogle_14 = 2131953833;
    public static int john_bogle_15 = 2131953834;
    public static int john_bogle_16 = 2131953835;
    public static int john_bogle_17 = 2131953836;
    public static int john_bogle_18 = 2131953837;
    public static int john_bogle_19 = 2131953838;
    public static int john_bogle_2 = 2131953839;
    public static int john_bogle_20 = 2131953840;
    public static int john_bogle_21 = 2131953841;
    public static int john_bogle_22 = 2131953842;
    public static int john_bogle_23 = 2131953843;
    public static int john_bogle_24 = 2131953844;
    public static int john_bogle_25 = 2131953845;
    public static int john_bogle_26 = 2131953846;
    public static int john_bogle_27 = 2131953847;
    public static int john_bogle_28 = 2131953848;
    public static int john_bogle_29 = 2131953849;
    public static int john_bogle_3 = 2131953850;
    public static int john_bogle_30 = 2131953851;
    public static int john_bogle_31 = 2131953852;
    public static int john_bogle_32 = 2131953853;
    public static int john_bogle_33 = 2131953854;
    public static int john_bogle_34 = 2131953855;
    public static int john_bogle_35 = 2131953856;
    public static int john_bogle_36 = 2131953857;
    public static int john_bogle_37 = 2131953858;
    public static int john_bogle_38 = 2131953859;
    public static int john_bogle_39 = 2131953860;
    public static int john_bogle_4 = 2131953861;
    public static int john_bogle_40 = 2131953862;
    public static int john_bogle_41 = 2131953863;
    public static int john_bogle_42 = 2131953864;
    public static int john_bogle_43 = 2131953865;
    public static int john_bogle_44 = 2131953866;
    public static int john_bogle_45 = 2131953867;
    public static int john_bogle_46 = 2131953868;
    public static int john_bogle_47 = 2131953869;
    public static int john_bogle_48 = 2131953870;
    public static int john_bogle_49 = 2131953871;
    public static int john_bogle_5 = 2131953872;
    public static int john_bogle_50 = 2131953873;
    public static int john_bogle_51 = 2131953874;
    public static int john_bogle_52 = 2131953875;
    public static int john_bogle_53 = 2131953876;
    public static int john_bogle_54 = 2131953877;
    public static int john_bogle_55 = 2131953878;
    public static int john_bogle_56 = 2131953879;
    public static int john_bogle_57 = 2131953880;
    public static int john_bogle_58 = 2131953881;
    public static int john_bogle_59 = 2131953882;
    public static int john_bogle_6 = 2131953883;
    public static int john_bogle_60 = 2131953884;
    public static int john_bogle_61 = 2131953885;
    public static int john_bogle_62 = 2131953886;
    public static int john_bogle_63 = 2131953887;
    public static int john_bogle_64 = 2131953888;
    public static int john_bogle_65 = 2131953889;
    public static int john_bogle_66 = 2131953890;
    public static int john_bogle_67 = 2131953891;
    public static int john_bogle_68 = 2131953892;
    public static int john_bogle_69 = 2131953893;
    public static int john_bogle_7 = 2131953894;
    public static int john_bogle_70 = 2131953895;
    public static int john_bogle_71 = 2131953896;
    public static int john_bogle_72 = 2131953897;
    public static int john_bogle_73 = 2131953898;
    public static int john_bogle_74 = 2131953899;
    public static int john_bogle_75 = 2131953900;
    public static int john_bogle_76 = 2131953901;
    public static int john_bogle_77 = 2131953902;
    public static int john_bogle_78 = 2131953903;
    public static int john_bogle_79 = 2131953904;
    public static int john_bogle_8 = 2131953905;
    public static int john_bogle_80 = 2131953906;
    public static int john_bogle_81 = 2131953907;
    public static int john_bogle_82 = 2131953908;
    public static int john_bogle_83 = 2131953909;
    public static int john_bogle_84 = 2131953910;
    public static int john_bogle_85 = 2131953911;
    public static int john_bogle_86 = 2131953912;
    public static int john_bogle_87 = 2131953913;
    public static int john_bogle_88 = 2131953914;
    public static int john_bogle_89 = 2131953915;
    public static int john_bogle_9 = 2131953916;
    public static int john_bogle_90 = 2131953917;
    public static int john_bogle_91 = 2131953918;
    public static int john_bogle_92 = 2131953919;
    public static int john_bogle_93 = 2131953920;
    public static int john_bogle_94 = 2131953921;
    public static int john_bogle_95 = 2131953922;
    public static int john_bogle_96 = 2131953923;
    public static int john_bogle_97 = 2131953924;
    public static int john_bogle_98 = 2131953925;
    public static int john_bogle_99 = 2131953926;
    /**
     * This block starts at 2131953927, the value right after the last key of the block above, so
     * 2131953827 to 2131954026 is one gapless stretch of two hundred keys. Code must still treat
     * them as two blocks of one hundred, by field name.
     */
    public static int john_neff_1 = 2131953927;
    public static int john_neff_10 = 2131953928;
    public static int john_neff_100 = 2131953929;
    public static int john_neff_11 = 2131953930;
    public static int john_neff_12 = 2131953931;
    public static int john_neff_13 = 2131953932;
    public static int john_neff_14 = 2131953933;
    public static int john_neff_15 = 2131953934;
    public static int john_neff_16 = 2131953935;
    public static int john_neff_17 = 2131953936;
    public static int john_neff_18 = 2131953937;
    public static int john_neff_19 = 2131953938;
    public static int john_neff_2 = 2131953939;
    public static int john_neff_20 = 2131953940;
    public static int john_neff_21 = 2131953941;
    public static int john_neff_22 = 2131953942;
    public static int john_neff_23 = 2131953943;
    public static int john_neff_24 = 2131953944;
    public static int john_neff_25 = 2131953945;
    public static int john_neff_26 = 2131953946;
    public static int john_neff_27 = 2131953947;
    public static int john_neff_28 = 2131953948;
    public static int john_neff_29 = 2131953949;
    public static int john_neff_3 = 2131953950;
    public static int john_neff_30 = 2131953951;
    public static int john_neff_31 = 2131953952;
    public static int john_neff_32 = 2131953953;
    public static int john_neff_33 = 2131953954;
    public static int john_neff_34 = 2131953955;
    public static int john_neff_35 = 2131953956;
    public static int john_neff_36 = 2131953957;
    public static int john_neff_37 = 2131953958;
    public static int john_neff_38 = 2131953959;
    public static int john_neff_39 = 2131953960;
    public static int john_neff_4 = 2131953961;
    public static int john_neff_40 = 2131953962;
    public static int john_neff_41 = 2131953963;
    public static int john_neff_42 = 2131953964;
    public static int john_neff_43 = 2131953965;
    public static int john_neff_44 = 2131953966;
    public static int john_neff_45 = 2131953967;
    public static int john_neff_46 = 2131953968;
    public static int john_neff_47 = 2131953969;
    public static int john_neff_48 = 2131953970;
    public static int john_neff_49 = 2131953971;
    public static int john_neff_5 = 2131953972;
    public static int john_neff_50 = 2131953973;
    public static int john_neff_51 = 2131953974;
    public static int john_neff_52 = 2131953975;
    public static int john_neff_53 = 2131953976;
    public static int john_neff_54 = 2131953977;
    public static int john_neff_55 = 2131953978;
    public static int john_neff_56 = 2131953979;
    public static int john_neff_57 = 2131953980;
    public static int john_neff_58 = 2131953981;
    public static int john_neff_59 = 2131953982;
    public static int john_neff_6 = 2131953983;
    public static int john_neff_60 = 2131953984;
    public static int john_neff_61 = 2131953985;
    public static int john_neff_62 = 2131953986;
    public static int john_neff_63 = 2131953987;
    public static int john_neff_64 = 2131953988;
    public static int john_neff_65 = 2131953989;
    public static int john_neff_66 = 2131953990;
    public static int john_neff_67 = 2131953991;
    public static int john_neff_68 = 2131953992;
    public static int john_neff_69 = 2131953993;
    public static int john_neff_7 = 2131953994;
    public static int john_neff_70 = 2131953995;
    public static int john_neff_71 = 2131953996;
    public static int john_neff_72 = 2131953997;
    public static int john_neff_73 = 2131953998;
    public static int john_neff_74 = 2131953999;
    public static int john_neff_75 = 2131954000;
    public static int john_neff_76 = 2131954001;
    public static int john_neff_77 = 2131954002;
    public static int john_neff_78 = 2131954003;
    public static int john_neff_79 = 2131954004;
    public static int john_neff_8 = 2131954005;
    public static int john_neff_80 = 2131954006;
    public static int john_neff_81 = 2131954007;
    public static int john_neff_82 = 2131954008;
    public static int john_neff_83 = 2131954009;
    public static int john_neff_84 = 2131954010;
    public static int john_neff_85 = 2131954011;
    public static int john_neff_86 = 2131954012;
    public static int john_neff_87 = 2131954013;
    public static int john_neff_88 = 2131954014;
    public static int john_neff_89 = 2131954015;
    public static int john_neff_9 = 2131954016;
    public static int john_neff_90 = 2131954017;
    public static int john_neff_91 = 2131954018;
    public static int john_neff_92 = 2131954019;
    public static int john_neff_93 = 2131954020;
    public static int john_neff_94 = 2131954021;
    public static int john_neff_95 = 2131954022;
    public static int john_neff_96 = 2131954023;
    public static int john_neff_97 = 2131954024;
    public static int john_neff_98 = 2131954025;
    public static int john_neff_99 = 2131954026;
    /**
     * After 2131954026, 26 values go unused before this key at 2131954053.
     */
    public static int manage_resource_item_comment = 2131954053;
    public static int mancer_weaver = 2131954054;
    /**
     * From 2131954054 the next field jumps to this one at 2131954100, leaving 45 unused values in
     * between.
     */
    public static int mistralai_mixtral_8x7b = 2131954100;
    public static int most_active_stocks = 2131954103;
    public static int most_active_stocks_broad_overview = 2131954104;
    public static int most_active_stocks_top_gainers = 2131954105;
    public static int most_active_stocks_top_losers = 2131954106;
    /**
     * After the most_active_stocks group ends at 2131954106, 81 values go unused before this key
     * at 2131954188.
     */
    public static int onboarding_add_companies = 2131954188;
    public static int open_orca_mistral_7b_openorca = 2131954189;
    public static int openchat_openchat_7b_free = 2131954190;
    /**
     * The three permission keys here take 2131954199 to 2131954201, after eight unused values
     * (2131954191 to 2131954198).
     */
    public static int permission_dialog_text = 2131954199;
    public static int permissions_policy = 2131954200;
    public static int permissions_title = 2131954201;
    public static int perplexity_llama_3_sonar_large_32k_chat = 2131954202;
    public static int perplexity_llama_3_sonar_large_32k_online = 2131954203;
    /**
     * This block of one hundred string-ordered keys runs 2131954204 to 2131954303 and starts one
     * value after the key above it. _100 is at 2131954206.
     */
    public static int peter_lynch_1 = 2131954204;
    public static int peter_lynch_10 = 2131954205;
    public static int peter_lynch_100 = 2131954206;
    public static int peter_lynch_11 = 2131954207;
    public static int peter_lynch_12 = 2131954208;
    public static int peter_lynch_13 = 2131954209;
    public static int peter_lynch_14 = 2131954210;
    public static int peter_lynch_15 = 2131954211;
    public static int peter_lynch_16 = 2131954212;
    public static int peter_lynch_17 = 2131954213;
    public static int peter_lynch_18 = 2131954214;
    public static int peter_lynch_19 = 2131954215;
    public static int peter_lynch_2 = 2131954216;
    public static int peter_lynch_20 = 2131954217;
    public static int peter_lynch_21 = 2131954218;
    public static int peter_lynch_22 = 2131954219;
    public static int peter_lynch_23 = 2131954220;
    public static int peter_lynch_24 = 2131954221;
    public static int peter_lynch_25 = 2131954222;
    public static int peter_lynch_26 = 2131954223;
    public static int peter_lynch_27 = 2131954224;
    public static int peter_lynch_28 = 2131954225;
    public static int peter_lynch_29 = 2131954226;
    public static int peter_lynch_3 = 2131954227;
    public static int peter_lynch_30 = 2131954228;
    public static int peter_lynch_31 = 2131954229;
    public static int peter_lynch_32 = 2131954230;
    public static int peter_lynch_33 = 2131954231;
    public static int peter_lynch_34 = 2131954232;
    public static int peter_lynch_35 = 2131954233;
    public static int peter_lynch_36 = 2131954234;
    public static int peter_lynch_37 = 2131954235;
    public static int peter_lynch_38 = 2131954236;
    public static int peter_lynch_39 = 2131954237;
    public static int peter_lynch_4 = 2131954238;
    public static int peter_lynch_40 = 2131954239;
    public static int peter_lynch_41 = 2131954240;
    public static int peter_lynch_42 = 2131954241;
    public static int peter_lynch_43 = 2131954242;
    public static int peter_lynch_44 = 2131954243;
    public static int peter_lynch_45 = 2131954244;
    public static int peter_lynch_46 = 2131954245;
    public static int peter_lynch_47 = 2131954246;
    public static int peter_lynch_48 = 2131954247;
    public static int peter_lynch_49 = 2131954248;
    public static int peter_lynch_5 = 2131954249;
    public static int peter_lynch_50 = 2131954250;
    public static int peter_lynch_51 = 2131954251;
    public static int peter_lynch_52 = 2131954252;
    public static int peter_lynch_53 = 2131954253;
    public static int peter_lynch_54 = 2131954254;
    public static int peter_lynch_55 = 2131954255;
    public static int peter_lynch_56 = 2131954256;
    public static int peter_lynch_57 = 2131954257;
    public static int peter_lynch_58 = 2131954258;
    public static int peter_lynch_59 = 2131954259;
    public static int peter_lynch_6 = 2131954260;
    public static int peter_lynch_60 = 2131954261;
    public static int peter_lynch_61 = 2131954262;
    public static int peter_lynch_62 = 2131954263;
    public static int peter_lynch_63 = 2131954264;
    public static int peter_lynch_64 = 2131954265;
    public static int peter_lynch_65 = 2131954266;
    public static int peter_lynch_66 = 2131954267;
    public static int peter_lynch_67 = 2131954268;
    public static int peter_lynch_68 = 2131954269;
    public static int peter_lynch_69 = 2131954270;
    public static int peter_lynch_7 = 2131954271;
    public static int peter_lynch_70 = 2131954272;
    public static int peter_lynch_71 = 2131954273;
    public static int peter_lynch_72 = 2131954274;
    public static int peter_lynch_73 = 2131954275;
    public static int peter_lynch_74 = 2131954276;
    public static int peter_lynch_75 = 2131954277;
    public static int peter_lynch_76 = 2131954278;
    public static int peter_lynch_77 = 2131954279;
    public static int peter_lynch_78 = 2131954280;
    public static int peter_lynch_79 = 2131954281;
    public static int peter_lynch_8 = 2131954282;
    public static int peter_lynch_80 = 2131954283;
    public static int peter_lynch_81 = 2131954284;
    public static int peter_lynch_82 = 2131954285;
    public static int peter_lynch_83 = 2131954286;
    public static int peter_lynch_84 = 2131954287;
    public static int peter_lynch_85 = 2131954288;
    public static int peter_lynch_86 = 2131954289;
    public static int peter_lynch_87 = 2131954290;
    public static int peter_lynch_88 = 2131954291;
    public static int peter_lynch_89 = 2131954292;
    public static int peter_lynch_9 = 2131954293;
    public static int peter_lynch_90 = 2131954294;
    public static int peter_lynch_91 = 2131954295;
    public static int peter_lynch_92 = 2131954296;
    public static int peter_lynch_93 = 2131954297;
    public static int peter_lynch_94 = 2131954298;
    public static int peter_lynch_95 = 2131954299;
    public static int peter_lynch_96 = 2131954300;
    public static int peter_lynch_97 = 2131954301;
    public static int peter_lynch_98 = 2131954302;
    public static int peter_lynch_99 = 2131954303;
    /**
     * Two values, 2131954304 and 2131954305, lie unused between the block above and this key at
     * 2131954306.
     */
    public static int project_id = 2131954306;
    public static int pygmalionai_mythalion_13b = 2131954307;
    /**
     * The four rate_ keys are consecutive, 2131954308 to 2131954311, alphabetized as cancel,
     * comment, message_negative, submit.
     */
    public static int rate_cancel = 2131954308;
    public static int rate_comment = 2131954309;
    public static int rate_message_negative = 2131954310;
    public static int rate_submit = 2131954311;
    public static int recursal_eagle_7b = 2131954312;
    /**
     * Twelve values, 2131954313 to 2131954324, lie unused before this key.
     */
    public static int shell_feed_deck_description = 2131954325;
    public static int shell_internal_error = 2131954326;
    public static int shell_trending_deck_description = 2131954327;
    /**
     * This block of one hundred string-ordered keys runs 2131954330 to 2131954429, after two
     * unused values. Its _2 is at 2131954342.
     */
    public static int sir_john_templeton_1 = 2131954330;
    public static int sir_john_templeton_10 = 2131954331;
    public static int sir_john_templeton_100 = 2131954332;
    public static int sir_john_templeton_11 = 2131954333;
    public static int sir_john_templeton_12 = 2131954334;
    public static int sir_john_templeton_13 = 2131954335;
    public static int sir_john_templeton_14 = 2131954336;
    public static int sir_john_templeton_15 = 2131954337;
    public static int sir_john_templeton_16 = 2131954338;
    public static int sir_john_templeton_17 = 2131954339;
    public static int sir_john_templeton_18 = 2131954340;
    public static int sir_john_templeton_19 = 2131954341;
    public static int sir_john_templeton_2 = 2131954342;
    public static int sir_john_templeton_20 = 2131954343;
    public static int sir_john_templeton_21 = 2131954344;
    public static int sir_john_templeton_22 = 2131954345;
    public static int sir_john_templeton_23 = 2131954346;
    public static int sir_john_templeton_24 = 2131954347;
    public static int sir_john_templeton_25 = 2131954348;
    public static int sir_john_templeton_26 = 2131954349;
    public static int sir_john_templeton_27 = 2131954350;
    public static int sir_john_templeton_28 = 2131954351;
    public static int sir_john_templeton_29 = 2131954352;
    public static int sir_john_templeton_3 = 2131954353;
    public static int sir_john_templeton_30 = 2131954354;
    public static int sir_john_templeton_31 = 2131954355;
    public static int sir_john_templeton_32 = 2131954356;
    public static int sir_john_templeton_33 = 2131954357;
    public static int sir_john_templeton_34 = 2131954358;
    public static int sir_john_templeton_35 = 2131954359;
    public static int sir_john_templeton_36 = 2131954360;
    public static int sir_john_templeton_37 = 2131954361;
    public static int sir_john_templeton_38 = 2131954362;
    public static int sir_john_templeton_39 = 2131954363;
    public static int sir_john_templeton_4 = 2131954364;
    public static int sir_john_templeton_40 = 2131954365;
    public static int sir_john_templeton_41 = 2131954366;
    public static int sir_john_templeton_42 = 2131954367;
    public static int sir_john_templeton_43 = 2131954368;
    public static int sir_john_templeton_44 = 2131954369;
    public static int sir_john_templeton_45 = 2131954370;
    public static int sir_john_templeton_46 = 2131954371;
    public static int sir_john_templeton_47 = 2131954372;
    public static int sir_john_templeton_48 = 2131954373;
    public static int sir_john_templeton_49 = 2131954374;
    public static int sir_john_templeton_5 = 2131954375;
    public static int sir_john_templeton_50 = 2131954376;
    public static int sir_john_templeton_51 = 2131954377;
    public static int sir_john_templeton_52 = 2131954378;
    public static int sir_john_templeton_53 = 2131954379;
    public static int sir_john_templeton_54 = 2131954380;
    public static int sir_john_templeton_55 = 2131954381;
    public static int sir_john_templeton_56 = 2131954382;
    public static int sir_john_templeton_57 = 2131954383;
    public static int sir_john_templeton_58 = 2131954384;
    public static int sir_john_templeton_59 = 2131954385;
    public static int sir_john_templeton_6 = 2131954386;
    public static int sir_john_templeton_60 = 2131954387;
    public static int sir_john_templeton_61 = 2131954388;
    public static int sir_john_templeton_62 = 2131954389;
    public static int sir_john_templeton_63 = 2131954390;
    public static int sir_john_templeton_64 = 2131954391;
    public static int sir_john_templeton_65 = 2131954392;
    public static int sir_john_templeton_66 = 2131954393;
    public static int sir_john_templeton_67 = 2131954394;
    public static int sir_john_templeton_68 = 2131954395;
    public static int sir_john_templeton_69 = 2131954396;
    public static int sir_john_templeton_7 = 2131954397;
    public static int sir_john_templeton_70 = 2131954398;
    public static int sir_john_templeton_71 = 2131954399;
    public static int sir_john_templeton_72 = 2131954400;
    public static int sir_john_templeton_73 = 2131954401;
    public static int sir_john_templeton_74 = 2131954402;
    public static int sir_john_templeton_75 = 2131954403;
    public static int sir_john_templeton_76 = 2131954404;
    public static int sir_john_templeton_77 = 2131954405;
    public static int sir_john_templeton_78 = 2131954406;
    public static int sir_john_templeton_79 = 2131954407;
    public static int sir_john_templeton_8 = 2131954408;
    public static int sir_john_templeton_80 = 2131954409;
    public static int sir_john_templeton_81 = 2131954410;
    public static int sir_john_templeton_82 = 2131954411;
    public static int sir_john_templeton_83 = 2131954412;
    public static int sir_john_templeton_84 = 2131954413;
    public static int sir_john_templeton_85 = 2131954414;
    public static int sir_john_templeton_86 = 2131954415;
    public static int sir_john_templeton_87 = 2131954416;
    public static int sir_john_templeton_88 = 2131954417;
    public static int sir_john_templeton_89 = 2131954418;
    public static int sir_john_templeton_9 = 2131954419;
    public static int sir_john_templeton_90 = 2131954420;
    public static int sir_john_templeton_91 = 2131954421;
    public static int sir_john_templeton_92 = 2131954422;
    public static int sir_john_templeton_93 = 2131954423;
    public static int sir_john_templeton_94 = 2131954424;
    public static int sir_john_templeton_95 = 2131954425;
    public static int sir_john_templeton_96 = 2131954426;
    public static int sir_john_templeton_97 = 2131954427;
    public static int sir_john_templeton_98 = 2131954428;
    public static int sir_john_templeton_99 = 2131954429;
    /**
     * The three social keys take 2131954432 to 2131954434. The plain like key follows dislike by
     * string order.
     */
    public static int social_dislike = 2131954432;
    public static int social_like = 2131954433;
    public static int social_no_comment = 2131954434;
    /**
     * One value, 2131954435, is skipped before this key, and three more (2131954437 to 2131954439)
     * after it.
     */
    public static int startup_skip = 2131954436;
    /**
     * The top_crypto_currency group (2131954440 to 2131954443) and the top_stocks group
     * (2131954444 to 2131954448) are back to back, each with its bare key first.
     */
    public static int top_crypto_currency = 2131954440;
    public static int top_crypto_currency_bitcoin = 2131954441;
    public static int top_crypto_currency_broad_overview = 2131954442;
    public static int top_crypto_currency_etherium = 2131954443;
    public static int top_stocks = 2131954444;
    public static int top_stocks_broad_overview = 2131954445;
    public static int top_stocks_insider_trading_alerts = 2131954446;
    public static int top_stocks_recovery_stocks = 2131954447;
    public static int top_stocks_tech_stocks = 2131954448;
    /**
     * After 2131954448, 142 values (2131954449 to 2131954590) go unused before this key at
     * 2131954591.
     */
    public static int undi95_remm_slerp_l2_13b_extended = 2131954591;
    public static int undi95_toppy_m_7b = 2131954592;
    public static int undi95_toppy_m_7b_nitro = 2131954593;
    /**
     * This key sits at 2131954595, with 2131954594 unused before it and 2131954596 and 2131954597
     * unused after it.
     */
    public static int usage_policy = 2131954595;
    /**
     * The last block of one hundred string-ordered keys runs 2131954598 to 2131954697, with _100
     * at 2131954600 and _2 at 2131954610.
     */
    public static int warren_buffett_1 = 2131954598;
    public static int warren_buffett_10 = 2131954599;
    public static int warren_buffett_100 = 2131954600;
    public static int warren_buffett_11 = 2131954601;
    public static int warren_buffett_12 = 2131954602;
    public static int warren_buffett_13 = 2131954603;
    public static int warren_buffett_14 = 2131954604;
    public static int warren_buffett_15 = 2131954605;
    public static int warren_buffett_16 = 2131954606;
    public static int warren_buffett_17 = 2131954607;
    public static int warren_buffett_18 = 2131954608;
    public static int warren_buffett_19 = 2131954609;
    public static int warren_buffett_2 = 2131954610;
    public static int warren_buffett_20 = 2131954611;
    public static int warren_buffett_21 = 2131954612;
    public static int warren_buffett_22 = 2131954613;
    public static int warren_buffett_23 = 2131954614;
    public static int warren_buffett_24 = 2131954615;
    public static int warren_buffett_25 = 2131954616;
    public static int warren_buffett_26 = 2131954617;
    public static int warren_buffett_27 = 2131954618;
    public static int warren_buffett_28 = 2131954619;
    public static int warren_buffett_29 = 2131954620;
    public static int warren_buffett_3 = 2131954621;
    public static int warren_buffett_30 = 2131954622;
    public static int warren_buffett_31 = 2131954623;
    public static int warren_buffett_32 = 2131954624;
    public static int warren_buffett_33 = 2131954625;
    public static int warren_buffett_34 = 2131954626;
    public static int warren_buffett_35 = 2131954627;
    public static int warren_buffett_36 = 2131954628;
    public static int warren_buffett_37 = 2131954629;
    public static int warren_buffett_38 = 2131954630;
    public static int warren_buffett_39 = 2131954631;
    public static int warren_buffett_4 = 2131954632;
    public static int warren_buffett_40 = 2131954633;
    public static int warren_buffett_41 = 2131954634;
    public static int warren_buffett_42 = 2131954635;
    public static int warren_buffett_43 = 2131954636;
    public static int warren_buffett_44 = 2131954637;
    public static int warren_buffett_45 = 2131954638;
    public static int warren_buffett_46 = 2131954639;
    public static int warren_buffett_47 = 2131954640;
    public static int warren_buffett_48 = 2131954641;
    public static int warren_buffett_49 = 2131954642;
    public static int warren_buffett_5 = 2131954643;
    public static int warren_buffett_50 = 2131954644;
    public static int warren_buffett_51 = 2131954645;
    public static int warren_buffett_52 = 2131954646;
    public static int warren_buffett_53 = 2131954647;
    public static int warren_buffett_54 = 2131954648;
    public static int warren_buffett_55 = 2131954649;
    public static int warren_buffett_56 = 2131954650;
    public static int warren_buffett_57 = 2131954651;
    public static int warren_buffett_58 = 2131954652;
    public static int warren_buffett_59 = 2131954653;
    public static int warren_buffett_6 = 2131954654;
    public static int warren_buffett_60 = 2131954655;
    public static int warren_buffett_61 = 2131954656;
    public static int warren_buffett_62 = 2131954657;
    public static int warren_buffett_63 = 2131954658;
    public static int warren_buffett_64 = 2131954659;
    public static int warren_buffett_65 = 2131954660;
    public static int warren_buffett_66 = 2131954661;
    public static int warren_buffett_67 = 2131954662;
    public static int warren_buffett_68 = 2131954663;
    public static int warren_buffett_69 = 2131954664;
    public static int warren_buffett_7 = 2131954665;
    public static int warren_buffett_70 = 2131954666;
    public static int warren_buffett_71 = 2131954667;
    public static int warren_buffett_72 = 2131954668;
    public static int warren_buffett_73 = 2131954669;
    public static int warren_buffett_74 = 2131954670;
    public static int warren_buffett_75 = 2131954671;
    public static int warren_buffett_76 = 2131954672;
    public static int warren_buffett_77 = 2131954673;
    public static int warren_buffett_78 = 2131954674;
    public static int warren_buffett_79 = 2131954675;
    public static int warren_buffett_8 = 2131954676;
    public static int warren_buffett_80 = 2131954677;
    public static int warren_buffett_81 = 2131954678;
    public static int warren_buffett_82 = 2131954679;
    public static int warren_buffett_83 = 2131954680;
    public static int warren_buffett_84 = 2131954681;
    public static int warren_buffett_85 = 2131954682;
    public static int warren_buffett_86 = 2131954683;
    public static int warren_buffett_87 = 2131954684;
    public static int warren_buffett_88 = 2131954685;
    public static int warren_buffett_89 = 2131954686;
    public static int warren_buffett_9 = 2131954687;
    public static int warren_buffett_90 = 2131954688;
    public static int warren_buffett_91 = 2131954689;
    public static int warren_buffett_92 = 2131954690;
    public static int warren_buffett_93 = 2131954691;
    public static int warren_buffett_94 = 2131954692;
    public static int warren_buffett_95 = 2131954693;
    public static int warren_buffett_96 = 2131954694;
    public static int warren_buffett_97 = 2131954695;
    public static int warren_buffett_98 = 2131954696;
    /**
     * _99 holds 2131954697, the highest value in the class.
     */
    public static int warren_buffett_99 = 2131954697;

    /**
     * The constructor is empty and private, so no code outside this class can create an instance;
     * with the class final, static access is the only use left. Reflection with setAccessible can
     * still call it, and it has no bearing on the static fields.
     */
    private StringResourceIds() {
    }
}
