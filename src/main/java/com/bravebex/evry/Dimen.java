/*
 * Holds one public static int field per name, each set to a fixed number from 2131165265 to
 * 2131166516, with no methods and no code that reads the fields itself. Other code gets a number
 * by naming the field, and there is no lookup by string, so a caller's name must match a declared
 * field at compile time. The numbers rise with each field down the file, so no two fields share
 * one. They run in long unbroken stretches split by gaps of various sizes. Because the fields are
 * not final, an assignment anywhere changes the value every later reader sees.
 */
package com.bravebex.evry;

/**
 * Being final stops subclassing, but with no constructor declared Java still supplies a public
 * no-argument one, so instances can be made even though every field is static and an instance
 * carries no state of its own.
 */
public final class Dimen {
  /**
   * The field holds the number 2131165265 itself; nothing in this class turns it into a width, so
   * reading it yields that number and no measurement.
   */
  public static int achievement_button_min_width=2131165265;

  /**
   * Like every field here it is static but not final, so it is not a compile-time constant: other
   * classes read the current value at run time rather than copying 2131165266 into their own code,
   * and the field cannot be used as a case label in a switch.
   */
  public static int achievement_dialog_padding_top=2131165266;

  public static int activity_name_max_width=2131165267;

  /**
   * The number jumps from 2131165267 above to 2131165270 here, skipping two, so a field's number
   * cannot be worked out by adding one to the field before it.
   */
  public static int add_new_deck_button_min_height=2131165270;

  /**
   * One more than the field above (2131165270, then 2131165271), yet the two are independent
   * fields, and assigning one leaves the other as it was.
   */
  public static int add_new_deck_button_min_width=2131165271;

  public static int alert_dialog_width=2131165272;

  public static int app_extension_icon_size=2131165273;

  public static int author_agreement_bottom_margin=2131165284;

  /**
   * camelCase and underscore names are mixed throughout the class; Java field names are
   * case-sensitive, so a caller must use the exact spelling, and autoSizeStepGranularity is a
   * different name from autosizestepgranularity.
   */
  public static int autoSizeStepGranularity=2131165285;

  public static int available_quests_icon_size=2131165286;

  public static int base_button_vertical_padding=2131165287;

  public static int base_min_button_width=2131165288;

  public static int border_tab_corner_radius=2131165289;

  public static int browser_history_remove_button_padding=2131165292;

  public static int browser_history_top_bottom_margin=2131165293;

  public static int browser_scroll_threshold=2131165294;

  /**
   * Four numbers are skipped before this one, between 2131165294 and 2131165299.
   */
  public static int button_feed_see_all_post_height=2131165299;

  public static int button_feed_see_all_post_width=2131165300;

  public static int button_get_started_width=2131165301;

  public static int button_with_border_drawable_height=2131165302;

  public static int buttons_panel_height=2131165303;

  /**
   * Steps from 2131165303 to 2131165309, leaving five numbers unassigned in between.
   */
  public static int category_max_width_text=2131165309;

  public static int chat_loader_radius=2131165310;

  public static int chat_resource_users_item_shift=2131165311;

  public static int circle_border_width=2131165312;

  public static int circle_progress_view_size=2131165313;

  public static int circular_menu_radius=2131165314;

  public static int colored_button_max_width=2131165319;

  public static int colored_button_min_width=2131165320;

  /**
   * After colored_button_min_width at 2131165320 the numbers jump to 2131165337, leaving sixteen
   * unassigned in this class.
   */
  public static int comment_button_size=2131165337;

  public static int comment_count_layout_min_width=2131165338;

  public static int comment_input_layout_height=2131165339;

  public static int comment_input_layout_max_height=2131165340;

  public static int comment_share_button_margins=2131165341;

  public static int comment_user_size=2131165342;

  public static int commenting_activity_end_margin=2131165343;

  /**
   * Seven numbers lie unused between 2131165343 above and 2131165351 here.
   */
  public static int connection_avatar_size=2131165351;

  public static int connection_border_size=2131165352;

  public static int connection_bottom_margin=2131165353;

