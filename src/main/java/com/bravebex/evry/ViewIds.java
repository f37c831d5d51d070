/*
 * Maps view names to int identifiers through public static int fields, each set from a literal
 * when the class is first initialized. The class has no methods and no logic of its own, so its
 * whole role is to be read by name from other code wherever an int id is wanted. Every field is
 * class-wide state shared by all readers in the same class loader, and because none is final, any
 * code may assign a new value that every later reader sees. Names that look alike hold different
 * numbers, so a name has to be matched exactly, letter case and underscores included.
 */
package com.bravebex.evry;

/** Auto-generated resource identifiers. */
public final class ViewIds {

  /**
   * about1Layout, about2Layout and about3Layout hold 2131361806, 2131361807 and 2131361808, so
   * with the shown literals about1Layout + 2 equals about3Layout. That is arithmetic on these
   * numbers only. The class does not enforce it, and because the fields are not final, a
   * reassignment anywhere breaks it without any compile error.
   */
  public static int about1Layout = 2131361806;

  /**
   * Reading this or any other static field from another class makes the JVM initialize ViewIds
   * first if it has not been initialized yet. That runs every field initializer in the class
   * before the read returns, so the first access to about2Layout also sets all the other fields.
   */
  public static int about2Layout = 2131361807;

  public static int about3Layout = 2131361808;

  /**
   * achievementIconImageView (2131361843) and achievementImageView (2131361844) differ by one, as
   * do achievementTitleTextView (2131361845) and achievementTitleView (2131361846). Using the
   * wrong member of either pair compiles fine, since both are plain ints, but it yields a
   * different id.
   */
  public static int achievementIconImageView = 2131361843;

  public static int achievementImageView = 2131361844;

  public static int achievementTitleTextView = 2131361845;

  public static int achievementTitleView = 2131361846;

  public static int achievementUserProfileImageView = 2131361847;

  public static int actionImageView = 2131361851;

  public static int actionView = 2131361853;

  public static int activateButton = 2131361873;

  public static int activateTextView = 2131361874;

  /**
   * adBlockLayout (2131361877) and adblockLayout further down (2131361896) differ only in letter
   * case, which Java treats as two separate names. Their values are 19 apart, so code that spells
   * the name with the other case reads an unrelated id instead of failing to compile.
   */
  public static int adBlockItem = 2131361876;

  public static int adBlockLayout = 2131361877;

  public static int adBlockMenuItem = 2131361878;

  public static int adBlockPanelButton = 2131361879;

  /**
   * adContainerCardView, adContainerLayout and adContainerView hold the consecutive values
   * 2131361880, 2131361881 and 2131361882. The shared prefix groups them only by name: each is an
   * independent int with no common type or container tying them together.
   */
  public static int adContainerCardView = 2131361880;

  public static int adContainerLayout = 2131361881;

  public static int adContainerView = 2131361882;

  public static int adMediaView = 2131361883;

  public static int adblockDescriptionTextView = 2131361894;

  public static int adblockImageView = 2131361895;

  public static int adblockLayout = 2131361896;

  public static int adblockProgressView = 2131361897;

  public static int adblockSeparateView = 2131361898;

  public static int adblockSettingsButtonView = 2131361899;

  public static int adblockSettingsTitleTextView = 2131361900;

  public static int adblockSwitchView = 2131361901;

  public static int adblockTextView = 2131361902;

  public static int adblockTitleTextView = 2131361903;

  /**
   * addBookmarkPanelButton (2131361905) and the later bookmarkPanelButton (2131362020) are
   * separate ids, 115 apart. A name that contains another name does not make the two fields
   * related.
   */
  public static int addBookmarkPanelButton = 2131361905;

  public static int addButton = 2131361906;

  public static int addDomainButton = 2131361907;

  public static int addNetworkTextView = 2131361908;

  public static int addTickersLayout = 2131361909;

  public static int addToHomeButton = 2131361910;

  public static int addToHomeImageView = 2131361911;

  public static int addToHomePanelButton = 2131361912;

  /**
   * addToHomeProgressBar (2131361913) and addToHomeProgressView (2131361914) are two distinct ids
   * that sit side by side in the six-field addToHome run from 2131361910 to 2131361915. A lookup
   * has to name the exact one it means.
   */
  public static int addToHomeProgressBar = 2131361913;

  public static int addToHomeProgressView = 2131361914;

  public static int addToHomeTextView = 2131361915;

  public static int addToWhiteListPanelButton = 2131361916;

  public static int addWidgetShimmer = 2131361917;

  public static int addedBackground = 2131361918;

  public static int additionalLayout = 2131361919;

  public static int admobAdContainer = 2131361922;

  public static int aiAssistantButton = 2131361923;

  public static int aiAssistantContainer = 2131361924;

  public static int aiChatButton = 2131361925;

  public static int aiChatInputLayout = 2131361926;

  public static int aiContainer = 2131361927;

  public static int aiLogoContainer = 2131361928;

  public static int aiPlatformsHeaderContainer = 2131361929;

  public static int aiPlatformsLayout = 2131361930;

  public static int aiProLayout = 2131361931;

  public static int aiPromptButton = 2131361932;

  public static int aiPromptsLayout = 2131361933;

  public static int aiSubBanner = 2131361934;

  public static int aiSubButton = 2131361935;

  public static int aiSubLayout = 2131361936;

  public static int aiSubTitleTextView = 2131361937;

  public static int aiSummaryButton = 2131361938;

  public static int aiThreadsPanelButton = 2131361939;

  public static int aiTicketsHeaderContainer = 2131361940;

  public static int aiTicketsLayout = 2131361941;

  public static int aiWizeChatButton = 2131361942;

  public static int allSourcesHeaderContainer = 2131361947;

  public static int allSourcesLayout = 2131361948;

  public static int allowPopupButton = 2131361950;

  public static int allowPopupTextView = 2131361951;

  public static int alphaBackgroundLeftView = 2131361952;

  public static int alphaBackgroundRightView = 2131361953;

  public static int amountTextView = 2131361955;

  public static int anchorToHideTabLayout = 2131361956;

  public static int anchorView = 2131361957;

  public static int anonymousButton = 2131361960;

  public static int anonymousLayout = 2131361961;

  public static int anonymousUserTextView = 2131361962;

  public static int appBackgroundImageView = 2131361965;

  /**
   * appBar (2131361966) and appBarLayout (2131361968) are two separate ids two apart, with
   * appBarFindOnPageLayout (2131361967) between them. appBar is not a shorter spelling of the
   * layout field and does not hold the same number.
   */
  public static int appBar = 2131361966;

  public static int appBarFindOnPageLayout = 2131361967;

  public static int appBarLayout = 2131361968;

  public static int appBarSeparatorView = 2131361969;

  public static int arrowImageView = 2131361971;

  public static int askChatHeaderTextView = 2131361974;

  public static int assistantTextView = 2131361975;

  public static int authorAvatarImageView = 2131361977;

  public static int authorTextView = 2131361978;

  public static int autoCloseLayout = 2131361980;

  public static int autoCloseSwitchView = 2131361981;

  public static int autoCloseTextView = 2131361982;

  /**
   * Because this field is not final, it is not a constant expression. A switch with case
   * ViewIds.avatarImageView therefore fails to compile, and code that dispatches on these ids has
   * to compare with == in an if chain instead.
   */
  public static int avatarImageView = 2131361987;

  public static int awesomeButton = 2131361988;

  /**
   * backButton (2131361989) and backButtonView (2131361990) are adjacent but distinct ids. So are
   * backMenuItem (2131361992) and backPanelButton (2131361993), so each back-related name resolves
   * to its own number.
   */
  public static int backButton = 2131361989;

  public static int backButtonView = 2131361990;

  public static int backImageView = 2131361991;

  public static int backMenuItem = 2131361992;

