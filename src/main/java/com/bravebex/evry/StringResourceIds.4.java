package com.bravebex.evry;

/**
 * Resource ids of the flat_* strings.
 */
public final class StringResourceIds {
    /**
     * Each field holds the int id of one flat_* string. The ids rise in the same order as the
     * field names, one per field, so a new or renamed string can move every id after it. The
     * fields are not final, so they are not compile-time constants. They cannot be used as switch
     * case labels, their values are read at run time rather than copied into callers, and an
     * assignment anywhere changes the id every later reader sees. Worked number: 2131952846 is
     * 0x7F1304CE. Every field here keeps the high half 0x7F13, and only the low half grows, up to
     * 0x061F at the last field.
     */
    public static int flat_middle_menu_ads_blocked = 2131952846;
    public static int flat_middle_menu_ai_pro_description = 2131952847;
    public static int flat_middle_menu_ai_pro_disclaimer = 2131952848;
    public static int flat_middle_menu_my_coins = 2131952849;
    public static int flat_middle_menu_my_profile_title = 2131952850;
    public static int flat_middle_menu_pro_title = 2131952851;
    public static int flat_middle_menu_switch_to_lite = 2131952852;
    public static int flat_middle_menu_time_saved = 2131952853;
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
     * The ids are not contiguous. No field in this class holds 2131952893, so the id after
     * flat_notofication_permission_title (2131952892) is 2131952894. An index computed as id minus
     * 2131952846 is off by one from here on.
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
    public static int flat_onboarding_ai_about_disclaimer = 2131952906;
    /**
     * The numbered disclaimers directly follow the unnumbered one, so
     * flat_onboarding_ai_about_disclaimer + k gives disclaimer_k for k in 1..3. The titles below
     * follow the same pattern. Adding a fourth entry would shift every id after it.
     */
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
     * The lite-mode strings come in full/lite pairs, and the pair members are not adjacent in id
     * order. Take each id from its field rather than deriving one from the other.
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
     * A second skip: no field holds 2131952944. From this field on, id minus 2131952846 is two
     * more than the field's position. Check: 2131952945 - 2131952846 = 99, and this is the 98th
     * field counting from zero.
     */
    public static int flat_onboarding_start_title = 2131952945;
    public static int flat_onboarding_top_sources_title = 2131952946;
    public static int flat_onboarding_welcome_description = 2131952947;
    public static int flat_onboarding_welcome_next_button_title = 2131952948;
    public static int flat_onboarding_welcome_title = 2131952949;
    /**
     * flat_onboarding_welcome_title_part_1 is flat_onboarding_welcome_title + 1 (2131952949 + 1 =
     * 2131952950).
     */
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
    public static int flat_pro_consultant_current_step = 2131952996;
    public static int flat_pro_consultant_level_1_begginer = 2131952997;
    public static int flat_pro_consultant_level_2_intermidiate = 2131952998;
    public static int flat_pro_consultant_level_3_advanced = 2131952999;
    public static int flat_pro_consultant_level_congrats = 2131953000;
    public static int flat_pro_consultant_loading_title = 2131953001;
    public static int flat_pro_consultant_tutorial_final_step = 2131953002;
    /**
     * The eight prompts are consecutive: prompt_k = 2131953002 + k for k in 1..8, so prompt_1 is
     * 2131953003 and prompt_8 is 2131953010.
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
     * Each tutorial step id is followed directly by its sub-step ids, so step_N + k is step_N_k.
     * The number of sub-steps differs per step: 3, 4, 5, 3, 3, 3 and 3 for steps 1, 2, 4, 5, 6, 7
     * and 8, and 4 for step 3. An offset from one step is only valid up to its own last sub-step.
     * For example, step_1 + 4 = 2131953015 is step_2, not a step_1 sub-step.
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
    /**
     * Step 4 has the most sub-steps: step_4 = 2131953025 and step_4_5 = 2131953030 = step_4 + 5.
     */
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
     * The three description parts are consecutive (2131953051..2131953053) and sit between
     * flat_pro_subscription_success and flat_pro_subscription_success_title.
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
    public static int flat_redeem_charity_title = 2131953103;
    public static int flat_redeem_confirmation_dialog_title = 2131953104;
    /**
     * The three themed confirmation titles follow the untitled one in name order, _animals, _food,
     * _trees, at base + 1, + 2 and + 3. The suffix does not map to a fixed offset if one is added
     * or removed.
     */
    public static int flat_redeem_confirmation_dialog_title_animals = 2131953105;
    public static int flat_redeem_confirmation_dialog_title_food = 2131953106;
    public static int flat_redeem_confirmation_dialog_title_trees = 2131953107;
    public static int flat_redeem_cost = 2131953108;
    public static int flat_redeem_crypto_title = 2131953109;
    public static int flat_redeem_dialog_charity_description = 2131953110;
    public static int flat_redeem_email_title = 2131953111;
    public static int flat_redeem_empty_items = 2131953112;
    public static int flat_redeem_epic_minimum_amount = 2131953113;
    /**
     * The three epic pattern ids (2131953114..2131953116) are adjacent, but they sort by suffix,
     * not by the order of the matching confirmation titles above. Look each one up by name.
     */
    public static int flat_redeem_epic_no_hungry_pattern = 2131953114;
    public static int flat_redeem_epic_plant_trees_pattern = 2131953115;
    public static int flat_redeem_epic_saved_animals_pattern = 2131953116;
    public static int flat_redeem_epic_title = 2131953117;
    public static int flat_redeem_fragment_title = 2131953118;
    public static int flat_redeem_giftcards_title = 2131953119;
    public static int flat_redeem_gopay_beneficial_name = 2131953120;
    public static int flat_redeem_gopay_beneficial_phonenumber = 2131953121;
    public static int flat_redeem_gopay_empty_email_error = 2131953122;
    public static int flat_redeem_gopay_empty_name_error = 2131953123;
    public static int flat_redeem_gopay_empty_phone_error = 2131953124;
    public static int flat_redeem_gopay_enterdata_description = 2131953125;
    public static int flat_redeem_gopay_error = 2131953126;
    /**
     * The gopay strings run consecutively from 2131953120 to 2131953130 in name order. Inserting
     * one shifts everything after it.
     */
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
     * This is the largest id in the class. The span 2131952846..2131953183 covers 338 values. Less
     * the two skipped ids that leaves 336, one per field, so any other skip would make the field
     * count and the span disagree.
     */
    public static int flat_search_engine_bing = 2131953183;
}
