package com.bravebex.evry.interactions.search.suggestions;

import M3.a_2;

import android.content.res.Resources;

import suggestions.AutocompleteApi;
import suggestions.BingSuggestionsApi;
import suggestions.ChromeSuggestionsApi;

public class SuggestionsRemoteDataSourceFactory implements a_2 {

    private final o3.a_2 injector;

    public SuggestionsRemoteDataSourceFactory(final o3.a_2 injector) {
        this.injector = injector;
    }

    /**
     * Every call builds a new SuggestionsRemoteDataSource from three suggestion APIs plus
     * Resources.
     */
    @Override
    public Object get() {
        // The APIs are passed Chrome, Bing, Autocomplete, in that order; Resources goes last.
        final Object instance = new SuggestionsRemoteDataSource(injector.getInstance(ChromeSuggestionsApi.class), injector.getInstance(BingSuggestionsApi.class), injector.getInstance(AutocompleteApi.class), injector.getInstance(Resources.class));
        injector.injectMembers(instance);
        return instance;
    }
}
