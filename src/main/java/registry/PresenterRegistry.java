/*
 * Holds three static lookup tables that tie presenter classes, view classes and shared strategy
 * objects together, filled once when the class is first initialized. getViewState finds the entry
 * for a presenter class, casts it to the ViewStateProvider type from com.arellomobile.mvp and
 * returns what that provider's getViewState produces. getFragmentProviders returns the list
 * registered for a view class, and getSingleton returns one of four shared strategy instances. All
 * three lookups match the exact Class object and return null for any class that was not put. Every
 * value object is built inside the static initializer in the order written, and the singletons map
 * only appears after the other two maps are full.
 */
package registry;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.bravebex.evry.activities.FlatActivity;
import com.bravebex.evry.activities.FlatActivityPresenterBinder;
import com.bravebex.evry.activities.FlatPresenter;
import com.bravebex.evry.activities.FlatViewStateProvider;
import com.bravebex.evry.ai.aisearch.AiSearchFragment;
import com.bravebex.evry.ai.aisearch.AiSearchPresenter;
import com.bravebex.evry.ai.aisearch.AiSearchPresenterBinder;
import com.bravebex.evry.ai.aisearch.AiSearchViewStateProvider;
import com.bravebex.evry.ai.aisearch.history.AiSearchHistoryFragment;
import com.bravebex.evry.ai.aisearch.history.AiSearchHistoryPresenter;
import com.bravebex.evry.ai.aisearch.history.AiSearchHistoryPresenterBinder;
import com.bravebex.evry.ai.aisearch.history.AiSearchHistoryViewStateFactory;
import com.bravebex.evry.ai.dashboard.DashboardFragment;
import com.bravebex.evry.ai.dashboard.DashboardPresenter;
import com.bravebex.evry.ai.dashboard.DashboardPresenterBinder;
import com.bravebex.evry.ai.dashboard.DashboardViewStateFactory;
import com.bravebex.evry.ai.dashboard.aithreads.AiThreadsFragment;
import com.bravebex.evry.ai.dashboard.aithreads.AiThreadsPresenter;
import com.bravebex.evry.ai.dashboard.aithreads.AiThreadsPresenterBinder;
import com.bravebex.evry.ai.dashboard.aithreads.AiThreadsViewStateFactory;
import com.bravebex.evry.ai.dashboard.notes.NotesFragment;
import com.bravebex.evry.ai.dashboard.notes.NotesPresenter;
import com.bravebex.evry.ai.dashboard.notes.NotesPresenterBinders;
import com.bravebex.evry.ai.dashboard.notes.NotesViewStateProvider;
import com.bravebex.evry.ai.proconsultant.investinstruments.layout.TicketsLayout;
import com.bravebex.evry.ai.proconsultant.investinstruments.layout.TicketsPresenter;
import com.bravebex.evry.ai.proconsultant.investinstruments.layout.TicketsPresenterBinders;
import com.bravebex.evry.ai.proconsultant.investinstruments.layout.TicketsViewStateProvider;
import com.bravebex.evry.ai.prompts.AiPromptPresenter;
import com.bravebex.evry.ai.prompts.SelectPromptDelegate;
import com.bravebex.evry.ai.prompts.SelectPromptFragment;
import com.bravebex.evry.ai.prompts.SelectPromptPresenterBinder;
import com.bravebex.evry.ai.subscription.email.EnterEmailDelegate;
import com.bravebex.evry.ai.subscription.email.EnterEmailFragment;
import com.bravebex.evry.ai.subscription.email.EnterEmailPresenter;
import com.bravebex.evry.ai.subscription.email.EnterEmailPresenterBinder;
import com.bravebex.evry.ai.subscription.gift.AiSubscriptionGiftFragment;
import com.bravebex.evry.ai.subscription.gift.GiftPresenterBinder;
import com.bravebex.evry.ai.subscription.gift.GiftViewStateProvider;
import com.bravebex.evry.ai.subscription.gift.SubscriptionGiftPresenter;
import com.bravebex.evry.ai.subscription.successsubscribe.AiProSuccessFragment;
import com.bravebex.evry.ai.subscription.successsubscribe.AiProSuccessPresenter;
import com.bravebex.evry.ai.subscription.successsubscribe.SuccessPresenterBinder;
import com.bravebex.evry.ai.subscription.successsubscribe.SuccessViewStateProvider;
import com.bravebex.evry.ai.subscription.tutorial.AiSubscriptionTutorialFragment;
import com.bravebex.evry.ai.subscription.tutorial.AiSubscriptionTutorialPresenter;
import com.bravebex.evry.ai.subscription.tutorial.TutorialPresenterBinder;
import com.bravebex.evry.ai.subscription.tutorial.TutorialViewStateProvider;
import com.bravebex.evry.ai.subscription.view.AiSubLayout;
import com.bravebex.evry.ai.subscription.view.AiSubPresenter;
import com.bravebex.evry.ai.subscription.view.AiSubPresenterBinders;
import com.bravebex.evry.ai.subscription.view.AiSubViewStateFactory;
import com.bravebex.evry.ai.summary.base.AiChatPresenter;
import com.bravebex.evry.ai.summary.base.AiChatViewStateFactory;
import com.bravebex.evry.ai.summary.base.BaseAiChatFragment;
import com.bravebex.evry.ai.summary.base.AiChatPresenterBinders;
import com.bravebex.evry.ai.summary.settings.AiChatSettingsFragment;
import com.bravebex.evry.ai.summary.settings.AiChatSettingsPresenter;
import com.bravebex.evry.ai.summary.settings.AiChatSettingsPresenterBinder;
import com.bravebex.evry.ai.summary.settings.AiChatSettingsViewStateProvider;
import com.bravebex.evry.ai.summary.settings.aiassistants.AiAssistantSettingsFragment;
import com.bravebex.evry.ai.summary.settings.aiassistants.AiAssistantSettingsPresenter;
import com.bravebex.evry.ai.summary.settings.aiassistants.AiAssistantSettingsPresenterBinder;
import com.bravebex.evry.ai.summary.settings.aiassistants.AiAssistantSettingsViewStateProvider;
import com.bravebex.evry.ai.summary.settings.aimodel.AiModelSettingsFragment;
import com.bravebex.evry.ai.summary.settings.aimodel.AiModelSettingsPresenter;
import com.bravebex.evry.ai.summary.settings.aimodel.AiModelSettingsPresenterBinder;
import com.bravebex.evry.ai.summary.settings.aimodel.AiModelSettingsViewStateProvider;
import com.bravebex.evry.components.simplesocialbar.BaseSocialbarLayout;
import com.bravebex.evry.components.simplesocialbar.SimpleSocialbarPresenter;
import com.bravebex.evry.components.simplesocialbar.SimpleSocialbarPresenterBinder;
import com.bravebex.evry.components.simplesocialbar.SimpleSocialbarViewStateProvider;
import com.bravebex.evry.interactions.coins.redeem.RedeemLimitsFragment;
import com.bravebex.evry.interactions.coins.redeem.RedeemLimitsFragmentConfig;
import com.bravebex.evry.interactions.coins.redeem.RedeemLimitsPresenter;
import com.bravebex.evry.interactions.coins.redeem.RedeemLimitsPresenterBinder;
import com.bravebex.evry.presentation.achevements.congrats.AchievementCongratsFragment;
import com.bravebex.evry.presentation.achevements.congrats.AchievementCongratsPresenter;
import com.bravebex.evry.presentation.achevements.congrats.AchievementCongratsPresenterBinder;
import com.bravebex.evry.presentation.achevements.congrats.AchievementCongratsViewStateProvider;
import com.bravebex.evry.presentation.achevements.congrats.UserMessageLayout;
import com.bravebex.evry.presentation.achevements.congrats.UserMessagePresenter;
import com.bravebex.evry.presentation.achevements.congrats.UserMessagePresenterBinder;
import com.bravebex.evry.presentation.achevements.congrats.UserMessageViewStateProvider;
import com.bravebex.evry.presentation.adblock.settings.AdblockSettingsFragment;
import com.bravebex.evry.presentation.adblock.settings.AdblockSettingsPresenter;
import com.bravebex.evry.presentation.adblock.settings.AdblockSettingsPresenterBinder;
import com.bravebex.evry.presentation.adblock.settings.AdblockSettingsViewStateProvider;
import com.bravebex.evry.presentation.adblock.stats.AdblockStatsFragment;
import com.bravebex.evry.presentation.adblock.stats.AdblockStatsPresenter;
import com.bravebex.evry.presentation.adblock.stats.AdblockStatsPresenterBinder;
import com.bravebex.evry.presentation.adblock.stats.AdblockStatsViewStateProvider;
import com.bravebex.evry.presentation.adblock.subscriptions.AdblockSubscriptionsFragment;
import com.bravebex.evry.presentation.adblock.subscriptions.AdblockSubscriptionsPresenter;
import com.bravebex.evry.presentation.adblock.subscriptions.AdblockSubscriptionsPresenterBinder;
import com.bravebex.evry.presentation.adblock.subscriptions.AdblockSubscriptionsViewStateProvider;
import com.bravebex.evry.presentation.adblock.whitelist.WhiteListedDomainsFragment;
import com.bravebex.evry.presentation.adblock.whitelist.WhiteListedDomainsPresenter;
import com.bravebex.evry.presentation.adblock.whitelist.WhiteListedDomainsPresenterBinder;
import com.bravebex.evry.presentation.adblock.whitelist.WhiteListedDomainsViewStateProvider;
import com.bravebex.evry.presentation.browser.BrowserFragment;
import com.bravebex.evry.presentation.browser.BrowserFragmentPresenterBinder;
import com.bravebex.evry.presentation.browser.BrowserPresenter;
import com.bravebex.evry.presentation.browser.EmbeddedBrowserPresenter;
import com.bravebex.evry.presentation.browser.FullBrowserPresenter;
import com.bravebex.evry.presentation.browser.BrowserPresenterBinderOne;
import com.bravebex.evry.presentation.browser.LiteBrowserPresenter;
import com.bravebex.evry.presentation.browser.BrowserPresenterBinderTwo;
import com.bravebex.evry.presentation.browser.browsermodeselection.BrowserModePresenter;
import com.bravebex.evry.presentation.browser.browsermodeselection.BrowserModeSelectionBinder;
import com.bravebex.evry.presentation.browser.browsermodeselection.BrowserModeSelectionFragment;
import com.bravebex.evry.presentation.browser.browsermodeselection.BrowserModeSelectionViewStateProvider;
import com.bravebex.evry.presentation.browser.browsermodeselection.BrowserModeTutorialBinder;
import com.bravebex.evry.presentation.browser.browsermodeselection.BrowserModeTutorialFragment;
import com.bravebex.evry.presentation.browser.browsermodeselection.BrowserModeTutorialPresenter;
import com.bravebex.evry.presentation.browser.browsermodeselection.BrowserModeTutorialViewStateProvider;
import com.bravebex.evry.presentation.browser.BrowserPresenterBinderThree;
import com.bravebex.evry.presentation.browser.history.BrowserHistoryBinder;
import com.bravebex.evry.presentation.browser.history.BrowserHistoryFragment;
import com.bravebex.evry.presentation.browser.history.BrowserHistoryPresenter;
import com.bravebex.evry.presentation.browser.history.BrowserHistoryViewStateProvider;
import com.bravebex.evry.presentation.browser.BrowserPresenterBinderFour;
import com.bravebex.evry.presentation.browser.menu.BrowserMenuDialogBinder;
import com.bravebex.evry.presentation.browser.menu.BrowserMenuDialogFragment;
import com.bravebex.evry.presentation.browser.menu.BrowserMenuDialogPresenter;
import com.bravebex.evry.presentation.browser.menu.BrowserMenuDialogViewStateProvider;
import com.bravebex.evry.presentation.browser.tabs.BrowserTabsFragment;
import com.bravebex.evry.presentation.browser.tabs.BrowserTabsPagerFragment;
import com.bravebex.evry.presentation.browser.tabs.BrowserTabsPagerPresenter;
import com.bravebex.evry.presentation.browser.tabs.BrowserTabsPagerPresenterBinder;
import com.bravebex.evry.presentation.browser.tabs.BrowserTabsPagerViewStateProvider;
import com.bravebex.evry.presentation.browser.tabs.BrowserTabsPresenter;
import com.bravebex.evry.presentation.browser.tabs.BrowserTabsPresenterBinder;
import com.bravebex.evry.presentation.browser.tabs.BrowserTabsViewStateProvider;
import com.bravebex.evry.presentation.browser.webviewlayout.WebViewLayout;
import com.bravebex.evry.presentation.browser.webviewlayout.WebViewLayoutPresenter;
import com.bravebex.evry.presentation.browser.webviewlayout.WebViewLayoutPresenterBinder;
import com.bravebex.evry.presentation.browser.webviewlayout.WebViewLayoutViewStateProvider;
import com.bravebex.evry.presentation.browser.youmaylike.YouMayLikeLayout;
import com.bravebex.evry.presentation.browser.youmaylike.YouMayLikePresenter;
import com.bravebex.evry.presentation.browser.youmaylike.YouMayLikePresenterBinder;
import com.bravebex.evry.presentation.browser.youmaylike.YouMayLikeViewStateProvider;
import com.bravebex.evry.presentation.comments.CommentsFragment;
import com.bravebex.evry.presentation.comments.CommentsPresenter;
import com.bravebex.evry.presentation.comments.CommentsPresenterBinder;
import com.bravebex.evry.presentation.comments.CommentsViewStateProvider;
import com.bravebex.evry.presentation.comments.add.CommentsInputLayout;
import com.bravebex.evry.presentation.comments.add.CommentsInputPresenter;
import com.bravebex.evry.presentation.comments.add.CommentsInputPresenterBinders;
import com.bravebex.evry.presentation.comments.add.CommentsInputViewStateFactory;
import com.bravebex.evry.presentation.comments.add.ShareFeedbackBarLayout;
import com.bravebex.evry.presentation.comments.add.ShareFeedbackBarPresenter;
import com.bravebex.evry.presentation.comments.add.ShareFeedbackBarPresenterBinder;
import com.bravebex.evry.presentation.comments.add.ShareFeedbackBarViewStateProvider;
import com.bravebex.evry.presentation.comments.commentinput.CommentInputFragment;
import com.bravebex.evry.presentation.comments.commentinput.CommentInputPresenter;
import com.bravebex.evry.presentation.comments.commentinput.CommentInputPresenterBinder;
import com.bravebex.evry.presentation.comments.commentinput.CommentInputViewStateProvider;
import com.bravebex.evry.presentation.comments.commentinput.menu.ShareCommentMenuFragment;
import com.bravebex.evry.presentation.comments.commentinput.menu.ShareCommentMenuPresenter;
import com.bravebex.evry.presentation.comments.commentinput.menu.ShareCommentMenuPresenterBinders;
import com.bravebex.evry.presentation.comments.commentinput.menu.ShareCommentMenuViewStateProvider;
import com.bravebex.evry.presentation.comments.datefilter.FilterDialogFragment;
import com.bravebex.evry.presentation.comments.datefilter.FilterDialogPresenter;
import com.bravebex.evry.presentation.comments.datefilter.FilterDialogPresenterBinders;
import com.bravebex.evry.presentation.comments.datefilter.FilterDialogViewStateProvider;
import com.bravebex.evry.presentation.comments.history.comments.CommentsHistoryFragment;
import com.bravebex.evry.presentation.comments.history.comments.CommentsHistoryPresenter;
import com.bravebex.evry.presentation.comments.history.comments.CommentsHistoryPresenterBinders;
import com.bravebex.evry.presentation.comments.history.comments.CommentsHistoryViewStateProvider;
import com.bravebex.evry.presentation.comments.tutorial.ShareFeedbackPresenter;
import com.bravebex.evry.presentation.comments.tutorial.ShareFeedbackTutorialFragment;
import com.bravebex.evry.presentation.comments.tutorial.ShareFeedbackTutorialPresenterBinder;
import com.bravebex.evry.presentation.comments.tutorial.ShareFeedbackTutorialViewStateBinder;
import com.bravebex.evry.presentation.downloadhistory.DownloadHistoryFragment;
import com.bravebex.evry.presentation.downloadhistory.DownloadHistoryPresenter;
import com.bravebex.evry.presentation.downloadhistory.DownloadHistoryPresenterBinder;
import com.bravebex.evry.presentation.downloadhistory.DownloadHistoryViewStateBinder;
import com.bravebex.evry.presentation.epicmeaning.BrowsingStatsLayout;
import com.bravebex.evry.presentation.epicmeaning.BrowsingStatsLayoutPresenter;
import com.bravebex.evry.presentation.epicmeaning.BrowsingStatsLayoutPresenterBinder;
import com.bravebex.evry.presentation.epicmeaning.BrowsingStatsLayoutViewStateBinder;
import com.bravebex.evry.presentation.epicmeaning.DashboardLayout;
import com.bravebex.evry.presentation.epicmeaning.DashboardLayoutPresenterBinder;
import com.bravebex.evry.presentation.epicmeaning.DashboardLayoutViewStateBinder;
import com.bravebex.evry.presentation.epicmeaning.DashboardPresenter2;
import com.bravebex.evry.presentation.events.UserEventsFragment;
import com.bravebex.evry.presentation.events.UserEventsPresenter;
import com.bravebex.evry.presentation.events.UserEventsPresenterBinder;
import com.bravebex.evry.presentation.events.UserEventsViewStateProvider;
import com.bravebex.evry.presentation.events.pages.EventPageFragment;
import com.bravebex.evry.presentation.events.pages.EventPagePresenterBinder;
import com.bravebex.evry.presentation.events.pages.EventPageViewStateProvider;
import com.bravebex.evry.presentation.events.pages.UserEventsPagePresenter;
import com.bravebex.evry.presentation.extensions.availableExtensionList.AvailableExtensionListBinderProvider;
import com.bravebex.evry.presentation.extensions.availableExtensionList.AvailableExtensionListFragment;
import com.bravebex.evry.presentation.extensions.availableExtensionList.AvailableExtensionListPresenter;
import com.bravebex.evry.presentation.extensions.availableExtensionList.AvailableExtensionListPresenterBinder;
import com.bravebex.evry.presentation.extensions.extensionsLayout.ExtensionsLayout;
import com.bravebex.evry.presentation.extensions.extensionsLayout.ExtensionsLayoutBinderProvider;
import com.bravebex.evry.presentation.extensions.extensionsLayout.ExtensionsLayoutPresenter;
import com.bravebex.evry.presentation.extensions.extensionsLayout.ExtensionsLayoutPresenterBinder;
import com.bravebex.evry.presentation.extensions.subscription.ProSubscriptionBinderProvider;
import com.bravebex.evry.presentation.extensions.subscription.ProSubscriptionFragment;
import com.bravebex.evry.presentation.extensions.subscription.ProSubscriptionPresenter;
import com.bravebex.evry.presentation.extensions.subscription.ProSubscriptionPresenterBinder;
import com.bravebex.evry.presentation.fulldivefeatures.tutorials.OffersTutorialBinderProvider;
import com.bravebex.evry.presentation.fulldivefeatures.tutorials.OffersTutorialFragment;
import com.bravebex.evry.presentation.fulldivefeatures.tutorials.OffersTutorialPresenter;
import com.bravebex.evry.presentation.fulldivefeatures.tutorials.OffersTutorialPresenterBinder;
import com.bravebex.evry.presentation.fulldivesearch.tutorial.BravebexSearchTutorialBinderProvider;
import com.bravebex.evry.presentation.fulldivesearch.tutorial.BravebexSearchTutorialFragment;
import com.bravebex.evry.presentation.fulldivesearch.tutorial.BravebexSearchTutorialPresenter;
import com.bravebex.evry.presentation.fulldivesearch.tutorial.BravebexSearchTutorialPresenterBinder;
import com.bravebex.evry.presentation.home.HomeFeedsFragment;
import com.bravebex.evry.presentation.home.HomeFeedsPresenter;
import com.bravebex.evry.presentation.home.HomeFeedsPresenterBindingProvider;
import com.bravebex.evry.presentation.home.HomeViewStateFactory;
import com.bravebex.evry.presentation.home.ai.stocks.StocksLayout;
import com.bravebex.evry.presentation.home.ai.stocks.StocksPresenter;
import com.bravebex.evry.presentation.home.ai.stocks.StocksPresenterBindingProvider;
import com.bravebex.evry.presentation.home.ai.stocks.StocksViewStateFactory;
import com.bravebex.evry.presentation.home.base.BaseFeedFragment;
import com.bravebex.evry.presentation.home.base.BaseFeedFragmentPresenterBinder;
import com.bravebex.evry.presentation.home.defaultbrowser.DefaultBrowserActivity;
import com.bravebex.evry.presentation.home.defaultbrowser.DefaultBrowserActivityPresenterBinder;
import com.bravebex.evry.presentation.home.defaultbrowser.DefaultBrowserPresenter;
import com.bravebex.evry.presentation.home.defaultbrowser.DefaultBrowserViewStateProvider;
import com.bravebex.evry.presentation.home.defaultbrowser.EnableDefaultBrowserDialogFragment;
import com.bravebex.evry.presentation.home.defaultbrowser.EnableDefaultBrowserDialogFragmentPresenterBinder;
import com.bravebex.evry.presentation.home.defaultbrowser.EnableDefaultBrowserPresenter;
import com.bravebex.evry.presentation.home.defaultbrowser.EnableDefaultBrowserViewStateProvider;
import com.bravebex.evry.presentation.home.feed.FeedPresenter;
import com.bravebex.evry.presentation.home.feed.FeedScreenFactory;
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout.DailySummaryBinderProvider;
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout.DailySummaryLayout;
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout.DailySummaryPresenter;
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout.DailySummaryPresenterBinder;
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.portfolio.PortfolioLayout;
import com.bravebex.evry.presentation.home.feed.categories.FeedCategoriesBinderProvider;
import com.bravebex.evry.presentation.home.feed.categories.FeedCategoriesFragment;
import com.bravebex.evry.presentation.home.feed.categories.FeedCategoriesPresenter;
import com.bravebex.evry.presentation.home.feed.categories.FeedCategoriesPresenterBinder;
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ForYouAdditionalLayout;
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ForYouAdditionalPresenter;
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ForYouAdditionalPresenterBinder;
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ForYouAdditionalViewStateProvider;
import com.bravebex.evry.presentation.home.feed.menu.ResourceItemMenuFragment;
import com.bravebex.evry.presentation.home.feed.menu.ResourceItemMenuPresenter;
import com.bravebex.evry.presentation.home.feed.menu.ResourceItemMenuPresenterBinder;
import com.bravebex.evry.presentation.home.feed.menu.ResourceItemMenuViewStateProvider;
import com.bravebex.evry.presentation.home.feed.space.SpaceFeedBinderFactory;
import com.bravebex.evry.presentation.home.feed.space.SpaceFeedPresenter;
import com.bravebex.evry.presentation.home.feed.special.SpecialFeedBinderFactory;
import com.bravebex.evry.presentation.home.feed.special.SpecialFeedPresenter;
import com.bravebex.evry.presentation.home.feed.view.addsocial.AddSocialFeedItemBinderFactory;
import com.bravebex.evry.presentation.home.feed.view.addsocial.AddSocialFeedItemPresenter;
import com.bravebex.evry.presentation.home.feed.view.addsocial.AddSocialFeedItemPresenterBinder;
import com.bravebex.evry.presentation.home.feed.view.addsocial.AddSocialFeedItemView;
import com.bravebex.evry.presentation.home.feed.view.wizepromo.WizePromoBinderFactory;
import com.bravebex.evry.presentation.home.feed.view.wizepromo.WizePromoLayout;
import com.bravebex.evry.presentation.home.feed.view.wizepromo.WizePromoPresenter;
import com.bravebex.evry.presentation.home.feed.view.wizepromo.WizePromoPresenterBinder;
import com.bravebex.evry.presentation.home.feed.website.WebsiteFeedFragment;
import com.bravebex.evry.presentation.home.feed.website.WebsiteFeedPresenter;
import com.bravebex.evry.presentation.home.feed.website.WebsiteFeedPresenterBinder;
import com.bravebex.evry.presentation.home.feed.website.WebsiteFeedViewStateProvider;
import com.bravebex.evry.presentation.homebackground.HomeBackgroundSettingsFragment;
import com.bravebex.evry.presentation.homebackground.HomeBackgroundSettingsPresenter;
import com.bravebex.evry.presentation.homebackground.HomeBackgroundSettingsPresenterBinder;
import com.bravebex.evry.presentation.homebackground.HomeBackgroundSettingsViewStateProvider;
import com.bravebex.evry.presentation.linkmenu.LinkMenuDialogFragment;
import com.bravebex.evry.presentation.linkmenu.LinkMenuDialogPresenter;
import com.bravebex.evry.presentation.linkmenu.LinkMenuDialogPresenterBinder;
import com.bravebex.evry.presentation.linkmenu.LinkMenuViewStateProvider;
import com.bravebex.evry.presentation.localesettings.LocaleSettingsFragment;
import com.bravebex.evry.presentation.localesettings.LocaleSettingsPresenter;
import com.bravebex.evry.presentation.localesettings.LocaleSettingsPresenterBinder;
import com.bravebex.evry.presentation.localesettings.LocaleSettingsViewStateProvider;
import com.bravebex.evry.presentation.mentions.MentionListBinder;
import com.bravebex.evry.presentation.mentions.MentionListLayout;
import com.bravebex.evry.presentation.mentions.MentionListPresenter;
import com.bravebex.evry.presentation.mentions.MentionListViewStateBinder;
import com.bravebex.evry.presentation.middlemenu.MiddleMenuFragment;
import com.bravebex.evry.presentation.middlemenu.MiddleMenuPresenter;
import com.bravebex.evry.presentation.middlemenu.MiddleMenuPresenterBinder;
import com.bravebex.evry.presentation.middlemenu.MiddleMenuViewStateBinder;
import com.bravebex.evry.presentation.middlemenu.menupanel.ImagePanelButtonPresenter;
import com.bravebex.evry.presentation.middlemenu.menupanel.ImagePanelButtonPresenterBinder;
import com.bravebex.evry.presentation.middlemenu.menupanel.ImagePanelButtonView;
import com.bravebex.evry.presentation.middlemenu.menupanel.MenuPanelViewStateProvider;
import com.bravebex.evry.presentation.middlemenu.userpanel.UserPanelLayout;
import com.bravebex.evry.presentation.middlemenu.userpanel.UserPanelPresenter;
import com.bravebex.evry.presentation.middlemenu.userpanel.UserPanelPresenterBinder;
import com.bravebex.evry.presentation.middlemenu.userpanel.UserPanelViewStateProvider;
import com.bravebex.evry.presentation.moneybrowser.MoneyBrowserBottomSheetFragment;
import com.bravebex.evry.presentation.moneybrowser.MoneyBrowserPresenter;
import com.bravebex.evry.presentation.moneybrowser.MoneyBrowserPresenterBinder;
import com.bravebex.evry.presentation.moneybrowser.MoneyBrowserViewStateProvider;
import com.bravebex.evry.presentation.navigation.flexible.FlexibleNavigationPanel;
import com.bravebex.evry.presentation.navigation.flexible.FlexibleNavigationPanelBinderProvider;
import com.bravebex.evry.presentation.navigation.flexible.FlexibleNavigationPanelPresenterBinder;
import com.bravebex.evry.presentation.navigation.flexible.FlexibleNavigationPresenter;
import com.bravebex.evry.presentation.onboarding.adblock.OnboardingAdBlockFragment;
import com.bravebex.evry.presentation.onboarding.adblock.OnboardingAdBlockPresenter;
import com.bravebex.evry.presentation.onboarding.adblock.OnboardingAdBlockPresenterBinder;
import com.bravebex.evry.presentation.onboarding.adblock.OnboardingAdBlockPresenterBinderProvider;
import com.bravebex.evry.presentation.onboarding.agreement.OnboardingUserAgreementFragment;
import com.bravebex.evry.presentation.onboarding.agreement.OnboardingUserAgreementPresenter;
import com.bravebex.evry.presentation.onboarding.agreement.OnboardingUserAgreementPresenterBinder;
import com.bravebex.evry.presentation.onboarding.agreement.OnboardingUserAgreementViewStateProvider;
import com.bravebex.evry.presentation.onboarding.ai.about.OnboardingAboutFragment;
import com.bravebex.evry.presentation.onboarding.ai.about.OnboardingAboutPresenter;
import com.bravebex.evry.presentation.onboarding.ai.about.OnboardingAboutPresenterBinder;
import com.bravebex.evry.presentation.onboarding.ai.about.OnboardingAboutViewStateProvider;
import com.bravebex.evry.presentation.onboarding.ai.entername.OnboardingAiEnterNameFragment;
import com.bravebex.evry.presentation.onboarding.ai.entername.OnboardingAiEnterNamePresenter;
import com.bravebex.evry.presentation.onboarding.ai.entername.OnboardingAiEnterNamePresenterBinder;
import com.bravebex.evry.presentation.onboarding.ai.entername.OnboardingAiEnterNameViewStateProvider;
import com.bravebex.evry.presentation.onboarding.ai.welcome.OnboardingWelcomeFragment;
import com.bravebex.evry.presentation.onboarding.ai.welcome.OnboardingWelcomePresenter;
import com.bravebex.evry.presentation.onboarding.ai.welcome.OnboardingWelcomePresenterBinders;
import com.bravebex.evry.presentation.onboarding.ai.welcome.OnboardingWelcomeViewStateProvider;
import com.bravebex.evry.presentation.onboarding.background.OnboardingBackgroundFragment;
import com.bravebex.evry.presentation.onboarding.background.OnboardingBackgroundPresenter;
import com.bravebex.evry.presentation.onboarding.background.OnboardingBackgroundPresenterBinders;
import com.bravebex.evry.presentation.onboarding.background.OnboardingBackgroundViewStateProvider;
import com.bravebex.evry.presentation.onboarding.community.OnboardingCommunityBinderProvider;
import com.bravebex.evry.presentation.onboarding.community.OnboardingCommunityFragment;
import com.bravebex.evry.presentation.onboarding.community.OnboardingCommunityPresenter;
import com.bravebex.evry.presentation.onboarding.community.OnboardingCommunityPresenterBinder;
import com.bravebex.evry.presentation.onboarding.finalpage.OnboardingFinalBinderProvider;
import com.bravebex.evry.presentation.onboarding.finalpage.OnboardingFinalFragment;
import com.bravebex.evry.presentation.onboarding.finalpage.OnboardingFinalPresenter;
import com.bravebex.evry.presentation.onboarding.finalpage.OnboardingFinalPresenterBinder;
import com.bravebex.evry.presentation.onboarding.topsources.OnboardingTopSourcesBinderProvider;
import com.bravebex.evry.presentation.onboarding.topsources.OnboardingTopSourcesFragment;
import com.bravebex.evry.presentation.onboarding.topsources.OnboardingTopSourcesPresenter;
import com.bravebex.evry.presentation.onboarding.topsources.OnboardingTopSourcesPresenterBinder;
import com.bravebex.evry.presentation.permissions.SilentPermissionsPresenterBinder;
import com.bravebex.evry.presentation.permissions.SilentPermissionsBinderProvider;
import com.bravebex.evry.presentation.permissions.PermissionsFragment;
import com.bravebex.evry.presentation.permissions.PermissionsPresenter;
import com.bravebex.evry.presentation.permissions.PermissionsPresenterBinder;
import com.bravebex.evry.presentation.permissions.SilentPermissionsFragment;
import com.bravebex.evry.presentation.permissions.SilentPermissionsPresenter;
import com.bravebex.evry.presentation.permissions.PermissionsBinderProvider;
import com.bravebex.evry.presentation.presentation.ads.banners.base.ApplovinBannerPresenter;
import com.bravebex.evry.presentation.presentation.ads.banners.base.ApplovinBannerPresenterBinder;
import com.bravebex.evry.presentation.presentation.ads.banners.base.ApplovinBannerViewStateProvider;
import com.bravebex.evry.presentation.presentation.ads.banners.base.BaseAdBannerLayout;
import com.bravebex.evry.presentation.profile.editprofile.EditProfileFragment;
import com.bravebex.evry.presentation.profile.editprofile.EditProfilePresenter;
import com.bravebex.evry.presentation.profile.editprofile.EditProfilePresenterBinder;
import com.bravebex.evry.presentation.profile.editprofile.EditProfileViewStateProvider;
import com.bravebex.evry.presentation.profile.editprofile.avatar.CropImageFragment;
import com.bravebex.evry.presentation.profile.editprofile.avatar.CropImagePresenter;
import com.bravebex.evry.presentation.profile.editprofile.avatar.CropImagePresenterBinder;
import com.bravebex.evry.presentation.profile.editprofile.avatar.CropImageViewStateProvider;
import com.bravebex.evry.presentation.profile.editprofile.menu.EditProfilePhotoMenuBinder;
import com.bravebex.evry.presentation.profile.editprofile.menu.EditProfilePhotoMenuFragment;
import com.bravebex.evry.presentation.profile.editprofile.menu.EditProfilePhotoMenuPresenter;
import com.bravebex.evry.presentation.profile.editprofile.menu.EditProfilePhotoMenuViewStateProvider;
import com.bravebex.evry.presentation.profile.fullscreen.FullScreenImageFragment;
import com.bravebex.evry.presentation.profile.fullscreen.FullScreenImagePresenter;
import com.bravebex.evry.presentation.profile.fullscreen.FullScreenImagePresenterBinder;
import com.bravebex.evry.presentation.profile.fullscreen.FullScreenImageViewStateProvider;
import com.bravebex.evry.presentation.profile.reactions.ReactionsFragment;
import com.bravebex.evry.presentation.profile.reactions.ReactionsPresenter;
import com.bravebex.evry.presentation.profile.reactions.ReactionsPresenterBinder;
import com.bravebex.evry.presentation.profile.reactions.ReactionsViewStateProvider;
import com.bravebex.evry.presentation.profile.socialnetworks.SocialNetworksLayout;
import com.bravebex.evry.presentation.profile.socialnetworks.SocialNetworksPresenter;
import com.bravebex.evry.presentation.profile.socialnetworks.SocialNetworksPresenterBinder;
import com.bravebex.evry.presentation.profile.socialnetworks.SocialNetworksViewStateProvider;
import com.bravebex.evry.presentation.profile.socialnetworks.editsocialnetwork.EditSocialNetworkFragment;
import com.bravebex.evry.presentation.profile.socialnetworks.editsocialnetwork.EditSocialNetworkPresenter;
import com.bravebex.evry.presentation.profile.socialnetworks.editsocialnetwork.EditSocialNetworkPresenterBinder;
import com.bravebex.evry.presentation.profile.socialnetworks.editsocialnetwork.EditSocialNetworkViewStateProvider;
import com.bravebex.evry.presentation.profile.socialnetworks.socialnetworkslist.SocialNetworksListFragment;
import com.bravebex.evry.presentation.profile.socialnetworks.socialnetworkslist.SocialNetworksListFragmentProvider;
import com.bravebex.evry.presentation.profile.socialnetworks.socialnetworkslist.SocialNetworksListPresenter;
import com.bravebex.evry.presentation.profile.socialnetworks.socialnetworkslist.SocialNetworksListPresenterFactory;
import com.bravebex.evry.presentation.profile.usermenu.UserMenuFragment;
import com.bravebex.evry.presentation.profile.usermenu.UserMenuFragmentProvider;
import com.bravebex.evry.presentation.profile.usermenu.UserMenuPresenter;
import com.bravebex.evry.presentation.profile.usermenu.UserMenuPresenterFactory;
import com.bravebex.evry.presentation.promocode.EnterPromocodeFragment;
import com.bravebex.evry.presentation.promocode.EnterPromocodeFragmentProvider;
import com.bravebex.evry.presentation.promocode.EnterPromocodePresenter;
import com.bravebex.evry.presentation.promocode.EnterPromocodePresenterFactory;
import com.bravebex.evry.presentation.promocode.SendPromocodeFragment;
import com.bravebex.evry.presentation.promocode.SendPromocodeFragmentProvider;
import com.bravebex.evry.presentation.promocode.SendPromocodePresenter;
import com.bravebex.evry.presentation.promocode.SendPromocodePresenterFactory;
import com.bravebex.evry.presentation.prosubscription.startvpn.StartVpnFragment;
import com.bravebex.evry.presentation.prosubscription.startvpn.StartVpnPresenter;
import com.bravebex.evry.presentation.prosubscription.startvpn.StartVpnPresenterBinder;
import com.bravebex.evry.presentation.prosubscription.startvpn.StartVpnViewStateProvider;
import com.bravebex.evry.presentation.disablechrome.DisableChromeTutorialFragment;
import com.bravebex.evry.presentation.gamification.experience.congrats.level.LevelUpCongratsFragment;
import com.bravebex.evry.presentation.gamification.experience.congrats.level.LevelUpCongratsPresenter;
import com.bravebex.evry.presentation.gamification.experience.congrats.level.LevelUpCongratsPresenterBinder;
import com.bravebex.evry.presentation.gamification.experience.congrats.level.LevelUpCongratsViewState;
import com.bravebex.evry.presentation.gamification.tutorial.GamificationTutorialFragment;
import com.bravebex.evry.presentation.gamification.tutorial.GamificationTutorialPresenter;
import com.bravebex.evry.presentation.gamification.tutorial.GamificationTutorialPresenterBinder;
import com.bravebex.evry.presentation.topinfluencer.tutorials.events.TopInfluencerEventsTutorialFragment;
import com.bravebex.evry.presentation.topinfluencer.tutorials.events.TopInfluencerEventsTutorialPresenter;
import com.bravebex.evry.presentation.topinfluencer.tutorials.events.TopInfluencerEventsTutorialPresenterBinder;
import com.bravebex.evry.presentation.topinfluencer.tutorials.events.TopInfluencerEventsTutorialViewState;
import com.bravebex.evry.presentation.disablechrome.DisableChromeTutorialPresenter;
import com.bravebex.evry.presentation.disablechrome.DisableChromeTutorialPresenterBinder;
import com.bravebex.evry.presentation.disablechrome.DisableChromeTutorialViewState;
import com.bravebex.evry.presentation.prosubscription.successsubscribe.SuccessSubscribeBinder;
import com.bravebex.evry.presentation.prosubscription.successsubscribe.SuccessSubscribeBottomSheetFragment;
import com.bravebex.evry.presentation.prosubscription.successsubscribe.SuccessSubscribePresenter;
import com.bravebex.evry.presentation.prosubscription.successsubscribe.SuccessSubscribeViewStateProvider;
import com.bravebex.evry.presentation.prosubscription.tor.TorTutorialFragment;
import com.bravebex.evry.presentation.prosubscription.tor.TorTutorialPresenter;
import com.bravebex.evry.presentation.prosubscription.tor.TorTutorialPresenterBinder;
import com.bravebex.evry.presentation.prosubscription.tor.TorTutorialViewStateProvider;
import com.bravebex.evry.presentation.pushsettings.PushSettingsFragment;
import com.bravebex.evry.presentation.pushsettings.PushSettingsPresenter;
import com.bravebex.evry.presentation.pushsettings.PushSettingsPresenterBinder;
import com.bravebex.evry.presentation.pushsettings.PushSettingsViewStateProvider;
import com.bravebex.evry.presentation.rateapp.RateDialogFragment;
import com.bravebex.evry.presentation.rateapp.RateDialogPresenterBinder;
import com.bravebex.evry.presentation.rateapp.RateDialogViewStateProvider;
import com.bravebex.evry.presentation.rateapp.RatePresenter;
import com.bravebex.evry.presentation.rateapp.RateReportDialogFragment;
import com.bravebex.evry.presentation.rateapp.RateReportPresenter;
import com.bravebex.evry.presentation.rateapp.RateReportPresenterBinder;
import com.bravebex.evry.presentation.rateapp.RateReportViewStateProvider;
import com.bravebex.evry.presentation.resourcebottom.ResourceBottomSectionBinder;
import com.bravebex.evry.presentation.resourcebottom.ResourceBottomSectionLayout;
import com.bravebex.evry.presentation.resourcebottom.ResourceBottomSectionPresenter;
import com.bravebex.evry.presentation.resourcebottom.ResourceBottomSectionViewStateProvider;
import com.bravebex.evry.presentation.search.tab.people.PeopleListBinder;
import com.bravebex.evry.presentation.search.tab.people.PeopleListFragment;
import com.bravebex.evry.presentation.search.tab.people.PeopleListPresenter;
import com.bravebex.evry.presentation.search.tab.people.PeopleListViewStateProvider;
import com.bravebex.evry.presentation.search2.SearchViewStateProvider;
import com.bravebex.evry.presentation.search2.SearchFragment;
import com.bravebex.evry.presentation.search2.SearchFragmentPresenterBinder;
import com.bravebex.evry.presentation.search2.SearchPresenter;
import com.bravebex.evry.presentation.search2.proxysearch.ProxySearchFragment;
import com.bravebex.evry.presentation.search2.proxysearch.ProxySearchPresenter;
import com.bravebex.evry.presentation.search2.proxysearch.ProxySearchPresenterBinder;
import com.bravebex.evry.presentation.search2.proxysearch.ProxySearchViewStateProvider;
import com.bravebex.evry.presentation.search2.proxysearch.results.BaseBravebexProxySearchResultsFragment;
import com.bravebex.evry.presentation.search2.proxysearch.results.BaseBravebexProxySearchResultsPresenter;
import com.bravebex.evry.presentation.search2.proxysearch.results.ProxySearchResultsPresenterBinder;
import com.bravebex.evry.presentation.search2.proxysearch.results.ResultsViewStateProvider;
import com.bravebex.evry.presentation.search2.proxysearch.results.feeds.FeedsPresenterBinders;
import com.bravebex.evry.presentation.search2.proxysearch.results.feeds.FeedsProxySearchResultFragment;
import com.bravebex.evry.presentation.search2.proxysearch.results.feeds.FeedsProxySearchResultPresenter;
import com.bravebex.evry.presentation.search2.proxysearch.results.feeds.FeedsViewStateProvider;
import com.bravebex.evry.presentation.search2.proxysearch.results.images.ImageBravebexProxySearchResultPresenter;
import com.bravebex.evry.presentation.search2.proxysearch.results.images.ImagesViewStateProvider;
import com.bravebex.evry.presentation.search2.proxysearch.results.spaces.SpacesPresenterBinders;
import com.bravebex.evry.presentation.search2.proxysearch.results.spaces.SpacesProxySearchResultFragment;
import com.bravebex.evry.presentation.search2.proxysearch.results.spaces.SpacesProxySearchResultPresenter;
import com.bravebex.evry.presentation.search2.proxysearch.results.spaces.SpacesViewStateProvider;
import com.bravebex.evry.presentation.search2.proxysearch.results.text.TextBravebexProxySearchResultPresenter;
import com.bravebex.evry.presentation.search2.proxysearch.results.text.TextProxySearchResultBinder;
import com.bravebex.evry.presentation.search2.proxysearch.results.video.VideoBravebexProxySearchResultPresenter;
import com.bravebex.evry.presentation.search2.proxysearch.results.video.VideoProxySearchResultBinder;
import com.bravebex.evry.presentation.search2.speechrecognition.SpeechRecognitionFragment;
import com.bravebex.evry.presentation.search2.speechrecognition.SpeechRecognitionPresenter;
import com.bravebex.evry.presentation.search2.speechrecognition.SpeechRecognitionPresenterBinder;
import com.bravebex.evry.presentation.search2.speechrecognition.SpeechRecognitionViewStateBinder;
import com.bravebex.evry.presentation.searchbar.SearchBarPresenterBinder;
import com.bravebex.evry.presentation.searchbar.SearchBarViewStateBinder;
import com.bravebex.evry.presentation.searchbar.SearchBarWithMenu;
import com.bravebex.evry.presentation.searchbar.SearchBarWithMenuPresenter;
import com.bravebex.evry.presentation.searchenginessettings.SearchEnginesFragment;
import com.bravebex.evry.presentation.searchenginessettings.SearchEnginesPresenter;
import com.bravebex.evry.presentation.searchenginessettings.SearchEnginesPresenterBinder;
import com.bravebex.evry.presentation.searchenginessettings.SearchEnginesViewStateProvider;
import com.bravebex.evry.presentation.settings.SettingsViewStateProvider;
import com.bravebex.evry.presentation.settings.SettingsFragment;
import com.bravebex.evry.presentation.settings.SettingsPresenter;
import com.bravebex.evry.presentation.settings.SettingsPresenterBinder;
import com.bravebex.evry.presentation.share.ShareBottomSheetFragment;
import com.bravebex.evry.presentation.share.ShareBottomSheetPresenterBinder;
import com.bravebex.evry.presentation.share.SharePresenter;
import com.bravebex.evry.presentation.share.ShareViewStateFactory;
import com.bravebex.evry.presentation.shareapp.ShareAppBottomSheetFragment;
import com.bravebex.evry.presentation.shareapp.ShareAppBottomSheetPresenter;
import com.bravebex.evry.presentation.shareapp.ShareAppBottomSheetPresenterBinder;
import com.bravebex.evry.presentation.shareapp.ShareAppViewStateFactory;
import com.bravebex.evry.presentation.shareapp.tutorial.ShareAndEarnTutorialFragment;
import com.bravebex.evry.presentation.shareapp.tutorial.ShareAndEarnTutorialPresenter;
import com.bravebex.evry.presentation.shareapp.tutorial.ShareAndEarnTutorialPresenterBinder;
import com.bravebex.evry.presentation.shareapp.tutorial.ShareAndEarnTutorialPresenterFactory;
import com.bravebex.evry.presentation.shortcuts.ShortCutsLayout;
import com.bravebex.evry.presentation.shortcuts.ShortCutsLayoutPresenter;
import com.bravebex.evry.presentation.shortcuts.ShortCutsLayoutPresenterBinder;
import com.bravebex.evry.presentation.shortcuts.ShortCutsLayoutPresenterFactory;
import com.bravebex.evry.presentation.signin.SigninBottomSheetFragment;
import com.bravebex.evry.presentation.signin.SigninBottomSheetPresenter;
import com.bravebex.evry.presentation.signin.SigninBottomSheetPresenterBinder;
import com.bravebex.evry.presentation.signin.SigninBottomSheetPresenterFactory;
import com.bravebex.evry.presentation.signin.confirmation.CodeConfirmationFragment;
import com.bravebex.evry.presentation.signin.confirmation.CodeConfirmationPresenter;
import com.bravebex.evry.presentation.signin.confirmation.CodeConfirmationPresenterBinder;
import com.bravebex.evry.presentation.signin.confirmation.CodeConfirmationViewStateProvider;
import com.bravebex.evry.presentation.signin.embedded.EmbeddedSigninFragment;
import com.bravebex.evry.presentation.signin.embedded.EmbeddedSigninPresenter;
import com.bravebex.evry.presentation.signin.embedded.EmbeddedSigninPresenterBinder;
import com.bravebex.evry.presentation.signin.embedded.EmbeddedSigninViewStateProvider;
import com.bravebex.evry.presentation.signin.entername.EnterNameFragment;
import com.bravebex.evry.presentation.signin.entername.EnterNamePresenter;
import com.bravebex.evry.presentation.signin.entername.EnterNamePresenterBinder;
import com.bravebex.evry.presentation.signin.entername.EnterNameViewStateProvider;
import com.bravebex.evry.presentation.signin.phonenumber.EnterPhoneBinder;
import com.bravebex.evry.presentation.signin.phonenumber.EnterPhoneFragment;
import com.bravebex.evry.presentation.signin.phonenumber.EnterPhonePresenter;
import com.bravebex.evry.presentation.signin.phonenumber.EnterPhoneViewStateProvider;
import com.bravebex.evry.presentation.socialpanel.SocialSlidingBinder;
import com.bravebex.evry.presentation.socialpanel.SocialSlidingLayout;
import com.bravebex.evry.presentation.socialpanel.SocialSlidingPresenter;
import com.bravebex.evry.presentation.socialpanel.SocialSlidingViewStateProvider;
import com.bravebex.evry.presentation.socialpanel.SocialbarBinder;
import com.bravebex.evry.presentation.socialpanel.SocialbarLayout;
import com.bravebex.evry.presentation.socialpanel.SocialbarPresenter;
import com.bravebex.evry.presentation.socialpanel.SocialbarViewStateProvider;
import com.bravebex.evry.presentation.socialpanel.sharemenu.ShareMenuPresenterBinder;
import com.bravebex.evry.presentation.socialpanel.sharemenu.ShareMenuViewStateProvider;
import com.bravebex.evry.presentation.socialpanel.sharemenu.SocialShareMenuFragment;
import com.bravebex.evry.presentation.socialpanel.sharemenu.SocialSharePresenter;
import com.bravebex.evry.presentation.sources.ai.categories.CategoriesPresenterBinder;
import com.bravebex.evry.presentation.sources.ai.categories.CategoriesViewStateProvider;
import com.bravebex.evry.presentation.sources.ai.categories.SourceCategoriesPresenter;
import com.bravebex.evry.presentation.sources.ai.categories.SourceCategoryLayout;
import com.bravebex.evry.presentation.sources.ai.myfeeds.MyFeedsListLayout;
import com.bravebex.evry.presentation.sources.ai.myfeeds.MyFeedsListPresenter;
import com.bravebex.evry.presentation.sources.ai.myfeeds.MyFeedsPresenterBinder;
import com.bravebex.evry.presentation.sources.ai.myfeeds.MyFeedsViewStateProvider;
import com.bravebex.evry.presentation.sources.ai.platforms.AiPlatformsPresenter;
import com.bravebex.evry.presentation.sources.ai.platforms.AiPlatformsViewStateProvider;
import com.bravebex.evry.presentation.sources.ai.platforms.fragment.AiPlatformsFragment;
import com.bravebex.evry.presentation.sources.ai.platforms.fragment.AiPlatformsFragmentPresenterBinder;
import com.bravebex.evry.presentation.sources.ai.platforms.layout.AiPlatformsLayout;
import com.bravebex.evry.presentation.sources.ai.platforms.layout.AiPlatformsLayoutPresenterBinder;
import com.bravebex.evry.presentation.sources.ai.sources.AllSourcesListLayout;
import com.bravebex.evry.presentation.sources.ai.sources.AllSourcesListLayoutPresenterBinder;
import com.bravebex.evry.presentation.sources.ai.sources.AllSourcesListPresenter;
import com.bravebex.evry.presentation.sources.ai.sources.AllSourcesViewStateProvider;
import com.bravebex.evry.presentation.sources.ai.tickers.fragment.TickersFragment;
import com.bravebex.evry.presentation.sources.ai.tickers.fragment.TickersFragmentPresenterBinder;
import com.bravebex.evry.presentation.sources.ai.tickers.fragment.TickersPresenter;
import com.bravebex.evry.presentation.sources.ai.tickers.fragment.TickersViewStateProvider;
import com.bravebex.evry.presentation.sources.ai.tickers.layout.TickersLayout;
import com.bravebex.evry.presentation.sources.ai.tickers.layout.TickersLayoutPresenter;
import com.bravebex.evry.presentation.sources.ai.tickers.layout.TickersLayoutPresenterBinder;
import com.bravebex.evry.presentation.sources.ai.tickers.layout.TickersLayoutViewStateProvider;
import com.bravebex.evry.presentation.sources.ai.topics.TopicSourcesListLayout;
import com.bravebex.evry.presentation.sources.ai.topics.TopicSourcesListPresenter;
import com.bravebex.evry.presentation.sources.ai.topics.TopicSourcesListPresenterBinder;
import com.bravebex.evry.presentation.sources.ai.topics.TopicSourcesListViewStateProvider;
import com.bravebex.evry.presentation.sources.bycategory.SourcesBinder;
import com.bravebex.evry.presentation.sources.bycategory.SourcesFragment;
import com.bravebex.evry.presentation.sources.bycategory.SourcesPresenter;
import com.bravebex.evry.presentation.sources.bycategory.SourcesViewStateProvider;
import com.bravebex.evry.presentation.sources.create.CreateRssWidgetFragment;
import com.bravebex.evry.presentation.sources.create.CreateRssWidgetPresenter;
import com.bravebex.evry.presentation.sources.create.CreateRssWidgetPresenterBinders;
import com.bravebex.evry.presentation.sources.create.CreateRssWidgetViewStateProvider;
import com.bravebex.evry.presentation.sources.domains.SourceDomainsLayout;
import com.bravebex.evry.presentation.sources.domains.SourceDomainsPresenter;
import com.bravebex.evry.presentation.sources.domains.SourceDomainsPresenterBinders;
import com.bravebex.evry.presentation.sources.domains.SourceDomainsViewStateProvider;
import com.bravebex.evry.presentation.sources.list.SourcesListDelegate;
import com.bravebex.evry.presentation.sources.list.SourcesListLayout;
import com.bravebex.evry.presentation.sources.list.SourcesListPresenter;
import com.bravebex.evry.presentation.sources.list.SourcesListPresenterBinder;
import com.bravebex.evry.presentation.sources.searchrss.SearchRssDelegate;
import com.bravebex.evry.presentation.sources.searchrss.SearchRssFragment;
import com.bravebex.evry.presentation.sources.searchrss.SearchRssPresenter;
import com.bravebex.evry.presentation.sources.searchrss.SearchRssPresenterBinder;
import com.bravebex.evry.presentation.sources.selectpanel.PlatformsWidgetsLayout;
import com.bravebex.evry.presentation.sources.selectpanel.PlatformsWidgetsLayoutBinder;
import com.bravebex.evry.presentation.sources.selectpanel.PlatformsWidgetsPresenter;
import com.bravebex.evry.presentation.sources.selectpanel.PlatformsWidgetsViewStateProvider;
import com.bravebex.evry.presentation.sources.socialplatforms.SocialPlatformsFragment;
import com.bravebex.evry.presentation.sources.socialplatforms.SocialPlatformsPresenter;
import com.bravebex.evry.presentation.sources.socialplatforms.SocialPlatformsPresenterBinder;
import com.bravebex.evry.presentation.sources.socialplatforms.SocialPlatformsViewStateProvider;
import com.bravebex.evry.presentation.sources.spaces.SpacesBaseViewStateProvider;
import com.bravebex.evry.presentation.sources.spaces.SpacesRouterPresenter;
import com.bravebex.evry.presentation.sources.spaces.TopSpacesBinder;
import com.bravebex.evry.presentation.sources.spaces.TopSpacesFragment;
import com.bravebex.evry.presentation.sources.spaces.TopSpacesLayout;
import com.bravebex.evry.presentation.sources.spaces.TopSpacesLayoutBinder;
import com.bravebex.evry.presentation.sources.spaces.TopSpacesLayoutPresenter;
import com.bravebex.evry.presentation.sources.spaces.TopSpacesViewStateProvider;
import com.bravebex.evry.presentation.spaces.createspace.CreateSpaceFragment;
import com.bravebex.evry.presentation.spaces.createspace.CreateSpacePresenter;
import com.bravebex.evry.presentation.spaces.createspace.CreateSpacePresenterBinder;
import com.bravebex.evry.presentation.spaces.createspace.CreateSpaceViewStateProvider;
import com.bravebex.evry.presentation.spaces.editspace.EditSpaceFragment;
import com.bravebex.evry.presentation.spaces.editspace.EditSpacePresenter;
import com.bravebex.evry.presentation.spaces.editspace.EditSpacePresenterBinder;
import com.bravebex.evry.presentation.spaces.editspace.EditSpaceViewStateProvider;
import com.bravebex.evry.presentation.spaces.ownspaceslist.BaseSpacesListFragment;
import com.bravebex.evry.presentation.spaces.ownspaceslist.OwnSpacesListPresenter;
import com.bravebex.evry.presentation.spaces.ownspaceslist.OwnSpacesListPresenterBinder;
import com.bravebex.evry.presentation.spaces.ownspaceslist.OwnSpacesListViewStateProvider;
import com.bravebex.evry.presentation.spaces.ownspaceslist.moveto.MoveToSpaceListPresenter;
import com.bravebex.evry.presentation.spaces.ownspaceslist.moveto.MoveToSpaceListViewStateProvider;
import com.bravebex.evry.presentation.spaces.select.SelectSpacesFragment;
import com.bravebex.evry.presentation.spaces.select.SelectSpacesPresenter;
import com.bravebex.evry.presentation.spaces.select.SelectSpacesPresenterBinder;
import com.bravebex.evry.presentation.spaces.select.SelectSpacesViewStateProvider;
import com.bravebex.evry.presentation.spaces.spacedetails.SpaceDetailsFragment;
import com.bravebex.evry.presentation.spaces.spacedetails.SpaceDetailsPresenter;
import com.bravebex.evry.presentation.spaces.spacedetails.SpaceDetailsPresenterBinders;
import com.bravebex.evry.presentation.spaces.spacedetails.SpaceDetailsViewStateProvider;
import com.bravebex.evry.presentation.spaces.spacelist.SpaceListFragment;
import com.bravebex.evry.presentation.spaces.spacelist.SpaceListPresenter;
import com.bravebex.evry.presentation.spaces.spacelist.SpaceListPresenterBinders;
import com.bravebex.evry.presentation.spaces.spacelist.SpaceListViewStateProvider;
import com.bravebex.evry.presentation.spaces.spaceslistsave.SpacesListSaveFragment;
import com.bravebex.evry.presentation.spaces.spaceslistsave.SpacesListSaveFragmentProvider;
import com.bravebex.evry.presentation.spaces.spaceslistsave.SpacesListSavePresenter;
import com.bravebex.evry.presentation.spaces.spaceslistsave.SpacesListSavePresenterFactory;
import com.bravebex.evry.presentation.spaces.tutorial.SaveToSpaceTutorialFragment;
import com.bravebex.evry.presentation.spaces.tutorial.SaveToSpaceTutorialFragmentProvider;
import com.bravebex.evry.presentation.spaces.tutorial.SaveToSpaceTutorialPresenter;
import com.bravebex.evry.presentation.spaces.tutorial.SaveToSpaceTutorialPresenterFactory;
import com.bravebex.evry.presentation.textdialog.TextDialogPresenterBinder;
import com.bravebex.evry.presentation.textdialog.TextDialogViewStateProvider;
import com.bravebex.evry.presentation.textdialog.TextMaterialDialogFragment;
import com.bravebex.evry.presentation.textdialog.TextMaterialDialogPresenter;
import com.bravebex.evry.presentation.themesettings.ThemeSettingsFragment;
import com.bravebex.evry.presentation.themesettings.ThemeSettingsPresenter;
import com.bravebex.evry.presentation.themesettings.ThemeSettingsPresenterBinder;
import com.bravebex.evry.presentation.themesettings.ThemeSettingsViewStateProvider;
import com.bravebex.evry.presentation.tutorials.ai.browser.BrowserTutorialLayout;
import com.bravebex.evry.presentation.tutorials.ai.browser.BrowserTutorialPresenter;
import com.bravebex.evry.presentation.tutorials.ai.browser.BrowserTutorialPresenterBinder;
import com.bravebex.evry.presentation.tutorials.ai.browser.BrowserTutorialViewStateProvider;
import com.bravebex.evry.presentation.tutorials.ai.specialfeed.BasicTutorialPresenter;
import com.bravebex.evry.presentation.tutorials.ai.specialfeed.SpecialFeedTutorialLayout;
import com.bravebex.evry.presentation.tutorials.ai.specialfeed.SpecialFeedTutorialPresenterBinder;
import com.bravebex.evry.presentation.tutorials.ai.specialfeed.SpecialFeedTutorialViewStateProvider;
import com.bravebex.evry.presentation.tutorials.ai.specialfeed.StartSpecialFeedTutorialFragment;
import com.bravebex.evry.presentation.tutorials.ai.specialfeed.StartSpecialFeedTutorialPresenter;
import com.bravebex.evry.presentation.tutorials.ai.specialfeed.StartSpecialFeedTutorialPresenterBinder;
import com.bravebex.evry.presentation.tutorials.ai.specialfeed.StartSpecialFeedTutorialViewStateProvider;
import com.bravebex.evry.presentation.tutorials.search.SearchTutorialFragment;
import com.bravebex.evry.presentation.tutorials.search.SearchTutorialPresenter;
import com.bravebex.evry.presentation.tutorials.search.SearchTutorialPresenterBinders;
import com.bravebex.evry.presentation.tutorials.search.SearchTutorialViewStateProvider;
import com.bravebex.evry.presentation.twitter.TwitterSignInFragment;
import com.bravebex.evry.presentation.twitter.TwitterSignInPresenter;
import com.bravebex.evry.presentation.twitter.TwitterSignInPresenterBinders;
import com.bravebex.evry.presentation.twitter.TwitterSignInViewStateProvider;
import com.bravebex.evry.presentation.userconnectionlist.UserConnectionListFragment;
import com.bravebex.evry.presentation.userconnectionlist.UserConnectionListPresenter;
import com.bravebex.evry.presentation.userconnectionlist.UserConnectionListPresenterBinders;
import com.bravebex.evry.presentation.userconnectionlist.UserConnectionListViewStateProvider;
import com.bravebex.evry.presentation.weather.WeatherWidgetLayout;
import com.bravebex.evry.presentation.weather.WeatherWidgetPresenter;
import com.bravebex.evry.presentation.weather.WeatherWidgetPresenterBinder;
import com.bravebex.evry.presentation.weather.WeatherWidgetViewStateProvider;
import com.bravebex.evry.presentation.weather.weatherpickcity.WeatherPickCityFragment;
import com.bravebex.evry.presentation.weather.weatherpickcity.WeatherPickCityPresenter;
import com.bravebex.evry.presentation.weather.weatherpickcity.WeatherPickCityPresenterBinder;
import com.bravebex.evry.presentation.weather.weatherpickcity.WeatherPickCityViewStateProvider;
import com.bravebex.evry.presentation.widgets.WidgetsFragment;
import com.bravebex.evry.presentation.widgets.WidgetsPresenter;
import com.bravebex.evry.presentation.widgets.WidgetsPresenterBinder;
import com.bravebex.evry.presentation.widgets.WidgetsViewStateProvider;
import com.bravebex.evry.presentation.widgets.addwidget.AddWidgetFragment;
import com.bravebex.evry.presentation.widgets.addwidget.AddWidgetPresenter;
import com.bravebex.evry.presentation.widgets.addwidget.AddWidgetPresenterBinder;
import com.bravebex.evry.presentation.widgets.addwidget.AddWidgetViewStateProvider;
import com.bravebex.evry.presentation.widgets.addwidget.layout.AddWidgetLayout;
import com.bravebex.evry.presentation.widgets.addwidget.layout.AddWidgetLayoutPresenterBinder;
import com.bravebex.evry.presentation.widgets.addwidget.layout.AddWidgetLayoutViewStateProvider;
import com.bravebex.evry.presentation.widgets.extensions.ExtensionsSettingsFragment;
import com.bravebex.evry.presentation.widgets.extensions.ExtensionsSettingsPresenter;
import com.bravebex.evry.presentation.widgets.extensions.ExtensionsSettingsPresenterBinder;
import com.bravebex.evry.presentation.widgets.extensions.ExtensionsSettingsViewStateProvider;
import com.bravebex.evry.presentation.widgets.extensions.HomeWidgetLayout;
import com.bravebex.evry.presentation.widgets.extensions.HomeWidgetPresenter;
import com.bravebex.evry.presentation.widgets.extensions.HomeWidgetPresenterBinder;
import com.bravebex.evry.presentation.widgets.extensions.HomeWidgetViewStateProvider;
import com.bravebex.evry.presentation.widgets.list.WidgetsListFragment;
import com.bravebex.evry.presentation.widgets.list.WidgetsListPresenter;
import com.bravebex.evry.presentation.widgets.list.WidgetsListPresenterBinder;
import com.bravebex.evry.presentation.widgets.list.WidgetsListViewStateProvider;
import com.bravebex.evry.presentation.yourcircle.YourCircleFragment;
import com.bravebex.evry.presentation.yourcircle.YourCirclePresenter;
import com.bravebex.evry.presentation.yourcircle.YourCirclePresenterBinder;
import com.bravebex.evry.presentation.yourcircle.YourCircleViewStateProvider;