  public static int backPanelButton = 2131361993;

  public static int backToTopButton = 2131361994;

  public static int backgroundImageView = 2131361995;

  public static int badConnectionContainerView = 2131361996;

  public static int badConnectionView = 2131361997;

  public static int badgeOnlineImageView = 2131361998;

  public static int badgeView = 2131361999;

  public static int bannerTextView = 2131362000;

  /**
   * barrier holds 2131362005 and is not an alias for barrier1 (2131362006) or barrier2
   * (2131362007). The unsuffixed name is a third, separate id, and the three values are
   * consecutive.
   */
  public static int barrier = 2131362005;

  public static int barrier1 = 2131362006;

  public static int barrier2 = 2131362007;

  public static int becomeTopInfluencerButton = 2131362010;

  public static int bioTextEditText = 2131362014;

  public static int bioTextLayout = 2131362015;

  public static int blockedPopupInfoContainer = 2131362016;

  public static int blurredText = 2131362018;

  public static int bookmarkButton = 2131362019;

  public static int bookmarkPanelButton = 2131362020;

  public static int bookmarksMenuItem = 2131362021;

  public static int bottomArrowImageView = 2131362023;

  public static int bottomBannerAdDownLayout = 2131362024;

  public static int bottomBannerAdUpLayout = 2131362025;

  public static int bottomBarLayout = 2131362026;

  public static int bottomDividerLayout = 2131362027;

  public static int bottomPanelTabLayout = 2131362028;

  public static int browseButton = 2131362037;

  public static int browseButtonView = 2131362038;

  public static int browseTextView = 2131362039;

  public static int browseViewTypeItem = 2131362040;

  public static int browserLayout = 2131362041;

  public static int browserModeItem = 2131362042;

  public static int browserModeMenuItem = 2131362043;

  public static int browserTabContainer = 2131362044;

  public static int browsingStatsLayout = 2131362050;

  public static int buttonImageView = 2131362052;

  public static int buttonPanel = 2131362053;

  /**
   * The four buy fields hold consecutive values 2131362054 through 2131362057. The hold fields
   * hold 2131362559 to 2131362562, and the sell fields hold 2131363169 to 2131363172. All three
   * sets follow the same button, progress-bar layout, rating text, users image order. Each hold
   * value is 505 above its buy counterpart (2131362559 − 2131362054), which is arithmetic on the
   * literals, not a rule the class keeps.
   */
  public static int buyButton = 2131362054;

  public static int buyProgressBarLayout = 2131362055;

  public static int buyRatingTextView = 2131362056;

  public static int buyUsersImageView = 2131362057;

  public static int callToActionButton = 2131362060;

  public static int cardView = 2131362063;

  public static int categoriesHeaderContainer = 2131362065;

  public static int categoriesLayout = 2131362066;

  public static int categoriesTitleView = 2131362067;

  public static int categoryDescriptionTextView = 2131362068;

  public static int categoryIconView = 2131362069;

  public static int categoryLayout = 2131362070;

  public static int categoryTitleView = 2131362071;

  public static int changeCityButton = 2131362082;

  public static int changePermissionsButton = 2131362083;

  public static int changePhotoButton = 2131362084;

  public static int changeTextView = 2131362085;

  public static int channelItem = 2131362086;

  public static int charityMenuItem = 2131362087;

  public static int chartDescriptionTextView = 2131362088;

  public static int chartHeaderLayout = 2131362089;

  public static int chatIconImageView = 2131362090;

  public static int chatSendMessageLayout = 2131362091;

  public static int chatSettingsLayout = 2131362092;

  public static int checkImageView = 2131362094;

  public static int checkMarksTextView = 2131362095;

  public static int chooseFromGalleryMenuItem = 2131362098;

  public static int chooseSourceTitleView = 2131362099;

  public static int cityEditText = 2131362103;

  public static int cityTextView = 2131362104;

  public static int cleanCookiesItem = 2131362105;

  public static int clearAllButton = 2131362106;

  public static int clearAllTabs = 2131362107;

  public static int clearLinkButton = 2131362108;

  public static int closeButton = 2131362113;

  public static int closeContainer = 2131362114;

  public static int closeFindOnPageButton = 2131362115;

  public static int closeImageView = 2131362116;

  public static int closeListButton = 2131362117;

  public static int closePopupButton = 2131362118;

  public static int codeTextView = 2131362120;

  public static int coinsRewardImageView = 2131362121;

  public static int coinsRewardTextView = 2131362122;

  public static int collectGiftButton = 2131362124;

  public static int commentButton = 2131362135;

  public static int commentCardView = 2131362136;

  public static int commentCountTextView = 2131362137;

  public static int commentImageView = 2131362138;

  public static int commentInputButton = 2131362139;

  public static int commentItemLayout = 2131362140;

  public static int commentProfileCardView = 2131362141;

  public static int commentProfileImageView = 2131362142;

  public static int commentTextView = 2131362143;

  public static int commentTitleView = 2131362144;

  public static int commentView = 2131362145;

  public static int commentsInputLayout = 2131362146;

  public static int commentsLayout = 2131362147;

  public static int commentsMenuItem = 2131362148;

  public static int commentsRecyclerView = 2131362149;

  public static int commentsSlidingPanel = 2131362150;

  public static int commentsTextView = 2131362151;

  public static int congratsLayout = 2131362156;

  public static int connectionItemLayout = 2131362157;

  public static int constraintLayout = 2131362159;

  public static int constraintView = 2131362160;

  /**
   * container (2131362161) is a separate id from containerCardView (2131362162) and
   * containerLayout (2131362163). Since none of these fields is a compile-time constant, javac
   * does not copy their values into classes that read them. Readers load the value at run time, so
   * a changed literal here reaches them without recompiling them.
   */
  public static int container = 2131362161;

  public static int containerCardView = 2131362162;

  public static int containerLayout = 2131362163;

  public static int containerRefreshLayout = 2131362164;

  public static int contentLayout = 2131362166;

  public static int contentTextView = 2131362168;

  public static int contextMenuCardView = 2131362169;

  public static int contextMenuContainer = 2131362170;

  public static int contextMenuFrame = 2131362171;

  public static int controlLayout = 2131362174;

  public static int copyCommentButton = 2131362176;

  public static int copyLinkAddressButton = 2131362177;

  public static int copyLinkItem = 2131362178;

  public static int copyLinkItemLayout = 2131362179;

  public static int copyLinkMenuItem = 2131362180;

  public static int copyLinkTextButton = 2131362181;

  public static int copyProfileUrlItem = 2131362182;

  public static int copyView = 2131362183;

  public static int countTextView = 2131362185;

  public static int counterTabsView = 2131362186;

  public static int counterTextView = 2131362187;

  public static int countryCodeEditText = 2131362189;

  public static int createButton = 2131362191;

  public static int createGroupChatItem = 2131362192;

  public static int createProgressBar = 2131362193;

  public static int createdTextView = 2131362194;

  public static int cropView = 2131362195;

  public static int crossEditBarButton = 2131362196;

  public static int currencyTextView = 2131362197;

  public static int currentStepTextView = 2131362199;

  public static int customiseAdsTextView = 2131362202;

  public static int customiseAdsTypeItem = 2131362203;

  public static int customizeFeedTextView = 2131362204;

  public static int dailyUpdateTextView = 2131362206;

  public static int darkThemeItem = 2131362208;

  public static int dataSavedDescriptionTextView = 2131362209;

  public static int dataSavedLayout = 2131362210;

  public static int dataSavedTextView = 2131362211;

  public static int dateTextView = 2131362212;

  public static int dateView = 2131362213;

  public static int dayTextView = 2131362215;

  public static int dealTextView = 2131362216;

  public static int deckStatTitleView = 2131362219;

