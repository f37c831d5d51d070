/*
 * Builds the network clients the app injects: weather, Twitter, URL fetching, chat, the vendor
 * REST APIs, Yahoo Finance and Google search. Most services come in two steps, a singleton client
 * or provider class first and then a service created from it with a fixed base URL, so each
 * service depends on its provider's binding. Five services share one AuthenticatedRetrofitClient
 * fed by AuthBravebexLocalDataSource, and the four Yahoo providers share one cookie jar and one
 * CrumbInterceptor. The Context is used only to look up ConnectivityManager.
 */
package com.bravebex.evry.di.modules

import android.content.Context
import android.net.ConnectivityManager
import api.EvryApi
import api.MagicChatApi
import api.SearchApi
import api.SummaryAiService
import api.TwitterService
import api.UrlFetchApi
import api.WeatherService
import api.WidgetService
import api.WizeAuthService
import com.bravebex.authorization.api.AuthApi
import com.bravebex.evry.ai.wizeuser.WizeProfileLocalDataSource
import com.bravebex.evry.interactions.auth.AuthBravebexLocalDataSource
import com.bravebex.evry.interactions.settings.SettingsRepository
import com.bravebex.evry.remote.interceptors.CrumbInterceptor
import com.joom.lightsaber.Module
import com.joom.lightsaber.Provide
import com.joom.lightsaber.internal.a_2
import com.joom.lightsaber.internal.c_2
import com.joom.lightsaber.internal.i_2
import finance.YahooCrumbApi
import finance.YahooInitialLoadApi
import finance.YahooMostActiveApi
import finance.YahooQuoteApi
import javax.inject.Singleton
import network.AuthenticatedRetrofitClient
import network.GoogleApiProvider
import network.OpenWeatherRetrofitClient
import network.RequestApiProvider
import network.TwitterRetrofitClient
import network.WizeRetrofitClient
import app.auth.repository.AuthRepositoryImpl
import finance.YahooChartApiProvider
import finance.YahooCookieJar
import finance.YahooFinanceApiProvider
import finance.YahooInitialLoadApiProvider
import finance.YahooMostActiveApiProvider

@Module
class NetworkModule(private val context: Context) : a_2 {

    override fun a(binder: c_2) {
        binder.i(OpenWeatherRetrofitClient::class.java, i_2(WeatherApiProviderFactory(this, binder)))
        binder.i(WeatherService::class.java, i_2(WeatherApiFactory(this, binder)))
        binder.i(TwitterRetrofitClient::class.java, i_2(TwitterApiProviderFactory(this, binder)))
        binder.i(TwitterService::class.java, i_2(TwitterApiFactory(this, binder)))
        binder.i(RequestApiProvider::class.java, i_2(RequestApiProviderFactory(this, binder)))
        binder.i(UrlFetchApi::class.java, i_2(RequestApiFactory(this, binder)))
        binder.i(ConnectivityManager::class.java, ConnectivityManagerFactory(this, binder))
        binder.i(YahooCookieJar::class.java, i_2(YahooCookieJarFactory(this, binder)))
        binder.i(WizeRetrofitClient::class.java, i_2(MagicChatApiProviderFactory(this, binder)))
        binder.i(MagicChatApi::class.java, i_2(MagicChatApiFactory(this, binder)))
        binder.i(WizeAuthService::class.java, i_2(AuthApiFactory(this, binder)))
        binder.i(AuthApi::class.java, i_2(BravebexAuthApiFactory(this, binder)))
        binder.i(AuthRepositoryImpl::class.java, i_2(AuthRepositoryFactory(this, binder)))
        binder.i(AuthenticatedRetrofitClient::class.java, i_2(BravebexRestApiProviderFactory(this, binder)))
        binder.i(EvryApi::class.java, i_2(BravebexApiFactory(this, binder)))
        binder.i(WidgetService::class.java, i_2(UserApiFactory(this, binder)))
        binder.i(SummaryAiService::class.java, i_2(SummaryApiFactory(this, binder)))
        binder.i(YahooFinanceApiProvider::class.java, i_2(YahooFinanceApiProviderFactory(this, binder)))
        binder.i(YahooQuoteApi::class.java, i_2(YahooFinanceApiFactory(this, binder)))
        binder.i(YahooChartApiProvider::class.java, i_2(YahooChartApiProviderFactory(this, binder)))
        binder.i(YahooCrumbApi::class.java, i_2(YahooChartApiFactory(this, binder)))
        binder.i(YahooMostActiveApiProvider::class.java, i_2(YahooMostActiveApiProviderFactory(this, binder)))
        binder.i(YahooMostActiveApi::class.java, i_2(YahooMostActiveApiFactory(this, binder)))
        binder.i(YahooInitialLoadApiProvider::class.java, i_2(YahooInitialLoadApiProviderFactory(this, binder)))
        binder.i(YahooInitialLoadApi::class.java, i_2(YahooInitialLoadApiFactory(this, binder)))
        binder.i(CrumbInterceptor::class.java, i_2(SettingsInterceptorFactory(this, binder)))
        binder.i(GoogleApiProvider::class.java, i_2(GoogleApiProviderFactory(this, binder)))
        binder.i(SearchApi::class.java, i_2(GoogleApiFactory(this, binder)))
    }