import app.ui.feature.FeaturePresenter;
import app.ui.feature.FeatureView;
import app.ui.feature.PortfolioPresenterFactory;
import app.ui.feature.PortfolioViewProvider;
import portfolio.PortfolioLayoutPresenter;
import portfolio.PortfolioLayoutPresenterFactory;
import portfolio.PortfolioLayoutProvider;
import upgrade.ContentLinkViewProvider;
import upgrade.UpgradeAppFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps presenters to their view state providers, views to their presenter binders,
 * and singleton classes to shared instances.
 */
public class PresenterRegistry {
    /**
     * Keyed by presenter class. getViewState casts every value to ViewStateProvider, so each value
     * must implement that type, even though the map declares values as Object and their class
     * names end in Provider, Factory, Binder, Delegate or Config. Java runs static field
     * initializers and static blocks in textual order, so this map already exists when the block
     * below starts putting into it. Class does not override equals, so HashMap compares these keys
     * by identity and only the exact presenter class finds its entry.
     */
    private static Map<Class<?>, Object> presenterFactoriesSetModuleMap = new HashMap<>();
    /**
     * Keyed by view class, which here includes activities, fragments, dialogs and custom layouts
     * or views. Every list put below wraps exactly one object. The field is null until the static
     * block assigns it, so a getFragmentProviders call made before that assignment, for example
     * from a constructor run by the presenter entries above, would throw NullPointerException.
     * Nothing in this class reassigns it after class initialization.
     */
    private static Map<Class<?>, List<Object>> fragmentProvidersMap;
    /**
     * Maps each of the four strategy classes from com.arellomobile.mvp.viewstate.strategy to an
     * instance of that same class, so getSingleton(SkipStrategy.class) yields a SkipStrategy. The
     * field stays null until the last statements of the static block. It is therefore null while
     * every provider and binder above is constructed, and a getSingleton call from any of those
     * constructors would throw NullPointerException instead of returning null.
     */
    private static Map<Class<?>, Object> singletonsSetModuleMap;