  /**
   * delete (2131362222) and deleteButton (2131362223) are adjacent, distinct ids. The bare name is
   * not shorthand for the button field, and deleteCommentButton (2131362224) is a third value.
   */
  public static int delete = 2131362222;

  public static int deleteButton = 2131362223;

  public static int deleteCommentButton = 2131362224;

  public static int deleteImageView = 2131362225;

  /**
   * descTextView (2131362228) and descriptionTextView (2131362229) differ by one even though the
   * names read alike. descriptionView (2131362230) is yet another id, so the exact spelling
   * decides which number code receives.
   */
  public static int descTextView = 2131362228;

  public static int descriptionTextView = 2131362229;

  public static int descriptionView = 2131362230;

  public static int desktopMenuItem = 2131362236;

  public static int disclaimer1TextView = 2131362245;

  public static int disclaimer2TextView = 2131362246;

  public static int disclaimer3TextView = 2131362247;

  public static int disclaimerTextView = 2131362248;

  public static int disclaimerView = 2131362249;

  public static int diveHistoryContainerLayout = 2131362252;

  public static int divider0View = 2131362253;

  /**
   * divider1 (2131362254) and divider1View (2131362255) are two ids. The same pattern holds for
   * divider2/divider2View (2131362256/2131362257) and divider3/divider3View
   * (2131362258/2131362259). In each pair the plain name is one below the View name.
   */
  public static int divider1 = 2131362254;

  public static int divider1View = 2131362255;

  public static int divider2 = 2131362256;

  public static int divider2View = 2131362257;

  public static int divider3 = 2131362258;

  public static int divider3View = 2131362259;

  public static int divider4View = 2131362260;

  public static int dividerLayout = 2131362261;

  public static int dividerOffers = 2131362262;

  public static int dividerView = 2131362263;

  public static int domainTextView = 2131362264;

  public static int doneButton = 2131362265;

  public static int doneProgressBar = 2131362266;

  public static int dotView = 2131362267;

  public static int doubleRewardedImageView = 2131362268;

  public static int downFindButton = 2131362269;

  public static int downloadButton = 2131362270;

  public static int downloadFilesContainer = 2131362271;

  public static int downloadFilesProgressBar = 2131362272;

  public static int downloadFilesSuccessBar = 2131362273;

  public static int downloadImageView = 2131362274;

  public static int downloadProgressBar = 2131362275;

  public static int downloadWizeBrowserItem = 2131362276;

  public static int downloadsMenuItem = 2131362277;

  public static int downloadsPanelButton = 2131362278;

  public static int downvoteButton = 2131362279;

  public static int dragImageView = 2131362284;

  public static int dragUp = 2131362288;

  public static int drawerFragmentContainer = 2131362289;

  public static int drawerLayout = 2131362290;

  public static int durationCardView = 2131362292;

  public static int durationTextView = 2131362293;

  public static int durationView = 2131362294;

  public static int earningHistoryButtonView = 2131362296;

  public static int earningHistoryTitleTextView = 2131362297;

  public static int editBarLayout = 2131362303;

  public static int editButton = 2131362304;

  public static int editCommentButton = 2131362305;

  public static int editCommentTextView = 2131362306;

  public static int editExtensionsButton = 2131362307;

  public static int editFeedsButton = 2131362308;

  public static int editMessageView = 2131362309;

  /**
   * editText (2131362310), editTextLayout (2131362311) and editTextView (2131362312) are three
   * consecutive, distinct ids. Dropping or adding a suffix switches to a different number.
   */
  public static int editText = 2131362310;

  public static int editTextLayout = 2131362311;

  public static int editTextView = 2131362312;

  public static int emptyBrowserHistoryLayout = 2131362318;

  public static int emptyDivesView = 2131362319;

  public static int emptyIncognitoTabsView = 2131362320;

  public static int emptyItemImageView = 2131362321;

  public static int emptyItemMessage = 2131362322;

  public static int emptyItemMessageTextView = 2131362323;

  public static int emptyItemView = 2131362324;

  public static int emptyKeywordView = 2131362325;

  public static int emptyLayoutContainer = 2131362326;

  /**
   * emptyListImage (2131362327) and emptyListImageView (2131362328) are one apart and not
   * interchangeable. The same holds for emptyItemMessage (2131362322) and emptyItemMessageTextView
   * (2131362323) above.
   */
  public static int emptyListImage = 2131362327;

  public static int emptyListImageView = 2131362328;

  public static int emptyListPlaceholder = 2131362329;

  public static int emptyListTextView = 2131362330;

  public static int emptyNormalTabsView = 2131362331;

  public static int emptyPlaceholder = 2131362332;

  public static int emptyPrivateTabsHint = 2131362333;

  public static int emptyPrivateTabsTitle = 2131362334;

  public static int emptyResultsView = 2131362335;

  public static int emptyReviewTextView = 2131362336;

  public static int emptySearchText = 2131362337;

  public static int emptyTabTextView = 2131362338;

  public static int emptyTabView = 2131362339;

  public static int emptyTitleView = 2131362340;

  public static int emptyUserConnectionsContainer = 2131362341;

  public static int emptyUserConnectionsView = 2131362342;

  /**
   * Because every field here is a plain int rather than an enum or dedicated type, the compiler
   * accepts any of them, or any other int, wherever an int is expected. Passing emptyView where a
   * different id was meant is caught only at run time, if at all.
   */
  public static int emptyView = 2131362343;

  public static int emptyVoteCountView = 2131362344;

  public static int enableMoneyContainer = 2131362345;

  public static int engineDescriptionTextView = 2131362349;

  public static int engineInfoTextView = 2131362350;

  public static int enterChatDescriptionEditText = 2131362353;

  public static int enterChatDescriptionLayout = 2131362354;

  public static int enterChatTitleEditText = 2131362355;

  public static int enterChatTitleTextLayout = 2131362356;

  public static int enterCommentTextEditText = 2131362357;

  public static int enterCommentTextLayout = 2131362358;

  public static int enterCommentTitleEditText = 2131362359;

  public static int enterCommentTitleTextLayout = 2131362360;

  public static int enterDataEditText = 2131362361;

  public static int enterDomainEditText = 2131362362;

  public static int enterEmailEditText = 2131362363;

  public static int enterEmailEditTextLayout = 2131362364;

  public static int enterTitleEditText = 2131362365;

  public static int enterTitleTextLayout = 2131362366;

  public static int enterUrlEditText = 2131362367;

  public static int errorEmailTextView = 2131362368;

  public static int errorNameTextView = 2131362369;

  public static int etfRecyclerView = 2131362371;

  public static int etfTextView = 2131362372;

  public static int exitMenuItem = 2131362373;

  public static int extensionContainerLayout = 2131362426;

  public static int extensionImageView = 2131362427;

  public static int extensionNameTextView = 2131362428;

  public static int extensionWidgetContainer = 2131362429;

  public static int extensionsContainer = 2131362430;

  public static int extensionsGroup = 2131362431;

  public static int extensionsRecyclerView = 2131362432;

  public static int extensionsSettingsContainerLayout = 2131362433;

  public static int extensionsTitleTextView = 2131362434;

  public static int fab = 2131362436;

  public static int facebookButton = 2131362437;

  public static int facebookImageView = 2131362438;

  public static int facebookTextView = 2131362439;

  public static int fallbackButton = 2131362441;

  public static int fdIconImageView = 2131362442;

  public static int fdToImversedImageView = 2131362443;

  public static int feedNameEditText = 2131362444;

  public static int feedNameView = 2131362445;

  public static int feedResourceShimmer = 2131362446;

  public static int feelsLikeTextView = 2131362447;

  public static int feelsLikeTitleTextView = 2131362448;

  public static int fileIconImageView = 2131362450;

  public static int fileNameTextView = 2131362451;

  public static int fileSizeTextView = 2131362452;

