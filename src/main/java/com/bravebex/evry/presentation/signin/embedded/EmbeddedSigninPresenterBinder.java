package com.bravebex.evry.presentation.signin.embedded;

import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter bindings for EmbeddedSigninFragment. The returned list always holds
 * exactly one entry.
 */
public class EmbeddedSigninPresenterBinder extends j_2<EmbeddedSigninFragment> {
    @Override
    public List<X.a_2<EmbeddedSigninFragment>> a() {
        List<X.a_2<EmbeddedSigninFragment>> binders = new ArrayList<>();
        binders.add(new PresenterBinding());
        return binders;
    }


    public class PresenterBinding extends X.a_2<EmbeddedSigninFragment>
    {
        public PresenterBinding() {
            // The name and class must agree with the fragment field assigned in a(), or the cast
            // there throws.
            super("presenter", PresenterType.LOCAL, null, EmbeddedSigninPresenter.class);
        }

        @Override
        public void a(EmbeddedSigninFragment target, W.g_2 presenter)
        {
            target.presenter = (EmbeddedSigninPresenter) presenter;
        }

        @Override
        public W.g_2<?> e(EmbeddedSigninFragment target)
        {
            return target.createPresenter();
        }
    }

}