  public static int context_menu_icon_margin=2131165354;

  public static int currency_margin_top=2131165355;

  public static int dashboard_button_height=2131165356;

  public static int dashboard_button_width=2131165357;

  public static int deckItemImageHeight=2131165358;

  public static int deckItemMediumImageHeight=2131165359;

  public static int default_swipe_refresh_layout_circle_target_search_list=2131165362;

  /**
   * Fifty numbers are skipped before this field, from 2131165362 above to 2131165413 here.
   */
  public static int dive_write_tutorial_image_height=2131165413;

  public static int dive_write_tutorial_image_width=2131165414;

  public static int divider_width_medium=2131165415;

  public static int divider_width_small=2131165416;

  public static int divider_width_xsmall=2131165417;

  public static int download_history_doc_size=2131165418;

  public static int download_history_image_size=2131165419;

  public static int download_history_progress_bar_size=2131165420;

  public static int earn_coins_toggle_radius=2131165421;

  public static int earningHistoryAmountWidth=2131165422;

  public static int earning_settings_gradient_width=2131165423;

  public static int earning_settings_start_margin=2131165424;

  public static int editFeedsItemMinHeight=2131165425;

  public static int edit_dive_card_guideline=2131165426;

  public static int enable_floating_banner_dialog_width=2131165427;

  public static int epic_icon_size=2131165428;

  public static int epic_meaning_stroke_width=2131165429;

  public static int epic_redeem_success_icon_size=2131165430;

  public static int event_tab_bar_height=2131165431;

  /**
   * 2131165431 above and 2131165467 here leave thirty-five numbers unused between them.
   */
  public static int extension_button_size=2131165467;

  public static int fab_elevation=2131165468;

  public static int fab_elevation_pressed=2131165469;

  public static int feedItemSocialElevation=2131165473;

  public static int feedPlatformHeight=2131165474;

  /**
   * The width field is one above the height field (2131165474, then 2131165475), but nothing ties
   * them together; each must be read or changed on its own.
   */
  public static int feedPlatformWidth=2131165475;

  public static int feed_resource_banner_facebook_min_height=2131165476;

  public static int feed_resource_banner_instagram_image_height=2131165477;

  public static int feed_resource_banner_instagram_min_height=2131165478;

  public static int feed_resource_banner_twitter_min_height=2131165479;

  public static int feed_resource_banner_youtube_min_height=2131165480;

  public static int feed_resource_facebook_item_image_height=2131165481;

  public static int feed_resource_for_you_item_image_height=2131165482;

  public static int feed_resource_instagram_item_image_height=2131165483;

  public static int feed_resource_item_first_name_max_width=2131165484;

  public static int feed_resource_item_image_size=2131165485;

  public static int feed_resource_item_large_title_height=2131165486;

  public static int feed_resource_item_small_height=2131165487;

  public static int feed_resource_item_small_name_max_width=2131165488;

  public static int feed_resource_product_item_grid_height=2131165489;

  public static int feed_resource_product_item_grid_min_height=2131165490;

  public static int feed_resource_product_item_height=2131165491;

  public static int feed_resource_product_item_width=2131165492;

  public static int feed_resource_twitter_item_image_height=2131165493;

  public static int feed_resource_youtube_item_image_height=2131165494;

  public static int feed_tab_layout_min_width=2131165495;

  public static int finish_redeem_button_height=2131165496;

  public static int finish_redeem_button_width=2131165497;

  public static int finish_redeem_margin=2131165498;

  /**
   * From here through flat_widget_search_view_height the numbers run unbroken from 2131165499 to
   * 2131165573, seventy-five fields each one above the field before.
   */
  public static int flat_about_icon_size=2131165499;

  public static int flat_ads_banner_medium_height=2131165500;

  public static int flat_ads_banner_medium_width=2131165501;

  public static int flat_ads_banner_small_height=2131165502;

  public static int flat_ads_banner_small_width=2131165503;

  public static int flat_big_notification_icon_height=2131165504;

  public static int flat_big_notification_icon_width=2131165505;

