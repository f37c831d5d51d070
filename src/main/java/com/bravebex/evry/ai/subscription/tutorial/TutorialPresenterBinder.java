package com.bravebex.evry.ai.subscription.tutorial;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter bindings for AiSubscriptionTutorialFragment. The list always holds
 * exactly one binding.
 */
public class TutorialPresenterBinder extends j_2<AiSubscriptionTutorialFragment> {

    @Override
    public List<X.a_2<AiSubscriptionTutorialFragment>> a() {
        final List<X.a_2<AiSubscriptionTutorialFragment>> bindings = new ArrayList<>();
        bindings.add(new TutorialPresenterBinding());
        return bindings;
    }

    public class TutorialPresenterBinding extends X.a_2<AiSubscriptionTutorialFragment>{

        public TutorialPresenterBinding(){
            // The name "presenter" matches the fragment field that a assigns below.
            super("presenter", PresenterType.LOCAL, null, AiSubscriptionTutorialPresenter.class);

        }

        @Override
        public void a(AiSubscriptionTutorialFragment target, g_2 presenter) {
            target.presenter = (AiSubscriptionTutorialPresenter) presenter;
        }

        @Override
        public g_2<?> e(AiSubscriptionTutorialFragment target) {
            // This fragment exposes providePresenter. The other binders here call createPresenter
            // instead.
            return target.providePresenter();
        }
    }
}