  public static int findOnPageMenuItem = 2131362460;

  public static int findOnPageView = 2131362461;

  public static int findPanelButton = 2131362462;

  public static int findingTextView = 2131362463;

  public static int firebaseButton = 2131362464;

  /**
   * firstRow (2131362465), firstRowView (2131362466), first_first_large_row (2131362467),
   * first_large_row (2131362468) and first_row (2131362469) are five distinct ids. firstRow and
   * first_row look alike yet differ by 4, because Java keeps camel-case and underscore spellings
   * as separate names.
   */
  public static int firstRow = 2131362465;

  public static int firstRowView = 2131362466;

  public static int first_first_large_row = 2131362467;

  public static int first_large_row = 2131362468;

  public static int first_row = 2131362469;

  public static int flexibleNavigationPanel = 2131362479;

  public static int followButton = 2131362482;

  public static int followImageView = 2131362483;

  public static int followUpRecyclerView = 2131362484;

  public static int followUpTextView = 2131362485;

  public static int followingImageView = 2131362486;

  public static int footerAdsLayout = 2131362487;

  public static int footerContainer = 2131362488;

  public static int footerLayout = 2131362489;

  public static int footnoteView = 2131362490;

  public static int forYouAdditionalLayout = 2131362491;

  public static int forYouAdditionalState = 2131362492;

  public static int foregroundLayout = 2131362493;

  public static int forwardButton = 2131362495;

  public static int forwardMenuItem = 2131362496;

  public static int forwardPanelButton = 2131362497;

  public static int fourthRow = 2131362498;

  /**
   * fragmentContainer (2131362499) and fragment_container (2131362505) are different names with
   * values 6 apart. Code that uses one cannot stand in for the other.
   */
  public static int fragmentContainer = 2131362499;

  public static int fragment_container = 2131362505;

  public static int friendshipTitleView = 2131362507;

  public static int friendshipUserProfileCardView = 2131362508;

  public static int friendshipUserProfileImageView = 2131362509;

  /**
   * Values keep rising across the next several fields even though their names leave the
   * alphabetical order of their neighbors: 2131362509 just above, then 2131362511, 2131362512,
   * 2131362514, 2131362515, 2131362516, 2131362517 and 2131362519. Declaration order here follows
   * the numbers, not the names.
   */
  public static int braveBexCoinsTextView = 2131362511;

  /**
   * fullScreenImageView (2131362512) and fullscreenVideoContainer (2131362519) differ in the case
   * of the S as well as in their suffix. Java treats fullScreen and fullscreen as unrelated
   * identifiers, so neither spelling can be swapped for the other.
   */
  public static int fullScreenImageView = 2131362512;

  public static int bravebexSearchImageView = 2131362514;

  public static int bravebexTextView = 2131362515;

  public static int bravebexTitleTextView = 2131362516;

  public static int bravebexWidgetItem = 2131362517;

  public static int fullscreenVideoContainer = 2131362519;

  public static int gameGoalScoreTextView = 2131362521;

  public static int gestureCropImageView = 2131362522;

  public static int giftTextView = 2131362525;

  public static int googleButton = 2131362528;

  public static int googleImageView = 2131362529;

  public static int googleRecyclerView = 2131362530;

  public static int googleTextView = 2131362531;

  public static int gradientView = 2131362532;

  public static int graphView = 2131362534;

  /**
   * guideline (2131362539) and guideline1 (2131362540) are two ids. The unsuffixed name is not the
   * first of a numbered series that starts at 1.
   */
  public static int guideline = 2131362539;

  public static int guideline1 = 2131362540;

  public static int headerContainer = 2131362542;

  public static int headerHolderView = 2131362543;

  public static int headerTextView = 2131362544;

  public static int headerView = 2131362545;

  public static int helpTextView = 2131362551;

  public static int hideAdsItem = 2131362552;

  public static int hintTextView = 2131362555;

  public static int historyButton = 2131362556;

  public static int historyMenuItem = 2131362557;

  public static int historyPanelButton = 2131362558;

  public static int holdButton = 2131362559;

  public static int holdProgressBarLayout = 2131362560;

  public static int holdRatingTextView = 2131362561;

  public static int holdUsersImageView = 2131362562;

  public static int holderContainer = 2131362563;

  public static int homeBackgroundItem = 2131362566;

  public static int homeState = 2131362567;

  public static int homeStateScrollDown = 2131362568;

  public static int howToEarnMenuItem = 2131362572;

  public static int humidityTextView = 2131362573;

  public static int humidityTitleTextView = 2131362574;

  public static int iconImageView = 2131362576;

  public static int idoAnnouncementCardView = 2131362580;

  /**
   * image1ImageView, image2ImageView and image3ImageView hold 2131362585, 2131362586 and
   * 2131362587. With these literals, image1ImageView + (n − 1) gives the nth value for n from 1 to
   * 3. That holds only as long as no code reassigns one of them.
   */
  public static int image1ImageView = 2131362585;

  public static int image2ImageView = 2131362586;

  public static int image3ImageView = 2131362587;

  public static int imageBottomRightView = 2131362588;

  public static int imageCardView = 2131362589;

  public static int imageContainer = 2131362590;

  public static int imagePanelButtonView = 2131362591;

  public static int imageTopRightView = 2131362592;

  /**
   * Field initializers run in textual order during class initialization. No initializer here reads
   * another field, so moving imageView or any other declaration changes no value; only editing a
   * literal does.
   */
  public static int imageView = 2131362593;

  public static int importantStatementTextView = 2131362597;

  public static int imversedIconImageView = 2131362598;

  public static int imversedLayout = 2131362599;

  public static int incorrectCodeTextView = 2131362601;

  public static int infoBannerLayout = 2131362604;

  public static int infoImageView = 2131362605;

  public static int inputCodeView = 2131362609;

  public static int inputContainer = 2131362610;

  public static int insideCardView = 2131362611;

  public static int installImageView = 2131362612;

  public static int instrumentCategoriesLayout = 2131362613;

  public static int investAdviceLayout = 2131362616;

  public static int inviteAwardView = 2131362618;

  public static int inviteFriendsButton = 2131362619;

  public static int inviteFriendsLayout = 2131362620;

  public static int inviteFriendsScrollView = 2131362621;

  public static int itemBackgroundImageView = 2131362625;

  public static int itemContainer = 2131362626;

  public static int itemIconImageView = 2131362627;

  public static int itemLayout = 2131362628;

  public static int itemMenuButton = 2131362629;

  public static int itemTitleTextView = 2131362630;

  public static int itemValueTextView = 2131362631;

  public static int itemsFlow = 2131362633;

  public static int joinImversedButton = 2131362634;

  public static int joinImversedContainer = 2131362635;

  public static int lastActiveTabView = 2131362640;

  public static int leaveFeedbackItem = 2131362642;

  public static int levelDecoratorView = 2131362647;

  public static int levelDividerView = 2131362648;

  public static int levelImageView = 2131362649;

  public static int levelTextView = 2131362650;

  public static int linearLayout = 2131362655;

  public static int linkAccountsItem = 2131362656;

  public static int linkTextEditText = 2131362657;

  public static int linkTextLayout = 2131362658;

  public static int loaderLayout = 2131362662;

  public static int loadingAnimationView = 2131362663;

  public static int loadingShimmer = 2131362664;

  public static int loadingTextView = 2131362665;

  public static int loadingView = 2131362666;

  public static int localeItem = 2131362667;

  public static int locateButton = 2131362668;

  public static int lockImageView = 2131362669;

  public static int loginInputLayoutView = 2131362670;

  public static int loginItem = 2131362671;

  public static int logoImageView = 2131362672;

  public static int mainCardView = 2131362675;

  public static int mainContainerView = 2131362676;

  public static int mainImageView = 2131362677;

  public static int mainPointsTextView = 2131362678;