  public static int flat_big_notification_space=2131165506;

  public static int flat_browser_menu_dialog_width=2131165507;

  public static int flat_browser_mode_selection_min_width=2131165508;

  public static int flat_chat_avatar_size=2131165509;

  public static int flat_chat_icon_size=2131165510;

  public static int flat_chat_invite_components_margin_bottom=2131165511;

  public static int flat_chat_launcher_icon_size=2131165512;

  public static int flat_chat_topic_icon_size=2131165513;

  public static int flat_circle_components_margin_bottom=2131165514;

  public static int flat_comment_firstlevel_corner_radius=2131165515;

  public static int flat_comment_firstlevel_image_size=2131165516;

  public static int flat_comment_level_decorator_first_level_offset=2131165517;

  public static int flat_comment_level_decorator_first_level_width=2131165518;

  public static int flat_comment_level_decorator_line_width=2131165519;

  public static int flat_comment_level_decorator_second_level_offset=2131165520;

  public static int flat_comment_level_decorator_second_level_width=2131165521;

  public static int flat_comment_reaction_size=2131165522;

  public static int flat_comment_reply_bar_corner_radius=2131165523;

  public static int flat_comment_reply_bar_image_size=2131165524;

  public static int flat_comment_secondlevel_corner_radius=2131165525;

  public static int flat_comment_secondlevel_image_size=2131165526;

  public static int flat_context_menu_elevation=2131165527;

  public static int flat_context_menu_header_margin_forward=2131165528;

  public static int flat_context_menu_item_height=2131165529;

  public static int flat_context_menu_width=2131165530;

  public static int flat_corner_round_4dp=2131165531;

  public static int flat_corner_round_8dp=2131165532;

  public static int flat_counter_text_size=2131165533;

  public static int flat_default_crop_rect_corner_touch_threshold=2131165534;

  public static int flat_dive_history_preview_height=2131165535;

  public static int flat_elevation_1dp=2131165536;

  public static int flat_extension_item_size=2131165537;

  public static int flat_icons_divider_height=2131165538;

  public static int flat_money_notification_left_space=2131165539;

  public static int flat_my_comments_picture_size=2131165540;

  public static int flat_notification_chat_message_preview_size=2131165541;

  public static int flat_notification_chat_message_preview_small_size=2131165542;

  public static int flat_notification_container_padding=2131165543;

  public static int flat_notification_line_spacing_extra=2131165544;

  public static int flat_notification_money_size=2131165545;

  public static int flat_notification_money_text_size=2131165546;

  public static int flat_notification_small_avatar_padding=2131165547;

  public static int flat_notification_small_preview_size=2131165548;

  public static int flat_notification_small_text_size=2131165549;

  public static int flat_notification_top_news_icon_size=2131165550;

  public static int flat_notification_top_news_image_width=2131165551;

  public static int flat_notification_top_news_text_size=2131165552;

  public static int flat_onboarding_lite_mode_select_image_size=2131165553;

  public static int flat_reactions_shimmer_height=2131165554;

  public static int flat_rectangle_min_size=2131165555;

  public static int flat_search_plate_height=2131165556;

  public static int flat_search_view_corners_radius=2131165557;

  public static int flat_searchview_background_radius=2131165558;

  public static int flat_small_notification_space=2131165559;

  public static int flat_social_network_icon_size=2131165560;

  public static int flat_social_platform_recycler_height=2131165561;

  public static int flat_social_save_button_width=2131165562;

  public static int flat_subscription_tutorial_icon_size=2131165563;

  public static int flat_suggestion_list_item_height=2131165564;

  public static int flat_tabs_browser_tab_height=2131165565;

  public static int flat_tabs_browser_tab_height_active=2131165566;

  public static int flat_tabs_buttons_margin=2131165567;

  public static int flat_tabs_buttons_space_between=2131165568;

  public static int flat_top_source_cell_height=2131165569;

  public static int flat_top_source_cell_width=2131165570;

  public static int flat_top_source_title_height=2131165571;

  public static int flat_top_space_recycler_height=2131165572;

