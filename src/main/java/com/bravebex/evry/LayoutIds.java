/*
 * Maps layout names to fixed integer resource ids: each name is one public static int set once
 * when the class loads, and other code reads these fields by name when it needs a layout id. No
 * method or constructor is declared, so the fields are the class's only shared state. None of the
 * fields is final, so each is read at run time rather than inlined as a constant. A write to one
 * from any code changes the value every later reader sees, and no field can serve as a switch case
 * label. Values rise by one per line, with gaps between runs.
 */
package com.bravebex.evry;

/**
 * Layout resource ids.
 */
public final class LayoutIds {

    /**
     * The activity_ entries use 2131558428 through 2131558431, one per line. The next field starts
     * at 2131558458, a jump of 27. Numeric distance between ids therefore says nothing about how
     * the names relate, and no id can be derived from a neighbour by adding an offset. Refer to
     * each layout by its field name.
     */
    public static int activity_base = 2131558428;
    public static int activity_default_browser = 2131558429;
    public static int activity_default_browser_tutorial = 2131558430;
    public static int activity_flat = 2131558431;
    /**
     * The dialog_ run covers 2131558458 through 2131558471 with no gap: fourteen lines, fourteen
     * consecutive values. Inserting a field in the middle of a run with a value already used above
     * or below would give two names the same id.
     */
    public static int dialog_achievement_congrats = 2131558458;
    public static int dialog_app_extension_popup = 2131558459;
    public static int dialog_browser_menu = 2131558460;
    public static int dialog_comment_popup = 2131558461;
    public static int dialog_comments_tutorial = 2131558462;
    public static int dialog_congratulation = 2131558463;
    public static int dialog_download_history_popup = 2131558464;
    public static int dialog_link_menu = 2131558465;
    public static int dialog_redeem_limits = 2131558466;
    public static int dialog_share_and_earn_tutorial = 2131558467;
    public static int dialog_share_comment_menu = 2131558468;
    public static int dialog_space_popup = 2131558469;
    public static int dialog_speech_recognition_fragment = 2131558470;
    public static int dialog_tutorial_search = 2131558471;
    /**
     * The flat_notification_ entries restart 13 above the last dialog_ value (2131558471 to
     * 2131558484). From here through follow_up_item the values run unbroken from 2131558484 to
     * 2131558497, fourteen lines for fourteen ids.
     */
    public static int flat_notification_big = 2131558484;
    public static int flat_notification_chat_message = 2131558485;
    public static int flat_notification_chat_message_small = 2131558486;
    public static int flat_notification_default_browser = 2131558487;
    public static int flat_notification_default_browser_small = 2131558488;
    public static int flat_notification_money_income = 2131558489;
    public static int flat_notification_money_small = 2131558490;
    public static int flat_notification_money_suspicious_activity = 2131558491;
    public static int flat_notification_recurrent_offer = 2131558492;
    public static int flat_notification_retention = 2131558493;
    public static int flat_notification_small = 2131558494;
    public static int flat_notification_top_news_big = 2131558495;
    public static int flat_notification_top_news_small = 2131558496;
    public static int follow_up_item = 2131558497;
    /**
     * The value skips from 2131558497 to 2131558500, leaving two unused integers between them.
     * From this line through google_search_result_item the ids run unbroken from 2131558500 to
     * 2131558626. That is 127 lines for 127 values, so every fragment_ layout here sits exactly
     * one above the line before it.
     */
    public static int fragment_adblock_settings = 2131558500;
    public static int fragment_adblock_stats = 2131558501;
    public static int fragment_adblock_subscriptions = 2131558502;
    public static int fragment_adblock_white_list = 2131558503;
    public static int fragment_add_widget = 2131558504;
    public static int fragment_ai_assistant_settings = 2131558505;
    public static int fragment_ai_chat_settings = 2131558506;
    public static int fragment_ai_model_settings = 2131558507;
    public static int fragment_ai_platforms = 2131558508;
    public static int fragment_ai_pro_success = 2131558509;
    public static int fragment_ai_search = 2131558510;
    public static int fragment_ai_search_history = 2131558511;
    public static int fragment_ai_subscription_tutorial = 2131558512;
    public static int fragment_ai_summary_chat = 2131558513;
    public static int fragment_ai_threads = 2131558514;
    public static int fragment_ai_wize_chat = 2131558515;
    public static int fragment_available_extensions_list = 2131558516;
    public static int fragment_bottomsheet_ai_gift = 2131558517;
    public static int fragment_bottomsheet_money_browser = 2131558518;
    public static int fragment_bottomsheet_share = 2131558519;
    public static int fragment_bottomsheet_share_app = 2131558520;
    public static int fragment_bottomsheet_signin = 2131558521;
    public static int fragment_bottomsheet_success_subscribe = 2131558522;
    /**
     * Several fragment_ names differ only by a suffix, such as fragment_browser,
     * fragment_browser_history and fragment_browser_tabs. Each still has its own id one above the
     * previous line. Code that picks a layout must name the exact field, because ids for similar
     * names are unrelated beyond their order.
     */
    public static int fragment_browser = 2131558523;
    public static int fragment_browser_history = 2131558524;
    public static int fragment_browser_mode_selection = 2131558525;
    public static int fragment_browser_mode_tutorial = 2131558526;
    public static int fragment_browser_tabs = 2131558527;
    public static int fragment_browser_tabs_view_pager = 2131558528;
    public static int fragment_chat_invite = 2131558529;
    public static int fragment_code_confirmation = 2131558530;
    public static int fragment_comment_input = 2131558531;
    public static int fragment_comments = 2131558532;
    public static int fragment_comments_history = 2131558533;
    public static int fragment_create_chat = 2131558534;
    public static int fragment_create_group_chat = 2131558535;
    public static int fragment_create_rss_widget = 2131558536;
    public static int fragment_create_space = 2131558537;
    public static int fragment_crop_image = 2131558538;
    public static int fragment_download_history = 2131558539;
    public static int fragment_edit_instruments = 2131558540;
    public static int fragment_edit_profile = 2131558541;
    public static int fragment_edit_profile_social_networks = 2131558542;
    public static int fragment_edit_space = 2131558543;
    public static int fragment_email = 2131558544;
    public static int fragment_embedded_signin = 2131558545;
    public static int fragment_enable_default_browser = 2131558546;
    public static int fragment_enter_phone = 2131558547;
    public static int fragment_enter_promocode = 2131558548;
    public static int fragment_extension_settings = 2131558549;
    public static int fragment_feed = 2131558550;
    public static int fragment_feed_categories = 2131558551;
    /**
     * Declaration order follows the numeric values, not alphabetical order of the names. This
     * field and the next hold 2131558552 and 2131558553, continuing the run after
     * fragment_feed_categories at 2131558551, even though their names would sort earlier. Reading
     * the file top to bottom therefore shows the id sequence and its gaps directly.
     */
    public static int fragment_bravebex_search_results = 2131558552;
    public static int fragment_bravebex_search_tutorial = 2131558553;
    public static int fragment_fullscreen_image = 2131558554;
    public static int fragment_gopay_verify = 2131558555;
    public static int fragment_hide_ads_tutorial = 2131558556;
    public static int fragment_home_background_settings = 2131558557;
    public static int fragment_home_feeds = 2131558558;
    public static int fragment_imversed_tutorial = 2131558559;
    public static int fragment_list_with_add_to_home_toolbar = 2131558560;
    public static int fragment_list_with_toolbar = 2131558561;
    public static int fragment_locale_settings = 2131558562;
    public static int fragment_market_movers = 2131558563;
    public static int fragment_navigation_menu = 2131558564;
    public static int fragment_notes = 2131558565;
    public static int fragment_offers_tutorial = 2131558566;
    public static int fragment_onboarding_about = 2131558567;
    public static int fragment_onboarding_adblock = 2131558568;
    public static int fragment_onboarding_ai_name = 2131558569;
    public static int fragment_onboarding_ai_welcome = 2131558570;
    public static int fragment_onboarding_background = 2131558571;
    public static int fragment_onboarding_community = 2131558572;
    public static int fragment_onboarding_entername = 2131558573;
    public static int fragment_onboarding_final = 2131558574;
    public static int fragment_onboarding_invest_level = 2131558575;
    public static int fragment_onboarding_top_sources = 2131558576;
    public static int fragment_onboarding_user_agreement = 2131558577;
    public static int fragment_onboarding_welcome = 2131558578;
    public static int fragment_permissions = 2131558579;
    public static int fragment_platform_and_widgets = 2131558580;
    public static int fragment_popup_emotions = 2131558581;
    public static int fragment_portfolio = 2131558582;
    public static int fragment_proxy_search = 2131558583;
    public static int fragment_push_settings = 2131558584;
    public static int fragment_save_to_space = 2131558585;
    public static int fragment_save_to_space_tutorial = 2131558586;
    public static int fragment_search = 2131558587;
    public static int fragment_search_engine_settings = 2131558588;
    public static int fragment_search_result_list = 2131558589;
    public static int fragment_select_assistant = 2131558590;
    public static int fragment_select_prompt = 2131558591;
    public static int fragment_select_spaces = 2131558592;
    public static int fragment_send_promocode = 2131558593;
    public static int fragment_settings = 2131558594;
    public static int fragment_share_content = 2131558595;
    public static int fragment_share_feedback_tutorial = 2131558596;
    public static int fragment_social_networks_list = 2131558597;
    public static int fragment_sources = 2131558598;
    public static int fragment_space_details = 2131558599;
    public static int fragment_spaces_list_save = 2131558600;
    public static int fragment_special_feed = 2131558601;
    public static int fragment_start_special_feed_tutorial = 2131558602;
    public static int fragment_start_vpn = 2131558603;
    public static int fragment_subscription_info = 2131558604;
    public static int fragment_tab_pager = 2131558605;
    public static int fragment_theme_settings = 2131558606;
    public static int fragment_tickets = 2131558607;
    public static int fragment_top_invest_instruments = 2131558608;
    public static int fragment_top_spaces = 2131558609;
    public static int fragment_tor_tutorial = 2131558610;
    public static int fragment_transparent = 2131558611;
    public static int fragment_twitter_sign_in = 2131558612;
    public static int fragment_unlimited_vpn_tutorial = 2131558613;
    public static int fragment_upgrade_app = 2131558614;
    public static int fragment_user_connection_list = 2131558615;
    public static int fragment_user_events = 2131558616;
    public static int fragment_user_events_page = 2131558617;
    public static int fragment_user_menu = 2131558618;
    public static int fragment_weather_pick_city = 2131558619;
    public static int fragment_website_feed = 2131558620;
    public static int fragment_website_rss_search = 2131558621;
    public static int fragment_white_listed_domains = 2131558622;
    public static int fragment_widgets = 2131558623;
    public static int fragment_widgets_list = 2131558624;
    public static int fragment_your_circle = 2131558625;
    public static int google_search_result_item = 2131558626;
    /**
     * The value jumps from 2131558626 to 2131558630, skipping three integers. From here through
     * layout_home_widget_item the ids then run without a break from 2131558630 to 2131558788: 159
     * lines for 159 values.
     */
    public static int layout_adapter_empty_item = 2131558630;
    public static int layout_adblock_list_empty_item = 2131558631;
    public static int layout_adblock_selected_domain_item = 2131558632;
    public static int layout_adblock_selected_subscription_item = 2131558633;
    public static int layout_adblock_stat_item = 2131558634;
    public static int layout_adblock_subscription_item = 2131558635;
    public static int layout_add_widget = 2131558636;
    public static int layout_additional_bravebex_info = 2131558637;
    /**
     * Seven fields from this line share a common prefix and carry the suffixes for_you_large,
     * home_small, image_search, middle_menu_large, middle_menu_small, search and video_search. A
     * later group of seven, starting thirty lines down, repeats exactly the same suffixes under a
     * different prefix. The two groups hold different ids, so code that chooses between them must
     * pick the matching field of the right group, not reuse one group's id for the other.
     */
    public static int layout_admob_for_you_large = 2131558638;
    public static int layout_admob_home_small = 2131558639;
    public static int layout_admob_image_search = 2131558640;
    public static int layout_admob_middle_menu_large = 2131558641;
    public static int layout_admob_middle_menu_small = 2131558642;
    public static int layout_admob_search = 2131558643;
    public static int layout_admob_video_search = 2131558644;
    public static int layout_ai_assistant_animation_item = 2131558645;
    public static int layout_ai_bad_connection = 2131558646;
    public static int layout_ai_chat_input = 2131558647;
    public static int layout_ai_chat_settings = 2131558648;
    public static int layout_ai_chat_shimmer = 2131558649;
    public static int layout_ai_context_message = 2131558650;
    public static int layout_ai_daily_summary_context_message = 2131558651;
    public static int layout_ai_enter_name_input = 2131558652;
    public static int layout_ai_loader = 2131558653;
    public static int layout_ai_prompt_selected_item = 2131558654;
    public static int layout_ai_prompts_message = 2131558655;
    public static int layout_ai_search_settings = 2131558656;
    public static int layout_ai_solution_context_message = 2131558657;
    public static int layout_ai_sources_shimmer = 2131558658;
    public static int layout_ai_sub = 2131558659;
    public static int layout_ai_sub_banner = 2131558660;
    public static int layout_ai_summary_prompts = 2131558661;
    public static int layout_ai_thread_item = 2131558662;
    public static int layout_all_categories = 2131558663;
    public static int layout_allow_popup = 2131558664;
    public static int layout_app_background_item = 2131558665;
    public static int layout_app_extension_item = 2131558666;
    public static int layout_app_extensions_settings_item = 2131558667;
    /**
     * This is the second seven-field group with the same suffixes as the group above. Its values
     * 2131558668 through 2131558674 do not overlap that group's 2131558638 through 2131558644.
     */
    public static int layout_applovin_for_you_large = 2131558668;
    public static int layout_applovin_home_small = 2131558669;
    public static int layout_applovin_image_search = 2131558670;
    public static int layout_applovin_middle_menu_large = 2131558671;
    public static int layout_applovin_middle_menu_small = 2131558672;
    public static int layout_applovin_search = 2131558673;
    public static int layout_applovin_video_search = 2131558674;
    public static int layout_assistant_item = 2131558675;
    public static int layout_assistent_ai_message = 2131558676;
    public static int layout_assistent_ai_prompt = 2131558677;
    public static int layout_available_extension_item = 2131558678;
    public static int layout_bad_connection = 2131558679;
    public static int layout_barcode_scanner = 2131558680;
    public static int layout_base_menu_item = 2131558681;
    public static int layout_base_selected_item = 2131558682;
    public static int layout_blocked_popup_info = 2131558683;
    public static int layout_bottom_browser_ad_banner_container = 2131558684;
    public static int layout_browser_history_item = 2131558685;
    public static int layout_browser_tab = 2131558686;
    public static int layout_browser_tabs_normal_mode_empty = 2131558687;
    public static int layout_browser_tabs_private_mode_empty = 2131558688;
    public static int layout_browser_tutorial = 2131558689;
    public static int layout_browsing_stats = 2131558690;
    public static int layout_category_tab_item = 2131558691;
    public static int layout_category_tabs = 2131558692;
    public static int layout_chat_message_input = 2131558693;
    public static int layout_chrome_offer_item = 2131558694;
    public static int layout_comment_additional = 2131558695;
    public static int layout_comment_edit_bar = 2131558696;
    public static int layout_comment_first_level = 2131558697;
    public static int layout_comment_reply_bar = 2131558698;
    public static int layout_comment_review = 2131558699;
    public static int layout_comment_root = 2131558700;
    public static int layout_comment_second_level = 2131558701;
    public static int layout_comments_empty_item = 2131558702;
    public static int layout_comments_history_item = 2131558703;
    public static int layout_comments_history_list_loading_item = 2131558704;
    public static int layout_comments_history_selection_item = 2131558705;
    public static int layout_comments_input = 2131558706;
    public static int layout_connection_item = 2131558707;
    public static int layout_context_menu_search_item = 2131558708;
    public static int layout_context_menu_text_item = 2131558709;
    public static int layout_conversation_loading_item = 2131558710;
    public static int layout_create_group_chat_item = 2131558711;
    public static int layout_crop_view = 2131558712;
    public static int layout_daily_summary = 2131558713;
    public static int layout_dashboard = 2131558714;
    public static int layout_day_reward_item = 2131558715;
    public static int layout_default_sticky_header_item = 2131558716;
    public static int layout_dive_history_item = 2131558717;
    public static int layout_dives_history = 2131558718;
    public static int layout_dives_history_list_loading_item = 2131558719;
    public static int layout_download_files_progress = 2131558720;
    public static int layout_download_files_success = 2131558721;
    public static int layout_download_history_item = 2131558722;
    public static int layout_earning_history_empty_item = 2131558723;
    public static int layout_earning_settings_item = 2131558724;
    public static int layout_edit_avatar_menu = 2131558725;
    public static int layout_edit_dive = 2131558726;
    public static int layout_empty_browser_history = 2131558727;
    public static int layout_empty_connections_list = 2131558728;
    public static int layout_empty_download_history = 2131558729;
    public static int layout_empty_list_input_notes_item = 2131558730;
    public static int layout_empty_loading = 2131558731;
    public static int layout_empty_placeholder = 2131558732;
    public static int layout_empty_user_events = 2131558733;
    public static int layout_empty_view = 2131558734;
    public static int layout_event_achievement_item = 2131558735;
    public static int layout_event_comment_item = 2131558736;
    public static int layout_event_deckstatuschange_item = 2131558737;
    public static int layout_event_empty_item = 2131558738;
    public static int layout_event_follower_item = 2131558739;
    public static int layout_event_friendship_item = 2131558740;
    public static int layout_event_reaction_item = 2131558741;
    public static int layout_event_resource_watch_item = 2131558742;
    public static int layout_extensions = 2131558743;
    public static int layout_feed_ad_fallback_item = 2131558744;
    public static int layout_feed_ad_image_search_fallback_item = 2131558745;
    public static int layout_feed_ad_video_fallback_item = 2131558746;
    public static int layout_feed_category_item = 2131558747;
    public static int layout_feed_item_add_social = 2131558748;
    public static int layout_feed_item_social_section = 2131558749;
    public static int layout_feed_resource_animation_grid_item = 2131558750;
    public static int layout_feed_resource_animation_item = 2131558751;
    public static int layout_feed_resource_article_item = 2131558752;
    public static int layout_feed_resource_facebook_item = 2131558753;
    public static int layout_feed_resource_first_large_item = 2131558754;
    public static int layout_feed_resource_grid_shimmer = 2131558755;
    public static int layout_feed_resource_instagram_item = 2131558756;
    public static int layout_feed_resource_large_for_you_item = 2131558757;
    public static int layout_feed_resource_large_item = 2131558758;
    public static int layout_feed_resource_menu = 2131558759;
    public static int layout_feed_resource_shimmer = 2131558760;
    public static int layout_feed_resource_small_for_you_item = 2131558761;
    public static int layout_feed_resource_small_item = 2131558762;
    public static int layout_feed_resource_twitter_item = 2131558763;
    public static int layout_feed_resource_youtube_item = 2131558764;
    public static int layout_fin_wize = 2131558765;
    public static int layout_flat_empty_data_item = 2131558766;
    public static int layout_flat_empty_item = 2131558767;
    public static int layout_footer_no_matched_friends = 2131558768;
    public static int layout_footer_shortcuts = 2131558769;
    public static int layout_footer_user_connections = 2131558770;
    public static int layout_for_you_additional = 2131558771;
    public static int layout_for_you_additional_item = 2131558772;
    public static int layout_for_you_socialbar = 2131558773;
    /**
     * The five entries from here hold 2131558774 through 2131558778 and follow
     * layout_for_you_socialbar at 2131558773 by value. Their names would sort elsewhere
     * alphabetically. As above, placement in this table is by id, not by name.
     */
    public static int layout_bravebex_features_title_header = 2131558774;
    public static int layout_bravebex_image_search_result_item = 2131558775;
    public static int layout_bravebex_search_engine_item = 2131558776;
    public static int layout_bravebex_search_result_item = 2131558777;
    public static int layout_bravebex_video_search_result_item = 2131558778;
    public static int layout_grid_category = 2131558779;
    public static int layout_guide_menu = 2131558780;
    public static int layout_header_adblock = 2131558781;
    public static int layout_header_adblock_subscription = 2131558782;
    public static int layout_header_close_friends_adapter = 2131558783;
    public static int layout_header_social_network = 2131558784;
    public static int layout_header_title_and_more = 2131558785;
    public static int layout_home_feed_ad_fallback_item = 2131558786;
    public static int layout_home_search = 2131558787;
    public static int layout_home_widget_item = 2131558788;
    /**
     * The value skips from 2131558788 to 2131558790, so 2131558789 belongs to none of these
     * fields. The run from here through layout_level_coins_reward_layout is unbroken up to
     * 2131558808, nineteen lines for nineteen values.
     */
    public static int layout_image_panel_button_view = 2131558790;
    public static int layout_index_item = 2131558791;
    public static int layout_invest_instrument_item = 2131558792;
    public static int layout_invest_level = 2131558793;
    public static int layout_invest_level_step_item = 2131558794;
    public static int layout_invite_friends = 2131558795;
    public static int layout_invite_user_item = 2131558796;
    public static int layout_item_adblock_vpn = 2131558797;
    public static int layout_item_ai_platform = 2131558798;
    public static int layout_item_extension = 2131558799;
    public static int layout_item_pro_subscriptionl = 2131558800;
    public static int layout_item_pro_tutorial = 2131558801;
    public static int layout_item_resource_social_feed = 2131558802;
    public static int layout_item_shortcut = 2131558803;
    public static int layout_item_social_feed = 2131558804;
    public static int layout_item_social_network = 2131558805;
    public static int layout_left_message = 2131558806;
    public static int layout_level_achievement_layout = 2131558807;
    public static int layout_level_coins_reward_layout = 2131558808;
    /**
     * Another one-value gap: 2131558808 is followed by 2131558810. Only two consecutive ids,
     * 2131558810 and 2131558811, follow before the next break.
     */
    public static int layout_list_empty_notes_item = 2131558810;
    public static int layout_list_empty_threads_item = 2131558811;
    /**
     * The ids jump from 2131558811 to 2131558814, skipping two. This pair holds 2131558814 and
     * 2131558815.
     */
    public static int layout_manage_resource_panel = 2131558814;
    public static int layout_manage_resource_panel_item = 2131558815;
    /**
     * A one-value gap again, from 2131558815 to 2131558817. The run that starts here ends at
     * layout_middle_menu_page with 2131558824, eight consecutive ids.
     */
    public static int layout_mediation_large_ad_item = 2131558817;
    public static int layout_mediation_small_ad_item = 2131558818;
    public static int layout_mention_item = 2131558819;
    public static int layout_mentions = 2131558820;
    public static int layout_menu_panel = 2131558821;
    public static int layout_messages_empty_item = 2131558822;
    public static int layout_middle_menu_ad_container = 2131558823;
    public static int layout_middle_menu_page = 2131558824;
    /**
     * After skipping from 2131558824 to 2131558827, the ids run without any further gap to
     * layout_you_may_like at 2131558953: 127 lines for 127 values. Within this stretch each field
     * is exactly one above the field on the line before it.
     */
    public static int layout_my_circle_empty_placeholder = 2131558827;
    public static int layout_my_feed_item = 2131558828;
    public static int layout_navigation_tab = 2131558829;
    public static int layout_no_results_found = 2131558830;
    public static int layout_no_suggestions = 2131558831;
    public static int layout_note_item = 2131558832;
    public static int layout_notification_permission_item = 2131558833;
    public static int layout_open_app = 2131558834;
    public static int layout_panel_button = 2131558835;
    public static int layout_permission_item = 2131558836;
    public static int layout_platform_and_widgets = 2131558837;
    public static int layout_platform_and_widgets_header_item = 2131558838;
    public static int layout_platforms_empty_item = 2131558839;
    public static int layout_portfolio_item = 2131558840;
    public static int layout_privacy_and_terms_alert = 2131558841;
    public static int layout_private_note_item = 2131558842;
    public static int layout_private_tabs_settings = 2131558843;
    public static int layout_pro_subscription = 2131558844;
    public static int layout_profile_reactions = 2131558845;
    public static int layout_progressbar_item = 2131558846;
    public static int layout_progressbar_loading_item = 2131558847;
    public static int layout_purchase_coins_item = 2131558848;
    public static int layout_quests_feed_item = 2131558849;
    public static int layout_rate_comment = 2131558850;
    public static int layout_rateapp = 2131558851;
    public static int layout_reaction = 2131558852;
    public static int layout_reaction_item = 2131558853;
    public static int layout_reactions_empty_item = 2131558854;
    public static int layout_reactions_list_loading_item = 2131558855;
    public static int layout_redeem_amount_item = 2131558856;
    public static int layout_redeem_info_popup = 2131558857;
    public static int layout_redeem_list_empty = 2131558858;
    public static int layout_redeem_type_item = 2131558859;
    public static int layout_redeem_vendor_item = 2131558860;
    public static int layout_redeem_vendor_list_empty = 2131558861;
    public static int layout_regenerate_user_portfolio = 2131558862;
    public static int layout_resource_expandable = 2131558863;
    public static int layout_resource_vertical_grid = 2131558864;
    public static int layout_search_empty_results = 2131558865;
    public static int layout_search_engine_item = 2131558866;
    public static int layout_search_header_item = 2131558867;
    public static int layout_search_item = 2131558868;
    public static int layout_search_panel = 2131558869;
    public static int layout_search_space_item = 2131558870;
    public static int layout_search_tabs = 2131558871;
    public static int layout_search_tabs_placeholder = 2131558872;
    public static int layout_search_view_empty_keyword = 2131558873;
    public static int layout_select_prompt_item = 2131558874;
    public static int layout_select_subcategory_item = 2131558875;
    public static int layout_selected_items = 2131558876;
    public static int layout_selected_subcategories = 2131558877;
    /**
     * Five settings layouts sit in a row here, from layout_settings_item at 2131558878 to
     * layout_settings_switch_item at 2131558882. As everywhere in the table, the shared prefix
     * does not make their ids interchangeable. Each view must use the field whose name matches the
     * layout it inflates.
     */
    public static int layout_settings_item = 2131558878;
    public static int layout_settings_item_with_description = 2131558879;
    public static int layout_settings_pro_subscription = 2131558880;
    public static int layout_settings_switch_description_item = 2131558881;
    public static int layout_settings_switch_item = 2131558882;
    public static int layout_share_add_more_item = 2131558883;
    public static int layout_share_content = 2131558884;
    public static int layout_share_feedback_bar = 2131558885;
    public static int layout_share_option_item = 2131558886;
    public static int layout_share_with_title_option_item = 2131558887;
    public static int layout_shimmer_item_ai_source = 2131558888;
    public static int layout_shimmer_item_social_feed = 2131558889;
    public static int layout_shortcuts_list = 2131558890;
    public static int layout_sign_in_to_write_articles = 2131558891;
    public static int layout_sign_in_view = 2131558892;
    public static int layout_simple_home_additional = 2131558893;
    public static int layout_simple_socialbar = 2131558894;
    public static int layout_social_dive_panel = 2131558895;
    public static int layout_social_network_list_item = 2131558896;
    public static int layout_social_networks = 2131558897;
    public static int layout_social_networks_empty_item = 2131558898;
    public static int layout_social_networks_empty_list = 2131558899;
    public static int layout_social_panel = 2131558900;
    public static int layout_social_rating = 2131558901;
    public static int layout_social_rating_shimmer = 2131558902;
    public static int layout_social_share_menu = 2131558903;
    public static int layout_social_sliding_panel = 2131558904;
    public static int layout_source_category_item = 2131558905;
    public static int layout_source_item = 2131558906;
    public static int layout_sources = 2131558907;
    public static int layout_sources_list_empty = 2131558908;
    public static int layout_space_item = 2131558909;
    public static int layout_space_move_item = 2131558910;
    public static int layout_space_select_item = 2131558911;
    public static int layout_spaces_empty_items = 2131558912;
    public static int layout_spaces_empty_quick_save = 2131558913;
    public static int layout_special_feed_tutorial = 2131558914;
    public static int layout_splash_error_dialog = 2131558915;
    public static int layout_stock_sector_item = 2131558916;
    public static int layout_stock_sectors = 2131558917;
    public static int layout_stocks = 2131558918;
    public static int layout_stocks_tickets = 2131558919;
    public static int layout_stuck_browser_ad_banner_container = 2131558920;
    public static int layout_sub_tutorial_button = 2131558921;
    public static int layout_subcategories = 2131558922;
    public static int layout_subcategory_item = 2131558923;
    public static int layout_subscriber_item = 2131558924;
    public static int layout_suggested_tag_item = 2131558925;
    public static int layout_suggestion_list_item = 2131558926;
    public static int layout_system_ai_message = 2131558927;
    public static int layout_tab_feed_name = 2131558928;
    public static int layout_tab_text = 2131558929;
    public static int layout_text_popup = 2131558930;
    public static int layout_theme_item = 2131558931;
    public static int layout_ticker_navigation = 2131558932;
    public static int layout_ticket_info_item = 2131558933;
    public static int layout_top_instruments = 2131558934;
    public static int layout_top_instruments_item = 2131558935;
    public static int layout_top_space_item = 2131558936;
    public static int layout_top_spaces = 2131558937;
    public static int layout_tutorial_search_tabs = 2131558938;
    public static int layout_user_ai_message = 2131558939;
    public static int layout_user_connection_count = 2131558940;
    public static int layout_user_message = 2131558941;
    public static int layout_user_panel = 2131558942;
    public static int layout_user_panel_item = 2131558943;
    public static int layout_user_portfolio = 2131558944;
    public static int layout_user_profile = 2131558945;
    public static int layout_user_profile_ai_browser = 2131558946;
    public static int layout_user_profile_crypto = 2131558947;
    public static int layout_user_ticker_item = 2131558948;
    public static int layout_weather_widget = 2131558949;
    public static int layout_widget = 2131558950;
    public static int layout_widgets_grid_shimmer = 2131558951;
    public static int layout_wize_promo = 2131558952;
    /**
     * This is the last layout_ field, at 2131558953. It closes the unbroken run that began at
     * 2131558827.
     */
    public static int layout_you_may_like = 2131558953;

    /**
     * The one menu_ entry sits 67 above the last layout_ value (2131558953 to 2131559020), after a
     * blank line, although the class is described as holding layout ids. Code that reads this
     * field gets that number like any other entry here, and nothing in the class checks which kind
     * of resource an id belongs to.
     */
    public static int menu_context_search_engine = 2131559020;
}
