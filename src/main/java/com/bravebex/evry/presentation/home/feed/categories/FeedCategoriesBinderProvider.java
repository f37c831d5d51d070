package com.bravebex.evry.presentation.home.feed.categories;

import W.m_2;

public class FeedCategoriesBinderProvider extends m_2 {
    @Override
    public Y.a_2<? extends W.i_2> a() {
        // Every call returns a new view state with nothing carried over.
        return new FeedCategoriesViewState();
    }
}