  public static int flat_widget_search_view_height=2131165573;

  /**
   * This is the first field after the unbroken run, one above flat_widget_search_view_height at
   * 2131165573.
   */
  public static int floating_button_bottom_margin=2131165574;

  public static int follow_button_padding=2131165575;

  public static int follow_button_small_width=2131165576;

  public static int follow_drawable_button_padding=2131165577;

  public static int follow_favourite_website_item_size=2131165578;

  /**
   * Two numbers are skipped before this field (2131165578 to 2131165581), and the next field
   * follows at 2131165582.
   */
  public static int bravebexSmallAdMarginEnd=2131165581;

  public static int bravebex_coins_item_height=2131165582;

  public static int game_goal_score_margin_top=2131165583;

  public static int graph_view_height=2131165584;

  public static int height_floating_ad_foreground=2131165585;

  /**
   * Seven numbers go unused between 2131165585 above and 2131165593 here.
   */
  public static int home_resource_preview_corners_radius=2131165593;

  public static int home_resource_twitter_preview_corners_radius=2131165594;

  public static int home_tutorial_icon_size=2131165595;

  public static int input_code_horiz_space=2131165596;

  public static int input_code_text_size=2131165597;

  public static int input_code_underline=2131165598;

  public static int input_code_underline_width=2131165599;

  public static int input_code_vert_space=2131165600;

  public static int input_name_height=2131165601;

  public static int invite_friends_button_margin_bottom=2131165602;

  public static int invite_friends_placeholder_size=2131165603;

  public static int large_connection_size=2131165609;

  public static int lock_screen_activity_top_margin=2131165610;

  /**
   * This is the largest step in the file: from 2131165610 above to 2131166008 here, 398 apart with
   * 397 numbers unassigned in this class.
   */
  public static int margin_horizontal=2131166008;

  public static int margin_small=2131166009;

  public static int medium_connection_size=2131166111;

  public static int middleMenuSmallHeight=2131166112;

  public static int minimal_selection_width=2131166113;

  public static int motion_top_padding=2131166115;

  /**
   * The step from 2131166115 above to 2131166316 here skips 200 numbers.
   */
  public static int nativeSmallHomeBannerMargin=2131166316;

  public static int native_ad_foryou_icon_corner=2131166317;

  public static int native_ad_foryou_icon_size=2131166318;

  public static int native_ad_large_icon_size=2131166319;

  public static int native_ad_small_icon_size=2131166320;

  public static int native_bottom_banner_image_height=2131166321;

  public static int native_top_banner_icon_size=2131166322;

  public static int navigation_panel_tabs_height=2131166323;

  /**
   * Fifteen numbers are skipped between 2131166323 and 2131166339.
   */
  public static int offer_icon_size=2131166339;

  public static int offers_details_screen_default_margin=2131166340;

  public static int onboarding_image_height=2131166341;

  public static int onboarding_title_top_margin=2131166342;

  public static int onboarding_video_container_height=2131166343;

  public static int onboarding_video_container_width=2131166344;

  public static int panelButtonsRecyclerViewHeight=2131166346;

  public static int permissions_hint=2131166347;

  public static int placeholder_server_error_margin=2131166348;

  public static int playlist_icon_size=2131166349;

  public static int profileIconMarginTop=2131166356;

  /**
   * The fields get their numbers when the class is initialized, which a first read or write of any
   * of them triggers, since none is a constant; before that no code in this class has run.
   */
  public static int profile_avatar_size=2131166357;

  public static int profile_button_height=2131166358;

  public static int profile_button_width=2131166359;

  public static int profile_icon_size=2131166360;

  public static int profile_item_height=2131166361;

  public static int profile_item_icon_width=2131166362;

  public static int profile_menu_item_elevation_main=2131166363;

  public static int profile_select_avatar_icon_size=2131166364;

  public static int profile_uploading_avatar_size=2131166365;

  public static int public_promt_max_width=2131166366;

  public static int redeem_icon_height=2131166367;

  public static int redeem_icon_width=2131166368;

