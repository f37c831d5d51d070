package com.bravebex.evry.di.modules

import com.joom.lightsaber.Module
import com.joom.lightsaber.Provide
import isNewTabFlag.BingSearchProvider
import isNewTabFlag.GoogleSearchProvider
import isNewTabFlag.YahooSearchProvider
import javax.inject.Singleton
import search.SearchEngineInteractor
import suggestions.AutocompleteApi
import suggestions.BingSuggestionsApi
import suggestions.ChromeSuggestionsApi

/**
 * Each suggestion API is taken from its singleton search provider. All three providers are built
 * from the injected SearchEngineInteractor.
 */
@Module
class SearchModule {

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
     * getApi runs once per injector because this binding is a singleton.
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
