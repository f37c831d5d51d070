package com.bravebex.evry;

/**
 * Holds one int per name, all public static and not final. Because they are not final, they are
 * not compile-time constants: they cannot be case labels in a switch, and other classes read the
 * current value at run time rather than a copy fixed at build. Any code that assigns one of these
 * fields changes it for every reader in the process.
 */
public final class StringResourceIds {
	/**
	 * Names run in sorted order, and each value is one more than the value before it. For example,
	 * this field is 2131952508 and the next is 2131952509. A value's place in the run therefore
	 * follows its name's place in the sort. New fields should keep that order so the two stay
	 * aligned.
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
	public static int flat_bravebex_features_empty_item_title = 2131952627;
	public static int flat_bravebex_features_footer_title = 2131952628;
	public static int flat_bravebex_features_title_offers = 2131952629;
	public static int flat_bravebex_search_description = 2131952630;
	public static int flat_bravebex_search_disclaimer = 2131952631;
	public static int flat_bravebex_search_info = 2131952632;
	public static int flat_bravebex_search_title = 2131952633;
	/**
	 * The three parts are 2131952634, 2131952635 and 2131952636. They are consecutive only because
	 * their names sort next to each other. Computing part n as part_1 + (n - 1) holds for these
	 * fields as written, but it breaks if any name that sorts between them is added.
	 */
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
	 * Every flat_gamification_daily_task_ field sits in one block, from 2131952644 here to
	 * 2131952709 for watch_youtube, which is 66 values. This field comes first because the digit
	 * '1' sorts before the letter 'a'. A new task name is placed by that same ordering, not by
	 * where it would fit among the tasks.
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
	 * The four greetings follow name order, not time of day. Afternoon is 2131952726, evening is
	 * 2131952727, morning is 2131952728 and night is 2131952729. Stepping through these values
	 * does not walk through the day, so a time-of-day choice has to name each field directly.
	 */
	public static int flat_good_afternoon = 2131952726;
	public static int flat_good_evening = 2131952727;
	public static int flat_good_morning = 2131952728;
	public static int flat_good_night = 2131952729;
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
	 * Here the value steps by two, from 2131952746 on the line above to 2131952748. That is the
	 * only break in an otherwise one-by-one run. Names on both sides still follow the sort, so the
	 * order rule holds across the gap, but "previous value plus one" does not hold at this field.
	 */
	public static int flat_hold = 2131952748;
	/**
	 * The onboarding fields mix two kinds of index, a disclamer number and a page number. Names
	 * sort by disclamer number first, then by page. So values rise through every page of
	 * disclamer_1 before any page of disclamer_2. The title fields on their own come after all the
	 * disclamer fields.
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
	/**
	 * This field follows flat_launch_deal by one, 2131952801 then 2131952802. The shared prefix is
	 * what keeps them adjacent; the suffix adds nothing to the value beyond that one step.
	 */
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
	 * The sort puts flat_locale_china_tw right after flat_locale_china, because a longer name that
	 * starts with a shorter one sorts after it. Those values are 2131952834 and 2131952835, and
	 * flat_locale_us follows at 2131952836.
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
	/**
	 * This is the last and highest value in the run, 2131952845. With 2131952508 as the first
	 * value and one step skipped, the span covers 337 numbers and 336 fields.
	 */
	public static int flat_menu_write_article = 2131952845;
}
