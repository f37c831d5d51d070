package com.bravebex.evry.presentation.search.tab.people;

import W.i_2;
import W.m_2;

public class PeopleListViewStateProvider extends m_2 {

    /**
     * Returns a new PeopleListViewState on every call rather than a shared instance.
     */
    @Override
    public Y.a_2<? extends i_2> a() {
        return new PeopleListViewState();
    }
}