    @Provide
    @Singleton
    fun provideWeatherApiProvider(): OpenWeatherRetrofitClient = OpenWeatherRetrofitClient()

    /**
     * Built from the singleton OpenWeatherRetrofitClient, so createWeatherApi runs once and all
     * consumers share the resulting WeatherService.
     */
    @Provide
    @Singleton
    fun provideWeatherApi(weatherApiProvider: OpenWeatherRetrofitClient): WeatherService = weatherApiProvider.createWeatherApi()

    @Provide
    @Singleton
    fun provideTwitterApiProvider(): TwitterRetrofitClient = TwitterRetrofitClient()

    @Provide
    @Singleton
    fun provideTwitterApi(twitterApiProvider: TwitterRetrofitClient): TwitterService = twitterApiProvider.createTwitterApi()

    @Provide
    @Singleton
    fun provideRequestApiProvider(): RequestApiProvider = RequestApiProvider()

    /**
     * The only base URL here with a path segment, v2/, on the same host that AuthApi, EvryApi and
     * WidgetService use at its root.
     */
    @Provide
    @Singleton
    fun provideRequestApi(requestApiProvider: RequestApiProvider): UrlFetchApi =
        requestApiProvider.createRequestApi("https://api.vendor.example/v2/")

    /**
     * Not a singleton, so each request looks the service up again; the as cast turns a null or
     * differently typed result into an exception at injection instead of a null value.
     */
    @Provide
    fun provideConnectivityManager(): ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * One jar for all four Yahoo providers below, since each receives this singleton instance.
     */
    @Provide
    @Singleton
    fun provideYahooCookieJar(): YahooCookieJar = YahooCookieJar()

    /**
     * WizeProfileLocalDataSource is not provided in this module, so it must come from elsewhere in
     * the injector before MagicChatApi can be built.
     */
    @Provide
    @Singleton
    fun provideMagicChatApiProvider(wizeProfileLocalDataSource: WizeProfileLocalDataSource): WizeRetrofitClient =
        WizeRetrofitClient(wizeProfileLocalDataSource)

    /**
     * Passes the client's getChatOkHttpBuilder() result, whereas every other getDefaultRxRetrofit
     * call in this module passes getOkHttpBuilder().
     */
    @Provide
    @Singleton
    fun provideMagicChatApi(magicChatApiProvider: WizeRetrofitClient): MagicChatApi =
        magicChatApiProvider.getDefaultRxRetrofit("https://dashboard-api.service.example/", magicChatApiProvider.getChatOkHttpBuilder())
            .create(MagicChatApi::class.java)

    /**
     * Same AuthenticatedRetrofitClient as the vendor APIs, but against its own auth host.
     */
    @Provide
    @Singleton
    fun provideAuthApi(bravebexRestApiProvider: AuthenticatedRetrofitClient): WizeAuthService =
        bravebexRestApiProvider.getDefaultRxRetrofit("https://auth-api.service.example/", bravebexRestApiProvider.getOkHttpBuilder())
            .create(WizeAuthService::class.java)

    @Provide
    @Singleton
    fun provideBravebexAuthApi(bravebexRestApiProvider: AuthenticatedRetrofitClient): AuthApi =
        bravebexRestApiProvider.getDefaultRxRetrofit("https://api.vendor.example/", bravebexRestApiProvider.getOkHttpBuilder())
            .create(AuthApi::class.java)

    /**
     * Bound by its concrete class, so consumers inject AuthRepositoryImpl directly; it receives
     * the AuthApi singleton from provideBravebexAuthApi.
     */
    @Provide
    @Singleton
    fun provideAuthRepository(bravebexAuthApi: AuthApi): AuthRepositoryImpl = AuthRepositoryImpl(bravebexAuthApi)

    /**
     * This one client, built from the AuthBravebexLocalDataSource passed as accessTokenHolder,
     * backs five services: WizeAuthService, AuthApi, EvryApi, WidgetService and SummaryAiService,
     * and as a singleton all five receive the same instance.
     */
    @Provide
    @Singleton
    fun provideBravebexRestApiProvider(accessTokenHolder: AuthBravebexLocalDataSource): AuthenticatedRetrofitClient =
        AuthenticatedRetrofitClient(accessTokenHolder)