  public static int redeem_info_popup_max_width=2131166369;

  public static int redeem_info_top_padding=2131166370;

  public static int redeem_text_size=2131166371;

  public static int resource_item_image_cache_height=2131166372;

  public static int resource_item_image_cache_width=2131166373;

  public static int resource_users_item_height=2131166374;

  public static int resource_users_item_outline=2131166375;

  public static int resource_users_item_shift=2131166376;

  public static int resource_users_item_size=2131166377;

  public static int review_preview_image_size=2131166378;

  public static int rewards_layout_width=2131166379;

  public static int save_to_space_margin_bottom=2131166380;

  public static int search_toolbar_margin=2131166381;

  public static int search_view_background_margin=2131166382;

  public static int search_view_margin_start_xlarge=2131166383;

  public static int search_view_padding_start_medium=2131166384;

  public static int seashell_comment_margin_left=2131166385;

  public static int seashell_comment_margin_top=2131166386;

  public static int seashell_profile_margin_left=2131166387;

  public static int seashell_profile_margin_top=2131166388;

  public static int selected_item_max_width=2131166389;

  public static int selected_items_max_height=2131166390;

  public static int send_promocode_code_text_size=2131166391;

  /**
   * This is a plain static field with no volatile or locking, so a new value written by one thread
   * is not guaranteed to be seen by another; only the initial 2131166392 is published to all
   * threads, through class initialization.
   */
  public static int settings_item_elevation=2131166392;

  public static int settings_permission_item_height=2131166393;

  public static int shapeButtonRadius=2131166394;

  public static int shapeButtonRadiusSmall=2131166395;

  public static int shapeDurationRadius=2131166396;

  public static int shapeRectangleButtonRadius=2131166397;

  public static int shapeRectangleDialogRadius=2131166398;

  public static int share_option_item_margin=2131166399;

  public static int share_video_container_height=2131166400;

  public static int share_video_container_width=2131166401;

  public static int shimmer_placeholder_width_large=2131166402;

  public static int shimmer_placeholder_width_small=2131166403;

  public static int shimmer_placeholder_youtube_height=2131166404;

  public static int shortcuts_min_height=2131166405;

  public static int sign_in_enter_number_sides_margin=2131166406;

  public static int sign_in_enter_number_title_top_margin=2131166407;

  public static int sign_in_enter_number_top_margin=2131166408;

  /**
   * size_10dp through size_8dp hold 2131166409 to 2131166426 in the order their names sort as text
   * (10, 128, 12, 14, 16, 18, 1, 20, 24, 256, 2, 32, 36, 48, 4, 56, 64, 8), not by the size in the
   * name; so size_128dp holds 2131166410 and size_8dp holds the last number, 2131166426.
   */
  public static int size_10dp=2131166409;

  public static int size_128dp=2131166410;

  public static int size_12dp=2131166411;

  public static int size_14dp=2131166412;

  public static int size_16dp=2131166413;

  public static int size_18dp=2131166414;

  public static int size_1dp=2131166415;

  public static int size_20dp=2131166416;

  public static int size_24dp=2131166417;

  public static int size_256dp=2131166418;

  public static int size_2dp=2131166419;

  public static int size_32dp=2131166420;

  public static int size_36dp=2131166421;

  public static int size_48dp=2131166422;

  public static int size_4dp=2131166423;

  public static int size_56dp=2131166424;

  public static int size_64dp=2131166425;

  public static int size_8dp=2131166426;

  public static int size_chat_resource_preview=2131166427;

  public static int size_dashboard_button_max_width=2131166428;

  /**
   * The value read is 2131166429, a positive number despite "minus" in the name, so no sign or
   * size can be taken from the int itself.
   */
  public static int size_minus_12dp=2131166429;

  public static int size_minus_4dp=2131166430;

  public static int size_panel_button_size=2131166431;

  public static int size_search_spaces_tutorial_button_size=2131166432;

  public static int size_search_tutorial_button_size=2131166433;

  public static int slider_container_height=2131166435;

  public static int small_connection_size=2131166440;

