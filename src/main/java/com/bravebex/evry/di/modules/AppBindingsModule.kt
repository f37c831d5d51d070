/*
 * Pairs each of the app's data sources, repositories, interactors and presenters with a provider
 * object: AppBindingsModule implements a_2, and its override a makes one binder.i call per key
 * type, passing that type's Class object and a provider constructed with the c_2 handed to a. The
 * calls follow no feature or layer order, so one feature's local source, remote source,
 * repository, interactor and presenters are scattered through the method; find them by the key's
 * class name. Some providers are first passed through i_2. One is a javax.inject.Provider lambda
 * that looks up its dependency only when get() runs, and three share RouterPresenterFactory with a
 * constructor reference. Many keys are paired with provider classes whose names use different
 * words from the key, so renaming a type means checking its pairing here by hand.
 */
package com.bravebex.evry.di.modules

import app.prefs.PreferencesProvider
import javax.inject.Provider
import ads.AdsConfigInteractor
import ads.AdsConfigInteractorFactory
import ads.AdsConfigRemoteDataSource
import ads.AdsConfigRemoteDataSourceFactory
import ads.AdsConfigRepository
import ads.AdsConfigRepositoryFactory
import ads.AdsMediationInteractor
import ads.AdsMediationInteractorFactory
import ads.AdsMediationLocalDataSource
import ads.AdsMediationLocalDataSourceFactory
import ads.AdsMediationRemoteDataSource
import ads.AdsMediationRemoteDataSourceFactory
import ads.AdsMediationRepository
import ads.AdsMediationRepositoryFactory
import com.bravebex.evry.MainAppPresenter
import com.bravebex.evry.MainAppPresenterProvider
import com.bravebex.evry.activities.FlatPresenter
import com.bravebex.evry.activities.FlatPresenterProvider
import com.bravebex.evry.ai.aisearch.AiSearchPresenter
import com.bravebex.evry.ai.aisearch.AiSearchPresenterProvider
import com.bravebex.evry.ai.aisearch.history.AiSearchHistoryPresenter
import com.bravebex.evry.ai.aisearch.history.AiSearchHistoryPresenterProvider
import com.bravebex.evry.ai.dailysummary.model.DailySummaryLocalDataSource
import com.bravebex.evry.ai.dailysummary.model.DailySummaryLocalDataSourceProvider
import com.bravebex.evry.ai.dashboard.DashboardPresenter
import com.bravebex.evry.ai.dashboard.DashboardPresenterProvider
import com.bravebex.evry.ai.dashboard.aithreads.AiThreadsPresenter
import com.bravebex.evry.ai.dashboard.aithreads.AiThreadsPresenterProvider
import com.bravebex.evry.ai.dashboard.notes.NotesPresenter
import com.bravebex.evry.ai.dashboard.notes.NotesPresenterProvider
import com.bravebex.evry.ai.finwizeuser.FinWizePresenterProvider
import com.bravebex.evry.ai.finwizeuser.FinWizeRemoteDataSource
import com.bravebex.evry.ai.finwizeuser.FinWizeRepository
import com.bravebex.evry.ai.finwizeuser.FinWizeRepositoryProvider
import com.bravebex.evry.ai.finwizeuser.FinWizeUserInteractor
import com.bravebex.evry.ai.finwizeuser.FinWizeUserProvider
import com.bravebex.evry.ai.magicchat.model.MagicChatInteractor
import com.bravebex.evry.ai.magicchat.model.MagicChatInteractorProvider
import com.bravebex.evry.ai.magicchat.model.MagicChatLocalDataSource
import com.bravebex.evry.ai.magicchat.model.MagicChatLocalDataSourceProvider
import com.bravebex.evry.ai.magicchat.model.MagicChatRemoteDataSource
import com.bravebex.evry.ai.magicchat.model.MagicChatRemoteDataSourceProvider
import com.bravebex.evry.ai.magicchat.model.MagicChatRepository
import com.bravebex.evry.ai.magicchat.model.MagicChatRepositoryProvider
import com.bravebex.evry.ai.notes.model.NoteInteractor
import com.bravebex.evry.ai.notes.model.NoteInteractorProvider
import com.bravebex.evry.ai.notes.model.NoteLocalDataSource
import com.bravebex.evry.ai.notes.model.NoteLocalDataSourceProvider
import com.bravebex.evry.ai.notes.model.NoteRemoteDataSource
import com.bravebex.evry.ai.notes.model.NoteRepository
import com.bravebex.evry.ai.notes.model.NoteRepositoryProvider
import com.bravebex.evry.ai.notes.model.NoteSyncHelperProvider
import com.bravebex.evry.ai.prompts.AiPromptPresenter
import com.bravebex.evry.ai.prompts.SelectPromptPresenterProvider
import com.bravebex.evry.ai.proconsultant.investinstruments.layout.TicketsPresenter
import com.bravebex.evry.ai.proconsultant.investinstruments.layout.TicketsPresenterProvider
import com.bravebex.evry.ai.proconsultant.model.InstrumentSearchRepository
import com.bravebex.evry.ai.proconsultant.model.InvestInstrumentInteractorProvider
import com.bravebex.evry.ai.proconsultant.model.InvestInstrumentLocalDataSource
import com.bravebex.evry.ai.proconsultant.model.InvestInstrumentLocalDataSourceProvider
import com.bravebex.evry.ai.proconsultant.model.InvestInstrumentRemoteDataSource
import com.bravebex.evry.ai.proconsultant.model.InvestInstrumentRemoteDataSourceProvider
import com.bravebex.evry.ai.proconsultant.model.InvestInstrumentRepository
import com.bravebex.evry.ai.proconsultant.model.InvestInstrumentRepositoryProvider
import com.bravebex.evry.ai.proconsultant.model.InvestInstrumentSettingsSourceProvider
import com.bravebex.evry.ai.proconsultant.model.ProConsultantRepository
import com.bravebex.evry.ai.proconsultant.model.ProConsultantRepositoryProvider
import com.bravebex.evry.ai.proconsultant.model.InvestInstrumentRemoteSourceProviderFactory
import com.bravebex.evry.ai.proconsultant.model.RecommendedTickersRepository
import com.bravebex.evry.ai.proconsultant.model.RemoteDataSource
import com.bravebex.evry.ai.proconsultant.model.SummaryApiDataSource
import com.bravebex.evry.ai.proconsultant.model.SummaryApiDataSourceProvider
import com.bravebex.evry.ai.subscription.email.EnterEmailPresenter
import com.bravebex.evry.ai.subscription.email.EnterEmailPresenterProvider
import com.bravebex.evry.ai.subscription.gift.GiftPresenterProvider
import com.bravebex.evry.ai.subscription.gift.SubscriptionGiftPresenter
import com.bravebex.evry.ai.subscription.successsubscribe.AiProSuccessPresenter
import com.bravebex.evry.ai.subscription.successsubscribe.AiProSuccessPresenterProvider
import com.bravebex.evry.ai.subscription.tutorial.AiSubscriptionTutorialPresenter
import com.bravebex.evry.ai.subscription.tutorial.TutorialPresenterProvider
import com.bravebex.evry.ai.subscription.view.AiSubPresenter
import com.bravebex.evry.ai.subscription.view.AiSubPresenterProvider
import com.bravebex.evry.ai.summary.base.AiChatPresenter
import com.bravebex.evry.ai.summary.base.AiChatPresenterProvider
import com.bravebex.evry.ai.summary.model.AiSummaryInteractor
import com.bravebex.evry.ai.summary.model.AiSummaryInteractorFactory
import com.bravebex.evry.ai.summary.model.AiSummaryRemoteDataSource
import com.bravebex.evry.ai.summary.model.AiSummaryRemoteDataSourceFactory
import com.bravebex.evry.ai.summary.model.AiSummaryRepository
import com.bravebex.evry.ai.summary.model.AiSummaryRepositoryFactory
import com.bravebex.evry.ai.summary.settings.AiChatSettingsPresenter
import com.bravebex.evry.ai.summary.settings.AiChatSettingsPresenterFactory
import com.bravebex.evry.ai.summary.settings.aiassistants.AiAssistantSettingsPresenter
import com.bravebex.evry.ai.summary.settings.aiassistants.AiAssistantSettingsPresenterFactory
import com.bravebex.evry.ai.summary.settings.aimodel.AiModelSettingsPresenter
import com.bravebex.evry.ai.summary.settings.aimodel.AiModelSettingsPresenterFactory
import com.bravebex.evry.ai.threadinfo.ThreadInfoCoordinator
import com.bravebex.evry.ai.threadinfo.ThreadInfoInteractorProvider
import com.bravebex.evry.ai.threadinfo.ThreadInfoLocalDataSource
import com.bravebex.evry.ai.threadinfo.ThreadInfoLocalDataSourceProvider
import com.bravebex.evry.ai.threadinfo.ThreadInfoRemoteDataSource
import com.bravebex.evry.ai.threadinfo.ThreadInfoRemoteDataSourceProvider
import com.bravebex.evry.ai.threadinfo.ThreadInfoRepository
import com.bravebex.evry.ai.threadinfo.ThreadInfoRepositoryProvider
import com.bravebex.evry.ai.trial.TrialInteractor
import com.bravebex.evry.ai.trial.TrialInteractorProvider
import com.bravebex.evry.ai.trial.TrialLocalDataSource
import com.bravebex.evry.ai.trial.TrialLocalDataSourceProvider
import com.bravebex.evry.ai.trial.TrialRepository
import com.bravebex.evry.ai.trial.TrialRepositoryProvider
import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor
import com.bravebex.evry.ai.wizeuser.WizeProfileInteractorProvider
import com.bravebex.evry.ai.wizeuser.WizeProfileLocalDataSource
import com.bravebex.evry.ai.wizeuser.WizeProfileLocalDataSourceProvider
import com.bravebex.evry.ai.wizeuser.WizeProfileRemoteDataSourceProvider
import com.bravebex.evry.ai.wizeuser.WizeProfileRepository
import com.bravebex.evry.ai.wizeuser.WizeProfileRepositoryProvider
import com.bravebex.evry.ai.wizeuser.WizeRemoteDataSource
import com.bravebex.evry.appextensions.AppExtensionsInteractor
import com.bravebex.evry.appextensions.AppExtensionsInteractorProvider
import com.bravebex.evry.appextensions.AppExtensionsLocalDataSource
import com.bravebex.evry.appextensions.AppExtensionsLocalDataSourceProvider
import com.bravebex.evry.appextensions.AppExtensionsRepository
import com.bravebex.evry.appextensions.AppExtensionsRepositoryProvider
import com.bravebex.evry.components.simplesocialbar.SimpleSocialbarPresenter
import com.bravebex.evry.components.simplesocialbar.SimpleSocialbarPresenterProvider
import com.bravebex.evry.googlesearch.GoogleSearchHandlerFactory
import com.bravebex.evry.googlesearch.GoogleSearchModelFactory
import com.bravebex.evry.googlesearch.GoogleSearchRemoteDataSource
import com.bravebex.evry.googlesearch.GoogleSearchRemoteDataSourceFactory
import com.bravebex.evry.googlesearch.GoogleSearchRepository
import com.bravebex.evry.googlesearch.GoogleSearchService
import com.bravebex.evry.interactions.adblock.AdBlockInteractor
import com.bravebex.evry.interactions.adblock.AdBlockInteractorFactory
import com.bravebex.evry.interactions.adblock.AdBlockLocalDataSource
import com.bravebex.evry.interactions.adblock.AdBlockLocalDataSourceFactory
import com.bravebex.evry.interactions.adblock.AdBlockRepository
import com.bravebex.evry.interactions.adblock.AdBlockRepositoryFactory
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.auth.AuthBravebexInteractorFactory
import com.bravebex.evry.interactions.auth.AuthBravebexLocalDataSource
import com.bravebex.evry.interactions.auth.AuthBravebexLocalDataSourceFactory
import com.bravebex.evry.interactions.auth.AuthBravebexManagerFactory
import com.bravebex.evry.interactions.auth.AuthBravebexRemoteDataSource
import com.bravebex.evry.interactions.auth.AuthBravebexRemoteDataSourceFactory
import com.bravebex.evry.interactions.auth.AuthBravebexRepository
import com.bravebex.evry.interactions.auth.AuthBravebexRepositoryFactory
import com.bravebex.evry.interactions.auth.AuthSessionState
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.billing.BillingInteractorFactory
import com.bravebex.evry.interactions.billing.BillingLocalDataSource
import com.bravebex.evry.interactions.billing.BillingLocalDataSourceFactory
import com.bravebex.evry.interactions.billing.BillingManager
import com.bravebex.evry.interactions.billing.BillingManagerFactory
import com.bravebex.evry.interactions.billing.BillingRemoteDataSource
import com.bravebex.evry.interactions.billing.BillingRemoteDataSourceFactory
import com.bravebex.evry.interactions.billing.BillingRepository
import com.bravebex.evry.interactions.billing.BillingRepositoryFactory
import com.bravebex.evry.interactions.browser.cookies.CookieInteractor
import com.bravebex.evry.interactions.browser.cookies.CookieInteractorFactory
import com.bravebex.evry.interactions.browser.cookies.CookieManagerFactory
import com.bravebex.evry.interactions.browser.cookies.CookieRepository
import com.bravebex.evry.interactions.browser.defaults.DefaultBrowserInteractor
import com.bravebex.evry.interactions.browser.defaults.DefaultBrowserInteractorFactory
import com.bravebex.evry.interactions.browser.defaults.DefaultBrowserRepository
import com.bravebex.evry.interactions.browser.defaults.DefaultBrowserStartupFactory
import com.bravebex.evry.interactions.browser.download.DownloadFileInteractor
import com.bravebex.evry.interactions.browser.download.DownloadFileInteractorFactory
import com.bravebex.evry.interactions.browser.download.DownloadFileRepository
import com.bravebex.evry.interactions.browser.download.DownloadFileRepositoryFactory
import com.bravebex.evry.interactions.browser.download.DownloadHistoryLocalDataSource
import com.bravebex.evry.interactions.browser.download.DownloadHistoryLocalDataSourceFactory
import com.bravebex.evry.interactions.browser.history.BrowserHistoryInteractor
import com.bravebex.evry.interactions.browser.history.BrowserHistoryInteractorFactory
import com.bravebex.evry.interactions.browser.history.BrowserHistoryRepository
import com.bravebex.evry.interactions.browser.history.BrowserHistoryRepositoryFactory
import com.bravebex.evry.interactions.browser.readability.ReadabilityInteractor
import com.bravebex.evry.interactions.browser.readability.ReadabilityInteractorFactory
import com.bravebex.evry.interactions.browser.readability.ReadabilityLocalDataSource
import com.bravebex.evry.interactions.browser.readability.ReadabilityLocalDataSourceFactory
import com.bravebex.evry.interactions.browser.readability.ReadabilityRemoteDataSource
import com.bravebex.evry.interactions.browser.readability.ReadabilityRemoteDataSourceFactory
import com.bravebex.evry.interactions.browser.readability.ReadabilityRepository
import com.bravebex.evry.interactions.browser.readability.ReadabilityRepositoryFactory
import com.bravebex.evry.interactions.browser.tabs.BrowserTabLocalDataSource
import com.bravebex.evry.interactions.browser.tabs.BrowserTabLocalDataSourceFactory
import com.bravebex.evry.interactions.browser.tabs.BrowserTabRepository
import com.bravebex.evry.interactions.browser.tabs.BrowserTabRepositoryFactory
import com.bravebex.evry.interactions.browser.tabs.BrowserTabsInteractor
import com.bravebex.evry.interactions.browser.tabs.BrowserTabsInteractorFactory
import com.bravebex.evry.interactions.browser.webview.WebViewInteractor
import com.bravebex.evry.interactions.browser.webview.WebViewInteractorFactory
import com.bravebex.evry.interactions.browser.webview.WebViewLocalDataSource
import com.bravebex.evry.interactions.browser.webview.WebViewLocalDataSourceFactory
import com.bravebex.evry.interactions.browser.webview.WebViewRepository
import com.bravebex.evry.interactions.browser.webview.WebViewRepositoryFactory
import com.bravebex.evry.interactions.coins.ActivatePromocodeInteractor
import com.bravebex.evry.interactions.coins.CoinsInteractorFactory
import com.bravebex.evry.interactions.coins.CoinsRemoteDataSourceFactory
import com.bravebex.evry.interactions.coins.CoinsLocalDataSourceFactory
import com.bravebex.evry.interactions.coins.UserCoinsLocalDataSource
import com.bravebex.evry.interactions.coins.UserCoinsRemoteDataSource
import com.bravebex.evry.interactions.coins.UserCoinsRepository
import com.bravebex.evry.interactions.coins.history.EarningHistoryInteractor
import com.bravebex.evry.interactions.coins.history.EarningHistoryInteractorFactory
import com.bravebex.evry.interactions.coins.history.EarningHistoryLocalDataSource
import com.bravebex.evry.interactions.coins.history.EarningHistoryLocalDataSourceFactory
import com.bravebex.evry.interactions.coins.history.EarningHistoryRemoteDataSource
import com.bravebex.evry.interactions.coins.history.EarningHistoryRemoteDataSourceFactory
import com.bravebex.evry.interactions.coins.history.EarningHistoryRepository
import com.bravebex.evry.interactions.coins.history.EarningHistoryRepositoryFactory
import com.bravebex.evry.interactions.coins.redeem.RedeemDependencies
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractor
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractorFactory
import com.bravebex.evry.interactions.coins.redeem.RedeemLimitsPresenter
import com.bravebex.evry.interactions.coins.redeem.RedeemLimitsPresenterFactory
import com.bravebex.evry.interactions.coins.redeem.RedeemLocalDataSource
import com.bravebex.evry.interactions.coins.redeem.RedeemLocalDataSourceFactory
import com.bravebex.evry.interactions.coins.redeem.RedeemPresenterDependencyFactory
import com.bravebex.evry.interactions.coins.redeem.RedeemRepository
import com.bravebex.evry.interactions.coins.redeem.RedeemRepositoryFactory
import com.bravebex.evry.interactions.external.twitter.TwitterDataSourceFactory
import com.bravebex.evry.interactions.external.twitter.TwitterInteractor
import com.bravebex.evry.interactions.external.twitter.TwitterInteractorFactory
import com.bravebex.evry.interactions.external.twitter.TwitterRemoteDataSource
import com.bravebex.evry.interactions.external.twitter.TwitterRepository
import com.bravebex.evry.interactions.external.twitter.TwitterRepositoryFactory
import com.bravebex.evry.interactions.feedcategories.FeedCategoriesInteractor
import com.bravebex.evry.interactions.feedcategories.FeedCategoriesInteractorFactory
import com.bravebex.evry.interactions.feedcategories.FeedCategoriesLocalDataSource
import com.bravebex.evry.interactions.feedcategories.FeedCategoriesLocalDataSourceFactory
import com.bravebex.evry.interactions.feedcategories.FeedCategoriesRemoteDataSource
import com.bravebex.evry.interactions.feedcategories.FeedCategoriesRemoteDataSourceFactory
import com.bravebex.evry.interactions.feedcategories.FeedCategoriesRepository
import com.bravebex.evry.interactions.feedcategories.FeedCategoriesRepositoryFactory
import com.bravebex.evry.interactions.notifications.NotificationsInteractor
import com.bravebex.evry.interactions.notifications.NotificationsInteractorFactory
import com.bravebex.evry.interactions.notifications.NotificationsLocalDataSource
import com.bravebex.evry.interactions.notifications.NotificationsLocalDataSourceFactory
import com.bravebex.evry.interactions.notifications.NotificationsRemoteDataSource
import com.bravebex.evry.interactions.notifications.NotificationsRemoteDataSourceFactory
import com.bravebex.evry.interactions.notifications.NotificationsRepository
import com.bravebex.evry.interactions.notifications.NotificationsRepositoryFactory
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.offers.OfferInteractorFactory
import com.bravebex.evry.interactions.offers.OfferLocalDataSource
import com.bravebex.evry.interactions.offers.OfferLocalDataSourceFactory
import com.bravebex.evry.interactions.offers.OfferRemoteDataSource
import com.bravebex.evry.interactions.offers.OfferRemoteDataSourceFactory
import com.bravebex.evry.interactions.offers.OfferRepository
import com.bravebex.evry.interactions.offers.OfferRepositoryFactory
import com.bravebex.evry.interactions.offers.SpecialOffersInteractor
import com.bravebex.evry.interactions.offers.SpecialOffersInteractorFactory
import com.bravebex.evry.interactions.search.history.SearchHistoryLocalDataSource
import com.bravebex.evry.interactions.search.history.SearchHistoryLocalDataSourceFactory
import com.bravebex.evry.interactions.search.history.SearchHistoryRepository
import com.bravebex.evry.interactions.search.history.SearchHistoryRepositoryFactory
import com.bravebex.evry.interactions.search.suggestions.SuggestionsInteractor
import com.bravebex.evry.interactions.search.suggestions.SuggestionsInteractorFactory
import com.bravebex.evry.interactions.search.suggestions.SuggestionsLocalDataSource
import com.bravebex.evry.interactions.search.suggestions.SuggestionsLocalDataSourceFactory
import com.bravebex.evry.interactions.search.suggestions.SuggestionsRemoteDataSource
import com.bravebex.evry.interactions.search.suggestions.SuggestionsRemoteDataSourceFactory
import com.bravebex.evry.interactions.search.suggestions.SuggestionsRepository
import com.bravebex.evry.interactions.search.suggestions.SuggestionsRepositoryFactory
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractorFactory
import com.bravebex.evry.interactions.settings.SettingsLocalDataSource
import com.bravebex.evry.interactions.settings.SettingsLocalDataSourceFactory
import com.bravebex.evry.interactions.settings.SettingsRemoteDataSource
import com.bravebex.evry.interactions.settings.SettingsRemoteDataSourceFactory
import com.bravebex.evry.interactions.settings.SettingsRepository
import com.bravebex.evry.interactions.settings.SettingsRepositoryFactory
import com.bravebex.evry.interactions.social.comments.CommentsInteractor
import com.bravebex.evry.interactions.social.comments.CommentsInteractorFactory
import com.bravebex.evry.interactions.social.comments.CommentsRemoteDataSource
import com.bravebex.evry.interactions.social.comments.CommentsRemoteDataSourceFactory
import com.bravebex.evry.interactions.social.comments.CommentsRepository
import com.bravebex.evry.interactions.social.comments.CommentsRepositoryFactory
import com.bravebex.evry.interactions.social.comments.draft.CommentDraftInteractor
import com.bravebex.evry.interactions.social.comments.draft.CommentDraftInteractorFactory
import com.bravebex.evry.interactions.social.comments.draft.CommentDraftLocalDataSource
import com.bravebex.evry.interactions.social.comments.draft.CommentDraftLocalDataSourceFactory
import com.bravebex.evry.interactions.social.comments.draft.CommentDraftRepository
import com.bravebex.evry.interactions.social.comments.draft.CommentDraftRepositoryFactory
import com.bravebex.evry.interactions.social.comments.history.CommentsHistoryInteractor
import com.bravebex.evry.interactions.social.comments.history.CommentsHistoryInteractorFactory
import com.bravebex.evry.interactions.social.comments.history.CommentsHistoryLocalDataSource
import com.bravebex.evry.interactions.social.comments.history.CommentsHistoryLocalDataSourceFactory
import com.bravebex.evry.interactions.social.comments.history.CommentsHistoryRemoteDataSource
import com.bravebex.evry.interactions.social.comments.history.CommentsHistoryRemoteDataSourceFactory
import com.bravebex.evry.interactions.social.comments.history.CommentsHistoryRepository
import com.bravebex.evry.interactions.social.comments.history.CommentsHistoryRepositoryFactory
import com.bravebex.evry.interactions.social.dives.draft.ReviewDraftInteractor
import com.bravebex.evry.notifications.recurrentoffer.RecurrentOfferPushInteractor
import com.bravebex.evry.notifications.recurrentoffer.RecurrentOfferPushInteractorFactory
import com.bravebex.evry.interactions.social.dives.draft.ReviewDraftInteractorFactory
import com.bravebex.evry.interactions.social.dives.draft.ReviewDraftLocalDataSource
import com.bravebex.evry.interactions.social.dives.draft.ReviewDraftLocalDataSourceFactory
import com.bravebex.evry.interactions.social.dives.draft.ReviewDraftRepository
import com.bravebex.evry.interactions.social.dives.draft.ReviewDraftRepositoryFactory
import com.bravebex.evry.interactions.social.dives.history.DivesHistoryInteractor
import com.bravebex.evry.interactions.social.dives.history.DivesHistoryInteractorFactory
import com.bravebex.evry.interactions.social.dives.history.DivesHistoryLocalDataSource
import com.bravebex.evry.interactions.social.dives.history.DivesHistoryLocalDataSourceFactory
import com.bravebex.evry.interactions.social.dives.history.DivesHistoryRemoteDataSource
import com.bravebex.evry.interactions.social.dives.history.DivesHistoryRemoteDataSourceFactory
import com.bravebex.evry.interactions.social.dives.history.DivesHistoryRepository
import com.bravebex.evry.interactions.social.dives.history.DivesHistoryRepositoryFactory
import com.bravebex.evry.interactions.social.events.UserEventLocalDataSource
import com.bravebex.evry.interactions.social.events.UserEventLocalDataSourceFactory
import com.bravebex.evry.interactions.social.events.UserEventRemoteDataSource
import com.bravebex.evry.interactions.social.events.UserEventRemoteDataSourceFactory
import com.bravebex.evry.interactions.social.events.UserEventsInteractor
import com.bravebex.evry.interactions.social.events.UserEventsInteractorFactory
import com.bravebex.evry.interactions.social.events.UserEventsRepository
import com.bravebex.evry.interactions.social.events.UserEventsRepositoryFactory
import com.bravebex.evry.interactions.social.platforms.SocialPlatformsInteractor
import com.bravebex.evry.interactions.social.platforms.SocialPlatformsInteractorFactory
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractorFactory
import com.bravebex.evry.interactions.social.resources.ResourcesLocalDataSource
import com.bravebex.evry.interactions.social.resources.ResourcesLocalDataSourceFactory
import com.bravebex.evry.interactions.social.resources.ResourcesRemoteDataSource
import com.bravebex.evry.interactions.social.resources.ResourcesRemoteDataSourceFactory
import com.bravebex.evry.interactions.social.resources.ResourcesRepository
import com.bravebex.evry.interactions.social.resources.ResourcesRepositoryFactory
import com.bravebex.evry.interactions.social.resources.crawler.CrawlerInteractor
import com.bravebex.evry.interactions.social.resources.crawler.CrawlerInteractorFactory
import com.bravebex.evry.interactions.social.resources.crawler.CrawlerLocalDataSource
import com.bravebex.evry.interactions.social.resources.crawler.CrawlerLocalDataSourceFactory
import com.bravebex.evry.interactions.social.resources.crawler.CrawlerRemoteDataSource
import com.bravebex.evry.interactions.social.resources.crawler.CrawlerRemoteDataSourceFactory
import com.bravebex.evry.interactions.social.resources.crawler.CrawlerRepository
import com.bravebex.evry.interactions.social.resources.crawler.CrawlerRepositoryFactory
import com.bravebex.evry.interactions.social.resources.opengraph.OpenGraphInteractor
import com.bravebex.evry.interactions.social.resources.opengraph.OpenGraphInteractorFactory
import com.bravebex.evry.interactions.social.resources.opengraph.OpenGraphLocalDataSource
import com.bravebex.evry.interactions.social.resources.opengraph.OpenGraphLocalDataSourceFactory
import com.bravebex.evry.interactions.social.resources.opengraph.OpenGraphRemoteDataSource
import com.bravebex.evry.interactions.social.resources.opengraph.OpenGraphRemoteDataSourceFactory
import com.bravebex.evry.interactions.social.resources.opengraph.OpenGraphRepository
import com.bravebex.evry.interactions.social.resources.opengraph.OpenGraphRepositoryFactory
import com.bravebex.evry.interactions.social.resources.rss.RssInteractor
import com.bravebex.evry.interactions.social.resources.rss.RssInteractorFactory
import com.bravebex.evry.interactions.social.resources.rss.RssParserFactory
import com.bravebex.evry.interactions.social.resources.rss.RssRemoteDataSource
import com.bravebex.evry.interactions.social.resources.rss.RssRepository
import com.bravebex.evry.interactions.social.resources.rss.RssRepositoryFactory
import com.bravebex.evry.interactions.social.resources.socialnetworks.SocialNetworksInteractor
import com.bravebex.evry.interactions.social.resources.socialnetworks.SocialNetworksInteractorFactory
import com.bravebex.evry.interactions.social.resources.socialnetworks.SocialNetworksLocalDataSource
import com.bravebex.evry.interactions.social.resources.socialnetworks.SocialNetworksLocalDataSourceFactory
import com.bravebex.evry.interactions.social.resources.socialnetworks.SocialNetworksRemoteDataSource
import com.bravebex.evry.interactions.social.resources.socialnetworks.SocialNetworksRemoteDataSourceFactory
import com.bravebex.evry.interactions.social.resources.socialnetworks.SocialNetworksRepository
import com.bravebex.evry.interactions.social.resources.socialnetworks.SocialNetworksRepositoryFactory
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.sources.SourceInteractorFactory
import com.bravebex.evry.interactions.social.sources.SourceLocalDataSource
import com.bravebex.evry.interactions.social.sources.SourceLocalDataSourceFactory
import com.bravebex.evry.interactions.social.sources.SourceRemoteDataSource
import com.bravebex.evry.interactions.social.sources.SourceRemoteDataSourceFactory
import com.bravebex.evry.interactions.social.sources.SourceRepository
import com.bravebex.evry.interactions.social.sources.SourceRepositoryFactory
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor
import com.bravebex.evry.interactions.social.spaces.SpacesInteractorFactory
import com.bravebex.evry.interactions.social.spaces.SpacesLocalDataSource
import com.bravebex.evry.interactions.social.spaces.SpacesLocalDataSourceFactory
import com.bravebex.evry.interactions.social.spaces.SpacesRemoteDataSource
import com.bravebex.evry.interactions.social.spaces.SpacesRemoteDataSourceFactory
import com.bravebex.evry.interactions.social.spaces.SpacesRepository
import com.bravebex.evry.interactions.social.spaces.SpacesRepositoryFactory
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractorFactory
import com.bravebex.evry.interactions.social.widgets.WidgetsLocalDataSource
import com.bravebex.evry.interactions.social.widgets.WidgetsLocalDataSourceFactory
import com.bravebex.evry.interactions.social.widgets.WidgetsRemoteDataSource
import com.bravebex.evry.interactions.social.widgets.WidgetsRemoteDataSourceFactory
import com.bravebex.evry.interactions.social.widgets.WidgetsRepository
import com.bravebex.evry.interactions.social.widgets.WidgetsRepositoryFactory
import com.bravebex.evry.interactions.system.ClipboardInteractor
import com.bravebex.evry.interactions.system.ClipboardInteractorFactory
import com.bravebex.evry.interactions.system.CloudStorageInteractor
import com.bravebex.evry.interactions.system.CloudStorageInteractorFactory
import com.bravebex.evry.interactions.system.LocationRepository
import com.bravebex.evry.interactions.system.LocationRepositoryFactory
import com.bravebex.evry.interactions.system.NetworkConnectivityMonitor
import com.bravebex.evry.interactions.system.NetworkStateInteractorFactory
import com.bravebex.evry.interactions.system.PhoneNumberInteractor
import com.bravebex.evry.interactions.system.SystemInfoInteractorFactory
import com.bravebex.evry.interactions.system.TimelineEventsInteractor
import com.bravebex.evry.interactions.system.TimelineEventsInteractorFactory
import com.bravebex.evry.interactions.system.startup.StartupActionsInteractor
import com.bravebex.evry.interactions.system.startup.StartupActionsInteractorFactory
import com.bravebex.evry.interactions.system.startup.StartupActionsInteractorProvider
import com.bravebex.evry.interactions.system.startup.StartupActionsLocalDataSource
import com.bravebex.evry.interactions.system.startup.StartupActionsLocalDataSourceFactory
import com.bravebex.evry.interactions.system.startup.StartupActionsRepository
import com.bravebex.evry.interactions.system.startup.StartupActionsRepositoryFactory
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.interactions.system.time.TimeMeasurementInteractor
import com.bravebex.evry.interactions.system.time.TimeMeasurementInteractorFactory
import com.bravebex.evry.interactions.system.time.TimeMeasurementLocalDataSource
import com.bravebex.evry.interactions.system.time.TimeMeasurementLocalDataSourceFactory
import com.bravebex.evry.interactions.system.time.TimeMeasurementRepository
import com.bravebex.evry.interactions.system.time.TimeMeasurementRepositoryFactory
import com.bravebex.evry.interactions.users.StackedAvatarRenderer
import com.bravebex.evry.interactions.users.UserInteractor
import com.bravebex.evry.interactions.users.UserInteractorFactory
import com.bravebex.evry.interactions.users.UserLocalDataSource
import com.bravebex.evry.interactions.users.UserLocalDataSourceFactory
import com.bravebex.evry.interactions.users.UserRemoteDataSource
import com.bravebex.evry.interactions.users.UserRemoteDataSourceFactory
import com.bravebex.evry.interactions.users.UserRepository
import com.bravebex.evry.interactions.users.UserRepositoryFactory
import com.bravebex.evry.interactions.users.UserSessionInteractorFactory
import com.bravebex.evry.interactions.users.avatar.AvatarDataSourceFactory
import com.bravebex.evry.interactions.users.avatar.AvatarInteractor
import com.bravebex.evry.interactions.users.avatar.AvatarInteractorFactory
import com.bravebex.evry.interactions.users.avatar.AvatarRemoteDataSource
import com.bravebex.evry.interactions.users.avatar.AvatarRepository
import com.bravebex.evry.interactions.users.avatar.AvatarRepositoryFactory
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractorFactory
import com.bravebex.evry.interactions.users.profile.ProfileLocalDataSource
import com.bravebex.evry.interactions.users.profile.ProfileLocalDataSourceFactory
import com.bravebex.evry.interactions.users.profile.ProfileRemoteDataSource
import com.bravebex.evry.interactions.users.profile.ProfileRemoteDataSourceFactory
import com.bravebex.evry.interactions.users.profile.ProfileRepository
import com.bravebex.evry.interactions.users.profile.ProfileRepositoryFactory
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractorFactory
import com.bravebex.evry.interactions.users.profile.UserProfileLocalDataSourceFactory
import com.bravebex.evry.interactions.users.profile.UserProfileRemoteDataSource
import com.bravebex.evry.interactions.users.profile.UserProfileRemoteDataSourceFactory
import com.bravebex.evry.interactions.users.profile.UserProfileRepository
import com.bravebex.evry.interactions.users.profile.UserProfileRepositoryFactory
import com.bravebex.evry.interactions.users.profile.UserProfileStore
import com.bravebex.evry.model.local.settings.GlobalSettings
import com.bravebex.evry.model.local.settings.GlobalSettingsFactory
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.ScreensInteractorFactory
import com.bravebex.evry.notifications.IntentManager
import com.bravebex.evry.notifications.IntentManagerFactory
import com.bravebex.evry.notifications.NotificationsMessageManager
import com.bravebex.evry.notifications.NotificationsMessageManagerFactory
import com.bravebex.evry.presentation.achevements.congrats.AchievementCongratsLoaderFactory
import com.bravebex.evry.presentation.achevements.congrats.AchievementCongratsPresenter
import com.bravebex.evry.presentation.achevements.congrats.AchievementCongratsPresenterFactory
import com.bravebex.evry.presentation.gamification.experience.board.GuideMenuPresenter
import com.bravebex.evry.presentation.earning.dialogs.SurveyFallbackPresenter
import com.bravebex.evry.presentation.achevements.congrats.AchievementCongratsStateFactory
import com.bravebex.evry.presentation.achevements.congrats.AchievementCongratsTrackerFactory
import com.bravebex.evry.presentation.achevements.congrats.UserMessageInteractor
import com.bravebex.evry.presentation.achevements.congrats.UserMessageLocalDataSource
import com.bravebex.evry.presentation.achevements.congrats.UserMessagePresenter
import com.bravebex.evry.presentation.achevements.congrats.UserMessagePresenterFactory
import com.bravebex.evry.presentation.achevements.congrats.UserMessageRepository
import com.bravebex.evry.presentation.adblock.settings.AdblockSettingsPresenter
import com.bravebex.evry.presentation.adblock.settings.AdblockSettingsPresenterFactory
import com.bravebex.evry.presentation.adblock.stats.AdblockStatsPresenter
import com.bravebex.evry.presentation.adblock.stats.AdblockStatsPresenterProvider
import com.bravebex.evry.presentation.adblock.subscriptions.AdblockSubscriptionsPresenter
import com.bravebex.evry.presentation.adblock.subscriptions.AdblockSubscriptionsPresenterProvider
import com.bravebex.evry.presentation.adblock.whitelist.WhiteListedDomainsPresenter
import com.bravebex.evry.presentation.adblock.whitelist.WhiteListedDomainsPresenterProvider
import com.bravebex.evry.presentation.base.BasePresenterProvider
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.browser.BrowserPresenter
import com.bravebex.evry.presentation.browser.BrowserPresenterProvider
import com.bravebex.evry.presentation.browser.EmbeddedBrowserPresenter
import com.bravebex.evry.presentation.browser.EmbeddedBrowserPresenterProvider
import com.bravebex.evry.presentation.browser.FullBrowserPresenter
import com.bravebex.evry.presentation.browser.FullBrowserPresenterProvider
import com.bravebex.evry.presentation.browser.LiteBrowserPresenter
import com.bravebex.evry.presentation.browser.LiteBrowserPresenterProvider
import com.bravebex.evry.presentation.browser.browsermodeselection.BrowserModePresenter
import com.bravebex.evry.presentation.browser.browsermodeselection.BrowserModeSelectionPresenterProvider
import com.bravebex.evry.presentation.browser.browsermodeselection.BrowserModeTutorialPresenter
import com.bravebex.evry.presentation.browser.browsermodeselection.BrowserModeTutorialPresenterProvider
import com.bravebex.evry.presentation.browser.history.BrowserHistoryPresenter
import com.bravebex.evry.presentation.browser.history.BrowserHistoryPresenterProvider
import com.bravebex.evry.presentation.browser.menu.BrowserMenuDialogPresenter
import com.bravebex.evry.presentation.browser.menu.BrowserMenuDialogPresenterProvider
import com.bravebex.evry.presentation.browser.tabs.BrowserTabsPagerPresenter
import com.bravebex.evry.presentation.browser.tabs.BrowserTabsPagerPresenterProvider
import com.bravebex.evry.presentation.browser.tabs.BrowserTabsPresenter
import com.bravebex.evry.presentation.browser.tabs.BrowserTabsPresenterProvider
import com.bravebex.evry.presentation.browser.webviewlayout.WebViewLayoutPresenter
import com.bravebex.evry.presentation.browser.webviewlayout.WebViewLayoutPresenterProvider
import com.bravebex.evry.presentation.browser.youmaylike.YouMayLikePresenter
import com.bravebex.evry.presentation.browser.youmaylike.YouMayLikePresenterProvider
import com.bravebex.evry.presentation.comments.CommentsPresenter
import com.bravebex.evry.presentation.comments.CommentsPresenterProvider
import com.bravebex.evry.presentation.comments.add.CommentsInputPresenter
import com.bravebex.evry.presentation.comments.add.CommentsInputPresenterProvider
import com.bravebex.evry.presentation.comments.add.ShareFeedbackBarPresenter
import com.bravebex.evry.presentation.comments.add.ShareFeedbackBarPresenterProvider
import com.bravebex.evry.presentation.comments.commentinput.CommentInputPresenter
import com.bravebex.evry.presentation.comments.commentinput.CommentInputPresenterProvider
import com.bravebex.evry.presentation.comments.commentinput.menu.ShareCommentMenuPresenter
import com.bravebex.evry.presentation.comments.commentinput.menu.ShareCommentMenuPresenterFactory
import com.bravebex.evry.presentation.comments.datefilter.DateFilterPresenterFactory
import com.bravebex.evry.presentation.comments.datefilter.FilterDialogPresenter
import com.bravebex.evry.presentation.comments.history.comments.CommentsHistoryPresenter
import com.bravebex.evry.presentation.comments.history.comments.CommentsHistoryPresenterFactory
import com.bravebex.evry.presentation.comments.tutorial.ShareFeedbackPresenter
import com.bravebex.evry.presentation.comments.tutorial.ShareFeedbackTutorialPresenterProvider
import com.bravebex.evry.presentation.downloadhistory.DownloadHistoryPresenter
import com.bravebex.evry.presentation.downloadhistory.DownloadHistoryPresenterProvider
import com.bravebex.evry.presentation.epicmeaning.BrowsingStatsLayoutPresenter
import com.bravebex.evry.presentation.epicmeaning.BrowsingStatsLayoutPresenterProvider
import com.bravebex.evry.presentation.epicmeaning.DashboardPresenter2
import com.bravebex.evry.presentation.epicmeaning.DashboardLayoutPresenterProvider
import com.bravebex.evry.presentation.events.UserEventsPresenter
import com.bravebex.evry.presentation.events.UserEventsPresenterProvider
import com.bravebex.evry.presentation.events.pages.EventPagePresenterProvider
import com.bravebex.evry.presentation.events.pages.UserEventsPagePresenter
import com.bravebex.evry.presentation.extensions.availableExtensionList.AvailableExtensionListPresenter
import com.bravebex.evry.presentation.extensions.availableExtensionList.AvailableExtensionListPresenterProvider
import com.bravebex.evry.presentation.extensions.extensionsLayout.ExtensionsLayoutPresenter
import com.bravebex.evry.presentation.extensions.extensionsLayout.ExtensionsLayoutPresenterProvider
import com.bravebex.evry.presentation.extensions.subscription.ProSubscriptionPresenter
import com.bravebex.evry.presentation.extensions.subscription.ProSubscriptionPresenterProvider
import com.bravebex.evry.presentation.fulldivefeatures.tutorials.OffersTutorialPresenter
import com.bravebex.evry.presentation.fulldivefeatures.tutorials.OffersTutorialPresenterProvider
import com.bravebex.evry.presentation.fulldivesearch.tutorial.BravebexSearchTutorialPresenter
import com.bravebex.evry.presentation.fulldivesearch.tutorial.BravebexSearchTutorialPresenterProvider
import com.bravebex.evry.presentation.home.HomeFeedsPresenter
import com.bravebex.evry.presentation.home.HomeFeedsPresenterProvider
import com.bravebex.evry.presentation.home.ai.stocks.StocksPresenter
import com.bravebex.evry.presentation.home.ai.stocks.StocksPresenterProvider
import com.bravebex.evry.presentation.home.ai.stocks.model.StocksFetcher
import com.bravebex.evry.presentation.home.ai.stocks.model.StocksFetcherProvider
import com.bravebex.evry.presentation.home.ai.stocks.model.TickersLocalDataSource
import com.bravebex.evry.presentation.home.ai.stocks.model.TickersLocalDataSourceProvider
import com.bravebex.evry.presentation.home.defaultbrowser.DefaultBrowserPresenter
import com.bravebex.evry.presentation.home.defaultbrowser.DefaultBrowserPresenterProvider
import com.bravebex.evry.presentation.home.defaultbrowser.EnableDefaultBrowserPresenter
import com.bravebex.evry.presentation.home.defaultbrowser.EnableDefaultBrowserPresenterProvider
import com.bravebex.evry.presentation.home.feed.FeedPresenter
import com.bravebex.evry.presentation.home.feed.FeedPresenterProvider
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout.DailySummaryPresenter
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout.DailySummaryPresenterProvider
import com.bravebex.evry.presentation.home.feed.categories.FeedCategoriesPresenter
import com.bravebex.evry.presentation.home.feed.categories.FeedCategoriesPresenterProvider
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ForYouAdditionalPresenter
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ForYouAdditionalPresenterProvider
import com.bravebex.evry.presentation.home.feed.menu.ResourceItemMenuPresenter
import com.bravebex.evry.presentation.home.feed.menu.ResourceItemMenuPresenterProvider
import com.bravebex.evry.presentation.home.feed.space.SpaceFeedPresenter
import com.bravebex.evry.presentation.home.feed.space.SpaceFeedPresenterProvider
import com.bravebex.evry.presentation.home.feed.special.SpecialFeedPresenter
import com.bravebex.evry.presentation.home.feed.special.SpecialFeedPresenterProvider
import com.bravebex.evry.presentation.home.feed.view.addsocial.AddSocialFeedItemPresenter
import com.bravebex.evry.presentation.home.feed.view.addsocial.AddSocialFeedItemPresenterProvider
import com.bravebex.evry.presentation.home.feed.view.wizepromo.WizePromoPresenter
import com.bravebex.evry.presentation.home.feed.view.wizepromo.WizePromoPresenterProvider
import com.bravebex.evry.presentation.home.feed.website.WebsiteFeedPresenter
import com.bravebex.evry.presentation.home.feed.website.WebsiteFeedPresenterProvider
import com.bravebex.evry.presentation.homebackground.HomeBackgroundSettingsPresenter
import com.bravebex.evry.presentation.homebackground.HomeBackgroundSettingsPresenterProvider
import com.bravebex.evry.presentation.linkmenu.LinkMenuDialogPresenter
import com.bravebex.evry.presentation.linkmenu.LinkMenuDialogPresenterProvider
import com.bravebex.evry.presentation.localesettings.LocaleSettingsPresenter
import com.bravebex.evry.presentation.localesettings.LocaleSettingsPresenterProvider
import com.bravebex.evry.presentation.mentions.MentionListPresenter
import com.bravebex.evry.presentation.mentions.MentionListPresenterProvider
import com.bravebex.evry.presentation.middlemenu.MiddleMenuInteractor
import com.bravebex.evry.presentation.middlemenu.MiddleMenuInteractorProvider
import com.bravebex.evry.presentation.middlemenu.MiddleMenuPresenter
import com.bravebex.evry.presentation.middlemenu.MiddleMenuPresenterProvider
import com.bravebex.evry.presentation.middlemenu.menupanel.ImagePanelButtonPresenter
import com.bravebex.evry.presentation.middlemenu.menupanel.MenuPanelPresenterProvider
import com.bravebex.evry.presentation.middlemenu.userpanel.UserPanelPresenter
import com.bravebex.evry.presentation.middlemenu.userpanel.UserPanelPresenterProvider
import com.bravebex.evry.presentation.moneybrowser.MoneyBrowserPresenter
import com.bravebex.evry.presentation.moneybrowser.MoneyBrowserPresenterProvider
import com.bravebex.evry.presentation.navigation.flexible.FlexibleNavigationPresenter
import com.bravebex.evry.presentation.navigation.flexible.FlexibleNavigationPresenterProvider
import com.bravebex.evry.presentation.navigation.flexible.NavigationPanelInteractor
import com.bravebex.evry.presentation.navigation.flexible.NavigationPanelInteractorProvider
import com.bravebex.evry.presentation.onboarding.OnboardingFlowManager
import com.bravebex.evry.presentation.onboarding.OnboardingFlowManagerProvider
import com.bravebex.evry.presentation.onboarding.adblock.OnboardingAdBlockPresenter
import com.bravebex.evry.presentation.onboarding.adblock.OnboardingAdBlockPresenterProvider
import com.bravebex.evry.presentation.onboarding.agreement.OnboardingUserAgreementPresenter
import com.bravebex.evry.presentation.onboarding.agreement.OnboardingUserAgreementPresenterProvider
import com.bravebex.evry.presentation.onboarding.ai.about.OnboardingAboutPresenter
import com.bravebex.evry.presentation.onboarding.ai.about.OnboardingAboutPresenterProvider
import com.bravebex.evry.presentation.onboarding.ai.entername.OnboardingAiEnterNamePresenter
import com.bravebex.evry.presentation.onboarding.ai.entername.OnboardingAiEnterNamePresenterProvider
import com.bravebex.evry.presentation.onboarding.ai.welcome.OnboardingWelcomePresenter
import com.bravebex.evry.presentation.onboarding.ai.welcome.OnboardingWelcomePresenterProvider
import com.bravebex.evry.presentation.onboarding.background.OnboardingBackgroundPresenter
import com.bravebex.evry.presentation.onboarding.background.OnboardingBackgroundPresenterProvider
import com.bravebex.evry.presentation.onboarding.community.OnboardingCommunityPresenter
import com.bravebex.evry.presentation.onboarding.community.OnboardingCommunityPresenterProvider
import com.bravebex.evry.presentation.onboarding.finalpage.OnboardingFinalPresenter
import com.bravebex.evry.presentation.onboarding.finalpage.OnboardingFinalPresenterProvider
import com.bravebex.evry.presentation.onboarding.topsources.OnboardingTopSourcesPresenter
import com.bravebex.evry.presentation.onboarding.topsources.OnboardingTopSourcesPresenterProvider
import com.bravebex.evry.presentation.permissions.PermissionsInteractor
import com.bravebex.evry.presentation.permissions.PermissionsInteractorProvider
import com.bravebex.evry.presentation.permissions.PermissionsPresenter
import com.bravebex.evry.presentation.permissions.PermissionsPresenterProvider
import com.bravebex.evry.presentation.permissions.SilentPermissionsPresenter
import com.bravebex.evry.presentation.permissions.SilentPermissionsPresenterProvider
import com.bravebex.evry.presentation.presentation.ads.banners.base.ApplovinBannerPresenter
import com.bravebex.evry.presentation.presentation.ads.banners.base.ApplovinBannerPresenterProvider
import com.bravebex.evry.presentation.profile.editprofile.EditProfilePresenter
import com.bravebex.evry.presentation.profile.editprofile.EditProfilePresenterProvider
import com.bravebex.evry.presentation.profile.editprofile.avatar.CropImagePresenter
import com.bravebex.evry.presentation.profile.editprofile.avatar.CropImagePresenterProvider
import com.bravebex.evry.presentation.profile.editprofile.menu.EditProfilePhotoMenuPresenter
import com.bravebex.evry.presentation.profile.editprofile.menu.EditProfilePhotoMenuPresenterProvider
import com.bravebex.evry.presentation.profile.fullscreen.FullScreenImagePresenter
import com.bravebex.evry.presentation.profile.fullscreen.FullScreenImagePresenterProvider
import com.bravebex.evry.presentation.profile.reactions.ReactionsPresenter
import com.bravebex.evry.presentation.profile.reactions.ReactionsPresenterProvider
import com.bravebex.evry.presentation.profile.socialnetworks.SocialNetworksPresenter
import com.bravebex.evry.presentation.profile.socialnetworks.SocialNetworksPresenterProvider
import com.bravebex.evry.presentation.profile.socialnetworks.editsocialnetwork.EditSocialNetworkPresenter
import com.bravebex.evry.presentation.profile.socialnetworks.editsocialnetwork.EditSocialNetworkPresenterProvider
import com.bravebex.evry.presentation.profile.socialnetworks.socialnetworkslist.SocialNetworksListPresenter
import com.bravebex.evry.presentation.profile.socialnetworks.socialnetworkslist.SocialNetworksListPresenterFactory2
import com.bravebex.evry.presentation.profile.usermenu.UserMenuPresenter
import com.bravebex.evry.presentation.profile.usermenu.UserMenuPresenterFactory2
import com.bravebex.evry.presentation.promocode.EnterPromocodePresenter
import com.bravebex.evry.presentation.promocode.EnterPromocodePresenterFactory2
import com.bravebex.evry.presentation.promocode.SendPromocodePresenter
import com.bravebex.evry.presentation.promocode.SendPromocodePresenterFactory2
import com.bravebex.evry.presentation.prosubscription.startvpn.StartVpnPresenter
import com.bravebex.evry.presentation.prosubscription.startvpn.StartVpnPresenterProvider
import com.bravebex.evry.presentation.disablechrome.DisableChromeTutorialPresenter
import com.bravebex.evry.presentation.disablechrome.DisableChromeTutorialPresenterProvider
import com.bravebex.evry.presentation.gamification.experience.congrats.level.LevelUpCongratsPresenter
import com.bravebex.evry.presentation.gamification.experience.congrats.level.LevelUpCongratsPresenterBinder
import com.bravebex.evry.presentation.gamification.tutorial.GamificationTutorialPresenter
import com.bravebex.evry.presentation.topinfluencer.tutorials.events.TopInfluencerEventsTutorialPresenter
import com.bravebex.evry.presentation.topinfluencer.tutorials.events.TopInfluencerEventsTutorialPresenterProvider
import com.bravebex.evry.presentation.prosubscription.successsubscribe.SuccessSubscribePresenterProvider
import com.bravebex.evry.presentation.prosubscription.successsubscribe.SuccessSubscribePresenter
import com.bravebex.evry.presentation.prosubscription.tor.TorTutorialPresenter
import com.bravebex.evry.presentation.prosubscription.tor.TorTutorialPresenterProvider
import com.bravebex.evry.presentation.pushsettings.PushSettingsPresenter
import com.bravebex.evry.presentation.pushsettings.PushSettingsPresenterProvider
import com.bravebex.evry.presentation.rateapp.RatePresenter
import com.bravebex.evry.presentation.rateapp.RatePresenterProvider
import com.bravebex.evry.presentation.rateapp.RateReportPresenter
import com.bravebex.evry.presentation.rateapp.RateReportPresenterProvider
import com.bravebex.evry.presentation.resourcebottom.ResourceBottomSectionPresenter
import com.bravebex.evry.presentation.resourcebottom.ResourceBottomSectionPresenterProvider
import com.bravebex.evry.presentation.search.tab.people.PeopleListPresenter
import com.bravebex.evry.presentation.search.tab.people.PeopleListPresenterProvider
import com.bravebex.evry.presentation.search2.SearchPresenter
import com.bravebex.evry.presentation.search2.SearchPresenterProvider
import com.bravebex.evry.presentation.search2.proxysearch.ProxySearchPresenter
import com.bravebex.evry.presentation.search2.proxysearch.ProxySearchPresenterFactory
import com.bravebex.evry.presentation.search2.proxysearch.results.feeds.FeedsProxySearchResultPresenter
import com.bravebex.evry.presentation.search2.proxysearch.results.feeds.FeedsProxySearchResultPresenterProvider
import com.bravebex.evry.presentation.search2.proxysearch.results.images.ImageBravebexProxySearchResultPresenter
import com.bravebex.evry.presentation.search2.proxysearch.results.images.ImagesPresenterProvider
import com.bravebex.evry.presentation.search2.proxysearch.results.spaces.SpacesProxySearchResultPresenter
import com.bravebex.evry.presentation.search2.proxysearch.results.spaces.SpacesProxySearchResultPresenterProvider
import com.bravebex.evry.presentation.search2.proxysearch.results.text.TextBravebexProxySearchResultPresenter
import com.bravebex.evry.presentation.search2.proxysearch.results.text.TextBravebexProxySearchResultPresenterProvider
import com.bravebex.evry.presentation.search2.proxysearch.results.video.VideoBravebexProxySearchResultPresenter
import com.bravebex.evry.presentation.search2.proxysearch.results.video.VideoBravebexProxySearchResultPresenterProvider
import com.bravebex.evry.presentation.search2.speechrecognition.SpeechRecognitionPresenter
import com.bravebex.evry.presentation.search2.speechrecognition.SpeechRecognitionPresenterProvider
import com.bravebex.evry.presentation.searchbar.SearchBarPresenterProvider
import com.bravebex.evry.presentation.searchbar.SearchBarWithMenuPresenter
import com.bravebex.evry.presentation.searchenginessettings.SearchEnginesPresenter
import com.bravebex.evry.presentation.searchenginessettings.SearchEnginesPresenterProvider
import com.bravebex.evry.presentation.settings.SettingsPresenter
import com.bravebex.evry.presentation.settings.SettingsPresenterProvider
import com.bravebex.evry.presentation.share.SharePresenter
import com.bravebex.evry.presentation.share.SharePresenterProvider
import com.bravebex.evry.presentation.shareapp.ShareAppBottomSheetPresenter
import com.bravebex.evry.presentation.shareapp.ShareAppPresenterProvider
import com.bravebex.evry.presentation.shareapp.tutorial.ShareAndEarnTutorialPresenter
import com.bravebex.evry.presentation.shareapp.tutorial.ShareAndEarnTutorialPresenterProvider
import com.bravebex.evry.presentation.shortcuts.ShortCutsLayoutPresenter
import com.bravebex.evry.presentation.shortcuts.ShortCutsLayoutPresenterProvider
import com.bravebex.evry.presentation.signin.SigninBottomSheetPresenter
import com.bravebex.evry.presentation.signin.SigninBottomSheetPresenterProvider
import com.bravebex.evry.presentation.signin.confirmation.CodeConfirmationPresenter
import com.bravebex.evry.presentation.signin.confirmation.CodeConfirmationPresenterProvider
import com.bravebex.evry.presentation.signin.embedded.EmbeddedSigninPresenter
import com.bravebex.evry.presentation.signin.embedded.EmbeddedSigninPresenterProvider
import com.bravebex.evry.presentation.signin.entername.EnterNamePresenter
import com.bravebex.evry.presentation.signin.entername.EnterNamePresenterProvider
import com.bravebex.evry.presentation.signin.phonenumber.EnterPhonePresenter
import com.bravebex.evry.presentation.signin.phonenumber.EnterPhonePresenterProvider
import com.bravebex.evry.presentation.socialpanel.SocialSlidingPresenter
import com.bravebex.evry.presentation.socialpanel.SocialSlidingPresenterProvider
import com.bravebex.evry.presentation.socialpanel.SocialbarPresenter
import com.bravebex.evry.presentation.socialpanel.SocialbarPresenterProvider
import com.bravebex.evry.presentation.socialpanel.sharemenu.SocialShareMenuPresenter
import com.bravebex.evry.presentation.socialpanel.sharemenu.SocialShareMenuPresenterProvider
import com.bravebex.evry.presentation.sources.ai.categories.CategoriesPresenterProvider
import com.bravebex.evry.presentation.sources.ai.categories.SourceCategoriesPresenter
import com.bravebex.evry.presentation.sources.ai.myfeeds.MyFeedsListPresenter
import com.bravebex.evry.presentation.sources.ai.myfeeds.MyFeedsPresenterProvider
import com.bravebex.evry.presentation.sources.ai.platforms.AiPlatformsPresenter
import com.bravebex.evry.presentation.sources.ai.platforms.AiPlatformsPresenterProvider
import com.bravebex.evry.presentation.sources.ai.sources.AllSourcesListPresenter
import com.bravebex.evry.presentation.sources.ai.sources.AllSourcesPresenterProvider
import com.bravebex.evry.presentation.sources.ai.tickers.fragment.TickersPresenter
import com.bravebex.evry.presentation.sources.ai.tickers.fragment.TickersPresenterProvider
import com.bravebex.evry.presentation.sources.ai.tickers.layout.TickersLayoutPresenter
import com.bravebex.evry.presentation.sources.ai.tickers.layout.TickersLayoutPresenterProvider
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickerRemoteDataSource
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickerRepository
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickerRepositoryProvider
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickerService
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickersDataSourceProvider
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickersInteractorProvider
import com.bravebex.evry.presentation.sources.ai.topics.TopicSourcesListPresenter
import com.bravebex.evry.presentation.sources.ai.topics.TopicSourcesListPresenterProvider
import com.bravebex.evry.presentation.sources.bycategory.SourcesPresenter
import com.bravebex.evry.presentation.sources.bycategory.SourcesPresenterProvider
import com.bravebex.evry.presentation.sources.create.CreateRssWidgetPresenter
import com.bravebex.evry.presentation.sources.create.CreateRssWidgetPresenterFactory
import com.bravebex.evry.presentation.sources.domains.SourceDomainsPresenter
import com.bravebex.evry.presentation.sources.domains.SourceDomainsPresenterFactory
import com.bravebex.evry.presentation.sources.list.SourcesListPresenter
import com.bravebex.evry.presentation.sources.list.SourcesListPresenterFactory
import com.bravebex.evry.presentation.sources.searchrss.SearchRssPresenter
import com.bravebex.evry.presentation.sources.searchrss.SearchRssPresenterFactory
import com.bravebex.evry.presentation.sources.selectpanel.PlatformsWidgetsPresenter
import com.bravebex.evry.presentation.sources.selectpanel.PlatformsWidgetsPresenterProvider
import com.bravebex.evry.presentation.sources.socialplatforms.SocialPlatformsPresenter
import com.bravebex.evry.presentation.sources.socialplatforms.SocialPlatformsPresenterProvider
import com.bravebex.evry.presentation.sources.spaces.SpacesRouterPresenter
import com.bravebex.evry.presentation.sources.spaces.TopSpacesLayoutPresenter
import com.bravebex.evry.presentation.sources.spaces.TopSpacesLayoutPresenterProvider
import com.bravebex.evry.presentation.sources.spaces.TopSpacesPresenterProvider
import com.bravebex.evry.presentation.spaces.createspace.CreateSpacePresenter
import com.bravebex.evry.presentation.spaces.createspace.CreateSpacePresenterProvider
import com.bravebex.evry.presentation.spaces.editspace.EditSpacePresenter
import com.bravebex.evry.presentation.spaces.editspace.EditSpacePresenterProvider
import com.bravebex.evry.presentation.spaces.ownspaceslist.OwnSpacesListPresenter
import com.bravebex.evry.presentation.spaces.ownspaceslist.OwnSpacesListPresenterProvider
import com.bravebex.evry.presentation.spaces.ownspaceslist.moveto.MoveToSpaceListPresenter
import com.bravebex.evry.presentation.spaces.ownspaceslist.moveto.MoveToSpaceListPresenterProvider
import com.bravebex.evry.presentation.spaces.select.SelectSpacesPresenter
import com.bravebex.evry.presentation.spaces.select.SelectSpacesPresenterProvider
import com.bravebex.evry.presentation.spaces.spacedetails.SpaceDetailsPresenter
import com.bravebex.evry.presentation.spaces.spacedetails.SpaceDetailsPresenterFactory
import com.bravebex.evry.presentation.spaces.spacelist.SpaceListPresenter
import com.bravebex.evry.presentation.spaces.spacelist.SpaceListPresenterFactory
import com.bravebex.evry.presentation.spaces.spaceslistsave.SpacesListSavePresenter
import com.bravebex.evry.presentation.spaces.spaceslistsave.SpacesListSavePresenterProvider
import com.bravebex.evry.presentation.spaces.tutorial.SaveToSpaceTutorialPresenter
import com.bravebex.evry.presentation.spaces.tutorial.SaveToSpaceTutorialPresenterProvider
import com.bravebex.evry.presentation.textdialog.TextDialogPresenterFactory
import com.bravebex.evry.presentation.textdialog.TextMaterialDialogPresenter
import com.bravebex.evry.presentation.themesettings.ThemeSettingsPresenter
import com.bravebex.evry.presentation.themesettings.ThemeSettingsPresenterFactory
import com.bravebex.evry.presentation.tutorials.ai.browser.BrowserTutorialPresenter
import com.bravebex.evry.presentation.tutorials.ai.browser.BrowserTutorialPresenterFactory
import com.bravebex.evry.presentation.tutorials.ai.specialfeed.BasicTutorialPresenter
import com.bravebex.evry.presentation.tutorials.ai.specialfeed.SpecialFeedTutorialPresenterFactory
import com.bravebex.evry.presentation.tutorials.ai.specialfeed.StartSpecialFeedTutorialPresenter
import com.bravebex.evry.presentation.tutorials.ai.specialfeed.StartSpecialFeedTutorialPresenterFactory
import com.bravebex.evry.presentation.tutorials.search.SearchTutorialPresenter
import com.bravebex.evry.presentation.tutorials.search.SearchTutorialPresenterProvider
import com.bravebex.evry.presentation.twitter.TwitterSignInPresenter
import com.bravebex.evry.presentation.twitter.TwitterSignInPresenterProvider
import com.bravebex.evry.presentation.userconnectionlist.UserConnectionListPresenter
import com.bravebex.evry.presentation.userconnectionlist.UserConnectionListPresenterProvider
import com.bravebex.evry.presentation.weather.WeatherWidgetPresenter
import com.bravebex.evry.presentation.weather.WeatherWidgetPresenterProvider
import com.bravebex.evry.presentation.weather.weatherpickcity.WeatherPickCityPresenter
import com.bravebex.evry.presentation.weather.weatherpickcity.WeatherPickCityPresenterProvider
import com.bravebex.evry.presentation.widgets.WidgetsPresenter
import com.bravebex.evry.presentation.widgets.WidgetsPresenterProvider
import com.bravebex.evry.presentation.widgets.addwidget.AddWidgetPresenterFactory
import com.bravebex.evry.presentation.widgets.addwidget.layout.AddWidgetLayoutPresenterFactory
import com.bravebex.evry.presentation.widgets.addwidget.layout.AddWidgetPresenter
import com.bravebex.evry.presentation.widgets.extensions.ExtensionsSettingsPresenter
import com.bravebex.evry.presentation.widgets.extensions.ExtensionsSettingsPresenterFactory
import com.bravebex.evry.presentation.widgets.extensions.HomeWidgetPresenter
import com.bravebex.evry.presentation.widgets.extensions.HomeWidgetPresenterFactory
import com.bravebex.evry.presentation.widgets.list.WidgetsListPresenter
import com.bravebex.evry.presentation.widgets.list.WidgetsListPresenterFactory
import com.bravebex.evry.presentation.yourcircle.YourCirclePresenter
import com.bravebex.evry.presentation.yourcircle.YourCirclePresenterFactory
import com.bravebex.evry.services.loadresources.LoadResourcesServiceFactory
import com.bravebex.evry.services.loadresources.ServiceResourceLoader
import com.bravebex.evry.weather.WeatherInteractor
import com.bravebex.evry.weather.WeatherInteractorFactory
import com.bravebex.evry.weather.WeatherLocalDataSource
import com.bravebex.evry.weather.WeatherLocalDataSourceProvider
import com.bravebex.evry.weather.WeatherRemoteDataSource
import com.bravebex.evry.weather.WeatherRemoteDataSourceFactory
import com.bravebex.evry.weather.WeatherRepository
import com.bravebex.evry.weather.WeatherRepositoryFactory
import com.joom.lightsaber.internal.a_2
import com.joom.lightsaber.internal.c_2
import com.joom.lightsaber.internal.i_2
import app.injection.RssFeedSource
import app.injection.RssFeedSourceFactory
import app.ui.feature.FeaturePresenter
import feature.FeaturePresenterProvider
import app.feed.providers.FeedItemProviderFactory
import feedproviders.FeedItemProviderFactoryProvider
import feedsources.FeedSourceInteractor
import feedsources.FeedSourceInteractorProvider
import feedsources.FeedSourceLocalDataSource
import feedsources.FeedSourceLocalDataSourceProvider
import feedsources.FeedSourceRepository
import feedsources.FeedSourceRepositoryProvider
import nativead.DetailNativeAdManager
import nativead.DetailNativeAdManagerFactory
import nativead.FeedNativeAdManager
import nativead.FeedNativeAdManagerFactory
import nativead.ListNativeAdManager
import nativead.ListNativeAdManagerFactory
import portfolio.PortfolioLayoutPresenter
import portfolio.PortfolioLayoutPresenterProvider
import search.SearchEngineInteractor
import search.SearchEngineInteractorFactory
import search.SearchEngineRepository
import search.SearchEngineRepositoryFactory
import share.ShareInteractor
import share.ShareInteractorFactory
import upgrade.UpgradePresenter
import upgrade.UpgradePresenterProvider
import useractivity.OfferActivityTracker
import useractivity.OfferActivityTrackerFactory
import useractivity.UserActivityRemoteDataSource
import useractivity.UserActivityRemoteDataSourceProvider
import useractivity.UserActivityRepository
import useractivity.UserActivityRepositoryProvider