    /**
     * AuthApi, EvryApi and WidgetService each make their own getDefaultRxRetrofit call with the
     * same base URL and builder getter.
     */
    @Provide
    @Singleton
    fun provideBravebexApi(bravebexRestApiProvider: AuthenticatedRetrofitClient): EvryApi =
        bravebexRestApiProvider.getDefaultRxRetrofit("https://api.vendor.example/", bravebexRestApiProvider.getOkHttpBuilder())
            .create(EvryApi::class.java)

    @Provide
    @Singleton
    fun provideUserApi(bravebexRestApiProvider: AuthenticatedRetrofitClient): WidgetService =
        bravebexRestApiProvider.getDefaultRxRetrofit("https://api.vendor.example/", bravebexRestApiProvider.getOkHttpBuilder())
            .create(WidgetService::class.java)

    @Provide
    @Singleton
    fun provideSummaryApi(bravebexRestApiProvider: AuthenticatedRetrofitClient): SummaryAiService =
        bravebexRestApiProvider.getDefaultRxRetrofit("https://summary.service.example/", bravebexRestApiProvider.getOkHttpBuilder())
            .create(SummaryAiService::class.java)

    /**
     * The four Yahoo providers take identical arguments, the singleton YahooCookieJar and
     * CrumbInterceptor, but yield their APIs three ways: getDefaultRxRetrofit then create for
     * quotes, createApi for YahooCrumbApi, and getRxRetrofit for most-active and initial-load.
     */
    @Provide
    @Singleton
    fun provideYahooFinanceApiProvider(cookieJar: YahooCookieJar, crumbInterceptor: CrumbInterceptor): YahooFinanceApiProvider =
        YahooFinanceApiProvider(cookieJar, crumbInterceptor)

    /**
     * Quotes and YahooCrumbApi use the query1 host; the most-active and initial-load APIs use the
     * finance.yahoo.com root.
     */
    @Provide
    @Singleton
    fun provideYahooFinanceApi(yahooFinanceApiProvider: YahooFinanceApiProvider): YahooQuoteApi =
        yahooFinanceApiProvider.getDefaultRxRetrofit("https://query1.finance.yahoo.com/", yahooFinanceApiProvider.getOkHttpBuilder())
            .create(YahooQuoteApi::class.java)

    @Provide
    @Singleton
    fun provideYahooChartApiProvider(cookieJar: YahooCookieJar, crumbInterceptor: CrumbInterceptor): YahooChartApiProvider =
        YahooChartApiProvider(cookieJar, crumbInterceptor)

    /**
     * createApi takes only the base URL, with no builder argument, and its result is bound as
     * YahooCrumbApi.
     */
    @Provide
    @Singleton
    fun provideYahooChartApi(yahooFinanceApiProvider: YahooChartApiProvider): YahooCrumbApi =
        yahooFinanceApiProvider.createApi("https://query1.finance.yahoo.com/")

    @Provide
    @Singleton
    fun provideYahooMostActiveApiProvider(cookieJar: YahooCookieJar, crumbInterceptor: CrumbInterceptor): YahooMostActiveApiProvider =
        YahooMostActiveApiProvider(cookieJar, crumbInterceptor)

    /**
     * getRxRetrofit must return the API itself here, since its result is returned directly as
     * YahooMostActiveApi with no create call.
     */
    @Provide
    @Singleton
    fun provideYahooMostActiveApi(yahooFinanceMostActiveApiProvider: YahooMostActiveApiProvider): YahooMostActiveApi =
        yahooFinanceMostActiveApiProvider.getRxRetrofit("https://finance.yahoo.com/")

    @Provide
    @Singleton
    fun provideYahooInitialLoadApiProvider(cookieJar: YahooCookieJar, crumbInterceptor: CrumbInterceptor): YahooInitialLoadApiProvider =
        YahooInitialLoadApiProvider(cookieJar, crumbInterceptor)

    @Provide
    @Singleton
    fun provideYahooInitialLoadApi(yahooInitialLoadProvider: YahooInitialLoadApiProvider): YahooInitialLoadApi =
        yahooInitialLoadProvider.getRxRetrofit("https://finance.yahoo.com/")

    /**
     * One CrumbInterceptor built from SettingsRepository goes into all four Yahoo providers;
     * SettingsRepository is not provided in this module.
     */
    @Provide
    @Singleton
    fun provideSettingsInterceptor(settingsRepository: SettingsRepository): CrumbInterceptor = CrumbInterceptor(settingsRepository)

    @Provide
    @Singleton
    fun provideGoogleApiProvider(): GoogleApiProvider = GoogleApiProvider()

    /**
     * Last two-step pair: one GoogleApiProvider, and one SearchApi from its createGoogleApi.
     */
    @Provide
    @Singleton
    fun provideGoogleApi(googleApiProvider: GoogleApiProvider): SearchApi = googleApiProvider.createGoogleApi()
}