  public static int small_progress_bar_size=2131166441;

  public static int social_icon_size=2131166442;

  public static int social_panel_comment_count_margin_bottom=2131166443;

  public static int social_panel_comment_count_margin_start=2131166444;

  public static int space_small=2131166445;

  public static int space_xlarge=2131166446;

  public static int spacing_extra_dialog=2131166447;

  public static int spacing_extra_permissions_hint=2131166448;

  public static int special_feed_content_margin_top=2131166449;

  public static int splash_privacy_dialog_height=2131166450;

  public static int splash_privacy_dialog_width=2131166451;

  public static int tabsHeight=2131166452;

  public static int tagfriends_item_image_size=2131166453;

  public static int tagfriends_mention_height=2131166454;

  public static int tagfriends_toolbar_height=2131166455;

  /**
   * The order of these numbers says nothing about text size: textsize_small holds 2131166459,
   * which is above textsize_large at 2131166457. One number, 2131166456, is skipped before this
   * field.
   */
  public static int textsize_large=2131166457;

  public static int textsize_medium=2131166458;

  public static int textsize_small=2131166459;

  public static int textsize_weather_temperature=2131166460;

  public static int textsize_xlarge=2131166461;

  public static int textsize_xsmall=2131166462;

  public static int textsize_xxlarge=2131166463;

  public static int textsize_xxsmall=2131166464;

  public static int textsize_xxxlarge=2131166465;

  public static int textsize_xxxsmall=2131166466;

  public static int textsize_xxxxlarge=2131166467;

  public static int toolbarTitleTextSize=2131166468;

  public static int toolbar_guideline_search=2131166469;

  public static int toolbar_guideline_search_home_feeds=2131166470;

  /**
   * Eight numbers are unused between 2131166470 above and 2131166479 here.
   */
  public static int top_friend_star_size=2131166479;

  /**
   * This field holds 2131166480, one above the field before and positive like every other field,
   * whatever "negative" in the name suggests.
   */
  public static int top_friend_star_size_negative=2131166480;

  public static int top_influencer_events_tutorial_icon_size=2131166481;

  public static int top_influencer_icon_size=2131166482;

  /**
   * From here to the end of the class the numbers run unbroken from 2131166487 to 2131166516,
   * thirty fields in a row.
   */
  public static int tutorial_search_view_height=2131166487;

  public static int tutorial_swipe_top_height=2131166488;

  public static int unlock_Level_lottie_size=2131166489;

  public static int upgrade_margin_top=2131166490;

  public static int userEventItemIconSize=2131166491;

  public static int userEventItemIconSizeCornerRadius=2131166492;

  public static int user_coins_item_margin_start=2131166493;

  public static int user_coins_item_margin_top=2131166494;

  public static int user_event_divider_margin_start=2131166495;

  public static int video_search_image_height=2131166496;

  public static int video_search_image_width=2131166497;

  public static int voteCountEmptyWidth=2131166498;

  public static int voteCountWidth=2131166499;

  public static int voteEmptyCountMargin=2131166500;

  public static int web_search_card_divider_height=2131166501;

  public static int web_search_card_shadow_dy=2131166502;

  public static int widget_double_item_height=2131166503;

  public static int widget_double_item_image_height=2131166504;

  public static int widget_double_item_image_width=2131166505;

  public static int widget_info_container_height=2131166506;

  public static int widget_loading_item_height=2131166507;

  public static int widget_min_height=2131166508;

  public static int widget_min_width=2131166509;

  public static int widget_single_item_height=2131166510;

  public static int widget_single_item_image_height=2131166511;

  public static int widget_single_item_image_width=2131166512;

  public static int widget_users_item_outline=2131166513;

  public static int widget_users_item_shift=2131166514;

  public static int widget_users_item_size=2131166515;

  /**
   * The highest number in the class, 2131166516, is only 16317131 below Integer.MAX_VALUE. Adding
   * any two fields overflows int and wraps to a negative value: 2131165265 + 2131165265 gives
   * -32636766.
   */
  public static int width_floating_ad_foreground=2131166516;
}
