package com.bravebex.evry.ai.subscription.tutorial;

import W.i_2;
import W.m_2;

public class TutorialViewStateProvider extends m_2 {
    @Override
    public Y.a_2<? extends i_2> a() {
        return new TutorialViewState();
    }
}