    static {
        // One entry per line. HashMap.put replaces the value when a key is put again, so if a
        // presenter class appeared on two lines only the later provider would be kept, with no
        // error. The order of these lines has no effect on lookups because HashMap keeps no order.
        // Each provider is created once here, and that one instance serves every getViewState call
        // for its key. FlatPresenter's view, FlatActivity, is registered separately in the view
        // map below.
        presenterFactoriesSetModuleMap.put(FlatPresenter.class, new FlatViewStateProvider());
        presenterFactoriesSetModuleMap.put(AiSearchPresenter.class, new AiSearchViewStateProvider());
        presenterFactoriesSetModuleMap.put(AiSearchHistoryPresenter.class, new AiSearchHistoryViewStateFactory());
        // This DashboardPresenter comes from the ai.dashboard package and pairs with
        // DashboardFragment below. A second dashboard presenter, DashboardPresenter2 from the
        // epicmeaning package, is a different class and needs its own key further down. Because
        // their simple names differ, both can be imported without qualifying either one.
        presenterFactoriesSetModuleMap.put(DashboardPresenter.class, new DashboardViewStateFactory());
        presenterFactoriesSetModuleMap.put(AiThreadsPresenter.class, new AiThreadsViewStateFactory());
        presenterFactoriesSetModuleMap.put(NotesPresenter.class, new NotesViewStateProvider());
        presenterFactoriesSetModuleMap.put(TicketsPresenter.class, new TicketsViewStateProvider());
        // The value's class name ends in Delegate, yet it sits in the presenter map, so
        // getViewState will cast it to ViewStateProvider. A lookup for AiPromptPresenter only
        // works while SelectPromptDelegate stays castable to that type. The matching view,
        // SelectPromptFragment, is registered below under a different name stem, with
        // SelectPromptPresenterBinder. Searching for "AiPrompt" alone will not find the view side.
        presenterFactoriesSetModuleMap.put(AiPromptPresenter.class, new SelectPromptDelegate());
        // Another Delegate-named value that must be castable to ViewStateProvider. Its view,
        // EnterEmailFragment, is registered below with EnterEmailPresenterBinder, so this
        // subscription e-mail screen takes one line in each map, and both lines need editing if
        // either class is renamed.
        presenterFactoriesSetModuleMap.put(EnterEmailPresenter.class, new EnterEmailDelegate());
        presenterFactoriesSetModuleMap.put(SubscriptionGiftPresenter.class, new GiftViewStateProvider());
        presenterFactoriesSetModuleMap.put(AiProSuccessPresenter.class, new SuccessViewStateProvider());
        presenterFactoriesSetModuleMap.put(AiSubscriptionTutorialPresenter.class, new TutorialViewStateProvider());
        // The AI subscription view is a layout, AiSubLayout, rather than a fragment. On the view
        // side it is bound through AiSubPresenterBinders, whose plural name still stands for the
        // single object placed in its list.
        presenterFactoriesSetModuleMap.put(AiSubPresenter.class, new AiSubViewStateFactory());
        // The chat presenter is keyed directly. Its view entry below uses the class
        // BaseAiChatFragment itself. The view map uses exact-class lookup, so a caller must pass
        // BaseAiChatFragment.class, not a subclass's Class, to reach that binder.
        presenterFactoriesSetModuleMap.put(AiChatPresenter.class, new AiChatViewStateFactory());
        presenterFactoriesSetModuleMap.put(AiChatSettingsPresenter.class, new AiChatSettingsViewStateProvider());
        presenterFactoriesSetModuleMap.put(AiAssistantSettingsPresenter.class, new AiAssistantSettingsViewStateProvider());
        presenterFactoriesSetModuleMap.put(AiModelSettingsPresenter.class, new AiModelSettingsViewStateProvider());
        // SimpleSocialbarPresenter pairs with BaseSocialbarLayout in the view map.
        // SocialbarPresenter, further down, pairs with SocialbarLayout. These are separate keys
        // with separate providers, and neither falls back on the other, whatever their class
        // relationship.
        presenterFactoriesSetModuleMap.put(SimpleSocialbarPresenter.class, new SimpleSocialbarViewStateProvider());
        // The value here is named as a fragment config, yet getViewState treats it as a
        // ViewStateProvider. If that class stopped implementing the type, nothing would fail at
        // startup. The ClassCastException would appear only when a RedeemLimitsPresenter lookup
        // reaches the cast in getViewState.
        presenterFactoriesSetModuleMap.put(RedeemLimitsPresenter.class, new RedeemLimitsFragmentConfig());
        presenterFactoriesSetModuleMap.put(AchievementCongratsPresenter.class, new AchievementCongratsViewStateProvider());
        // UserMessagePresenter lives in the achievements congrats package next to
        // AchievementCongratsPresenter, but it has its own provider and its own view,
        // UserMessageLayout. The two congrats-package entries do not share state through this
        // registry.
        presenterFactoriesSetModuleMap.put(UserMessagePresenter.class, new UserMessageViewStateProvider());
        presenterFactoriesSetModuleMap.put(AdblockSettingsPresenter.class, new AdblockSettingsViewStateProvider());
        presenterFactoriesSetModuleMap.put(AdblockStatsPresenter.class, new AdblockStatsViewStateProvider());
        presenterFactoriesSetModuleMap.put(AdblockSubscriptionsPresenter.class, new AdblockSubscriptionsViewStateProvider());
        presenterFactoriesSetModuleMap.put(WhiteListedDomainsPresenter.class, new WhiteListedDomainsViewStateProvider());
        // Four browser presenter classes each get their own provider instance, with numbered names
        // One to Four. Lookup is by exact class, so getViewState(FullBrowserPresenter.class)
        // resolves to BrowserPresenterBinderThree and never falls back to the BrowserPresenter
        // entry, even if one class extends another. On the view side, BrowserFragment has a single
        // binder. The presenter map and the view map are therefore not one to one.
        presenterFactoriesSetModuleMap.put(BrowserPresenter.class, new BrowserPresenterBinderOne());
        // EmbeddedBrowserPresenter resolves to BrowserPresenterBinderTwo. The numbers in the
        // provider names carry no meaning for the map; only the key class decides which provider
        // getViewState uses.
        presenterFactoriesSetModuleMap.put(EmbeddedBrowserPresenter.class, new BrowserPresenterBinderTwo());
        presenterFactoriesSetModuleMap.put(FullBrowserPresenter.class, new BrowserPresenterBinderThree());
        // LiteBrowserPresenter is the fourth browser presenter and resolves to
        // BrowserPresenterBinderFour. Adding a fifth browser presenter would need a new line here,
        // because none of the four entries is reached through inheritance.
        presenterFactoriesSetModuleMap.put(LiteBrowserPresenter.class, new BrowserPresenterBinderFour());
        // The mode-selection presenter is keyed by BrowserModePresenter, while its view below is
        // BrowserModeSelectionFragment bound through BrowserModeSelectionBinder. The names differ
        // between the two maps, so both must be found and edited together.
        presenterFactoriesSetModuleMap.put(BrowserModePresenter.class, new BrowserModeSelectionViewStateProvider());
        presenterFactoriesSetModuleMap.put(BrowserModeTutorialPresenter.class, new BrowserModeTutorialViewStateProvider());
        presenterFactoriesSetModuleMap.put(BrowserHistoryPresenter.class, new BrowserHistoryViewStateProvider());
        presenterFactoriesSetModuleMap.put(BrowserMenuDialogPresenter.class, new BrowserMenuDialogViewStateProvider());
        // The tabs pager and the tabs list have separate presenters, providers, views and binders.
        // Their entries sit next to each other here and below, but the registry keeps them
        // independent.
        presenterFactoriesSetModuleMap.put(BrowserTabsPagerPresenter.class, new BrowserTabsPagerViewStateProvider());
        presenterFactoriesSetModuleMap.put(BrowserTabsPresenter.class, new BrowserTabsViewStateProvider());
        presenterFactoriesSetModuleMap.put(WebViewLayoutPresenter.class, new WebViewLayoutViewStateProvider());
        presenterFactoriesSetModuleMap.put(YouMayLikePresenter.class, new YouMayLikeViewStateProvider());
        presenterFactoriesSetModuleMap.put(CommentsPresenter.class, new CommentsViewStateProvider());
        // CommentsInputPresenter, from the comments.add package, and CommentInputPresenter, two
        // lines down and from comments.commentinput, differ by one letter. They are distinct
        // classes and distinct keys. Their views are likewise distinct: CommentsInputLayout and
        // CommentInputFragment. Editing the wrong one is easy, because the names are so close.
        presenterFactoriesSetModuleMap.put(CommentsInputPresenter.class, new CommentsInputViewStateFactory());
        presenterFactoriesSetModuleMap.put(ShareFeedbackBarPresenter.class, new ShareFeedbackBarViewStateProvider());
        presenterFactoriesSetModuleMap.put(CommentInputPresenter.class, new CommentInputViewStateProvider());
        // The share-comment menu presenter has its own provider. It is not related through this
        // registry to SharePresenter or SocialSharePresenter, which are registered further down
        // with their own providers.
        presenterFactoriesSetModuleMap.put(ShareCommentMenuPresenter.class, new ShareCommentMenuViewStateProvider());
        presenterFactoriesSetModuleMap.put(FilterDialogPresenter.class, new FilterDialogViewStateProvider());
        presenterFactoriesSetModuleMap.put(CommentsHistoryPresenter.class, new CommentsHistoryViewStateProvider());
        // Nothing in these names shows the pairing: a provider named for the feedback tutorial
        // serves ShareFeedbackPresenter. The view below is ShareFeedbackTutorialFragment, bound
        // through ShareFeedbackTutorialPresenterBinder. Searching by the presenter name alone will
        // not lead to the tutorial classes.
        presenterFactoriesSetModuleMap.put(ShareFeedbackPresenter.class, new ShareFeedbackTutorialViewStateBinder());
        // Download history registers a ViewStateBinder-named value. getViewState still only needs
        // it to be castable to ViewStateProvider, so the suffix carries no meaning for lookups.
        presenterFactoriesSetModuleMap.put(DownloadHistoryPresenter.class, new DownloadHistoryViewStateBinder());
        presenterFactoriesSetModuleMap.put(BrowsingStatsLayoutPresenter.class, new BrowsingStatsLayoutViewStateBinder());
        // The second dashboard presenter is bound to a layout-oriented provider. Its view is
        // DashboardLayout, while the ai.dashboard presenter pairs with DashboardFragment. Keep
        // these two pairs apart when editing either dashboard.
        presenterFactoriesSetModuleMap.put(DashboardPresenter2.class, new DashboardLayoutViewStateBinder());
        presenterFactoriesSetModuleMap.put(UserEventsPresenter.class, new UserEventsViewStateProvider());
        // The event page presenter is named UserEventsPagePresenter, but its view below is
        // EventPageFragment with EventPagePresenterBinder. As with the other mismatched pairs,
        // each side must be changed on its own line.
        presenterFactoriesSetModuleMap.put(UserEventsPagePresenter.class, new EventPageViewStateProvider());
        // The next five entries register values whose names end in BinderProvider. getViewState
        // casts each one to ViewStateProvider, and that cast is the only contract this file relies
        // on.
        presenterFactoriesSetModuleMap.put(AvailableExtensionListPresenter.class, new AvailableExtensionListBinderProvider());
        presenterFactoriesSetModuleMap.put(ExtensionsLayoutPresenter.class, new ExtensionsLayoutBinderProvider());
        presenterFactoriesSetModuleMap.put(ProSubscriptionPresenter.class, new ProSubscriptionBinderProvider());
        presenterFactoriesSetModuleMap.put(OffersTutorialPresenter.class, new OffersTutorialBinderProvider());
        presenterFactoriesSetModuleMap.put(BravebexSearchTutorialPresenter.class, new BravebexSearchTutorialBinderProvider());
        // HomeFeedsPresenter uses a ViewStateFactory-named value. The matching view,
        // HomeFeedsFragment, appears below with a BindingProvider-named binder, one more naming
        // variant the maps allow.
        presenterFactoriesSetModuleMap.put(HomeFeedsPresenter.class, new HomeViewStateFactory());
        presenterFactoriesSetModuleMap.put(StocksPresenter.class, new StocksViewStateFactory());
        presenterFactoriesSetModuleMap.put(DefaultBrowserPresenter.class, new DefaultBrowserViewStateProvider());
        presenterFactoriesSetModuleMap.put(EnableDefaultBrowserPresenter.class, new EnableDefaultBrowserViewStateProvider());
        // FeedPresenter, SpaceFeedPresenter and SpecialFeedPresenter have no view entry named
        // after them in the view map. The feed views registered there are BaseFeedFragment,
        // HomeFeedsFragment and WebsiteFeedFragment. Registration in one map does not require a
        // matching line in the other.
        presenterFactoriesSetModuleMap.put(FeedPresenter.class, new FeedScreenFactory());
        presenterFactoriesSetModuleMap.put(DailySummaryPresenter.class, new DailySummaryBinderProvider());
        // This key and the next come from the app.ui.feature and portfolio packages rather than
        // the com.bravebex.evry tree. The registry places no rule on packages; the only
        // requirement is that the value can be cast to ViewStateProvider. FeaturePresenter is
        // served by a factory whose name refers to a portfolio, and its view FeatureView is served
        // by PortfolioViewProvider below.
        presenterFactoriesSetModuleMap.put(FeaturePresenter.class, new PortfolioPresenterFactory());
        // PortfolioLayoutPresenter is keyed separately from FeaturePresenter, with its own
        // factory. Its view, PortfolioLayout from the feed viewholders package, is registered
        // below with PortfolioLayoutProvider.
        presenterFactoriesSetModuleMap.put(PortfolioLayoutPresenter.class, new PortfolioLayoutPresenterFactory());
        presenterFactoriesSetModuleMap.put(FeedCategoriesPresenter.class, new FeedCategoriesBinderProvider());
        presenterFactoriesSetModuleMap.put(ForYouAdditionalPresenter.class, new ForYouAdditionalViewStateProvider());
        presenterFactoriesSetModuleMap.put(ResourceItemMenuPresenter.class, new ResourceItemMenuViewStateProvider());
        // Two more BinderFactory-named values feed the presenter map. As with every entry, a
        // lookup with any class other than the exact key returns null.
        presenterFactoriesSetModuleMap.put(SpaceFeedPresenter.class, new SpaceFeedBinderFactory());
        presenterFactoriesSetModuleMap.put(SpecialFeedPresenter.class, new SpecialFeedBinderFactory());
        presenterFactoriesSetModuleMap.put(AddSocialFeedItemPresenter.class, new AddSocialFeedItemBinderFactory());
        presenterFactoriesSetModuleMap.put(WizePromoPresenter.class, new WizePromoBinderFactory());
        presenterFactoriesSetModuleMap.put(WebsiteFeedPresenter.class, new WebsiteFeedViewStateProvider());
        presenterFactoriesSetModuleMap.put(HomeBackgroundSettingsPresenter.class, new HomeBackgroundSettingsViewStateProvider());
        presenterFactoriesSetModuleMap.put(LinkMenuDialogPresenter.class, new LinkMenuViewStateProvider());
        presenterFactoriesSetModuleMap.put(LocaleSettingsPresenter.class, new LocaleSettingsViewStateProvider());
        presenterFactoriesSetModuleMap.put(MentionListPresenter.class, new MentionListViewStateBinder());
        // MiddleMenuPresenter is served by a ViewStateBinder-named value. Its view,
        // MiddleMenuFragment, is bound by MiddleMenuPresenterBinder below. The menu panel and user
        // panel inside the middle menu have their own entries next to it.
        presenterFactoriesSetModuleMap.put(MiddleMenuPresenter.class, new MiddleMenuViewStateBinder());
        // The image panel button presenter uses a provider named for the whole menu panel. Its
        // view below is ImagePanelButtonView, so the provider name and the view name do not match.
        presenterFactoriesSetModuleMap.put(ImagePanelButtonPresenter.class, new MenuPanelViewStateProvider());
        presenterFactoriesSetModuleMap.put(UserPanelPresenter.class, new UserPanelViewStateProvider());
        presenterFactoriesSetModuleMap.put(MoneyBrowserPresenter.class, new MoneyBrowserViewStateProvider());
        // Flexible navigation registers a BinderProvider-named value. Its view,
        // FlexibleNavigationPanel, gets FlexibleNavigationPanelPresenterBinder below, so the two
        // names differ only by the Provider and Binder endings.
        presenterFactoriesSetModuleMap.put(FlexibleNavigationPresenter.class, new FlexibleNavigationPanelBinderProvider());
        // The onboarding entries run through this line and the next eight. Each screen has its own
        // presenter key here and its own fragment key below, so adding an onboarding step means
        // adding one line to each map.
        presenterFactoriesSetModuleMap.put(OnboardingAdBlockPresenter.class, new OnboardingAdBlockPresenterBinderProvider());
        presenterFactoriesSetModuleMap.put(OnboardingUserAgreementPresenter.class, new OnboardingUserAgreementViewStateProvider());
        presenterFactoriesSetModuleMap.put(OnboardingAboutPresenter.class, new OnboardingAboutViewStateProvider());
        presenterFactoriesSetModuleMap.put(OnboardingAiEnterNamePresenter.class, new OnboardingAiEnterNameViewStateProvider());
        presenterFactoriesSetModuleMap.put(OnboardingWelcomePresenter.class, new OnboardingWelcomeViewStateProvider());
        presenterFactoriesSetModuleMap.put(OnboardingBackgroundPresenter.class, new OnboardingBackgroundViewStateProvider());
        presenterFactoriesSetModuleMap.put(OnboardingCommunityPresenter.class, new OnboardingCommunityBinderProvider());
        presenterFactoriesSetModuleMap.put(OnboardingFinalPresenter.class, new OnboardingFinalBinderProvider());
        presenterFactoriesSetModuleMap.put(OnboardingTopSourcesPresenter.class, new OnboardingTopSourcesBinderProvider());
        // PermissionsPresenter and SilentPermissionsPresenter are separate keys with separate
        // providers. Their views below are PermissionsFragment and SilentPermissionsFragment,
        // again one each.
        presenterFactoriesSetModuleMap.put(PermissionsPresenter.class, new PermissionsBinderProvider());
        presenterFactoriesSetModuleMap.put(SilentPermissionsPresenter.class, new SilentPermissionsBinderProvider());
        // The banner presenter is keyed by ApplovinBannerPresenter, but its view key below is
        // BaseAdBannerLayout. Because lookup is by exact class, any other banner layout class
        // would need its own line in the view map to get a binder.
        presenterFactoriesSetModuleMap.put(ApplovinBannerPresenter.class, new ApplovinBannerViewStateProvider());
        presenterFactoriesSetModuleMap.put(EditProfilePresenter.class, new EditProfileViewStateProvider());
        presenterFactoriesSetModuleMap.put(CropImagePresenter.class, new CropImageViewStateProvider());
        presenterFactoriesSetModuleMap.put(EditProfilePhotoMenuPresenter.class, new EditProfilePhotoMenuViewStateProvider());
        presenterFactoriesSetModuleMap.put(FullScreenImagePresenter.class, new FullScreenImageViewStateProvider());
        presenterFactoriesSetModuleMap.put(ReactionsPresenter.class, new ReactionsViewStateProvider());
        presenterFactoriesSetModuleMap.put(SocialNetworksPresenter.class, new SocialNetworksViewStateProvider());
        presenterFactoriesSetModuleMap.put(EditSocialNetworkPresenter.class, new EditSocialNetworkViewStateProvider());
        // The next four values are named PresenterFactory. Their views, from
        // SocialNetworksListFragment to SendPromocodeFragment, are registered below with
        // FragmentProvider-named values, so the endings of these names follow no single rule
        // across the two maps.
        presenterFactoriesSetModuleMap.put(SocialNetworksListPresenter.class, new SocialNetworksListPresenterFactory());
        presenterFactoriesSetModuleMap.put(UserMenuPresenter.class, new UserMenuPresenterFactory());
        presenterFactoriesSetModuleMap.put(EnterPromocodePresenter.class, new EnterPromocodePresenterFactory());
        presenterFactoriesSetModuleMap.put(SendPromocodePresenter.class, new SendPromocodePresenterFactory());
        presenterFactoriesSetModuleMap.put(StartVpnPresenter.class, new StartVpnViewStateProvider());
        // The value is a static nested class, DisableChromeTutorialViewState.Provider. Java only
        // allows the form new Outer.Nested() without an enclosing instance when the nested class
        // is static, which is why no DisableChromeTutorialViewState object is needed here.
        presenterFactoriesSetModuleMap.put(DisableChromeTutorialPresenter.class, new DisableChromeTutorialViewState.Provider());
        // Same nested Provider form as the line above, for the level-up congratulations screen.
        // Its view, LevelUpCongratsFragment, gets LevelUpCongratsPresenterBinder below.
        presenterFactoriesSetModuleMap.put(LevelUpCongratsPresenter.class, new LevelUpCongratsViewState.Provider());
        // The provider is the static nested ViewStateProvider class of
        // GamificationTutorialPresenterBinder. The view map below registers an instance of the
        // outer GamificationTutorialPresenterBinder itself for GamificationTutorialFragment. The
        // same outer type therefore feeds both maps: through its nested class here and through its
        // own instance there.
        presenterFactoriesSetModuleMap.put(GamificationTutorialPresenter.class, new GamificationTutorialPresenterBinder.ViewStateProvider());
        presenterFactoriesSetModuleMap.put(TopInfluencerEventsTutorialPresenter.class, new TopInfluencerEventsTutorialViewState.Provider());
        // The pro-subscription success presenter is not the same class as AiProSuccessPresenter
        // near the top of the map. Each has its own provider and view:
        // SuccessSubscribeBottomSheetFragment here, AiProSuccessFragment there.
        presenterFactoriesSetModuleMap.put(SuccessSubscribePresenter.class, new SuccessSubscribeViewStateProvider());
        presenterFactoriesSetModuleMap.put(TorTutorialPresenter.class, new TorTutorialViewStateProvider());
        presenterFactoriesSetModuleMap.put(PushSettingsPresenter.class, new PushSettingsViewStateProvider());
        // The rating screen is keyed by RatePresenter, while its view below is RateDialogFragment.
        // The report dialog next to it has its own presenter, provider, view and binder.
        presenterFactoriesSetModuleMap.put(RatePresenter.class, new RateDialogViewStateProvider());
        presenterFactoriesSetModuleMap.put(RateReportPresenter.class, new RateReportViewStateProvider());
        presenterFactoriesSetModuleMap.put(ResourceBottomSectionPresenter.class, new ResourceBottomSectionViewStateProvider());
        // PeopleListPresenter comes from the search.tab.people package, while the search entries
        // that follow come from search2. Both packages register screens here, and the two sets of
        // entries share nothing.
        presenterFactoriesSetModuleMap.put(PeopleListPresenter.class, new PeopleListViewStateProvider());
        presenterFactoriesSetModuleMap.put(SearchPresenter.class, new SearchViewStateProvider());
        presenterFactoriesSetModuleMap.put(ProxySearchPresenter.class, new ProxySearchViewStateProvider());
        // This base results presenter has its own key. The feeds, image, spaces, text and video
        // result presenters that follow are keyed separately. Whatever their class hierarchy, a
        // lookup with one of those classes gets its own provider and never reaches this entry.
        presenterFactoriesSetModuleMap.put(BaseBravebexProxySearchResultsPresenter.class, new ResultsViewStateProvider());
        presenterFactoriesSetModuleMap.put(FeedsProxySearchResultPresenter.class, new FeedsViewStateProvider());
        // Image results have a provider here but no view key of their own in the view map, where
        // only the base results fragment, the feeds fragment and the spaces fragment appear for
        // proxy search results.
        presenterFactoriesSetModuleMap.put(ImageBravebexProxySearchResultPresenter.class, new ImagesViewStateProvider());
        presenterFactoriesSetModuleMap.put(SpacesProxySearchResultPresenter.class, new SpacesViewStateProvider());
        // Text and video results register values whose names end in Binder. The cast in
        // getViewState decides whether they work, not the name.
        presenterFactoriesSetModuleMap.put(TextBravebexProxySearchResultPresenter.class, new TextProxySearchResultBinder());
        presenterFactoriesSetModuleMap.put(VideoBravebexProxySearchResultPresenter.class, new VideoProxySearchResultBinder());
        presenterFactoriesSetModuleMap.put(SpeechRecognitionPresenter.class, new SpeechRecognitionViewStateBinder());
        // The presenter for SearchBarWithMenu uses a ViewStateBinder-named value. The view,
        // SearchBarWithMenu, is a custom view rather than a fragment, and its binder is
        // SearchBarPresenterBinder below.
        presenterFactoriesSetModuleMap.put(SearchBarWithMenuPresenter.class, new SearchBarViewStateBinder());
        presenterFactoriesSetModuleMap.put(SearchEnginesPresenter.class, new SearchEnginesViewStateProvider());
        presenterFactoriesSetModuleMap.put(SettingsPresenter.class, new SettingsViewStateProvider());
        // SharePresenter, from the share package, pairs with ShareBottomSheetFragment.
        // ShareAppBottomSheetPresenter, on the next line, is a different screen with its own view
        // state factory, even though both use bottom sheets.
        presenterFactoriesSetModuleMap.put(SharePresenter.class, new ShareViewStateFactory());
        presenterFactoriesSetModuleMap.put(ShareAppBottomSheetPresenter.class, new ShareAppViewStateFactory());
        // From here, three values are named PresenterFactory. They are registered exactly like the
        // ViewStateProvider-named values and must satisfy the same cast.
        presenterFactoriesSetModuleMap.put(ShareAndEarnTutorialPresenter.class, new ShareAndEarnTutorialPresenterFactory());
        presenterFactoriesSetModuleMap.put(ShortCutsLayoutPresenter.class, new ShortCutsLayoutPresenterFactory());
        presenterFactoriesSetModuleMap.put(SigninBottomSheetPresenter.class, new SigninBottomSheetPresenterFactory());
        // The sign-in flow registers code confirmation, embedded sign-in, name entry and phone
        // entry as four separate keys. Each has its own fragment and binder below; the
        // bottom-sheet sign-in entry just above is a fifth, independent key.
        presenterFactoriesSetModuleMap.put(CodeConfirmationPresenter.class, new CodeConfirmationViewStateProvider());
        presenterFactoriesSetModuleMap.put(EmbeddedSigninPresenter.class, new EmbeddedSigninViewStateProvider());
        presenterFactoriesSetModuleMap.put(EnterNamePresenter.class, new EnterNameViewStateProvider());
        presenterFactoriesSetModuleMap.put(EnterPhonePresenter.class, new EnterPhoneViewStateProvider());
        // The social panel has three presenters: sliding panel, social bar and share menu. The
        // share menu's presenter is SocialSharePresenter, while its view is
        // SocialShareMenuFragment, with the binder ShareMenuPresenterBinder.
        presenterFactoriesSetModuleMap.put(SocialSlidingPresenter.class, new SocialSlidingViewStateProvider());
        presenterFactoriesSetModuleMap.put(SocialbarPresenter.class, new SocialbarViewStateProvider());
        presenterFactoriesSetModuleMap.put(SocialSharePresenter.class, new ShareMenuViewStateProvider());
        // SourceCategoriesPresenter is served by CategoriesViewStateProvider, and its view below
        // is SourceCategoryLayout with CategoriesPresenterBinder. The words Categories and
        // Category alternate between the classes.
        presenterFactoriesSetModuleMap.put(SourceCategoriesPresenter.class, new CategoriesViewStateProvider());
        presenterFactoriesSetModuleMap.put(MyFeedsListPresenter.class, new MyFeedsViewStateProvider());
        // One AI platforms presenter and one provider, but the view map below registers two views
        // for it, AiPlatformsFragment and AiPlatformsLayout, each with its own binder. That gives
        // two view keys against one presenter key.
        presenterFactoriesSetModuleMap.put(AiPlatformsPresenter.class, new AiPlatformsViewStateProvider());
        presenterFactoriesSetModuleMap.put(AllSourcesListPresenter.class, new AllSourcesViewStateProvider());
        // TickersPresenter and TickersLayoutPresenter are distinct keys from the tickers.fragment
        // and tickers.layout packages. Their views, TickersFragment and TickersLayout, are
        // likewise registered separately below.
        presenterFactoriesSetModuleMap.put(TickersPresenter.class, new TickersViewStateProvider());
        presenterFactoriesSetModuleMap.put(TickersLayoutPresenter.class, new TickersLayoutViewStateProvider());
        presenterFactoriesSetModuleMap.put(TopicSourcesListPresenter.class, new TopicSourcesListViewStateProvider());
        presenterFactoriesSetModuleMap.put(SourcesPresenter.class, new SourcesViewStateProvider());
        presenterFactoriesSetModuleMap.put(CreateRssWidgetPresenter.class, new CreateRssWidgetViewStateProvider());
        presenterFactoriesSetModuleMap.put(SourceDomainsPresenter.class, new SourceDomainsViewStateProvider());
        // Two more Delegate-named values in the presenter map, for the sources list and the RSS
        // search. Both must remain castable to ViewStateProvider for getViewState to succeed on
        // these keys.
        presenterFactoriesSetModuleMap.put(SourcesListPresenter.class, new SourcesListDelegate());
        presenterFactoriesSetModuleMap.put(SearchRssPresenter.class, new SearchRssDelegate());
        presenterFactoriesSetModuleMap.put(PlatformsWidgetsPresenter.class, new PlatformsWidgetsViewStateProvider());
        presenterFactoriesSetModuleMap.put(SocialPlatformsPresenter.class, new SocialPlatformsViewStateProvider());
        // TopSpacesLayoutPresenter uses TopSpacesViewStateProvider, and SpacesRouterPresenter on
        // the next line uses SpacesBaseViewStateProvider. In the view map, TopSpacesFragment and
        // TopSpacesLayout each have their own binder, so the top-spaces area takes two presenter
        // lines and two view lines.
        presenterFactoriesSetModuleMap.put(TopSpacesLayoutPresenter.class, new TopSpacesViewStateProvider());
        presenterFactoriesSetModuleMap.put(SpacesRouterPresenter.class, new SpacesBaseViewStateProvider());
        presenterFactoriesSetModuleMap.put(CreateSpacePresenter.class, new CreateSpaceViewStateProvider());
        presenterFactoriesSetModuleMap.put(EditSpacePresenter.class, new EditSpaceViewStateProvider());
        // OwnSpacesListPresenter and MoveToSpaceListPresenter each get a provider. The view map
        // has a single spaces-list entry, BaseSpacesListFragment, bound through
        // OwnSpacesListPresenterBinder.
        presenterFactoriesSetModuleMap.put(OwnSpacesListPresenter.class, new OwnSpacesListViewStateProvider());
        presenterFactoriesSetModuleMap.put(MoveToSpaceListPresenter.class, new MoveToSpaceListViewStateProvider());
        presenterFactoriesSetModuleMap.put(SelectSpacesPresenter.class, new SelectSpacesViewStateProvider());
        presenterFactoriesSetModuleMap.put(SpaceDetailsPresenter.class, new SpaceDetailsViewStateProvider());
        presenterFactoriesSetModuleMap.put(SpaceListPresenter.class, new SpaceListViewStateProvider());
        // Saving to a space and its tutorial use PresenterFactory-named values here and
        // FragmentProvider-named values below.
        presenterFactoriesSetModuleMap.put(SpacesListSavePresenter.class, new SpacesListSavePresenterFactory());
        presenterFactoriesSetModuleMap.put(SaveToSpaceTutorialPresenter.class, new SaveToSpaceTutorialPresenterFactory());
        // The presenter is named for a text material dialog, while its provider is just
        // TextDialogViewStateProvider. The view below is TextMaterialDialogFragment with
        // TextDialogPresenterBinder.
        presenterFactoriesSetModuleMap.put(TextMaterialDialogPresenter.class, new TextDialogViewStateProvider());
        presenterFactoriesSetModuleMap.put(ThemeSettingsPresenter.class, new ThemeSettingsViewStateProvider());
        presenterFactoriesSetModuleMap.put(BrowserTutorialPresenter.class, new BrowserTutorialViewStateProvider());
        // BasicTutorialPresenter is served by a provider named for the special feed tutorial. Its
        // view below is SpecialFeedTutorialLayout, and StartSpecialFeedTutorialPresenter, on the
        // next line, is a separate key with its own provider.
        presenterFactoriesSetModuleMap.put(BasicTutorialPresenter.class, new SpecialFeedTutorialViewStateProvider());
        presenterFactoriesSetModuleMap.put(StartSpecialFeedTutorialPresenter.class, new StartSpecialFeedTutorialViewStateProvider());
        presenterFactoriesSetModuleMap.put(SearchTutorialPresenter.class, new SearchTutorialViewStateProvider());
        presenterFactoriesSetModuleMap.put(TwitterSignInPresenter.class, new TwitterSignInViewStateProvider());
        presenterFactoriesSetModuleMap.put(UserConnectionListPresenter.class, new UserConnectionListViewStateProvider());
        // The weather widget and the city picker are separate keys. Their views,
        // WeatherWidgetLayout and WeatherPickCityFragment, appear near the end of the view map.
        presenterFactoriesSetModuleMap.put(WeatherWidgetPresenter.class, new WeatherWidgetViewStateProvider());
        presenterFactoriesSetModuleMap.put(WeatherPickCityPresenter.class, new WeatherPickCityViewStateProvider());
        presenterFactoriesSetModuleMap.put(WidgetsPresenter.class, new WidgetsViewStateProvider());
        // This AddWidgetPresenter is the one imported from the widgets.addwidget package, which is
        // why it needs no qualification.
        presenterFactoriesSetModuleMap.put(AddWidgetPresenter.class, new AddWidgetViewStateProvider());
        // Fully qualified because another class with the simple name AddWidgetPresenter is already
        // imported and used on the line above, and Java cannot import two types with the same
        // simple name. They are different Class objects and so different keys: this one gets
        // AddWidgetLayoutViewStateProvider, the other gets AddWidgetViewStateProvider.
        presenterFactoriesSetModuleMap.put(com.bravebex.evry.presentation.widgets.addwidget.layout.AddWidgetPresenter.class,
                new AddWidgetLayoutViewStateProvider());
        presenterFactoriesSetModuleMap.put(ExtensionsSettingsPresenter.class, new ExtensionsSettingsViewStateProvider());
        // HomeWidgetPresenter shares the widgets.extensions package with
        // ExtensionsSettingsPresenter, yet each has its own provider. Their views,
        // HomeWidgetLayout and ExtensionsSettingsFragment, are also keyed separately below.
        presenterFactoriesSetModuleMap.put(HomeWidgetPresenter.class, new HomeWidgetViewStateProvider());
        presenterFactoriesSetModuleMap.put(WidgetsListPresenter.class, new WidgetsListViewStateProvider());
        // Last presenter entry. After this point no code in the class adds to the presenter map,
        // so the set of presenters getViewState can serve is fixed once class initialization ends.
        presenterFactoriesSetModuleMap.put(YourCirclePresenter.class, new YourCircleViewStateProvider());

        // Assigned only after every presenter entry is in place. The binders below are constructed
        // while this map is only partly filled, so a getFragmentProviders call made from one of
        // their constructors would return null for any view registered on a later line.
        fragmentProvidersMap = new HashMap<>();

        // Each value is the fixed-size list that Arrays.asList builds around a single binder.
        // Callers of getFragmentProviders receive this same list object: add or remove on it
        // throws UnsupportedOperationException, and set would replace the registered binder for
        // every later caller. The first key is an activity, so keys are not limited to fragments.
        fragmentProvidersMap.put(FlatActivity.class, Arrays.asList(new FlatActivityPresenterBinder()));
        fragmentProvidersMap.put(AiSearchFragment.class, Arrays.asList(new AiSearchPresenterBinder()));
        fragmentProvidersMap.put(AiSearchHistoryFragment.class, Arrays.asList(new AiSearchHistoryPresenterBinder()));
        fragmentProvidersMap.put(DashboardFragment.class, Arrays.asList(new DashboardPresenterBinder()));
        fragmentProvidersMap.put(AiThreadsFragment.class, Arrays.asList(new AiThreadsPresenterBinder()));
        fragmentProvidersMap.put(NotesFragment.class, Arrays.asList(new NotesPresenterBinders()));
        // TicketsLayout is a layout class used as a key. Any view type whose Class is passed to
        // getFragmentProviders can be registered, whether activity, fragment, dialog or custom
        // layout.
        fragmentProvidersMap.put(TicketsLayout.class, Arrays.asList(new TicketsPresenterBinders()));
        fragmentProvidersMap.put(SelectPromptFragment.class, Arrays.asList(new SelectPromptPresenterBinder()));
        fragmentProvidersMap.put(EnterEmailFragment.class, Arrays.asList(new EnterEmailPresenterBinder()));
        fragmentProvidersMap.put(AiSubscriptionGiftFragment.class, Arrays.asList(new GiftPresenterBinder()));
        fragmentProvidersMap.put(AiProSuccessFragment.class, Arrays.asList(new SuccessPresenterBinder()));
        fragmentProvidersMap.put(AiSubscriptionTutorialFragment.class, Arrays.asList(new TutorialPresenterBinder()));
        fragmentProvidersMap.put(AiSubLayout.class, Arrays.asList(new AiSubPresenterBinders()));
        // The key is BaseAiChatFragment itself. getFragmentProviders does a plain HashMap lookup,
        // so a caller holding a subclass instance gets null unless it passes
        // BaseAiChatFragment.class.
        fragmentProvidersMap.put(BaseAiChatFragment.class, Arrays.asList(new AiChatPresenterBinders()));
        fragmentProvidersMap.put(AiChatSettingsFragment.class, Arrays.asList(new AiChatSettingsPresenterBinder()));
        fragmentProvidersMap.put(AiAssistantSettingsFragment.class, Arrays.asList(new AiAssistantSettingsPresenterBinder()));
        fragmentProvidersMap.put(AiModelSettingsFragment.class, Arrays.asList(new AiModelSettingsPresenterBinder()));
        // BaseSocialbarLayout gets SimpleSocialbarPresenterBinder. SocialbarLayout, registered
        // further down, gets SocialbarBinder. Each class resolves only to its own list.
        fragmentProvidersMap.put(BaseSocialbarLayout.class, Arrays.asList(new SimpleSocialbarPresenterBinder()));
        fragmentProvidersMap.put(RedeemLimitsFragment.class, Arrays.asList(new RedeemLimitsPresenterBinder()));
        fragmentProvidersMap.put(AchievementCongratsFragment.class, Arrays.asList(new AchievementCongratsPresenterBinder()));
        fragmentProvidersMap.put(UserMessageLayout.class, Arrays.asList(new UserMessagePresenterBinder()));
        fragmentProvidersMap.put(AdblockSettingsFragment.class, Arrays.asList(new AdblockSettingsPresenterBinder()));
        fragmentProvidersMap.put(AdblockStatsFragment.class, Arrays.asList(new AdblockStatsPresenterBinder()));
        fragmentProvidersMap.put(AdblockSubscriptionsFragment.class, Arrays.asList(new AdblockSubscriptionsPresenterBinder()));
        fragmentProvidersMap.put(WhiteListedDomainsFragment.class, Arrays.asList(new WhiteListedDomainsPresenterBinder()));
        // BrowserFragment has one binder, while the presenter map holds four browser presenters.
        // The registry does not link these entries; any pairing between them comes from the binder
        // and provider classes themselves.
        fragmentProvidersMap.put(BrowserFragment.class, Arrays.asList(new BrowserFragmentPresenterBinder()));
        fragmentProvidersMap.put(BrowserModeSelectionFragment.class, Arrays.asList(new BrowserModeSelectionBinder()));
        fragmentProvidersMap.put(BrowserModeTutorialFragment.class, Arrays.asList(new BrowserModeTutorialBinder()));
        fragmentProvidersMap.put(BrowserHistoryFragment.class, Arrays.asList(new BrowserHistoryBinder()));
        fragmentProvidersMap.put(BrowserMenuDialogFragment.class, Arrays.asList(new BrowserMenuDialogBinder()));
        // The tabs fragment and the tabs pager fragment are keyed separately. Their binders follow
        // the same pattern as the presenter entries above but are separate objects.
        fragmentProvidersMap.put(BrowserTabsFragment.class, Arrays.asList(new BrowserTabsPresenterBinder()));
        fragmentProvidersMap.put(BrowserTabsPagerFragment.class, Arrays.asList(new BrowserTabsPagerPresenterBinder()));
        fragmentProvidersMap.put(WebViewLayout.class, Arrays.asList(new WebViewLayoutPresenterBinder()));
        fragmentProvidersMap.put(YouMayLikeLayout.class, Arrays.asList(new YouMayLikePresenterBinder()));
        fragmentProvidersMap.put(CommentsFragment.class, Arrays.asList(new CommentsPresenterBinder()));
        // CommentsInputLayout, a layout from comments.add, and CommentInputFragment, two lines
        // down and from comments.commentinput, are easy to confuse. Each maps to its own binder.
        fragmentProvidersMap.put(CommentsInputLayout.class, Arrays.asList(new CommentsInputPresenterBinders()));
        fragmentProvidersMap.put(ShareFeedbackBarLayout.class, Arrays.asList(new ShareFeedbackBarPresenterBinder()));
        fragmentProvidersMap.put(CommentInputFragment.class, Arrays.asList(new CommentInputPresenterBinder()));
        fragmentProvidersMap.put(ShareCommentMenuFragment.class, Arrays.asList(new ShareCommentMenuPresenterBinders()));
        fragmentProvidersMap.put(FilterDialogFragment.class, Arrays.asList(new FilterDialogPresenterBinders()));
        fragmentProvidersMap.put(CommentsHistoryFragment.class, Arrays.asList(new CommentsHistoryPresenterBinders()));
        fragmentProvidersMap.put(ShareFeedbackTutorialFragment.class, Arrays.asList(new ShareFeedbackTutorialPresenterBinder()));
        fragmentProvidersMap.put(DownloadHistoryFragment.class, Arrays.asList(new DownloadHistoryPresenterBinder()));
        fragmentProvidersMap.put(BrowsingStatsLayout.class, Arrays.asList(new BrowsingStatsLayoutPresenterBinder()));
        // DashboardLayout here and DashboardFragment near the top belong to the two separate
        // dashboard presenters.
        fragmentProvidersMap.put(DashboardLayout.class, Arrays.asList(new DashboardLayoutPresenterBinder()));
        fragmentProvidersMap.put(UserEventsFragment.class, Arrays.asList(new UserEventsPresenterBinder()));
        fragmentProvidersMap.put(EventPageFragment.class, Arrays.asList(new EventPagePresenterBinder()));
        fragmentProvidersMap.put(AvailableExtensionListFragment.class, Arrays.asList(new AvailableExtensionListPresenterBinder()));
        fragmentProvidersMap.put(ExtensionsLayout.class, Arrays.asList(new ExtensionsLayoutPresenterBinder()));
        fragmentProvidersMap.put(ProSubscriptionFragment.class, Arrays.asList(new ProSubscriptionPresenterBinder()));
        fragmentProvidersMap.put(OffersTutorialFragment.class, Arrays.asList(new OffersTutorialPresenterBinder()));
        fragmentProvidersMap.put(BravebexSearchTutorialFragment.class, Arrays.asList(new BravebexSearchTutorialPresenterBinder()));
        // HomeFeedsFragment and StocksLayout use values named BindingProvider. They sit in the
        // list just as the Binder-named values do.
        fragmentProvidersMap.put(HomeFeedsFragment.class, Arrays.asList(new HomeFeedsPresenterBindingProvider()));
        fragmentProvidersMap.put(StocksLayout.class, Arrays.asList(new StocksPresenterBindingProvider()));
        // The key is BaseFeedFragment itself, so only a lookup with exactly this Class finds
        // FeedFragment's binder. The presenter map has no FeedFragment-named key, and its
        // feed-related presenters are keyed by their own classes.
        fragmentProvidersMap.put(BaseFeedFragment.class, Arrays.asList(new BaseFeedFragmentPresenterBinder()));
        // The second activity used as a key, alongside FlatActivity. Its dialog,
        // EnableDefaultBrowserDialogFragment, is keyed on the next line with its own binder.
        fragmentProvidersMap.put(DefaultBrowserActivity.class, Arrays.asList(new DefaultBrowserActivityPresenterBinder()));
        fragmentProvidersMap.put(EnableDefaultBrowserDialogFragment.class, Arrays.asList(new EnableDefaultBrowserDialogFragmentPresenterBinder()));
        fragmentProvidersMap.put(DailySummaryLayout.class, Arrays.asList(new DailySummaryPresenterBinder()));
        // FeatureView, from app.ui.feature, is bound through PortfolioViewProvider, and
        // PortfolioLayout on the next line through PortfolioLayoutProvider from the portfolio
        // package. Both mirror the two cross-package presenter entries above.
        fragmentProvidersMap.put(FeatureView.class, Arrays.asList(new PortfolioViewProvider()));
        fragmentProvidersMap.put(PortfolioLayout.class, Arrays.asList(new PortfolioLayoutProvider()));
        fragmentProvidersMap.put(FeedCategoriesFragment.class, Arrays.asList(new FeedCategoriesPresenterBinder()));
        fragmentProvidersMap.put(ForYouAdditionalLayout.class, Arrays.asList(new ForYouAdditionalPresenterBinder()));
        fragmentProvidersMap.put(ResourceItemMenuFragment.class, Arrays.asList(new ResourceItemMenuPresenterBinder()));
        // AddSocialFeedItemView is a view class rather than a fragment or layout. Its binder
        // matches the AddSocialFeedItem presenter registered with a BinderFactory-named value
        // above.
        fragmentProvidersMap.put(AddSocialFeedItemView.class, Arrays.asList(new AddSocialFeedItemPresenterBinder()));
        fragmentProvidersMap.put(WizePromoLayout.class, Arrays.asList(new WizePromoPresenterBinder()));
        fragmentProvidersMap.put(WebsiteFeedFragment.class, Arrays.asList(new WebsiteFeedPresenterBinder()));
        fragmentProvidersMap.put(HomeBackgroundSettingsFragment.class, Arrays.asList(new HomeBackgroundSettingsPresenterBinder()));
        fragmentProvidersMap.put(LinkMenuDialogFragment.class, Arrays.asList(new LinkMenuDialogPresenterBinder()));
        fragmentProvidersMap.put(LocaleSettingsFragment.class, Arrays.asList(new LocaleSettingsPresenterBinder()));
        fragmentProvidersMap.put(MentionListLayout.class, Arrays.asList(new MentionListBinder()));
        fragmentProvidersMap.put(MiddleMenuFragment.class, Arrays.asList(new MiddleMenuPresenterBinder()));
        // ImagePanelButtonView, a view class, is keyed next to the user panel layout. Both are
        // parts of the middle menu, yet each is looked up independently.
        fragmentProvidersMap.put(ImagePanelButtonView.class, Arrays.asList(new ImagePanelButtonPresenterBinder()));
        fragmentProvidersMap.put(UserPanelLayout.class, Arrays.asList(new UserPanelPresenterBinder()));
        fragmentProvidersMap.put(MoneyBrowserBottomSheetFragment.class, Arrays.asList(new MoneyBrowserPresenterBinder()));
        fragmentProvidersMap.put(FlexibleNavigationPanel.class, Arrays.asList(new FlexibleNavigationPanelPresenterBinder()));
        fragmentProvidersMap.put(OnboardingAdBlockFragment.class, Arrays.asList(new OnboardingAdBlockPresenterBinder()));
        fragmentProvidersMap.put(OnboardingUserAgreementFragment.class, Arrays.asList(new OnboardingUserAgreementPresenterBinder()));
        fragmentProvidersMap.put(OnboardingAboutFragment.class, Arrays.asList(new OnboardingAboutPresenterBinder()));
        fragmentProvidersMap.put(OnboardingAiEnterNameFragment.class, Arrays.asList(new OnboardingAiEnterNamePresenterBinder()));
        fragmentProvidersMap.put(OnboardingWelcomeFragment.class, Arrays.asList(new OnboardingWelcomePresenterBinders()));
        fragmentProvidersMap.put(OnboardingBackgroundFragment.class, Arrays.asList(new OnboardingBackgroundPresenterBinders()));
        fragmentProvidersMap.put(OnboardingCommunityFragment.class, Arrays.asList(new OnboardingCommunityPresenterBinder()));
        fragmentProvidersMap.put(OnboardingFinalFragment.class, Arrays.asList(new OnboardingFinalPresenterBinder()));
        fragmentProvidersMap.put(OnboardingTopSourcesFragment.class, Arrays.asList(new OnboardingTopSourcesPresenterBinder()));
        fragmentProvidersMap.put(PermissionsFragment.class, Arrays.asList(new PermissionsPresenterBinder()));
        fragmentProvidersMap.put(SilentPermissionsFragment.class, Arrays.asList(new SilentPermissionsPresenterBinder()));
        // BaseAdBannerLayout is the exact key, so only a lookup with exactly this Class finds the
        // banner binder.
        fragmentProvidersMap.put(BaseAdBannerLayout.class, Arrays.asList(new ApplovinBannerPresenterBinder()));
        fragmentProvidersMap.put(EditProfileFragment.class, Arrays.asList(new EditProfilePresenterBinder()));
        fragmentProvidersMap.put(CropImageFragment.class, Arrays.asList(new CropImagePresenterBinder()));
        fragmentProvidersMap.put(EditProfilePhotoMenuFragment.class, Arrays.asList(new EditProfilePhotoMenuBinder()));
        fragmentProvidersMap.put(FullScreenImageFragment.class, Arrays.asList(new FullScreenImagePresenterBinder()));
        fragmentProvidersMap.put(ReactionsFragment.class, Arrays.asList(new ReactionsPresenterBinder()));
        fragmentProvidersMap.put(SocialNetworksLayout.class, Arrays.asList(new SocialNetworksPresenterBinder()));
        fragmentProvidersMap.put(EditSocialNetworkFragment.class, Arrays.asList(new EditSocialNetworkPresenterBinder()));
        // These four view entries use values named FragmentProvider. They still occupy the single
        // slot in the list, like every other binder here.
        fragmentProvidersMap.put(SocialNetworksListFragment.class, Arrays.asList(new SocialNetworksListFragmentProvider()));
        fragmentProvidersMap.put(UserMenuFragment.class, Arrays.asList(new UserMenuFragmentProvider()));
        fragmentProvidersMap.put(EnterPromocodeFragment.class, Arrays.asList(new EnterPromocodeFragmentProvider()));
        fragmentProvidersMap.put(SendPromocodeFragment.class, Arrays.asList(new SendPromocodeFragmentProvider()));
        fragmentProvidersMap.put(StartVpnFragment.class, Arrays.asList(new StartVpnPresenterBinder()));
        fragmentProvidersMap.put(DisableChromeTutorialFragment.class, Arrays.asList(new DisableChromeTutorialPresenterBinder()));
        fragmentProvidersMap.put(LevelUpCongratsFragment.class, Arrays.asList(new LevelUpCongratsPresenterBinder()));
        // The binder is an instance of GamificationTutorialPresenterBinder, the class whose static
        // nested ViewStateProvider serves GamificationTutorialPresenter in the presenter map.
        // Renaming or moving the outer class therefore affects both maps.
        fragmentProvidersMap.put(GamificationTutorialFragment.class, Arrays.asList(new GamificationTutorialPresenterBinder()));
        fragmentProvidersMap.put(TopInfluencerEventsTutorialFragment.class, Arrays.asList(new TopInfluencerEventsTutorialPresenterBinder()));
        // The success bottom sheet is bound through SuccessSubscribeBinder. Its presenter entry
        // above uses SuccessSubscribeViewStateProvider, so these two names share only their stem.
        fragmentProvidersMap.put(SuccessSubscribeBottomSheetFragment.class, Arrays.asList(new SuccessSubscribeBinder()));
        fragmentProvidersMap.put(TorTutorialFragment.class, Arrays.asList(new TorTutorialPresenterBinder()));
        fragmentProvidersMap.put(PushSettingsFragment.class, Arrays.asList(new PushSettingsPresenterBinder()));
        fragmentProvidersMap.put(RateDialogFragment.class, Arrays.asList(new RateDialogPresenterBinder()));
        fragmentProvidersMap.put(RateReportDialogFragment.class, Arrays.asList(new RateReportPresenterBinder()));
        fragmentProvidersMap.put(ResourceBottomSectionLayout.class, Arrays.asList(new ResourceBottomSectionBinder()));
        fragmentProvidersMap.put(PeopleListFragment.class, Arrays.asList(new PeopleListBinder()));
        // SearchFragment from search2 is keyed here. Its presenter entry uses
        // SearchViewStateProvider.
        fragmentProvidersMap.put(SearchFragment.class, Arrays.asList(new SearchFragmentPresenterBinder()));
        fragmentProvidersMap.put(ProxySearchFragment.class, Arrays.asList(new ProxySearchPresenterBinder()));
        // The key is the base results fragment itself. The feeds and spaces result fragments on
        // the next two lines are separate keys, so each of the three resolves only to its own
        // binder.
        fragmentProvidersMap.put(BaseBravebexProxySearchResultsFragment.class, Arrays.asList(new ProxySearchResultsPresenterBinder()));
        fragmentProvidersMap.put(FeedsProxySearchResultFragment.class, Arrays.asList(new FeedsPresenterBinders()));
        fragmentProvidersMap.put(SpacesProxySearchResultFragment.class, Arrays.asList(new SpacesPresenterBinders()));
        fragmentProvidersMap.put(SpeechRecognitionFragment.class, Arrays.asList(new SpeechRecognitionPresenterBinder()));
        // SearchBarWithMenu is a custom view used as a key. The view map can hold any Class, as
        // long as callers pass that exact class.
        fragmentProvidersMap.put(SearchBarWithMenu.class, Arrays.asList(new SearchBarPresenterBinder()));
        fragmentProvidersMap.put(SearchEnginesFragment.class, Arrays.asList(new SearchEnginesPresenterBinder()));
        fragmentProvidersMap.put(SettingsFragment.class, Arrays.asList(new SettingsPresenterBinder()));
        fragmentProvidersMap.put(ShareBottomSheetFragment.class, Arrays.asList(new ShareBottomSheetPresenterBinder()));
        fragmentProvidersMap.put(ShareAppBottomSheetFragment.class, Arrays.asList(new ShareAppBottomSheetPresenterBinder()));
        fragmentProvidersMap.put(ShareAndEarnTutorialFragment.class, Arrays.asList(new ShareAndEarnTutorialPresenterBinder()));
        fragmentProvidersMap.put(ShortCutsLayout.class, Arrays.asList(new ShortCutsLayoutPresenterBinder()));
        fragmentProvidersMap.put(SigninBottomSheetFragment.class, Arrays.asList(new SigninBottomSheetPresenterBinder()));
        fragmentProvidersMap.put(CodeConfirmationFragment.class, Arrays.asList(new CodeConfirmationPresenterBinder()));
        fragmentProvidersMap.put(EmbeddedSigninFragment.class, Arrays.asList(new EmbeddedSigninPresenterBinder()));
        fragmentProvidersMap.put(EnterNameFragment.class, Arrays.asList(new EnterNamePresenterBinder()));
        // EnterPhoneFragment is bound through EnterPhoneBinder, without the word Presenter that
        // most other sign-in binders carry.
        fragmentProvidersMap.put(EnterPhoneFragment.class, Arrays.asList(new EnterPhoneBinder()));
        fragmentProvidersMap.put(SocialSlidingLayout.class, Arrays.asList(new SocialSlidingBinder()));
        fragmentProvidersMap.put(SocialbarLayout.class, Arrays.asList(new SocialbarBinder()));
        fragmentProvidersMap.put(SocialShareMenuFragment.class, Arrays.asList(new ShareMenuPresenterBinder()));
        fragmentProvidersMap.put(SourceCategoryLayout.class, Arrays.asList(new CategoriesPresenterBinder()));
        fragmentProvidersMap.put(MyFeedsListLayout.class, Arrays.asList(new MyFeedsPresenterBinder()));
        // The AI platforms fragment and the AI platforms layout are two view keys with two
        // binders, while the presenter map holds a single AiPlatformsPresenter entry.
        fragmentProvidersMap.put(AiPlatformsFragment.class, Arrays.asList(new AiPlatformsFragmentPresenterBinder()));
        fragmentProvidersMap.put(AiPlatformsLayout.class, Arrays.asList(new AiPlatformsLayoutPresenterBinder()));
        fragmentProvidersMap.put(AllSourcesListLayout.class, Arrays.asList(new AllSourcesListLayoutPresenterBinder()));
        fragmentProvidersMap.put(TickersFragment.class, Arrays.asList(new TickersFragmentPresenterBinder()));
        fragmentProvidersMap.put(TickersLayout.class, Arrays.asList(new TickersLayoutPresenterBinder()));
        fragmentProvidersMap.put(TopicSourcesListLayout.class, Arrays.asList(new TopicSourcesListPresenterBinder()));
        fragmentProvidersMap.put(SourcesFragment.class, Arrays.asList(new SourcesBinder()));
        fragmentProvidersMap.put(CreateRssWidgetFragment.class, Arrays.asList(new CreateRssWidgetPresenterBinders()));
        fragmentProvidersMap.put(SourceDomainsLayout.class, Arrays.asList(new SourceDomainsPresenterBinders()));
        fragmentProvidersMap.put(SourcesListLayout.class, Arrays.asList(new SourcesListPresenterBinder()));
        fragmentProvidersMap.put(SearchRssFragment.class, Arrays.asList(new SearchRssPresenterBinder()));
        fragmentProvidersMap.put(PlatformsWidgetsLayout.class, Arrays.asList(new PlatformsWidgetsLayoutBinder()));
        fragmentProvidersMap.put(SocialPlatformsFragment.class, Arrays.asList(new SocialPlatformsPresenterBinder()));
        // TopSpacesFragment and TopSpacesLayout each get their own binder, matching the two spaces
        // presenters registered above.
        fragmentProvidersMap.put(TopSpacesFragment.class, Arrays.asList(new TopSpacesBinder()));
        fragmentProvidersMap.put(TopSpacesLayout.class, Arrays.asList(new TopSpacesLayoutBinder()));
        fragmentProvidersMap.put(CreateSpaceFragment.class, Arrays.asList(new CreateSpacePresenterBinder()));
        fragmentProvidersMap.put(EditSpaceFragment.class, Arrays.asList(new EditSpacePresenterBinder()));
        // BaseSpacesListFragment is the only spaces-list view key and gets
        // OwnSpacesListPresenterBinder. A lookup with any subclass's Class returns null.
        fragmentProvidersMap.put(BaseSpacesListFragment.class, Arrays.asList(new OwnSpacesListPresenterBinder()));
        fragmentProvidersMap.put(SelectSpacesFragment.class, Arrays.asList(new SelectSpacesPresenterBinder()));
        fragmentProvidersMap.put(SpaceDetailsFragment.class, Arrays.asList(new SpaceDetailsPresenterBinders()));
        fragmentProvidersMap.put(SpaceListFragment.class, Arrays.asList(new SpaceListPresenterBinders()));
        fragmentProvidersMap.put(SpacesListSaveFragment.class, Arrays.asList(new SpacesListSaveFragmentProvider()));
        fragmentProvidersMap.put(SaveToSpaceTutorialFragment.class, Arrays.asList(new SaveToSpaceTutorialFragmentProvider()));
        // TextMaterialDialogFragment is bound through TextDialogPresenterBinder. Its presenter key
        // is TextMaterialDialogPresenter, so the shorter name appears only on the binder and
        // provider.
        fragmentProvidersMap.put(TextMaterialDialogFragment.class, Arrays.asList(new TextDialogPresenterBinder()));
        fragmentProvidersMap.put(ThemeSettingsFragment.class, Arrays.asList(new ThemeSettingsPresenterBinder()));
        fragmentProvidersMap.put(BrowserTutorialLayout.class, Arrays.asList(new BrowserTutorialPresenterBinder()));
        fragmentProvidersMap.put(SpecialFeedTutorialLayout.class, Arrays.asList(new SpecialFeedTutorialPresenterBinder()));
        fragmentProvidersMap.put(StartSpecialFeedTutorialFragment.class, Arrays.asList(new StartSpecialFeedTutorialPresenterBinder()));
        fragmentProvidersMap.put(SearchTutorialFragment.class, Arrays.asList(new SearchTutorialPresenterBinders()));
        fragmentProvidersMap.put(TwitterSignInFragment.class, Arrays.asList(new TwitterSignInPresenterBinders()));
        // UpgradeAppFragment and ContentLinkViewProvider come from the upgrade package. The
        // presenter map holds no entry from that package, so this view has a binder here but no
        // presenter key in this file.
        fragmentProvidersMap.put(UpgradeAppFragment.class, Arrays.asList(new ContentLinkViewProvider()));
        fragmentProvidersMap.put(UserConnectionListFragment.class, Arrays.asList(new UserConnectionListPresenterBinders()));
        fragmentProvidersMap.put(WeatherWidgetLayout.class, Arrays.asList(new WeatherWidgetPresenterBinder()));
        fragmentProvidersMap.put(WeatherPickCityFragment.class, Arrays.asList(new WeatherPickCityPresenterBinder()));
        fragmentProvidersMap.put(WidgetsFragment.class, Arrays.asList(new WidgetsPresenterBinder()));
        // AddWidgetFragment and AddWidgetLayout on the next line are separate views. They line up
        // with the two same-named AddWidgetPresenter keys above, one imported and one fully
        // qualified.
        fragmentProvidersMap.put(AddWidgetFragment.class, Arrays.asList(new AddWidgetPresenterBinder()));
        fragmentProvidersMap.put(AddWidgetLayout.class, Arrays.asList(new AddWidgetLayoutPresenterBinder()));
        fragmentProvidersMap.put(ExtensionsSettingsFragment.class, Arrays.asList(new ExtensionsSettingsPresenterBinder()));
        fragmentProvidersMap.put(HomeWidgetLayout.class, Arrays.asList(new HomeWidgetPresenterBinder()));
        fragmentProvidersMap.put(WidgetsListFragment.class, Arrays.asList(new WidgetsListPresenterBinder()));
        // Last view entry. After this point no code in the class adds to this map, so the set of
        // view classes with registered lists is fixed once initialization ends.
        fragmentProvidersMap.put(YourCircleFragment.class, Arrays.asList(new YourCirclePresenterBinder()));

        // Only four entries go into this map, each keyed by its own strategy class. getSingleton
        // returns null for any other class, including a subclass of one of these strategies.
        singletonsSetModuleMap = new HashMap<>();

        // The singletons are constructed in the order One, Two, Three, Four. The map already
        // exists but only gains each entry after its constructor returns. If AddToEndSingleStrategy's
        // constructor called getSingleton(AddToEndStrategy.class), it would get null, not an instance.
        singletonsSetModuleMap.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
        // In com.arellomobile.mvp, AddToEndStrategy appends each command to the view state's
        // command queue, while AddToEndSingleStrategy, just above, first removes earlier commands
        // of the same kind. One shared instance of each is kept here and handed out by
        // getSingleton.
        singletonsSetModuleMap.put(AddToEndStrategy.class, new AddToEndStrategy());
        // OneExecutionStateStrategy runs a command on the attached view without keeping it for
        // later reattachment. The same instance is returned on every getSingleton call for this
        // class.
        singletonsSetModuleMap.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
        // SkipStrategy does not place commands in the view state's queue. This is the last
        // statement of the static block, and only after it returns are all three maps complete for
        // callers.
        singletonsSetModuleMap.put(SkipStrategy.class, new SkipStrategy());
    }