  public static int mainViewGroup = 2131362679;

  public static int manageItemContainer = 2131362681;

  public static int managePasswordsItem = 2131362682;

  public static int managePasswordsMenuItem = 2131362683;

  public static int managePortfolioButton = 2131362684;

  /**
   * mayLikeFirst, mayLikeSecond and mayLikeThird hold the consecutive values 2131362711,
   * 2131362712 and 2131362713. Their order by value matches the order their names suggest.
   */
  public static int mayLikeFirst = 2131362711;

  public static int mayLikeSecond = 2131362712;

  public static int mayLikeThird = 2131362713;

  public static int memberStatusTextView = 2131362732;

  public static int mentionButton = 2131362733;

  public static int mentionsContainer = 2131362734;

  public static int mentionsListLayout = 2131362735;

  public static int menuButton = 2131362736;

  public static int menuImageView = 2131362737;

  public static int menuPanelCardView = 2131362738;

  public static int menuPanelContainer = 2131362739;

  public static int messageContainer = 2131362741;

  public static int messageInputEditText = 2131362742;

  public static int messageLayout = 2131362743;

  public static int messageSingleLayout = 2131362744;

  public static int messageTextView = 2131362745;

  public static int messageView = 2131362746;

  public static int metadataTextView = 2131362747;

  public static int micImageView = 2131362748;

  public static int middleMenuAdsBannerLayout = 2131362750;

  public static int middleMenuCardView = 2131362751;

  public static int middleMenuContainer = 2131362752;

  public static int modeImageView = 2131362757;

  public static int modePanelButton = 2131362758;

  public static int moneyIconImageView = 2131362759;

  public static int monthButton = 2131362760;

  public static int monthlySubView = 2131362767;

  public static int moreButton = 2131362768;

  public static int moreExtensionsTextView = 2131362769;

  public static int moveButton = 2131362771;

  public static int myFeedsHeaderContainer = 2131362799;

  public static int myFeedsLayout = 2131362800;

  public static int myPortfolioTextView = 2131362801;

  public static int nameEditText = 2131362802;

  public static int nameTextEditText = 2131362803;

  public static int nameTextLayout = 2131362804;

  /**
   * negativeButton (2131362825) and negativeButtonTextView (2131362826) form a pair one apart, as
   * do positiveButton (2131362951) and positiveButtonTextView (2131362952). Each positive field
   * sits 126 above its negative counterpart, a property of these literals only.
   */
  public static int negativeButton = 2131362825;

  public static int negativeButtonTextView = 2131362826;

  public static int newIncognitoTabMenuItem = 2131362831;

  public static int newTabInBackgroundMenuItem = 2131362832;

  public static int newTabMenuItem = 2131362833;

  public static int newTabPrivateMenuItem = 2131362834;

  public static int newsContainer = 2131362835;

  public static int nextButton = 2131362837;

  public static int nextButtonTextView = 2131362838;

  public static int nextProgressBar = 2131362839;

  public static int noResultsFoundTextView = 2131362840;

  public static int noteTextView = 2131362846;

  public static int notesPanelButton = 2131362847;

  public static int notesRecyclerView = 2131362848;

  public static int notificationBackgroundResourceImageView = 2131362849;

  public static int notificationBigLogoImageView = 2131362850;

  public static int notificationBigPreviewImageView = 2131362851;

  public static int notificationBigResourceImageView = 2131362852;

  public static int notificationBigTitleTextView = 2131362853;

  public static int notificationChatTitleTextView = 2131362854;

  public static int notificationMessageTextView = 2131362855;

  public static int notificationPermissionContainer = 2131362856;

  public static int notificationSmallLogoEvryImageView = 2131362857;

  public static int notificationSmallMessageTextView = 2131362858;

  public static int notificationSmallResourceImageView = 2131362859;

  public static int notificationSmallTitleTextView = 2131362860;

  public static int notificationTitleTextView = 2131362861;

  public static int notificationUserImageView = 2131362862;

  public static int notificationsBadgeView = 2131362866;

  public static int notificationsCounterLabel = 2131362867;

  public static int offerCoinsTextView = 2131362869;

  public static int offerIconImageView = 2131362870;

  public static int offerTitleTextView = 2131362871;

  public static int okButton = 2131362875;

  public static int onboardingContentlayout = 2131362878;

  public static int openAppLayout = 2131362880;

  public static int openButton = 2131362881;

  public static int openFileTextView = 2131362882;

  public static int openLinkInNewTabButton = 2131362883;

  public static int openLinkIncognitoButton = 2131362884;

  public static int openVrMenuItem = 2131362885;

  public static int openVrPanelButton = 2131362886;

  public static int overlayLayout = 2131362909;

  public static int overlayView = 2131362910;

  public static int pagedListContainer = 2131362914;

  public static int pagerView = 2131362915;

  public static int passwordsPanelButton = 2131362923;

  public static int periodTextView = 2131362930;

  public static int permissionContactsItem = 2131362931;

  public static int permissionStorageItem = 2131362932;

  public static int permissionsContainer = 2131362933;

  public static int permissionsHint = 2131362934;

  public static int permissionsItem = 2131362935;

  public static int phoneNumberEditText = 2131362936;

  public static int photoImageView = 2131362937;

  public static int platformAndWidgetsLayout = 2131362939;

  public static int platformAndWidgetsSwipeArrow = 2131362940;

  public static int platformAndWidgetsView = 2131362941;

  public static int pointsCountTextView = 2131362942;

  public static int popupBlockItem = 2131362944;

  public static int popupBlockMenuItem = 2131362945;

  public static int popupBlockPanelButton = 2131362946;

  public static int popupEmotionsRecyclerView = 2131362947;

  public static int portfolioLinearLayout = 2131362948;

  public static int portfolioShimmerLayout = 2131362949;

  public static int positiveButton = 2131362951;

  public static int positiveButtonTextView = 2131362952;

  public static int preTextView = 2131362954;

  public static int previewCardView = 2131362957;

  public static int previewImageView = 2131362958;

  public static int previewUrlCardView = 2131362959;

  public static int previewUrlImageView = 2131362960;

  public static int previousButton = 2131362962;

  public static int previousPriceTextView = 2131362963;

  public static int priceTextView = 2131362964;

  public static int printPageButton = 2131362965;

  public static int printPageMenuItem = 2131362966;

  public static int privacyIconImageView = 2131362967;

  public static int privacyPolicyItem = 2131362968;

  public static int privacyPolicyTextView = 2131362969;

  public static int privateModeIcon = 2131362970;

  public static int privateModePanelButton = 2131362971;

  /**
   * privateNoteCheckBox (2131362972) and privateNotes (2131362973) are adjacent but distinct.
   * privateNotes and publicNotes (2131363000) are 27 apart, so the two notes ids are not
   * neighbors.
   */
  public static int privateNoteCheckBox = 2131362972;

  public static int privateNotes = 2131362973;

  public static int privateTabsSettings = 2131362974;

  public static int proDescriptionTextView = 2131362975;

  public static int proSearchCheckBox = 2131362976;

  public static int proSearchLayout = 2131362977;

  public static int proSubscriptionLayout = 2131362978;

  public static int proTextView = 2131362979;

  public static int proTypeTextView = 2131362980;

  public static int profileButton = 2131362981;

  public static int profileCardView = 2131362982;

  public static int profileImageView = 2131362983;

  public static int profileLayout = 2131362984;

  /**
   * progressBar (2131362987), progressBarFlatView (2131362988), progressBarLayout (2131362989) and
   * progressBarView (2131362990) are four separate ids. progressBar and progressBarView are 3
   * apart, so the View suffix changes the value.
   */
  public static int progressBar = 2131362987;

  public static int progressBarFlatView = 2131362988;

  public static int progressBarLayout = 2131362989;

