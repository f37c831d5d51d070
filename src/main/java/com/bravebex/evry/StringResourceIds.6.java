package com.bravebex.evry;

/**
 * String resource identifiers.
 */
public final class StringResourceIds {
    /**
     * Each field holds an integer identifier for one string resource, not the text itself. The
     * text has to be looked up through the platform's resources. A number only resolves to the
     * intended text against the resources it was generated with. The fields are public static but
     * not final, so they are not compile-time constants. A reference reads the field at run time
     * and is not inlined into the caller. The fields cannot serve as switch case labels. Any
     * assignment to a field changes what every later reader gets. Fields are listed in name order,
     * and the numbers rise in that same order.
     */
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
     * The sequence skips 2131953551 between the field above (2131953550) and this one
     * (2131953552). No number here should be computed from its neighbour, and no loop over a
     * numeric range should assume every value has a field.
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
    public static int flat_your_reactions_empty_list = 2131953685;
    /**
     * The sequence jumps from 2131953685 on the field above to 2131953709 here, leaving 23 numbers
     * with no field in this class. Like every other entry, this field is only an identifier, so
     * the configured value is found by resolving it, not by reading the int.
     */
    public static int gcm_defaultSenderId = 2131953709;
    /**
     * This group is ordered by name as text, not by the number in the suffix. Suffix 1 is
     * 2131953710, suffix 10 is 2131953711 and suffix 100 is 2131953712. The identifier for suffix
     * N therefore cannot be found by adding N to a base value. Code that picks an entry by number
     * needs an explicit table mapping the suffix to the field.
     */
    public static int george_soros_1 = 2131953710;
    public static int george_soros_10 = 2131953711;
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
    /**
     * Suffix 2 sorts after suffix 19, so it gets 2131953722, just after suffix 19 at 2131953721.
     * It is not 2131953711, which is what counting from suffix 1 would give.
     */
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
    /**
     * Suffix 3 follows suffix 29 (2131953732) with 2131953733. Each single-digit suffix sits after
     * the two-digit ones that share its first digit.
     */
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
    /**
     * Suffix 9 is 2131953799 and comes after suffix 89. The group then continues with 90 through
     * 99, so suffix 99 is the last at 2131953809.
     */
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
    public static int george_soros_99 = 2131953809;
    /**
     * These entries are identifiers like all the others in this class, drawn from the same rising
     * sequence. The configured key, app id or bucket name is the resolved string, never this int.
     */
    public static int google_api_key = 2131953810;
    public static int google_app_id = 2131953811;
    public static int google_crash_reporting_api_key = 2131953812;
    public static int google_gemini_pro = 2131953813;
    public static int google_gemini_pro_vision = 2131953814;
    public static int google_gemma_7b_it_free = 2131953815;
    public static int google_storage_bucket = 2131953816;
    /**
     * Name characters that cannot appear in a Java identifier show up here as underscores. The
     * field name alone does not tell which characters the resolved text contains.
     */
    public static int gpt_3_5_turbo_0125 = 2131953817;
    public static int gpt_4 = 2131953818;
    public static int gpt_4_turbo = 2131953819;
    public static int gpt_4o = 2131953820;
    public static int gpt_4o_mini = 2131953821;
    public static int gryphe_mythomax_l2_13b_extended = 2131953822;
    /**
     * The sequence skips 2131953823 and 2131953824 after the field above (2131953822).
     */
    public static int install_appropriate_app = 2131953825;
    /**
     * The sequence skips 2131953826 before this field. From here the group follows the same name
     * ordering as the george_soros_ entries: suffix 1 is 2131953827, suffix 10 is 2131953828,
     * suffix 100 is 2131953829 and suffix 2 is 2131953839.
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
    /**
     * Suffix 2 comes after suffix 19 (2131953838), so its number cannot be derived by adding the
     * suffix to the value for suffix 1.
     */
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
    /**
     * Suffix 9 is 2131953916, followed by suffixes 90 through 99, ending at 2131953926.
     */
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
     * This group starts right after the previous one with no gap: john_bogle_99 is 2131953926 and
     * this field is 2131953927. The same name ordering applies, so suffix 100 is third at
     * 2131953929 and suffix 2 is 2131953939, after suffix 19.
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
    /**
     * Suffix 2 follows suffix 19 (2131953938), as in the groups above.
     */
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
    /**
     * Suffix 3 is 2131953950, directly after suffix 29.
     */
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
    /**
     * Suffix 4 is 2131953961, directly after suffix 39. The two-digit suffixes from 40 on follow
     * it in name order.
     */
    public static int john_neff_4 = 2131953961;
    public static int john_neff_40 = 2131953962;
    public static int john_neff_41 = 2131953963;
    public static int john_neff_42 = 2131953964;
    public static int john_neff_43 = 2131953965;
}