    /**
     * Returns the list registered for exactly this view class, or null for any class not put
     * above, including subclasses of a registered key and a null argument, since no null key is
     * put. For example, getFragmentProviders(SettingsFragment.class) yields a one-element list
     * holding the SettingsPresenterBinder. Callers must check for null before iterating.
     */
    public static List<Object> getFragmentProviders(Class<?> viewClass) {
        // The first call to any static method here triggers class initialization. The JVM runs the
        // static block once, and other threads that reach the class meanwhile wait until it
        // finishes, so callers see every entry the block put.
        return fragmentProvidersMap.get(viewClass);
    }

    /**
     * Returns the shared instance for one of the four strategy classes, or null otherwise. For
     * example, two calls with OneExecutionStateStrategy.class return the same object, so identity
     * comparison between the results holds. The return type is Object, so callers cast it to the
     * strategy type they asked for.
     */
    public static Object getSingleton(Class<?> singletonClass) {
        return singletonsSetModuleMap.get(singletonClass);
    }

    /**
     * Looks up the object registered for the exact presenter class, casts it to ViewStateProvider
     * and delegates to it. For example, getViewState(SettingsPresenter.class) finds the
     * SettingsViewStateProvider and returns whatever its getViewState returns, while
     * getViewState(String.class) finds nothing and returns null without calling any provider.
     */
    public static Object getViewState(Class<?> presenterClass) {
        // The cast is checked at runtime here, not when the entry was put, because the map
        // declares its values as Object. A value that is not a ViewStateProvider would throw
        // ClassCastException at this line, and only for lookups of its own key.
        ViewStateProvider viewStateProvider = (ViewStateProvider) presenterFactoriesSetModuleMap.get(presenterClass);
        // HashMap.get returns null for an absent key, and casting null succeeds. Without this
        // check, the call below would throw NullPointerException for any unregistered class or a
        // null argument.
        if (viewStateProvider == null) {
            return null;
        }
        // The provider is asked on every call, because this method keeps no cache of its own;
        // whether it hands back a new view state or a shared one depends on that provider. The
        // result is returned as Object, so callers cast it to the view state type they expect.
        return viewStateProvider.getViewState();
    }

}