  public static int progressBarView = 2131362990;

  public static int progressButtonView = 2131362991;

  public static int progressContainer = 2131362992;

  public static int progressUploadBarView = 2131362993;

  public static int progressView = 2131362994;

  public static int promoImageView = 2131362998;

  public static int promocodeEditText = 2131362999;

  public static int publicNotes = 2131363000;

  public static int pulseImageView = 2131363001;

  public static int purchaseButton = 2131363002;

  public static int purchaseImageView = 2131363003;

  public static int pushNotificationsItem = 2131363004;

  public static int radioButton = 2131363007;

  public static int rateCountTextView = 2131363008;

  public static int rateImageView = 2131363009;

  public static int ratesLayout = 2131363010;

  public static int ratingBar = 2131363011;

  public static int ratingInfoLayout = 2131363012;

  public static int ratingInfoTextView = 2131363013;

  public static int ratingsButton = 2131363014;

  public static int reactionCardView = 2131363018;

  public static int reactionImageView = 2131363019;

  public static int reactionResourceImageView = 2131363020;

  public static int reactionTitleView = 2131363021;

  public static int reactionUserProfileCardView = 2131363022;

  public static int reactionUserProfileImageView = 2131363023;

  public static int reactionsContainer = 2131363024;

  public static int reactionsView = 2131363025;

  public static int readabilityPanelButton = 2131363026;

  public static int readerModeButton = 2131363027;

  public static int readerModeMenuItem = 2131363028;

  /**
   * The fields are neither volatile nor guarded by a lock. Under the Java memory model, if one
   * thread assigns a new value to recyclerView or any other field, another thread may keep seeing
   * the old value unless the two threads synchronize.
   */
  public static int recyclerView = 2131363030;

  public static int redeemIconCardView = 2131363032;

  public static int redeemIconImageView = 2131363033;

  /**
   * refresh (2131363034) heads a run of five consecutive ids ending at refreshPanelButton
   * (2131363038). The bare name is its own id and does not equal refreshButton (2131363035).
   */
  public static int refresh = 2131363034;

  public static int refreshButton = 2131363035;

  public static int refreshImageView = 2131363036;

  public static int refreshMenuItem = 2131363037;

  public static int refreshPanelButton = 2131363038;

  public static int reitRecyclerView = 2131363039;

  public static int reitTextView = 2131363040;

  public static int relativeLayout = 2131363041;

  public static int rememberCheckBox = 2131363042;

  public static int removeAllNetworksButtonView = 2131363043;

  public static int removeButton = 2131363044;

  public static int removeFromSpaceMenuItem = 2131363045;

  public static int removeNetworkButtonView = 2131363046;

  public static int removePhotoMenuItem = 2131363047;

  public static int repliesView = 2131363048;

  public static int replyBarLayout = 2131363049;

  public static int replyCountTextView = 2131363050;

  public static int replyView = 2131363051;

  public static int reportCommentButton = 2131363052;

  public static int resendTextView = 2131363054;

  public static int resourceContainer = 2131363055;

  public static int resourceContainerLayout = 2131363056;

  public static int resourceImageView = 2131363057;

  public static int resourceNameTextView = 2131363058;

  public static int resourcePreviewImageView = 2131363059;

  public static int resourceTitleTextView = 2131363060;

  public static int resourceTypeImageView = 2131363061;

  public static int resourceUrlTextView = 2131363062;

  public static int reswatchResourceCardView = 2131363064;

  public static int reswatchResourceImageView = 2131363065;

  public static int reswatchTitleView = 2131363066;

  public static int reviewInputContainer = 2131363069;

  public static int reviewsTitleTextView = 2131363070;

  public static int rewardImageView = 2131363072;

  public static int rewardTextView = 2131363073;

  public static int rewardViewContainer = 2131363074;

  public static int rewardsImageView = 2131363079;

  public static int rollbackImageView = 2131363085;

  /**
   * rootLayout (2131363086) and rootView (2131363087) are distinct, adjacent ids. Code that finds
   * a root by one name will not match a view given the other.
   */
  public static int rootLayout = 2131363086;

  public static int rootView = 2131363087;

  public static int rowsLayout = 2131363091;

  public static int rssCountContainerView = 2131363092;

  public static int rssCountTextView = 2131363093;

  public static int rssFindingContainerView = 2131363094;

  public static int saveButton = 2131363095;

  public static int saveFeedButton = 2131363096;

  public static int saveProgressBar = 2131363097;

  public static int saveTextView = 2131363098;

  public static int screenCountTextView = 2131363104;

  public static int scrollContainer = 2131363106;

  public static int scrollView = 2131363109;

  public static int scrollableLayoutAppBarSpacer = 2131363111;

  public static int scrollableLayoutBottomBarSpacer = 2131363112;

  public static int searchArrowView = 2131363113;

  public static int searchButton = 2131363114;

  public static int searchContainer = 2131363115;

  public static int searchEngineButton = 2131363116;

  public static int searchEngineImageView = 2131363117;

  public static int searchEngineItem = 2131363118;

  public static int searchEngineTextView = 2131363119;

  public static int searchEnginesLayout = 2131363120;

  public static int searchFeedButton = 2131363121;

  public static int searchImageContainer = 2131363122;

  public static int searchImageView = 2131363123;

  public static int searchImagesButton = 2131363124;

  public static int searchMenuAnchorView = 2131363125;

  public static int searchMenuContainer = 2131363126;

  public static int searchOnEvryButton = 2131363127;

  /**
   * searchPeopleButton (2131363128) and searchPeoplesButton (2131363129) differ by one letter and
   * by one in value. Both are valid, separate names, so a typo between them compiles and silently
   * yields the other id.
   */
  public static int searchPeopleButton = 2131363128;

  public static int searchPeoplesButton = 2131363129;

  public static int searchShoppingButton = 2131363130;

  public static int searchSpacesButton = 2131363131;

  public static int searchSwitchView = 2131363132;

  public static int searchTabLayout = 2131363133;

  public static int searchTabsPlaceholderLayout = 2131363134;

  public static int searchTextView = 2131363135;

  public static int searchToolbar = 2131363136;

  public static int searchVideoButton = 2131363137;

  public static int searchView = 2131363138;

  public static int searchViewConstraintLayout = 2131363139;

  public static int searchVoiceButton = 2131363140;

  public static int seashellImageView = 2131363151;

  /**
   * secondRow (2131363152), secondRowView (2131363153), second_large_row (2131363154), second_row
   * (2131363155) and second_second_large_row (2131363156) mirror the five first-row names above.
   * secondRow and second_row differ by 3 here, whereas firstRow and first_row differ by 4.
   */
  public static int secondRow = 2131363152;

  public static int secondRowView = 2131363153;

  public static int second_large_row = 2131363154;

  public static int second_row = 2131363155;

  public static int second_second_large_row = 2131363156;

  public static int sectionDividerView = 2131363157;

  public static int seeAllPostsButton = 2131363158;

  public static int selectFeedsButton = 2131363161;

  public static int selectLayout = 2131363162;

  public static int selectedDomainsRecyclerView = 2131363165;

  public static int selectedImageView = 2131363166;

  public static int selectedItemsScrollView = 2131363167;

  public static int sellButton = 2131363169;

  public static int sellProgressBarLayout = 2131363170;

  public static int sellRatingTextView = 2131363171;

  public static int sellUsersImageView = 2131363172;

  public static int sendButton = 2131363173;

  public static int sendButtonTextView = 2131363174;

  public static int sendCommentButton = 2131363175;

  public static int sendEmailButton = 2131363176;

  public static int sendImageView = 2131363177;

  /**
   * sendMessageButton (2131363178) and send_message_button (2131363182) are separate names holding
   * values 4 apart. Both compile, and each points at its own id.
   */
  public static int sendMessageButton = 2131363178;