/**
 * AppBindingsModule declares no fields and no constructor parameters, so everything it contributes
 * happens inside a.
 */
class AppBindingsModule : a_2 {
    /**
     * The binder parameter is the only input. Each provider object below is constructed with it,
     * and the UserCoinsLocalDataSource lambda further down keeps a reference to it for later get()
     * calls, so it stays reachable after a returns.
     */
    override fun a(binder: c_2) {
        // First of three AI chat settings presenters keyed in this method, each with a factory
        // named after it. AiAssistantSettingsPresenter and AiChatSettingsPresenter follow further
        // down.
        binder.i(AiModelSettingsPresenter::class.java,
            AiModelSettingsPresenterFactory(binder))
        // UserLocalDataSource is one of four user keys spread through this method. UserInteractor,
        // UserRemoteDataSource and UserRepository all come later, each paired with a factory of
        // matching name.
        binder.i(UserLocalDataSource::class.java, UserLocalDataSourceFactory(binder))
        // ThreadInfoLocalDataSource is paired with a Provider-suffixed class, and its remote
        // source and repository are keyed lower down. ThreadInfoCoordinator is paired with
        // ThreadInfoInteractorProvider, whose name uses a different word from its key.
        binder.i(ThreadInfoLocalDataSource::class.java,
            ThreadInfoLocalDataSourceProvider(binder))
        // TorTutorialPresenter comes from prosubscription.tor. StartVpnPresenter and
        // SuccessSubscribePresenter, from sibling prosubscription packages, are keyed much later,
        // each with its own provider.
        binder.i(TorTutorialPresenter::class.java,
            TorTutorialPresenterProvider(binder))
        // The interactor for BrowserHistoryRepository and the BrowserHistoryPresenter are keyed
        // further down. None of these three browser history keys goes through i_2.
        binder.i(BrowserHistoryRepository::class.java,
            BrowserHistoryRepositoryFactory(binder))
        // CrawlerRepository is passed straight to binder.i, while CrawlerLocalDataSource further
        // down goes through i_2. CrawlerRemoteDataSource and CrawlerInteractor are also keyed
        // below, both unwrapped.
        binder.i(CrawlerRepository::class.java,
            CrawlerRepositoryFactory(binder))
        // This repository is wrapped in i_2, but TimeMeasurementLocalDataSource and
        // TimeMeasurementInteractor later are not. The three time measurement keys therefore do
        // not reach binder.i in the same form.
        binder.i(TimeMeasurementRepository::class.java,
            i_2(TimeMeasurementRepositoryFactory(binder)))
        // TopSpacesLayoutPresenter has a provider of matching name. SpacesRouterPresenter, from
        // the same sources.spaces package, is paired later with TopSpacesPresenterProvider, a
        // separate class.
        binder.i(TopSpacesLayoutPresenter::class.java,
            TopSpacesLayoutPresenterProvider(binder))
        // The provider for BrowserModeTutorialPresenter matches its name. BrowserModePresenter, a
        // few calls down, is paired with BrowserModeSelectionPresenterProvider instead.
        binder.i(BrowserModeTutorialPresenter::class.java,
            BrowserModeTutorialPresenterProvider(binder))
        // WidgetsRemoteDataSource is the first of the social widgets keys. The local source, the
        // repository and the i_2-wrapped WidgetsInteractor appear further down.
        binder.i(WidgetsRemoteDataSource::class.java,
            WidgetsRemoteDataSourceFactory(binder))
        // LocationRepository takes a factory of matching name. PhoneNumberInteractor and
        // NetworkConnectivityMonitor, from the same system package, are paired with
        // SystemInfoInteractorFactory and NetworkStateInteractorFactory.
        binder.i(LocationRepository::class.java, LocationRepositoryFactory(binder))
        // TickerService is paired with TickersInteractorProvider, so searching for the provider by
        // the key's name finds nothing. TickerRemoteDataSource and TickerRepository, from the same
        // tickers model package, are keyed further down.
        binder.i(TickerService::class.java,
            TickersInteractorProvider(binder))
        // FeedNativeAdManager is the first of three native ad managers from the nativead package.
        // ListNativeAdManager and DetailNativeAdManager follow, each with its own factory and no
        // i_2 wrap.
        binder.i(FeedNativeAdManager::class.java,
            FeedNativeAdManagerFactory(binder))
        // TwitterSignInPresenter sits apart from the Twitter repository, interactor and remote
        // source keyed below. The remote source's factory is TwitterDataSourceFactory, whose name
        // leaves out the word Remote.
        binder.i(TwitterSignInPresenter::class.java,
            TwitterSignInPresenterProvider(binder))
        // AdblockSubscriptionsPresenter is one of four adblock screens keyed in this method. The
        // whitelist, stats and settings presenters are spread through the rest of it.
        binder.i(AdblockSubscriptionsPresenter::class.java,
            AdblockSubscriptionsPresenterProvider(binder))
        // Video results are one of five proxy search result presenters, all paired with
        // Provider-suffixed classes. The text, spaces, feeds and images result presenters are
        // keyed below.
        binder.i(VideoBravebexProxySearchResultPresenter::class.java,
            VideoBravebexProxySearchResultPresenterProvider(binder))
        // MagicChatLocalDataSource starts the magic chat keys. The repository, remote source and
        // interactor come later, all paired with Provider-suffixed classes of matching name.
        binder.i(MagicChatLocalDataSource::class.java,
            MagicChatLocalDataSourceProvider(binder))
        // RatePresenter and RateReportPresenter, two calls down, both come from the rateapp
        // package and use separate providers.
        binder.i(RatePresenter::class.java,
            RatePresenterProvider(binder))
        // CommentInputPresenter, from comments.commentinput, is a different class from
        // CommentsInputPresenter in comments.add, which is keyed near the end. The two names
        // differ only by one letter s.
        binder.i(CommentInputPresenter::class.java,
            CommentInputPresenterProvider(binder))
        // BillingManager reaches binder.i through i_2. The billing repository, remote source,
        // local source and interactor keyed elsewhere in this method are passed unwrapped.
        binder.i(BillingManager::class.java,
            i_2(BillingManagerFactory(binder)))
        // WizePromoPresenter comes from the home feed views. The wize profile keys, such as
        // WizeRemoteDataSource and WizeProfileInteractor, are separate pairings below.
        binder.i(WizePromoPresenter::class.java,
            WizePromoPresenterProvider(binder))
        binder.i(RateReportPresenter::class.java,
            RateReportPresenterProvider(binder))
        // The repository and interactor for CommentDraftLocalDataSource are keyed far below. The
        // review draft keys are split the same way into local source, repository and interactor.
        binder.i(CommentDraftLocalDataSource::class.java,
            CommentDraftLocalDataSourceFactory(binder))
        // UserEventsPresenter has a provider of matching name. UserEventsPagePresenter, near the
        // end, is paired with EventPagePresenterProvider instead.
        binder.i(UserEventsPresenter::class.java,
            UserEventsPresenterProvider(binder))
        // ReviewDraftInteractor comes from social.dives.draft. Its local source and repository
        // come later, each with a factory of matching name.
        binder.i(ReviewDraftInteractor::class.java,
            ReviewDraftInteractorFactory(binder))
        binder.i(RecurrentOfferPushInteractor::class.java,
            RecurrentOfferPushInteractorFactory(binder))
        // PortfolioLayoutPresenter and its provider are imported from the top-level portfolio
        // package rather than from under com.bravebex.evry.
        binder.i(PortfolioLayoutPresenter::class.java,
            PortfolioLayoutPresenterProvider(binder))
        // DownloadFileRepository and DownloadFileInteractor are keyed apart from
        // DownloadHistoryLocalDataSource, even though all three share the browser download
        // package.
        binder.i(DownloadFileRepository::class.java,
            DownloadFileRepositoryFactory(binder))
        // SuggestionsInteractor and SuggestionsRepository are passed unwrapped.
        // SuggestionsRemoteDataSource and SuggestionsLocalDataSource, further down, both go
        // through i_2.
        binder.i(SuggestionsInteractor::class.java,
            SuggestionsInteractorFactory(binder))
        // GoogleSearchRemoteDataSource keeps a factory of matching name. GoogleSearchRepository
        // and GoogleSearchService, below, are paired with GoogleSearchHandlerFactory and
        // GoogleSearchModelFactory.
        binder.i(GoogleSearchRemoteDataSource::class.java,
            GoogleSearchRemoteDataSourceFactory(binder))
        // ProfileLocalDataSource is wrapped in i_2. ProfileRepository, ProfileRemoteDataSource and
        // ProfileInteractor, keyed later, are not.
        binder.i(ProfileLocalDataSource::class.java,
            i_2(ProfileLocalDataSourceFactory(binder)))
        // ExtensionsLayoutPresenter comes from presentation.extensions.
        // ExtensionsSettingsPresenter, a few calls down, comes from
        // presentation.widgets.extensions and uses a Factory-suffixed class.
        binder.i(ExtensionsLayoutPresenter::class.java,
            ExtensionsLayoutPresenterProvider(binder))
        // DefaultBrowserInteractor matches its factory's name. DefaultBrowserRepository, further
        // down, is paired with DefaultBrowserStartupFactory instead.
        binder.i(DefaultBrowserInteractor::class.java,
            DefaultBrowserInteractorFactory(binder))
        // StartupInteractor is paired with StartupActionsInteractorFactory, and the next call
        // gives StartupActionsInteractor a different class, StartupActionsInteractorProvider. When
        // renaming either key or class, keep these two pairings straight.
        binder.i(StartupInteractor::class.java,
            StartupActionsInteractorFactory(binder))
        binder.i(StartupActionsInteractor::class.java,
            StartupActionsInteractorProvider(binder))
        // UserEventsInteractor shares social.events with its remote source, local source and
        // repository. All four have factories of matching name, and the other three are keyed
        // further down.
        binder.i(UserEventsInteractor::class.java,
            UserEventsInteractorFactory(binder))
        // UserProfileStore is paired with UserProfileLocalDataSourceFactory. No key in this method
        // is named UserProfileLocalDataSource, so callers must ask for the store type.
        binder.i(UserProfileStore::class.java, UserProfileLocalDataSourceFactory(binder))
        // AppExtensionsRepository starts the three app extensions keys. AppExtensionsInteractor
        // and AppExtensionsLocalDataSource are keyed near the end, all with Provider-suffixed
        // classes.
        binder.i(AppExtensionsRepository::class.java,
            AppExtensionsRepositoryProvider(binder))
        // NotificationsLocalDataSource goes through i_2, while the notifications repository,
        // interactor and remote source keyed below are passed unwrapped.
        // NotificationsMessageManager, also wrapped, is a separate key from the notifications
        // package root.
        binder.i(NotificationsLocalDataSource::class.java,
            i_2(NotificationsLocalDataSourceFactory(binder)))
        // SocialPlatformsPresenter and SocialPlatformsInteractor, keyed later, share a prefix but
        // come from the presentation and interactions packages respectively.
        binder.i(SocialPlatformsPresenter::class.java,
            SocialPlatformsPresenterProvider(binder))
        // DefaultBrowserPresenter and EnableDefaultBrowserPresenter, near the end, both come from
        // home.defaultbrowser and each has its own provider.
        binder.i(DefaultBrowserPresenter::class.java,
            DefaultBrowserPresenterProvider(binder))
        // BrowserTutorialPresenter uses a Factory-suffixed class, as do the other tutorials.ai
        // presenters keyed below.
        binder.i(BrowserTutorialPresenter::class.java,
            BrowserTutorialPresenterFactory(binder))
        // CreateSpacePresenter and EditSpacePresenter, a few calls down, use Provider-suffixed
        // classes. SpaceDetailsPresenter and SpaceListPresenter use Factory-suffixed ones.
        binder.i(CreateSpacePresenter::class.java,
            CreateSpacePresenterProvider(binder))
        binder.i(BillingRepository::class.java,
            BillingRepositoryFactory(binder))
        // CreateRssWidgetPresenter shares the sources package tree with SearchRssPresenter, near
        // the end, and each is paired with its own factory.
        binder.i(CreateRssWidgetPresenter::class.java,
            CreateRssWidgetPresenterFactory(binder))
        // EditProfilePhotoMenuPresenter is one of three presenters under profile.editprofile.
        // EditProfilePresenter and CropImagePresenter are keyed below.
        binder.i(EditProfilePhotoMenuPresenter::class.java,
            EditProfilePhotoMenuPresenterProvider(binder))
        // WizeRemoteDataSource is paired with WizeProfileRemoteDataSourceProvider. The other wize
        // keys (WizeProfileLocalDataSource, WizeProfileRepository and WizeProfileInteractor) carry
        // the word Profile in their own names.
        binder.i(WizeRemoteDataSource::class.java, WizeProfileRemoteDataSourceProvider(binder))
        // FeedPresenter is the first home feed presenter. The space, special, website and
        // categories feed presenters are keyed separately below.
        binder.i(FeedPresenter::class.java, FeedPresenterProvider(binder))
        // WeatherInteractor's factory matches its name, as do the factories for the weather
        // repository and remote source below. WeatherLocalDataSource is paired with a
        // Provider-suffixed class instead.
        binder.i(WeatherInteractor::class.java,
            WeatherInteractorFactory(binder))
        // SigninBottomSheetPresenter is one of the signin presenters. The code confirmation,
        // embedded signin, enter name and enter phone presenters follow below, each with a
        // matching provider.
        binder.i(SigninBottomSheetPresenter::class.java,
            SigninBottomSheetPresenterProvider(binder))
        binder.i(ExtensionsSettingsPresenter::class.java,
            ExtensionsSettingsPresenterFactory(binder))
        binder.i(UserConnectionListPresenter::class.java,
            UserConnectionListPresenterProvider(binder))
        // MoneyBrowserPresenter is separate from BrowserPresenter, LiteBrowserPresenter,
        // FullBrowserPresenter and EmbeddedBrowserPresenter. Each of those is keyed below with its
        // own provider.
        binder.i(MoneyBrowserPresenter::class.java,
            MoneyBrowserPresenterProvider(binder))
        // TextMaterialDialogPresenter is paired with TextDialogPresenterFactory, whose name leaves
        // out the word Material.
        binder.i(TextMaterialDialogPresenter::class.java,
            TextDialogPresenterFactory(binder))
        // The interactor, remote source and local source for DivesHistoryRepository are keyed
        // below. Each is unwrapped and has a factory of matching name.
        binder.i(DivesHistoryRepository::class.java,
            DivesHistoryRepositoryFactory(binder))
        // MiddleMenuInteractor goes through i_2, while MiddleMenuPresenter, further down, is
        // passed unwrapped.
        binder.i(MiddleMenuInteractor::class.java,
            i_2(MiddleMenuInteractorProvider(binder)))
        // TrialRepository, TrialInteractor and TrialLocalDataSource all use Provider-suffixed
        // classes of matching name, spread across the method.
        binder.i(TrialRepository::class.java, TrialRepositoryProvider(binder))
        // SearchEngineInteractor is wrapped in i_2, as is SearchEngineRepository further down.
        // Both key types and their factories come from the top-level search package.
        binder.i(SearchEngineInteractor::class.java,
            i_2(SearchEngineInteractorFactory(binder)))
        // SourceInteractor leads the social.sources keys. The repository, local source and remote
        // source follow below with matching factories.
        binder.i(SourceInteractor::class.java,
            SourceInteractorFactory(binder))
        // AdBlockRepository is passed unwrapped, as is AdBlockInteractor further down.
        // AdBlockLocalDataSource, a few calls below, goes through i_2.
        binder.i(AdBlockRepository::class.java,
            AdBlockRepositoryFactory(binder))
        binder.i(TopicSourcesListPresenter::class.java,
            TopicSourcesListPresenterProvider(binder))
        // ProxySearchPresenter uses a Factory-suffixed class, while its five result presenters use
        // Provider-suffixed ones.
        binder.i(ProxySearchPresenter::class.java,
            ProxySearchPresenterFactory(binder))
        // AuthBravebexInteractor goes through i_2. AuthBravebexRepository and
        // AuthBravebexRemoteDataSource, below, are passed unwrapped.
        binder.i(AuthBravebexInteractor::class.java,
            i_2(AuthBravebexInteractorFactory(binder)))
        binder.i(BrowserModePresenter::class.java,
            BrowserModeSelectionPresenterProvider(binder))
        // ProConsultantRepository is one of several proconsultant.model keys. The invest
        // instrument keys and SummaryApiDataSource are spread below.
        binder.i(ProConsultantRepository::class.java,
            ProConsultantRepositoryProvider(binder))
        binder.i(SharePresenter::class.java, SharePresenterProvider(binder))
        // NavigationPanelInteractor goes through i_2. FlexibleNavigationPresenter, from the same
        // package, is keyed unwrapped near the end.
        binder.i(NavigationPanelInteractor::class.java,
            i_2(NavigationPanelInteractorProvider(binder)))
        // ActivatePromocodeInteractor is paired with CoinsInteractorFactory. The other coins
        // package keys (UserCoinsRepository, UserCoinsLocalDataSource and
        // UserCoinsRemoteDataSource) are keyed below.
        binder.i(ActivatePromocodeInteractor::class.java,
            CoinsInteractorFactory(binder))
        binder.i(AdBlockLocalDataSource::class.java,
            i_2(AdBlockLocalDataSourceFactory(binder)))
        // AdsMediationInteractor is unwrapped. Of the ads mediation keys, only
        // AdsMediationLocalDataSource, further down, goes through i_2.
        binder.i(AdsMediationInteractor::class.java,
            AdsMediationInteractorFactory(binder))
        binder.i(EditSpacePresenter::class.java,
            EditSpacePresenterProvider(binder))
        // AuthBravebexLocalDataSource goes through i_2, like AuthBravebexInteractor above.
        binder.i(AuthBravebexLocalDataSource::class.java,
            i_2(AuthBravebexLocalDataSourceFactory(binder)))
        binder.i(HomeBackgroundSettingsPresenter::class.java,
            HomeBackgroundSettingsPresenterProvider(binder))
        // SettingsLocalDataSource starts the interactions.settings keys. The remote source,
        // repository and interactor follow, and none of them is wrapped.
        binder.i(SettingsLocalDataSource::class.java,
            SettingsLocalDataSourceFactory(binder))
        // OfferLocalDataSource, OfferRepository, OfferRemoteDataSource and OfferInteractor are all
        // unwrapped. SpecialOffersInteractor, from the same offers package, goes through i_2.
        binder.i(OfferLocalDataSource::class.java,
            OfferLocalDataSourceFactory(binder))
        // This SearchPresenter comes from search2. It is distinct from SearchTutorialPresenter and
        // SearchEnginesPresenter, which are keyed below.
        binder.i(SearchPresenter::class.java,
            SearchPresenterProvider(binder))
        // UserMessageLocalDataSource is paired with AchievementCongratsStateFactory wrapped in
        // i_2. UserMessageRepository and UserMessageInteractor, below, get the Tracker and Loader
        // factories from the same congrats package, unwrapped.
        binder.i(UserMessageLocalDataSource::class.java,
            i_2(AchievementCongratsStateFactory(binder)))
        binder.i(EnterEmailPresenter::class.java, EnterEmailPresenterProvider(binder))
        // EarningHistoryInteractor comes first of the coins.history keys. The remote source, local
        // source and repository follow with matching factories.
        binder.i(EarningHistoryInteractor::class.java,
            EarningHistoryInteractorFactory(binder))
        binder.i(WidgetsListPresenter::class.java,
            WidgetsListPresenterFactory(binder))
        // SpacesRepository is the first social.spaces key. The interactor, local source and remote
        // source follow below.
        binder.i(SpacesRepository::class.java,
            SpacesRepositoryFactory(binder))
        binder.i(LiteBrowserPresenter::class.java,
            LiteBrowserPresenterProvider(binder))
        // OnboardingWelcomePresenter is one of the onboarding presenters passed unwrapped. Only
        // OnboardingFlowManager, from the parent onboarding package, goes through i_2.
        binder.i(OnboardingWelcomePresenter::class.java,
            OnboardingWelcomePresenterProvider(binder))
        // TickerRemoteDataSource is paired with TickersDataSourceProvider, which uses the plural
        // Tickers and leaves out the word Remote.
        binder.i(TickerRemoteDataSource::class.java,
            TickersDataSourceProvider(binder))
        // RecommendedTickersRepository is paired with InvestInstrumentSettingsSourceProvider. The
        // provider's name refers to invest instruments, not recommended tickers, so search by the
        // key.
        binder.i(RecommendedTickersRepository::class.java,
            InvestInstrumentSettingsSourceProvider(binder))
        // The key is the plainly named RemoteDataSource from proconsultant.model, a different type
        // from InvestInstrumentRemoteDataSource further down. It is paired with
        // InvestInstrumentRemoteSourceProviderFactory.
        binder.i(RemoteDataSource::class.java,
            InvestInstrumentRemoteSourceProviderFactory(binder))
        // EnterPromocodePresenterFactory2 is one of four provider classes in this method ending in
        // Factory2. The others are SendPromocodePresenterFactory2,
        // SocialNetworksListPresenterFactory2 and UserMenuPresenterFactory2.
        binder.i(EnterPromocodePresenter::class.java,
            EnterPromocodePresenterFactory2(binder))
        binder.i(SourceDomainsPresenter::class.java,
            SourceDomainsPresenterFactory(binder))
        // FeedCategoriesPresenter is the presentation key. FeedCategoriesLocalDataSource, the
        // interactor, the remote source and the repository from interactions.feedcategories are
        // keyed below.
        binder.i(FeedCategoriesPresenter::class.java,
            FeedCategoriesPresenterProvider(binder))
        // WebViewInteractor goes through i_2, while WebViewLocalDataSource and WebViewRepository
        // are passed unwrapped.
        binder.i(WebViewInteractor::class.java,
            i_2(WebViewInteractorFactory(binder)))
        // ShareAppBottomSheetPresenter is paired with ShareAppPresenterProvider, whose name leaves
        // out BottomSheet.
        binder.i(ShareAppBottomSheetPresenter::class.java,
            ShareAppPresenterProvider(binder))
        binder.i(OnboardingAiEnterNamePresenter::class.java,
            OnboardingAiEnterNamePresenterProvider(binder))
        // DashboardPresenter2, from epicmeaning, is paired with DashboardLayoutPresenterProvider.
        // The separate ai.dashboard DashboardPresenter is keyed below with
        // DashboardPresenterProvider.
        binder.i(DashboardPresenter2::class.java,
            DashboardLayoutPresenterProvider(binder))
        // The remote source and repository for AiSummaryInteractor are keyed below, all with
        // factories of matching name.
        binder.i(AiSummaryInteractor::class.java,
            AiSummaryInteractorFactory(binder))
        // The FeaturePresenter key is imported from app.ui.feature, while its provider comes from
        // the top-level feature package.
        binder.i(FeaturePresenter::class.java, FeaturePresenterProvider(binder))
        // PhoneNumberInteractor is the only key paired with SystemInfoInteractorFactory in this
        // method.
        binder.i(PhoneNumberInteractor::class.java,
            SystemInfoInteractorFactory(binder))
        binder.i(WebViewLocalDataSource::class.java,
            WebViewLocalDataSourceFactory(binder))
        binder.i(SpaceFeedPresenter::class.java,
            SpaceFeedPresenterProvider(binder))
        // SubscriptionGiftPresenter is paired with GiftPresenterProvider. Several ai.subscription
        // presenters here use shortened provider names, such as TutorialPresenterProvider for
        // AiSubscriptionTutorialPresenter.
        binder.i(SubscriptionGiftPresenter::class.java,
            GiftPresenterProvider(binder))
        // FinWizeRepository has a provider of matching name. FinWizeUserInteractor and
        // FinWizeRemoteDataSource, below, are paired with FinWizePresenterProvider and
        // FinWizeUserProvider.
        binder.i(FinWizeRepository::class.java,
            FinWizeRepositoryProvider(binder))
        // This AddWidgetPresenter is the layout one, imported by its simple name. The other class
        // with that name is keyed further down by its full package name.
        binder.i(AddWidgetPresenter::class.java,
            AddWidgetLayoutPresenterFactory(binder))
        binder.i(ProSubscriptionPresenter::class.java,
            ProSubscriptionPresenterProvider(binder))
        binder.i(SocialSlidingPresenter::class.java,
            SocialSlidingPresenterProvider(binder))
        binder.i(WhiteListedDomainsPresenter::class.java,
            WhiteListedDomainsPresenterProvider(binder))
        // UpgradePresenter and its provider come from the top-level upgrade package.
        binder.i(UpgradePresenter::class.java, UpgradePresenterProvider(binder))
        binder.i(HomeFeedsPresenter::class.java,
            HomeFeedsPresenterProvider(binder))
        binder.i(GoogleSearchRepository::class.java,
            GoogleSearchHandlerFactory(binder))
        // ReadabilityRemoteDataSource is the first readability key. The interactor, local source
        // and repository follow below with matching factories.
        binder.i(ReadabilityRemoteDataSource::class.java,
            ReadabilityRemoteDataSourceFactory(binder))
        binder.i(MagicChatRepository::class.java,
            MagicChatRepositoryProvider(binder))
        binder.i(BrowserHistoryPresenter::class.java,
            BrowserHistoryPresenterProvider(binder))
        // OpenGraphRepository starts the opengraph keys. The remote source, local source and
        // interactor are keyed below.
        binder.i(OpenGraphRepository::class.java,
            OpenGraphRepositoryFactory(binder))
        binder.i(ThreadInfoCoordinator::class.java,
            ThreadInfoInteractorProvider(binder))
        // SourcesListPresenter is one of the sources presenters with a Factory-suffixed class,
        // along with SourceDomainsPresenter, CreateRssWidgetPresenter and SearchRssPresenter.
        binder.i(SourcesListPresenter::class.java,
            SourcesListPresenterFactory(binder))
        binder.i(AddSocialFeedItemPresenter::class.java,
            AddSocialFeedItemPresenterProvider(binder))
        binder.i(AdsMediationRepository::class.java,
            AdsMediationRepositoryFactory(binder))
        binder.i(TrialInteractor::class.java, TrialInteractorProvider(binder))
        binder.i(SpecialFeedPresenter::class.java,
            SpecialFeedPresenterProvider(binder))
        // StartupActionsLocalDataSource and StartupActionsRepository, further down, use factories
        // of matching name. The two startup interactor keys above do not.
        binder.i(StartupActionsLocalDataSource::class.java,
            StartupActionsLocalDataSourceFactory(binder))
        binder.i(BrowserTabsPagerPresenter::class.java,
            BrowserTabsPagerPresenterProvider(binder))
        // ApplovinBannerPresenter has its own provider. The ads config and ads mediation keys come
        // from the top-level ads package instead.
        binder.i(ApplovinBannerPresenter::class.java,
            ApplovinBannerPresenterProvider(binder))
        binder.i(TwitterRepository::class.java,
            TwitterRepositoryFactory(binder))
        binder.i(ShareFeedbackBarPresenter::class.java,
            ShareFeedbackBarPresenterProvider(binder))
        binder.i(UserEventRemoteDataSource::class.java,
            UserEventRemoteDataSourceFactory(binder))
        binder.i(SpacesInteractor::class.java,
            SpacesInteractorFactory(binder))
        binder.i(WizeProfileInteractor::class.java,
            WizeProfileInteractorProvider(binder))
        binder.i(MiddleMenuPresenter::class.java,
            MiddleMenuPresenterProvider(binder))
        // MainAppPresenter comes from the app's root package, and FlatPresenter, near the end,
        // comes from activities. Each is the only key from its package.
        binder.i(MainAppPresenter::class.java, MainAppPresenterProvider(binder))
        binder.i(AiAssistantSettingsPresenter::class.java,
            AiAssistantSettingsPresenterFactory(binder))
        binder.i(ResourceBottomSectionPresenter::class.java,
            ResourceBottomSectionPresenterProvider(binder))
        // RssRepository is unwrapped, like RssInteractor and RssFeedSource below.
        // RssRemoteDataSource is paired with RssParserFactory.
        binder.i(RssRepository::class.java,
            RssRepositoryFactory(binder))
        binder.i(ProfileRepository::class.java,
            ProfileRepositoryFactory(binder))
        binder.i(ListNativeAdManager::class.java,
            ListNativeAdManagerFactory(binder))
        // PermissionsPresenter, SilentPermissionsPresenter and PermissionsInteractor all come from
        // presentation.permissions, each with a provider of matching name.
        binder.i(PermissionsPresenter::class.java,
            PermissionsPresenterProvider(binder))
        binder.i(SendPromocodePresenter::class.java,
            SendPromocodePresenterFactory2(binder))
        binder.i(BrowserMenuDialogPresenter::class.java,
            BrowserMenuDialogPresenterProvider(binder))
        binder.i(OnboardingTopSourcesPresenter::class.java,
            OnboardingTopSourcesPresenterProvider(binder))
        binder.i(ReadabilityInteractor::class.java,
            ReadabilityInteractorFactory(binder))
        // SocialNetworksLocalDataSource starts the socialnetworks resource keys. The interactor,
        // repository and remote source follow.
        binder.i(SocialNetworksLocalDataSource::class.java,
            SocialNetworksLocalDataSourceFactory(binder))
        // UserMessageRepository is paired with AchievementCongratsTrackerFactory and is not
        // wrapped in i_2, unlike UserMessageLocalDataSource above.
        binder.i(UserMessageRepository::class.java,
            AchievementCongratsTrackerFactory(binder))
        // ImageBravebexProxySearchResultPresenter is provided by ImagesPresenterProvider. The
        // other proxy search result presenters use providers with matching names.
        binder.i(ImageBravebexProxySearchResultPresenter::class.java,
            ImagesPresenterProvider(binder))
        binder.i(TickerRepository::class.java,
            TickerRepositoryProvider(binder))
        binder.i(ReviewDraftLocalDataSource::class.java,
            ReviewDraftLocalDataSourceFactory(binder))
        // AvatarInteractor is unwrapped. AvatarRepository and AvatarRemoteDataSource, near the
        // end, are paired with AvatarRepositoryFactory and AvatarDataSourceFactory.
        binder.i(AvatarInteractor::class.java,
            AvatarInteractorFactory(binder))
        // MyFeedsListPresenter is paired with MyFeedsPresenterProvider, whose name leaves out the
        // word List.
        binder.i(MyFeedsListPresenter::class.java,
            MyFeedsPresenterProvider(binder))
        binder.i(EarningHistoryRemoteDataSource::class.java,
            EarningHistoryRemoteDataSourceFactory(binder))
        binder.i(EditSocialNetworkPresenter::class.java,
            EditSocialNetworkPresenterProvider(binder))
        // AuthSessionState is served by AuthBravebexManagerFactory, and it is registered directly.
        binder.i(AuthSessionState::class.java, AuthBravebexManagerFactory(binder))
        // UserProfileRepository, along with UserProfileRemoteDataSource and UserProfileInteractor
        // below, has a factory named after its key, unlike UserProfileStore above.
        binder.i(UserProfileRepository::class.java, UserProfileRepositoryFactory(binder))
        binder.i(AiThreadsPresenter::class.java, AiThreadsPresenterProvider(binder))
        // GlobalSettings is wrapped in i_2 and is the only key from model.local.settings in this
        // method.
        binder.i(GlobalSettings::class.java,
            i_2(GlobalSettingsFactory(binder)))
        binder.i(DailySummaryPresenter::class.java,
            DailySummaryPresenterProvider(binder))
        binder.i(SocialNetworksListPresenter::class.java,
            SocialNetworksListPresenterFactory2(binder))
        binder.i(UserInteractor::class.java, UserInteractorFactory(binder))
        binder.i(LocaleSettingsPresenter::class.java,
            LocaleSettingsPresenterProvider(binder))
        // TickersLayoutPresenter and TickersPresenter, further down, are separate keys from
        // sources.ai.tickers. One comes from the layout package and the other from fragment.
        binder.i(TickersLayoutPresenter::class.java,
            TickersLayoutPresenterProvider(binder))
        // RedeemRepository is paired with RedeemPresenterDependencyFactory, while
        // RedeemDependencies, further down, gets RedeemRepositoryFactory. The factory named for
        // the repository therefore does not build RedeemRepository here.
        binder.i(RedeemRepository::class.java,
            RedeemPresenterDependencyFactory(binder))
        // CookieRepository is paired with CookieManagerFactory wrapped in i_2. CookieInteractor,
        // below, is unwrapped.
        binder.i(CookieRepository::class.java,
            i_2(CookieManagerFactory(binder)))
        // TimelineEventsInteractor is one of the system package keys wrapped in i_2.
        binder.i(TimelineEventsInteractor::class.java,
            i_2(TimelineEventsInteractorFactory(binder)))
        binder.i(OfferRepository::class.java,
            OfferRepositoryFactory(binder))
        // NoteRepository, NoteInteractor and NoteLocalDataSource use providers named after them.
        // NoteRemoteDataSource, near the end, is paired with NoteSyncHelperProvider.
        binder.i(NoteRepository::class.java,
            NoteRepositoryProvider(binder))
        binder.i(LinkMenuDialogPresenter::class.java,
            LinkMenuDialogPresenterProvider(binder))
        binder.i(SuggestionsRepository::class.java,
            SuggestionsRepositoryFactory(binder))
        binder.i(SocialNetworksInteractor::class.java,
            SocialNetworksInteractorFactory(binder))
        binder.i(EditProfilePresenter::class.java,
            EditProfilePresenterProvider(binder))
        binder.i(FeedCategoriesLocalDataSource::class.java,
            FeedCategoriesLocalDataSourceFactory(binder))
        // The full package name is needed because the simple name AddWidgetPresenter is imported
        // from widgets.addwidget.layout and already paired with AddWidgetLayoutPresenterFactory
        // above. Using the simple name here would name that layout class a second time and leave
        // this addwidget class with no pairing in this method.
        binder.i(com.bravebex.evry.presentation.widgets.addwidget.AddWidgetPresenter::class.java,
            AddWidgetPresenterFactory(binder))
        binder.i(AdsMediationLocalDataSource::class.java,
            i_2(AdsMediationLocalDataSourceFactory(binder)))
        binder.i(CommentsHistoryInteractor::class.java,
            CommentsHistoryInteractorFactory(binder))
        binder.i(OnboardingAdBlockPresenter::class.java,
            OnboardingAdBlockPresenterProvider(binder))
        binder.i(FeedCategoriesInteractor::class.java,
            FeedCategoriesInteractorFactory(binder))
        // ShareInteractor comes from the top-level share package, while SharePresenter above comes
        // from presentation.share.
        binder.i(ShareInteractor::class.java, ShareInteractorFactory(binder))
        binder.i(NotificationsRepository::class.java,
            NotificationsRepositoryFactory(binder))
        // UserActivityRepository, UserActivityRemoteDataSource and OfferActivityTracker all come
        // from the useractivity package. The first two use Provider-suffixed classes and the
        // tracker uses a Factory one.
        binder.i(UserActivityRepository::class.java,
            UserActivityRepositoryProvider(binder))
        // FeedSourceInteractor, FeedSourceRepository and FeedSourceLocalDataSource come from the
        // feedsources package with matching providers. They are separate from the social.sources
        // keys.
        binder.i(FeedSourceInteractor::class.java,
            FeedSourceInteractorProvider(binder))
        binder.i(WeatherWidgetPresenter::class.java,
            WeatherWidgetPresenterProvider(binder))
        // The repository and remote source for CommentsInteractor are keyed near the end.
        binder.i(CommentsInteractor::class.java,
            CommentsInteractorFactory(binder))
        binder.i(SocialNetworksPresenter::class.java,
            SocialNetworksPresenterProvider(binder))
        binder.i(UserProfileRemoteDataSource::class.java,
            UserProfileRemoteDataSourceFactory(binder))
        binder.i(DailySummaryLocalDataSource::class.java,
            DailySummaryLocalDataSourceProvider(binder))
        // ErrorHandler is paired with BasePresenterProvider, whose name refers to a base presenter
        // rather than an error handler. These are the only two names used from presentation.base.
        binder.i(ErrorHandler::class.java, BasePresenterProvider(binder))
        binder.i(SourceCategoriesPresenter::class.java,
            CategoriesPresenterProvider(binder))
        binder.i(FinWizeUserInteractor::class.java,
            FinWizePresenterProvider(binder))
        // RedeemDependencies is served by RedeemRepositoryFactory.
        binder.i(RedeemDependencies::class.java,
            RedeemRepositoryFactory(binder))
        binder.i(OffersTutorialPresenter::class.java,
            OffersTutorialPresenterProvider(binder))
        binder.i(FeedsProxySearchResultPresenter::class.java,
            FeedsProxySearchResultPresenterProvider(binder))
        binder.i(WidgetsLocalDataSource::class.java,
            WidgetsLocalDataSourceFactory(binder))
        // This DashboardPresenter comes from ai.dashboard and is distinct from DashboardPresenter2
        // above.
        binder.i(DashboardPresenter::class.java,
            DashboardPresenterProvider(binder))
        // UserCoinsRepository is served by CoinsLocalDataSourceFactory, over the remote data source
        // further down and the local one.
        binder.i(UserCoinsRepository::class.java,
            CoinsLocalDataSourceFactory(binder))
        // The lambda converts to javax.inject.Provider and calls binder.getInstance for
        // PreferencesProvider only inside get(), so the lookup runs on each get() rather than when
        // a executes, and every call constructs a new UserCoinsLocalDataSource. No binder.i call
        // in this method keys PreferencesProvider, so whatever getInstance resolves it from must
        // be ready before the first get().
        binder.i(UserCoinsLocalDataSource::class.java,
            Provider { UserCoinsLocalDataSource(binder.getInstance(PreferencesProvider::class.java)) })
        binder.i(DownloadHistoryLocalDataSource::class.java,
            DownloadHistoryLocalDataSourceFactory(binder))
        binder.i(OpenGraphRemoteDataSource::class.java,
            OpenGraphRemoteDataSourceFactory(binder))
        binder.i(SettingsPresenter::class.java,
            SettingsPresenterProvider(binder))
        binder.i(OnboardingUserAgreementPresenter::class.java,
            OnboardingUserAgreementPresenterProvider(binder))
        binder.i(ThreadInfoRemoteDataSource::class.java,
            ThreadInfoRemoteDataSourceProvider(binder))
        // FilterDialogPresenter is paired with DateFilterPresenterFactory from the same datefilter
        // package.
        binder.i(FilterDialogPresenter::class.java,
            DateFilterPresenterFactory(binder))
        binder.i(NoteInteractor::class.java,
            NoteInteractorProvider(binder))
        // ImagePanelButtonPresenter is paired with MenuPanelPresenterProvider, whose name follows
        // the menupanel package rather than the key.
        binder.i(ImagePanelButtonPresenter::class.java,
            MenuPanelPresenterProvider(binder))
        binder.i(DetailNativeAdManager::class.java,
            DetailNativeAdManagerFactory(binder))
        binder.i(OnboardingFinalPresenter::class.java,
            OnboardingFinalPresenterProvider(binder))
        binder.i(UserRemoteDataSource::class.java, UserRemoteDataSourceFactory(binder))
        binder.i(SettingsRemoteDataSource::class.java,
            SettingsRemoteDataSourceFactory(binder))
        binder.i(AuthBravebexRepository::class.java,
            AuthBravebexRepositoryFactory(binder))
        binder.i(DivesHistoryInteractor::class.java,
            DivesHistoryInteractorFactory(binder))
        // StartVpnPresenter comes from prosubscription.startvpn, a sibling of the packages for
        // SuccessSubscribePresenter and TorTutorialPresenter.
        binder.i(StartVpnPresenter::class.java,
            StartVpnPresenterProvider(binder))
        binder.i(DisableChromeTutorialPresenter::class.java,
            DisableChromeTutorialPresenterProvider(binder))
        // LevelUpCongratsPresenterBinder.Provider is a nested class reached through its outer
        // class. In this file the bare name Provider means the imported javax.inject.Provider used
        // by the UserCoinsLocalDataSource lambda, so dropping the qualifier would resolve to that
        // interface instead.
        binder.i(LevelUpCongratsPresenter::class.java,
            LevelUpCongratsPresenterBinder.Provider(binder))
        // ::GamificationTutorialPresenter is a constructor reference, so RouterPresenterFactory
        // receives a function rather than a presenter. The reference must fit the function type of
        // that factory's second parameter, so changing this presenter's constructor parameters can
        // stop this line from compiling.
        binder.i(GamificationTutorialPresenter::class.java,
            RouterPresenterFactory(binder, ::GamificationTutorialPresenter))
        binder.i(TopInfluencerEventsTutorialPresenter::class.java,
            TopInfluencerEventsTutorialPresenterProvider(binder))
        binder.i(WebViewLayoutPresenter::class.java,
            WebViewLayoutPresenterProvider(binder))
        binder.i(AdblockStatsPresenter::class.java,
            AdblockStatsPresenterProvider(binder))
        // WidgetsInteractor is the only widgets key that goes through i_2.
        binder.i(WidgetsInteractor::class.java,
            i_2(WidgetsInteractorFactory(binder)))
        binder.i(CommentDraftRepository::class.java,
            CommentDraftRepositoryFactory(binder))
        binder.i(NoteLocalDataSource::class.java,
            NoteLocalDataSourceProvider(binder))
        binder.i(SocialNetworksRepository::class.java,
            SocialNetworksRepositoryFactory(binder))
        binder.i(DefaultBrowserRepository::class.java,
            DefaultBrowserStartupFactory(binder))
        binder.i(ProfileInteractor::class.java,
            ProfileInteractorFactory(binder))
        binder.i(SearchTutorialPresenter::class.java,
            SearchTutorialPresenterProvider(binder))
        binder.i(AiSummaryRemoteDataSource::class.java,
            AiSummaryRemoteDataSourceFactory(binder))
        // StocksFetcher and StocksPresenter come from home.ai.stocks. TickersLocalDataSource, from
        // its model package, is keyed separately.
        binder.i(StocksFetcher::class.java, StocksFetcherProvider(binder))
        binder.i(DownloadFileInteractor::class.java,
            DownloadFileInteractorFactory(binder))
        binder.i(UserRepository::class.java, UserRepositoryFactory(binder))
        binder.i(ShareCommentMenuPresenter::class.java,
            ShareCommentMenuPresenterFactory(binder))
        binder.i(WizeProfileLocalDataSource::class.java,
            WizeProfileLocalDataSourceProvider(binder))
        binder.i(ShareAndEarnTutorialPresenter::class.java,
            ShareAndEarnTutorialPresenterProvider(binder))
        // UserCoinsRemoteDataSource is paired with CoinsRemoteDataSourceFactory. Of the two coin
        // sources, only the local one above is built by an inline lambda.
        binder.i(UserCoinsRemoteDataSource::class.java,
            CoinsRemoteDataSourceFactory(binder))
        binder.i(SimpleSocialbarPresenter::class.java,
            SimpleSocialbarPresenterProvider(binder))
        binder.i(PermissionsInteractor::class.java,
            PermissionsInteractorProvider(binder))
        // The key FeedItemProviderFactory is itself a factory type from app.feed.providers. It is
        // paired with FeedItemProviderFactoryProvider from the feedproviders package.
        binder.i(FeedItemProviderFactory::class.java,
            FeedItemProviderFactoryProvider(binder))
        binder.i(SettingsRepository::class.java,
            SettingsRepositoryFactory(binder))
        // RedeemLocalDataSource has a factory of matching name, unlike RedeemRepository and
        // RedeemDependencies above.
        binder.i(RedeemLocalDataSource::class.java,
            RedeemLocalDataSourceFactory(binder))
        binder.i(SaveToSpaceTutorialPresenter::class.java,
            SaveToSpaceTutorialPresenterProvider(binder))
        // IntentManager and NotificationsMessageManager, later, are the two keys from the
        // notifications package root. Only the message manager goes through i_2.
        binder.i(IntentManager::class.java, IntentManagerFactory(binder))
        binder.i(OpenGraphLocalDataSource::class.java,
            OpenGraphLocalDataSourceFactory(binder))
        binder.i(NotesPresenter::class.java, NotesPresenterProvider(binder))
        binder.i(FullScreenImagePresenter::class.java,
            FullScreenImagePresenterProvider(binder))
        binder.i(AiChatSettingsPresenter::class.java,
            AiChatSettingsPresenterFactory(binder))
        binder.i(SpaceListPresenter::class.java,
            SpaceListPresenterFactory(binder))
        binder.i(CommentsHistoryRepository::class.java,
            CommentsHistoryRepositoryFactory(binder))
        binder.i(FinWizeRemoteDataSource::class.java,
            FinWizeUserProvider(binder))
        // AiProSuccessPresenter comes from ai.subscription.successsubscribe, and
        // SuccessSubscribePresenter comes from prosubscription.successsubscribe. They are distinct
        // keys with distinct providers.
        binder.i(AiProSuccessPresenter::class.java,
            AiProSuccessPresenterProvider(binder))
        binder.i(BrowserPresenter::class.java,
            BrowserPresenterProvider(binder))
        binder.i(SourceRepository::class.java,
            SourceRepositoryFactory(binder))
        binder.i(OnboardingBackgroundPresenter::class.java,
            OnboardingBackgroundPresenterProvider(binder))
        binder.i(AdBlockInteractor::class.java,
            AdBlockInteractorFactory(binder))
        binder.i(AdsMediationRemoteDataSource::class.java,
            AdsMediationRemoteDataSourceFactory(binder))
        binder.i(RssInteractor::class.java,
            RssInteractorFactory(binder))
        // RssFeedSource and its factory come from app.injection, separate from the rss resource
        // keys in interactions.social.resources.rss.
        binder.i(RssFeedSource::class.java,
            RssFeedSourceFactory(binder))
        binder.i(AiChatPresenter::class.java, AiChatPresenterProvider(binder))
        binder.i(SilentPermissionsPresenter::class.java,
            SilentPermissionsPresenterProvider(binder))
        // InvestInstrumentLocalDataSource, InvestInstrumentRepository and
        // InvestInstrumentRemoteDataSource use providers named after them.
        // InstrumentSearchRepository is paired with InvestInstrumentInteractorProvider.
        binder.i(InvestInstrumentLocalDataSource::class.java,
            InvestInstrumentLocalDataSourceProvider(binder))
        binder.i(WidgetsPresenter::class.java,
            WidgetsPresenterProvider(binder))
        binder.i(OfferRemoteDataSource::class.java,
            OfferRemoteDataSourceFactory(binder))
        // ServiceResourceLoader is paired with LoadResourcesServiceFactory, and both come from
        // services.loadresources.
        binder.i(ServiceResourceLoader::class.java, LoadResourcesServiceFactory(binder))
        binder.i(TickersLocalDataSource::class.java,
            TickersLocalDataSourceProvider(binder))
        binder.i(ReactionsPresenter::class.java, ReactionsPresenterProvider(binder))
        binder.i(AiSearchHistoryPresenter::class.java, AiSearchHistoryPresenterProvider(binder))
        binder.i(DownloadHistoryPresenter::class.java,
            DownloadHistoryPresenterProvider(binder))
        // ResourcesInteractor, with ResourcesLocalDataSource, ResourcesRepository and
        // ResourcesRemoteDataSource below, makes up the resources keys. The crawler, opengraph,
        // rss and socialnetworks subpackages have keys of their own.
        binder.i(ResourcesInteractor::class.java,
            ResourcesInteractorFactory(binder))
        binder.i(SpacesLocalDataSource::class.java,
            SpacesLocalDataSourceFactory(binder))
        binder.i(AiSearchPresenter::class.java, AiSearchPresenterProvider(binder))
        binder.i(AiSubPresenter::class.java, AiSubPresenterProvider(binder))
        binder.i(WeatherLocalDataSource::class.java,
            WeatherLocalDataSourceProvider(binder))
        binder.i(SourceLocalDataSource::class.java,
            SourceLocalDataSourceFactory(binder))
        // StackedAvatarRenderer is paired with UserSessionInteractorFactory wrapped in i_2, a
        // factory name that does not follow the key.
        binder.i(StackedAvatarRenderer::class.java,
            i_2(UserSessionInteractorFactory(binder)))
        binder.i(UserActivityRemoteDataSource::class.java,
            UserActivityRemoteDataSourceProvider(binder))
        binder.i(SocialPlatformsInteractor::class.java,
            SocialPlatformsInteractorFactory(binder))
        binder.i(SourceRemoteDataSource::class.java,
            SourceRemoteDataSourceFactory(binder))
        binder.i(CrawlerRemoteDataSource::class.java,
            CrawlerRemoteDataSourceFactory(binder))
        binder.i(NetworkConnectivityMonitor::class.java,
            NetworkStateInteractorFactory(binder))
        binder.i(FeedCategoriesRemoteDataSource::class.java,
            FeedCategoriesRemoteDataSourceFactory(binder))
        binder.i(PushSettingsPresenter::class.java,
            PushSettingsPresenterProvider(binder))
        binder.i(WebViewRepository::class.java,
            WebViewRepositoryFactory(binder))
        binder.i(AiSummaryRepository::class.java,
            AiSummaryRepositoryFactory(binder))
        binder.i(SearchHistoryRepository::class.java,
            SearchHistoryRepositoryFactory(binder))
        binder.i(SpacesProxySearchResultPresenter::class.java,
            SpacesProxySearchResultPresenterProvider(binder))
        binder.i(MentionListPresenter::class.java,
            MentionListPresenterProvider(binder))
        binder.i(TrialLocalDataSource::class.java,
            TrialLocalDataSourceProvider(binder))
        binder.i(UserEventsRepository::class.java,
            UserEventsRepositoryFactory(binder))
        binder.i(TextBravebexProxySearchResultPresenter::class.java,
            TextBravebexProxySearchResultPresenterProvider(binder))
        binder.i(EnterPhonePresenter::class.java,
            EnterPhonePresenterProvider(binder))
        // StartSpecialFeedTutorialPresenter has its own factory. BasicTutorialPresenter, from the
        // same package, is paired with SpecialFeedTutorialPresenterFactory near the end.
        binder.i(StartSpecialFeedTutorialPresenter::class.java,
            StartSpecialFeedTutorialPresenterFactory(binder))
        binder.i(SearchHistoryLocalDataSource::class.java,
            SearchHistoryLocalDataSourceFactory(binder))
        binder.i(BrowsingStatsLayoutPresenter::class.java,
            BrowsingStatsLayoutPresenterProvider(binder))
        // AchievementCongratsPresenter is the presenter key among the congrats pairings. The three
        // UserMessage keys around it use the State, Tracker and Loader factories from the same
        // package.
        binder.i(AchievementCongratsPresenter::class.java,
            AchievementCongratsPresenterFactory(binder))
        // This follows the same RouterPresenterFactory pattern as GamificationTutorialPresenter,
        // with GuideMenuPresenter's constructor as the function. It is imported from
        // gamification.experience.board.
        binder.i(GuideMenuPresenter::class.java,
            RouterPresenterFactory(binder, ::GuideMenuPresenter))
        // SurveyFallbackPresenter, from earning.dialogs, is the third key built through
        // RouterPresenterFactory and a constructor reference.
        binder.i(SurveyFallbackPresenter::class.java,
            RouterPresenterFactory(binder, ::SurveyFallbackPresenter))
        binder.i(BillingRemoteDataSource::class.java,
            BillingRemoteDataSourceFactory(binder))
        binder.i(SuggestionsRemoteDataSource::class.java,
            i_2(SuggestionsRemoteDataSourceFactory(binder)))
        binder.i(BrowserTabsPresenter::class.java,
            BrowserTabsPresenterProvider(binder))
        binder.i(WeatherRepository::class.java,
            WeatherRepositoryFactory(binder))
        binder.i(ReviewDraftRepository::class.java,
            ReviewDraftRepositoryFactory(binder))
        binder.i(InvestInstrumentRepository::class.java,
            InvestInstrumentRepositoryProvider(binder))
        binder.i(InstrumentSearchRepository::class.java,
            InvestInstrumentInteractorProvider(binder))
        binder.i(StartupActionsRepository::class.java,
            StartupActionsRepositoryFactory(binder))
        binder.i(SpecialOffersInteractor::class.java,
            i_2(SpecialOffersInteractorFactory(binder)))
        binder.i(FullBrowserPresenter::class.java,
            FullBrowserPresenterProvider(binder))
        binder.i(SpeechRecognitionPresenter::class.java,
            SpeechRecognitionPresenterProvider(binder))
        binder.i(EarningHistoryLocalDataSource::class.java,
            EarningHistoryLocalDataSourceFactory(binder))
        binder.i(SocialNetworksRemoteDataSource::class.java,
            SocialNetworksRemoteDataSourceFactory(binder))
        binder.i(ResourcesLocalDataSource::class.java,
            ResourcesLocalDataSourceFactory(binder))
        binder.i(YouMayLikePresenter::class.java,
            YouMayLikePresenterProvider(binder))
        binder.i(CommentsHistoryPresenter::class.java,
            CommentsHistoryPresenterFactory(binder))
        binder.i(PlatformsWidgetsPresenter::class.java,
            PlatformsWidgetsPresenterProvider(binder))
        binder.i(CrawlerInteractor::class.java,
            CrawlerInteractorFactory(binder))
        binder.i(AiPlatformsPresenter::class.java,
            AiPlatformsPresenterProvider(binder))
        // HomeWidgetPresenter and ExtensionsSettingsPresenter both come from widgets.extensions
        // and use Factory-suffixed classes.
        binder.i(HomeWidgetPresenter::class.java,
            HomeWidgetPresenterFactory(binder))
        binder.i(FlexibleNavigationPresenter::class.java,
            FlexibleNavigationPresenterProvider(binder))
        binder.i(DivesHistoryRemoteDataSource::class.java,
            DivesHistoryRemoteDataSourceFactory(binder))
        binder.i(CommentsHistoryLocalDataSource::class.java,
            CommentsHistoryLocalDataSourceFactory(binder))
        // TicketsPresenter, from proconsultant.investinstruments.layout, is the only presenter
        // keyed from the proconsultant tree.
        binder.i(TicketsPresenter::class.java, TicketsPresenterProvider(binder))
        binder.i(UserMenuPresenter::class.java, UserMenuPresenterFactory2(binder))
        binder.i(BillingLocalDataSource::class.java,
            BillingLocalDataSourceFactory(binder))
        binder.i(OnboardingFlowManager::class.java,
            i_2(OnboardingFlowManagerProvider(binder)))
        binder.i(CrawlerLocalDataSource::class.java,
            i_2(CrawlerLocalDataSourceFactory(binder)))
        binder.i(GoogleSearchService::class.java,
            GoogleSearchModelFactory(binder))
        binder.i(DivesHistoryLocalDataSource::class.java,
            DivesHistoryLocalDataSourceFactory(binder))
        binder.i(SearchEngineRepository::class.java,
            i_2(SearchEngineRepositoryFactory(binder)))
        binder.i(EmbeddedSigninPresenter::class.java,
            EmbeddedSigninPresenterProvider(binder))
        // SocialbarPresenter and SocialSlidingPresenter come from socialpanel.
        // SimpleSocialbarPresenter, from components.simplesocialbar, is a different class.
        binder.i(SocialbarPresenter::class.java,
            SocialbarPresenterProvider(binder))
        binder.i(MagicChatRemoteDataSource::class.java,
            MagicChatRemoteDataSourceProvider(binder))
        binder.i(WeatherRemoteDataSource::class.java,
            WeatherRemoteDataSourceFactory(binder))
        binder.i(CookieInteractor::class.java, CookieInteractorFactory(binder))
        binder.i(FeedCategoriesRepository::class.java,
            FeedCategoriesRepositoryFactory(binder))
        binder.i(TimeMeasurementLocalDataSource::class.java,
            TimeMeasurementLocalDataSourceFactory(binder))
        // FlatPresenter is the only key from the activities package.
        binder.i(FlatPresenter::class.java, FlatPresenterProvider(binder))
        // AiProSuccessPresenter has its own provider.
        binder.i(SuccessSubscribePresenter::class.java,
            SuccessSubscribePresenterProvider(binder))
        binder.i(OfferInteractor::class.java,
            OfferInteractorFactory(binder))
        binder.i(ShortCutsLayoutPresenter::class.java,
            ShortCutsLayoutPresenterProvider(binder))
        binder.i(SettingsInteractor::class.java,
            SettingsInteractorFactory(binder))
        binder.i(ResourcesRepository::class.java,
            ResourcesRepositoryFactory(binder))
        // EnterNamePresenter, from signin.entername, is distinct from
        // OnboardingAiEnterNamePresenter above.
        binder.i(EnterNamePresenter::class.java,
            EnterNamePresenterProvider(binder))
        binder.i(UserMessagePresenter::class.java,
            UserMessagePresenterFactory(binder))
        binder.i(OnboardingAboutPresenter::class.java,
            OnboardingAboutPresenterProvider(binder))
        // SearchBarWithMenuPresenter is paired with SearchBarPresenterProvider, whose name leaves
        // out WithMenu.
        binder.i(SearchBarWithMenuPresenter::class.java,
            SearchBarPresenterProvider(binder))
        binder.i(UserProfileInteractor::class.java, UserProfileInteractorFactory(binder))
        binder.i(SocialShareMenuPresenter::class.java,
            SocialShareMenuPresenterProvider(binder))
        binder.i(SpacesListSavePresenter::class.java,
            SpacesListSavePresenterProvider(binder))
        binder.i(EarningHistoryRepository::class.java,
            EarningHistoryRepositoryFactory(binder))
        binder.i(SpacesRemoteDataSource::class.java,
            SpacesRemoteDataSourceFactory(binder))
        // BrowserTabsInteractor uses the plural Tabs, while BrowserTabLocalDataSource and
        // BrowserTabRepository, from the same package, use the singular Tab.
        binder.i(BrowserTabsInteractor::class.java,
            BrowserTabsInteractorFactory(binder))
        binder.i(SourcesPresenter::class.java,
            SourcesPresenterProvider(binder))
        binder.i(WizeProfileRepository::class.java,
            WizeProfileRepositoryProvider(binder))
        binder.i(ClipboardInteractor::class.java, ClipboardInteractorFactory(binder))
        binder.i(NotificationsInteractor::class.java,
            NotificationsInteractorFactory(binder))
        binder.i(TwitterInteractor::class.java,
            TwitterInteractorFactory(binder))
        binder.i(BrowserTabLocalDataSource::class.java,
            BrowserTabLocalDataSourceFactory(binder))
        binder.i(CommentDraftInteractor::class.java,
            CommentDraftInteractorFactory(binder))
        binder.i(AuthBravebexRemoteDataSource::class.java,
            AuthBravebexRemoteDataSourceFactory(binder))
        // InvestInstrumentRemoteDataSource is separate from the plainly named RemoteDataSource key
        // above, which comes from the same package.
        binder.i(InvestInstrumentRemoteDataSource::class.java,
            InvestInstrumentRemoteDataSourceProvider(binder))
        binder.i(OpenGraphInteractor::class.java,
            OpenGraphInteractorFactory(binder))
        binder.i(CommentsRepository::class.java,
            CommentsRepositoryFactory(binder))
        // AdsConfigInteractor, AdsConfigRepository and AdsConfigRemoteDataSource, from the ads
        // package, are all passed unwrapped with factories of matching name.
        binder.i(AdsConfigInteractor::class.java,
            AdsConfigInteractorFactory(binder))
        binder.i(BravebexSearchTutorialPresenter::class.java,
            BravebexSearchTutorialPresenterProvider(binder))
        binder.i(CropImagePresenter::class.java, CropImagePresenterProvider(binder))
        binder.i(SearchEnginesPresenter::class.java,
            SearchEnginesPresenterProvider(binder))
        binder.i(TwitterRemoteDataSource::class.java,
            TwitterDataSourceFactory(binder))
        binder.i(EmbeddedBrowserPresenter::class.java,
            EmbeddedBrowserPresenterProvider(binder))
        // WeatherPickCityPresenter and WeatherWidgetPresenter come from presentation.weather. The
        // weather data keys come from the top-level weather package.
        binder.i(WeatherPickCityPresenter::class.java,
            WeatherPickCityPresenterProvider(binder))
        binder.i(ProfileRemoteDataSource::class.java,
            ProfileRemoteDataSourceFactory(binder))
        // RedeemInteractor, RedeemLocalDataSource and RedeemLimitsPresenter all keep factory names
        // that match their keys.
        binder.i(RedeemInteractor::class.java,
            RedeemInteractorFactory(binder))
        binder.i(NotificationsRemoteDataSource::class.java,
            NotificationsRemoteDataSourceFactory(binder))
        binder.i(UserMessageInteractor::class.java,
            AchievementCongratsLoaderFactory(binder))
        binder.i(CommentsInputPresenter::class.java,
            CommentsInputPresenterProvider(binder))
        binder.i(SuggestionsLocalDataSource::class.java,
            i_2(SuggestionsLocalDataSourceFactory(binder)))
        binder.i(ResourcesRemoteDataSource::class.java,
            ResourcesRemoteDataSourceFactory(binder))
        binder.i(CodeConfirmationPresenter::class.java,
            CodeConfirmationPresenterProvider(binder))
        // OwnSpacesListPresenter and MoveToSpaceListPresenter, near the end, come from
        // spaces.ownspaceslist and its moveto subpackage.
        binder.i(OwnSpacesListPresenter::class.java,
            OwnSpacesListPresenterProvider(binder))
        binder.i(BillingInteractor::class.java,
            BillingInteractorFactory(binder))
        binder.i(BrowserHistoryInteractor::class.java,
            BrowserHistoryInteractorFactory(binder))
        binder.i(CommentsPresenter::class.java,
            CommentsPresenterProvider(binder))
        binder.i(UserEventLocalDataSource::class.java,
            UserEventLocalDataSourceFactory(binder))
        binder.i(ReadabilityLocalDataSource::class.java,
            ReadabilityLocalDataSourceFactory(binder))
        binder.i(NotificationsMessageManager::class.java,
            i_2(NotificationsMessageManagerFactory(binder)))
        binder.i(SelectSpacesPresenter::class.java,
            SelectSpacesPresenterProvider(binder))
        binder.i(ThemeSettingsPresenter::class.java,
            ThemeSettingsPresenterFactory(binder))
        binder.i(CommentsHistoryRemoteDataSource::class.java,
            CommentsHistoryRemoteDataSourceFactory(binder))
        binder.i(PeopleListPresenter::class.java,
            PeopleListPresenterProvider(binder))
        binder.i(UserEventsPagePresenter::class.java,
            EventPagePresenterProvider(binder))
        binder.i(UserPanelPresenter::class.java,
            UserPanelPresenterProvider(binder))
        binder.i(SpaceDetailsPresenter::class.java,
            SpaceDetailsPresenterFactory(binder))
        binder.i(WebsiteFeedPresenter::class.java,
            WebsiteFeedPresenterProvider(binder))
        binder.i(AdblockSettingsPresenter::class.java,
            AdblockSettingsPresenterFactory(binder))
        // AiPromptPresenter is paired with SelectPromptPresenterProvider from ai.prompts.
        binder.i(AiPromptPresenter::class.java, SelectPromptPresenterProvider(binder))
        binder.i(BasicTutorialPresenter::class.java,
            SpecialFeedTutorialPresenterFactory(binder))
        binder.i(FeedSourceRepository::class.java,
            FeedSourceRepositoryProvider(binder))
        binder.i(TickersPresenter::class.java,
            TickersPresenterProvider(binder))
        binder.i(SpacesRouterPresenter::class.java,
            TopSpacesPresenterProvider(binder))
        binder.i(OnboardingCommunityPresenter::class.java,
            OnboardingCommunityPresenterProvider(binder))
        // AllSourcesListPresenter is paired with AllSourcesPresenterProvider, whose name leaves
        // out the word List, as with MyFeedsListPresenter.
        binder.i(AllSourcesListPresenter::class.java,
            AllSourcesPresenterProvider(binder))
        binder.i(OfferActivityTracker::class.java,
            OfferActivityTrackerFactory(binder))
        binder.i(ThreadInfoRepository::class.java,
            ThreadInfoRepositoryProvider(binder))
        binder.i(MagicChatInteractor::class.java,
            MagicChatInteractorProvider(binder))
        // ScreensInteractor is the only key from the navigation package.
        binder.i(ScreensInteractor::class.java, ScreensInteractorFactory(binder))
        binder.i(ForYouAdditionalPresenter::class.java,
            ForYouAdditionalPresenterProvider(binder))
        binder.i(FeedSourceLocalDataSource::class.java,
            FeedSourceLocalDataSourceProvider(binder))
        // SummaryApiDataSource, from proconsultant.model, has a provider of matching name.
        // AiSummaryRemoteDataSource is a different key from ai.summary.model.
        binder.i(SummaryApiDataSource::class.java,
            SummaryApiDataSourceProvider(binder))
        binder.i(AiSubscriptionTutorialPresenter::class.java, TutorialPresenterProvider(binder))
        binder.i(TimeMeasurementInteractor::class.java,
            TimeMeasurementInteractorFactory(binder))
        // ShareFeedbackPresenter is paired with ShareFeedbackTutorialPresenterProvider from
        // comments.tutorial. ShareFeedbackBarPresenter above is a separate key.
        binder.i(ShareFeedbackPresenter::class.java,
            ShareFeedbackTutorialPresenterProvider(binder))
        binder.i(AvatarRepository::class.java,
            AvatarRepositoryFactory(binder))
        binder.i(RssRemoteDataSource::class.java,
            RssParserFactory(binder))
        binder.i(WidgetsRepository::class.java,
            WidgetsRepositoryFactory(binder))
        binder.i(AdsConfigRepository::class.java,
            AdsConfigRepositoryFactory(binder))
        binder.i(AvatarRemoteDataSource::class.java,
            AvatarDataSourceFactory(binder))
        binder.i(ReadabilityRepository::class.java,
            ReadabilityRepositoryFactory(binder))
        binder.i(AppExtensionsInteractor::class.java,
            AppExtensionsInteractorProvider(binder))
        binder.i(StocksPresenter::class.java, StocksPresenterProvider(binder))
        binder.i(ResourceItemMenuPresenter::class.java,
            ResourceItemMenuPresenterProvider(binder))
        binder.i(MoveToSpaceListPresenter::class.java,
            MoveToSpaceListPresenterProvider(binder))
        binder.i(YourCirclePresenter::class.java, YourCirclePresenterFactory(binder))
        binder.i(EnableDefaultBrowserPresenter::class.java,
            EnableDefaultBrowserPresenterProvider(binder))
        binder.i(AdsConfigRemoteDataSource::class.java,
            AdsConfigRemoteDataSourceFactory(binder))
        binder.i(NoteRemoteDataSource::class.java,
            NoteSyncHelperProvider(binder))
        binder.i(BrowserTabRepository::class.java,
            BrowserTabRepositoryFactory(binder))
        binder.i(CloudStorageInteractor::class.java,
            CloudStorageInteractorFactory(binder))
        binder.i(AppExtensionsLocalDataSource::class.java,
            AppExtensionsLocalDataSourceProvider(binder))
        binder.i(RedeemLimitsPresenter::class.java,
            RedeemLimitsPresenterFactory(binder))
        binder.i(SearchRssPresenter::class.java,
            SearchRssPresenterFactory(binder))
        binder.i(CommentsRemoteDataSource::class.java,
            CommentsRemoteDataSourceFactory(binder))
        // This is the last call in a. AvailableExtensionListPresenter and
        // ExtensionsLayoutPresenter are the presentation.extensions presenters, and
        // ProSubscriptionPresenter comes from its subscription subpackage.
        binder.i(AvailableExtensionListPresenter::class.java,
            AvailableExtensionListPresenterProvider(binder))
    }
}
