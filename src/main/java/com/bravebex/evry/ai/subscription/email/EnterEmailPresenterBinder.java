package com.bravebex.evry.ai.subscription.email;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

// Binds the fragment's local presenter field.
public class EnterEmailPresenterBinder extends j_2<EnterEmailFragment> {
    @Override
    public List<X.a_2<EnterEmailFragment>> a() {
        List<X.a_2<EnterEmailFragment>> binders = new ArrayList<>();
        binders.add(new EnterEmailPresenterField());
        return binders;
    }

    public class EnterEmailPresenterField extends X.a_2<EnterEmailFragment> {
        public EnterEmailPresenterField() {
            // "presenter" must match the field set in a(). The class must stay EnterEmailPresenter
            // for the cast there to succeed.
            super("presenter", PresenterType.LOCAL, null, EnterEmailPresenter.class);
        }

        @Override
        public void a(EnterEmailFragment target, g_2 presenter) {
            target.presenter = (EnterEmailPresenter) presenter;
        }

        @Override
        public g_2<?> e(EnterEmailFragment target) {
            // The fragment's createPresenter() creates the presenter instead of the binder.
            return target.createPresenter();
        }
    }
}