  public static int sendMessageImageView = 2131363179;

  public static int sendMessageLayout = 2131363180;

  public static int sendProgressBar = 2131363181;

  public static int send_message_button = 2131363182;

  public static int separateBottomView = 2131363183;

  public static int separateTopView = 2131363184;

  public static int separateView = 2131363185;

  public static int settingsImageView = 2131363187;

  public static int settingsMenuItem = 2131363188;

  public static int settingsPanelButton = 2131363189;

  public static int shadowView = 2131363190;

  public static int shadowViewToolbar = 2131363191;

  public static int shareButton = 2131363192;

  public static int shareCommentButton = 2131363193;

  public static int shareContentLayout = 2131363194;

  public static int shareFeedbackBarLayout = 2131363195;

  public static int shareFeedbackLayout = 2131363196;

  public static int shareFeedbackTextView = 2131363197;

  public static int shareImageButton = 2131363198;

  public static int shareImageView = 2131363199;

  public static int shareItem = 2131363200;

  public static int shareItemLayout = 2131363201;

  public static int shareLinkButton = 2131363202;

  public static int shareMenuButton = 2131363203;

  public static int sharePanelButton = 2131363204;

  public static int shareProfileItem = 2131363205;

  public static int shareResourceMenuItem = 2131363206;

  public static int shareReviewButton = 2131363207;

  public static int shareSelectedItemsLayout = 2131363208;

  public static int shareToAppView = 2131363209;

  public static int shareToAppsItem = 2131363210;

  public static int shareView = 2131363211;

  public static int shimmerFirstLayout = 2131363214;

  public static int shimmerGridLayout = 2131363215;

  public static int shimmerLayout = 2131363216;

  public static int shimmerResourceGridLayout = 2131363217;

  public static int shimmerResourceLayout = 2131363218;

  public static int shimmerSecondLayout = 2131363219;

  public static int shimmerThirdLayout = 2131363220;

  public static int shortCutContainer = 2131363221;

  public static int shortCutNameTextView = 2131363222;

  public static int shortcutsContainer = 2131363224;

  public static int showButton = 2131363225;

  public static int showFeedsImageView = 2131363227;

  public static int showNewsButton = 2131363229;

  public static int showTopNewsItem = 2131363231;

  public static int signInButton = 2131363234;

  public static int signInButtonsLayout = 2131363235;

  public static int signInTitleTextView = 2131363236;

  /**
   * signInView (2131363237) and singInView (2131363239) are two fields with values 2 apart. Each
   * name must be used as it stands to get its own number.
   */
  public static int signInView = 2131363237;

  public static int singInView = 2131363239;

  public static int skipButton = 2131363240;

  public static int skipLoadingButton = 2131363242;

  public static int smileButton = 2131363248;

  public static int socialActionLayout = 2131363253;

  public static int socialBarLayout = 2131363254;

  public static int socialImageActionButton = 2131363255;

  public static int socialNetwork1ImageView = 2131363256;

  public static int socialNetwork2ImageView = 2131363257;

  public static int socialNetwork3ImageView = 2131363258;

  public static int socialNetworkContainer = 2131363259;

  public static int socialNetworkImageView = 2131363260;

  public static int socialNetworkNameTextView = 2131363261;

  public static int socialPanelLayout = 2131363262;

  public static int socialSlidingLayout = 2131363263;

  public static int socialUrlViewer = 2131363264;

  public static int sourceDomainsLayout = 2131363266;

  public static int sourcesContainer = 2131363267;

  public static int sourcesLayout = 2131363268;

  public static int sourcesRecyclerView = 2131363269;

  public static int sourcesTitleTextView = 2131363270;

  public static int spaceRecyclerView = 2131363272;

  public static int spacer = 2131363273;

  public static int spacesItem = 2131363274;

  public static int spacesLayout = 2131363275;

  public static int spacesTitleView = 2131363276;

  public static int spacesView = 2131363277;

  public static int specialFeedTutorialItem = 2131363278;

  public static int specialOfferContainer = 2131363279;

  public static int specialOffersItem = 2131363280;

  public static int speechRecognitionButton = 2131363282;

  public static int sponsoredLabel = 2131363287;

  public static int startChatPanelButton = 2131363297;

  public static int startImageView = 2131363299;

  public static int startTrialTextView = 2131363301;

  public static int startTutorialImageView = 2131363302;

  public static int stateContainer = 2131363304;

  public static int statsCardView = 2131363307;

  public static int statsContainer = 2131363308;

  public static int statsLayout = 2131363309;

  public static int statusImageView = 2131363310;

  public static int statusLayout = 2131363311;

  public static int statusTextView = 2131363312;

  public static int step1ImageView = 2131363315;

  public static int step1TitleTextView = 2131363316;

  public static int step1View = 2131363317;

  public static int step2ImageView = 2131363318;

  /**
   * step2ImageView (2131363318), step2SaveImageView (2131363319) and step2SpaceImageView
   * (2131363320) are three ids sharing the step2 prefix. Only step2ImageView matches the plain
   * stepNImageView pattern used by the step1, step3, step5 and step6 fields.
   */
  public static int step2SaveImageView = 2131363319;

  public static int step2SpaceImageView = 2131363320;

  public static int step2TitleTextView = 2131363321;

  public static int step3ImageView = 2131363322;

  public static int step3SearchView = 2131363323;

  public static int step3TitleTextView = 2131363324;

  public static int step4View = 2131363325;

  public static int step5ImageView = 2131363326;

  public static int step6ImageView = 2131363327;

  public static int stockSectorsLayout = 2131363328;

  public static int stockTicketsLayout = 2131363329;

  public static int stocksLayout = 2131363330;

  public static int stocksRecyclerView = 2131363331;

  public static int stocksTextView = 2131363332;

  public static int stopImageView = 2131363334;

  public static int stuckContainer = 2131363336;

  public static int subButton = 2131363337;

  public static int subPromptContainer = 2131363338;

  /**
   * subcategorieTextView (2131363340) and subcategoryTextView (2131363343) are distinct fields 3
   * apart. Referring to either by the other's spelling gives the other value, not an error.
   */
  public static int subcategorieTextView = 2131363340;

  public static int subcategoriesContainer = 2131363341;

  public static int subcategoriesLayout = 2131363342;

  public static int subcategoryTextView = 2131363343;

  public static int subsLayout = 2131363346;

  public static int subscribeButton = 2131363347;

  public static int subscriptionCardView = 2131363348;

  public static int subscriptionErrorTextView = 2131363349;

  public static int subscriptionLayout = 2131363350;

  public static int subscriptionTextView = 2131363351;

  public static int subscriptionsDescriptionTextView = 2131363352;

  public static int subscriptionsRecyclerView = 2131363353;

  public static int subscriptionsTitleTextView = 2131363354;

  public static int subtitleTextView = 2131363356;

  public static int subtitleView = 2131363357;

  public static int suggestionsContainer = 2131363358;

  public static int suggestionsRecyclerView = 2131363359;

  public static int suggestionsTitleTextView = 2131363360;

  public static int summaryPromptsLayout = 2131363361;

  public static int summaryTextView = 2131363362;

  public static int supportItem = 2131363363;

  public static int swipeActionButton = 2131363367;

  public static int swipeContainer = 2131363368;

  public static int swipeDownImageView = 2131363369;

  public static int swipeRefreshLayout = 2131363370;

  public static int switchModeButton = 2131363371;

  public static int switchModePanelButton = 2131363372;

  public static int switchTextView = 2131363373;

  public static int switchView = 2131363374;

  public static int tabLayout = 2131363376;

  public static int tabPageSeparator = 2131363378;

  public static int tabsButton = 2131363379;

  public static int tabsLayout = 2131363380;

  public static int tabsLayoutContainer = 2131363381;

  public static int takeNotesPanelButton = 2131363395;

