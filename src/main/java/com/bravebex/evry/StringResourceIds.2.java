package com.bravebex.evry;

/**
 * Public static int constants that hold string resource identifiers for the app's flat UI
 * labels, such as browsing, chat, category, comment, daily rewards, dive and earning text.
 */
public final class StringResourceIds {
    
    /**
     * Each field is a plain int that stays assignable because it is not final. Java therefore
     * never treats it as a compile-time constant, so none of these fields can be used as a switch
     * case label. Callers read the current value when the code runs; the number is not copied into
     * their class files at build time. The values rise by exactly one per field in declaration
     * order, starting here at 2131952144.
     */
    public static int flat_browsing_mode = 2131952144;
    public static int flat_browsing_stats_data_saved = 2131952145;
    public static int flat_buddies_title = 2131952146;
    public static int flat_buddy_unfollow_message = 2131952147;
    public static int flat_button_tryagain = 2131952148;
    public static int flat_button_unfollow = 2131952149;
    public static int flat_buy = 2131952150;
    public static int flat_buy_coins_epic_meaning_title = 2131952151;
    public static int flat_cancel_button = 2131952152;
    public static int flat_cancel_title = 2131952153;
    public static int flat_categories_title = 2131952154;
    /**
     * Each category has a pair of fields: a plain name and a name ending in _upper. The _upper
     * field always comes next and holds the plain field's value plus one. For example,
     * flat_category_all is 2131952155 and flat_category_all_upper is 2131952156. Code that moves
     * from one field of a pair to the other by adding or subtracting one would depend on this
     * order. Inserting a field between the two would break that.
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
    /**
     * This is the last plain and _upper pair. Its two values, 2131952185 and 2131952186, end the
     * category run that began at 2131952155.
     */
    public static int flat_category_vr = 2131952185;
    public static int flat_category_vr_upper = 2131952186;
    public static int flat_change_the_city = 2131952187;
    public static int flat_channel_chat_switcher_description = 2131952188;
    public static int flat_channel_chat_switcher_title = 2131952189;
    public static int flat_charity_bar_header = 2131952190;
    public static int flat_chart_date_title = 2131952191;
    public static int flat_chart_quantity_title = 2131952192;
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
    public static int flat_confirmation_cancel = 2131952262;
    public static int flat_confirmation_clear = 2131952263;
    public static int flat_confirmation_close_tabs = 2131952264;
    public static int flat_confirmation_install_vr_positive = 2131952265;
    public static int flat_confirmation_install_vr_text = 2131952266;
    public static int flat_confirmation_install_vr_title = 2131952267;
    /**
     * The name of this field, like the pattern and template names below it, suggests text that
     * takes arguments. Nothing in this class records how many arguments there are or what types
     * they have.
     */
    public static int flat_congrats_reward_template = 2131952268;
    public static int flat_congratulation_message = 2131952269;
    public static int flat_congratulation_title = 2131952270;
    public static int flat_connect_phone_number = 2131952271;
    public static int flat_content_share_failure = 2131952272;
    public static int flat_content_shared_successfully = 2131952273;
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
     * These two fields are separate ids for the with-reward and without-reward wording. A caller
     * chooses between them by name; this class gives neither one as a default.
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
     * This is the one break in the sequence. flat_data_saved_template is 2131952334 and this field
     * is 2131952339, so 2131952335 through 2131952338 belong to no field in this class. Do not
     * assume that the next value is always the previous value plus one when walking these fields.
     * From here on the run is unbroken again, with 2131952340 on the next field.
     */
    public static int flat_deck_preview_login = 2131952339;

    /**
     * The blank lines that separate groups here, and further down, do not affect the numbering.
     * This field is 2131952340 and flat_default_browser_desc is 2131952343, just as they would be
     * with no blank lines.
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
    public static int flat_dive_introduction_tutorial_button = 2131952368;
    public static int flat_dive_introduction_tutorial_description = 2131952369;
    /**
     * Fields ending in _no_money sit beside their plain forms as separate ids. For example,
     * flat_dive_introduction_tutorial_description is 2131952369 and its _no_money form is
     * 2131952370. Choosing the wrong one of the two is not caught at compile time.
     */
    public static int flat_dive_introduction_tutorial_description_no_money = 2131952370;
    public static int flat_dive_introduction_tutorial_title = 2131952371;
    public static int flat_dive_introduction_tutorial_title_no_money = 2131952372;
    public static int flat_dive_offer_reward_button = 2131952373;
    public static int flat_dive_offer_reward_description = 2131952374;
    public static int flat_dive_offer_reward_title = 2131952375;
    public static int flat_dive_offer_tutorial_button = 2131952376;
    /**
     * The step1, step2 and step3 fields come in title and description pairs. Within each step the
     * description comes first, so step1_description is 2131952377 and step1_title is 2131952378.
     * Their values follow the order in which the fields are declared, not the order of the steps
     * on screen.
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
     * Numbering continues unbroken across the blank line above.
     * flat_dive_share_tutorial_description is 2131952385 and this field is 2131952386.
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
    public static int flat_download_money_browser_button = 2131952417;
    public static int flat_download_money_browser_description = 2131952418;
    public static int flat_download_money_browser_title = 2131952419;
    public static int flat_download_wize_money_ad_description = 2131952420;
    public static int flat_download_wize_money_settings_item = 2131952421;

    /**
     * Numbering continues unbroken here as well. flat_download_wize_money_settings_item is
     * 2131952421 and this field is 2131952422.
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
     * The numbered suffixes _1 and _2 are separate ids, not an index.
     * flat_epic_banner_negative_button_description_1 is 2131952476 and _2 is 2131952477. Since the
     * title, negative and positive groups are declared one after another, adding one to a _1 value
     * gives its _2 partner only within the same group.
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
    /**
     * This is the highest value in the class, 2131952507. From 2131952340 at
     * flat_default_assistant_description up to this field the run has no gaps. That is 168 fields,
     * and 2131952340 plus 167 gives 2131952507.
     */
    public static int flat_etfs_title = 2131952507;
}
