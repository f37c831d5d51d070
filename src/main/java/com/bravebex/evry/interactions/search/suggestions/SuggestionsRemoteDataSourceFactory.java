/*
 * Builds a SuggestionsRemoteDataSource from three suggestion API clients and the Android
 * Resources, all resolved through the injector.
 */
package com.bravebex.evry.interactions.search.suggestions;

import javax.inject.Provider;

import android.content.res.Resources;

import suggestions.AutocompleteApi;
import suggestions.BingSuggestionsApi;
import suggestions.ChromeSuggestionsApi;

public class SuggestionsRemoteDataSourceFactory implements Provider {

    private final injection.Injector injector;

    public SuggestionsRemoteDataSourceFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The arguments go Chrome, Bing, autocomplete, then Resources. Lookups run left to right
        // before the constructor is called, and injectMembers runs only afterwards.
        final Object instance = new SuggestionsRemoteDataSource(injector.getInstance(ChromeSuggestionsApi.class), injector.getInstance(BingSuggestionsApi.class), injector.getInstance(AutocompleteApi.class), injector.getInstance(Resources.class));
        injector.injectMembers(instance);
        return instance;
    }
}