  public static int takePhotoMenuItem = 2131363396;

  public static int tempTextView = 2131363397;

  public static int termsAndConditionsTextView = 2131363398;

  public static int termsAndPolicy = 2131363399;

  public static int textContainer = 2131363402;

  public static int textView = 2131363408;

  /**
   * thirdRow (2131363420), third_large_row (2131363421), third_small_row (2131363422) and
   * third_third_small_row (2131363423) are consecutive. Unlike the first and second groups, this
   * run has no thirdRowView or third_row field.
   */
  public static int thirdRow = 2131363420;

  public static int third_large_row = 2131363421;

  public static int third_small_row = 2131363422;

  public static int third_third_small_row = 2131363423;

  public static int tickerInfoContainer = 2131363424;

  public static int tickersContainerLayout = 2131363425;

  public static int ticketTextView = 2131363426;

  public static int ticketsCountTextView = 2131363427;

  public static int timeSavedDescriptionTextView = 2131363429;

  public static int timeSavedLayout = 2131363430;

  public static int timeSavedTextView = 2131363431;

  /**
   * title (2131363435), titleTextView (2131363443) and titleView (2131363445) are three separate
   * ids. The bare name holds the smallest of them.
   */
  public static int title = 2131363435;

  public static int title1TextView = 2131363436;

  public static int title2TextView = 2131363437;

  public static int title3TextView = 2131363438;

  public static int titleLengthTextView = 2131363440;

  public static int titleTextEditText = 2131363441;

  public static int titleTextLayout = 2131363442;

  public static int titleTextView = 2131363443;

  public static int titleUnderline = 2131363444;

  public static int titleView = 2131363445;

  public static int toolbar = 2131363452;

  public static int toolbarDivider = 2131363453;

  public static int toolbarLayout = 2131363454;

  public static int toolbarSpace = 2131363455;

  public static int toolbarView = 2131363456;

  public static int toolsPanelButton = 2131363457;

  public static int topArrowImageView = 2131363459;

  public static int topFriendStarButton = 2131363460;

  public static int topHeaderView = 2131363461;

  public static int topInfluencerButton = 2131363462;

  public static int topInstrumentsTextView = 2131363463;

  public static int topPanelTabLayout = 2131363465;

  public static int topSettingsLinearLayout = 2131363466;

  public static int topSpacesLayout = 2131363467;

  public static int topicsHeader = 2131363469;

  public static int topicsLayout = 2131363470;

  public static int torVpnLayout = 2131363471;

  public static int torVpnSwitchView = 2131363472;

  public static int torVpnTextView = 2131363473;

  public static int trialDescriptionTextView = 2131363485;

  public static int trialDisclamerTextView = 2131363486;

  public static int trialTextView = 2131363487;

  public static int tryAgainButtonView = 2131363489;

  /**
   * tryVPNButton holds 2131363490 and turnOffAdsButton, the next field, holds 2131363779, which is
   * 289 higher. Neighboring fields need not differ by one, so stepping from one field's value to
   * the next by adding one is not valid across this class.
   */
  public static int tryVPNButton = 2131363490;

  public static int turnOffAdsButton = 2131363779;

  public static int turnOffAdsContainer = 2131363780;

  public static int tutorial = 2131363781;

  public static int tutorialCardView = 2131363782;

  public static int tutorialContainer = 2131363783;

  public static int tutorialImageView = 2131363784;

  public static int tutorialLayout = 2131363785;

  public static int tutorialPart1TextView = 2131363786;

  public static int tutorialPart2TextView = 2131363787;

  public static int tutorialPart3TextView = 2131363788;

  public static int tutorialTextView = 2131363789;

  public static int tutorialTitleTextView = 2131363790;

  public static int ucrop_photobox = 2131363791;

  public static int undoTextView = 2131363793;

  public static int unfollowButton = 2131363794;

  public static int unlockLevelButton = 2131363798;

  public static int unselectedImageView = 2131363799;

  public static int upFindButton = 2131363801;

  public static int upgradeButton = 2131363802;

  public static int upvoteButton = 2131363803;

  public static int urlTextView = 2131363804;

  public static int urlView = 2131363805;

  public static int urlViewContainer = 2131363806;

  /**
   * userName (2131363808), userNameTextView (2131363809) and userNameView (2131363810) are
   * consecutive. usernameTextView (2131363818) differs from userNameTextView only in the case of
   * the N and sits 9 higher, so the two spellings are separate fields.
   */
  public static int userName = 2131363808;

  public static int userNameTextView = 2131363809;

  public static int userNameView = 2131363810;

  public static int userPanelCardView = 2131363811;

  public static int userPanelContainer = 2131363812;

  public static int userPanelLayout = 2131363813;

  public static int userProfileAiBrowser = 2131363814;

  public static int userProfileCardView = 2131363815;

  public static int userProfileImageView = 2131363816;

  public static int userTickersLayout = 2131363817;

  public static int usernameTextView = 2131363818;

  public static int usernameWithStarLayout = 2131363819;

  public static int valueLayout = 2131363820;

  public static int vendorNameTextView = 2131363821;

  public static int verifyButton = 2131363822;

  public static int videoDurationTextView = 2131363824;

  public static int videoPlayerOverlay = 2131363825;

  public static int videoPlayerPlaceholder = 2131363826;

  public static int videoPlayerRefresh = 2131363827;

  public static int videoPlayerWebView = 2131363828;

  public static int viewAllTextView = 2131363830;

  public static int viewFullVersionButton = 2131363831;

  public static int viewMoreDomainsTextView = 2131363832;

  public static int viewMoreSubscriptionsTextView = 2131363833;

  public static int viewPager = 2131363834;

  public static int viewedCountTextView = 2131363841;

  public static int visibilityTextView = 2131363842;

  public static int voiceImageView = 2131363845;

  public static int voteButton = 2131363846;

  public static int voteButtonContainer = 2131363847;

  public static int voteCountView = 2131363848;

  public static int voteResultsLayout = 2131363849;

  public static int vpnContainer = 2131363850;

  public static int vpnProgressBarView = 2131363851;

  public static int weatherContainer = 2131363858;

  public static int weatherDescriptionTextView = 2131363859;

  public static int weatherIconImageView = 2131363860;

  public static int weatherTempTextView = 2131363861;

  public static int weatherWidget = 2131363862;

  public static int webDarkModeSectionView = 2131363863;

  public static int webDarkModeSwitcher = 2131363864;

  /**
   * webView (2131363865) and webViewContainer (2131363866) are adjacent, distinct ids. The
   * container field is not derived from webView at run time; both are fixed literals.
   */
  public static int webView = 2131363865;

  public static int webViewContainer = 2131363866;

  public static int whiteListDescriptionTextView = 2131363869;

  public static int whiteListLinearLayout = 2131363870;

  public static int whiteListTitleTextView = 2131363871;

  public static int widgetContainer = 2131363873;

  public static int widgetLayout = 2131363874;

  public static int widgetsButton = 2131363875;

  public static int windTextView = 2131363876;

  public static int windTitleTextView = 2131363877;

  public static int wizeTextView = 2131363881;

  public static int writeArticlePanelButton = 2131363885;

  public static int writeReviewItem = 2131363886;

  public static int yearButton = 2131363889;

  public static int yearlySubView = 2131363890;

  public static int youMayLikeLayout = 2131363891;

  public static int youReactedTextView = 2131363892;

  /**
   * This field and the next one close the class. The final value, 2131363906, is 2100 above the
   * first field's 2131361806 and 16119741 below Integer.MAX_VALUE (2147483647), so every shown
   * literal fits in an int. Adding more than 16119741 to the last value would overflow to a
   * negative number.
   */
  public static int zxing_barcode_surface = 2131363896;

  public static int zxing_viewfinder_view = 2131363906;
}
