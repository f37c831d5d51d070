/*
 * Wires three search engines into the injector as singletons, each in two steps: a provider built
 * from SearchEngineInteractor, then a suggestions API taken from that provider's getApi(). Google
 * yields ChromeSuggestionsApi, Yahoo yields AutocompleteApi and Bing yields BingSuggestionsApi, so
 * consumers inject only the API type they need.
 */
package com.bravebex.evry.di.modules

import com.joom.lightsaber.Module
import com.joom.lightsaber.Provide
import com.joom.lightsaber.internal.a_2
import com.joom.lightsaber.internal.c_2
import com.joom.lightsaber.internal.i_2
import suggestions.BingSearchProvider
import suggestions.GoogleSearchProvider
import suggestions.YahooSearchProvider
import javax.inject.Singleton
import search.SearchEngineInteractor
import suggestions.AutocompleteApi
import suggestions.BingSuggestionsApi
import suggestions.ChromeSuggestionsApi

@Module
class SearchModule : a_2 {

    override fun a(binder: c_2) {
        binder.i(GoogleSearchProvider::class.java, i_2(GoogleSearchProviderFactory(this, binder)))
        binder.i(YahooSearchProvider::class.java, i_2(YahooSearchProviderFactory(this, binder)))
        binder.i(BingSearchProvider::class.java, i_2(BingSearchProviderFactory(this, binder)))
        binder.i(ChromeSuggestionsApi::class.java, i_2(GoogleSearchApiFactory(this, binder)))
        binder.i(AutocompleteApi::class.java, i_2(YahooSearchApiFactory(this, binder)))
        binder.i(BingSuggestionsApi::class.java, i_2(BingSearchApiFactory(this, binder)))
    }

    /**
     * SearchEngineInteractor is not provided in this module, so it must come from elsewhere in the
     * injector; the three providers share one instance only if that binding is itself a singleton.
     */
    @Provide
    @Singleton
    fun provideGoogleSearchProvider(searchEngineInteractor: SearchEngineInteractor): GoogleSearchProvider =
        GoogleSearchProvider(searchEngineInteractor)

    @Provide
    @Singleton
    fun provideYahooSearchProvider(searchEngineInteractor: SearchEngineInteractor): YahooSearchProvider =
        YahooSearchProvider(searchEngineInteractor)

    @Provide
    @Singleton
    fun provideBingSearchProvider(searchEngineInteractor: SearchEngineInteractor): BingSearchProvider =
        BingSearchProvider(searchEngineInteractor)

    /**
     * As a singleton, getApi runs once per provider and every consumer shares its result.
     */
    @Provide
    @Singleton
    fun provideGoogleSearchApi(googleApiProvider: GoogleSearchProvider): ChromeSuggestionsApi = googleApiProvider.getApi()

    @Provide
    @Singleton
    fun provideYahooSearchApi(apiProvider: YahooSearchProvider): AutocompleteApi = apiProvider.getApi()

    @Provide
    @Singleton
    fun provideBingSearchApi(apiProvider: BingSearchProvider): BingSuggestionsApi = apiProvider.getApi()
}
