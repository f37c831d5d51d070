package com.bravebex.evry.ai.dashboard.aithreads;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies exactly one binding, for the fragment's presenter field.
 */
public class AiThreadsPresenterBinder extends W.j_2<AiThreadsFragment> {
    @Override
    public List<X.a_2<AiThreadsFragment>> a() {
        List<X.a_2<AiThreadsFragment>> binders = new ArrayList<>();
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends X.a_2<AiThreadsFragment> {
        public PresenterBinding() {
            // "presenter" names the field assigned in a(); the type is LOCAL and the third
            // argument is null.
            super("presenter", PresenterType.LOCAL, null, AiThreadsPresenter.class);
        }

        @Override
        public void a(com.bravebex.evry.ai.dashboard.aithreads.AiThreadsFragment target, W.g_2 presenter) {
            // No type check before the cast, so any other presenter class throws
            // ClassCastException.
            target.presenter = (com.bravebex.evry.ai.dashboard.aithreads.AiThreadsPresenter)presenter;
        }

        @Override
        public W.g_2<?> e(com.bravebex.evry.ai.dashboard.aithreads.AiThreadsFragment target) {
            return target.createPresenter();
        }
    }
}
