package com.bravebex.evry.components.simplesocialbar;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * The returned list holds exactly one binding, for the presenter field of BaseSocialbarLayout.
 */
public class SimpleSocialbarPresenterBinder extends W.j_2<BaseSocialbarLayout> {
    @Override
    public List<X.a_2<BaseSocialbarLayout>> a() {
        List<X.a_2<BaseSocialbarLayout>> result = new ArrayList<>();
        result.add(new PresenterBinding());
        return result;
    }

    public class PresenterBinding extends X.a_2<BaseSocialbarLayout> {
        public PresenterBinding() {
            // The field name, LOCAL type, null third argument and presenter class are fixed here.
            // The class must match the cast below.
            super("presenter", PresenterType.LOCAL, null, SimpleSocialbarPresenter.class);
        }

        @Override
        public void a(BaseSocialbarLayout target, W.g_2 presenter) {
            // The cast throws ClassCastException for any presenter other than a
            // SimpleSocialbarPresenter.
            target.presenter = (SimpleSocialbarPresenter) presenter;
        }

        @Override
        public W.g_2<?> e(BaseSocialbarLayout target) {
            // Presenter creation is delegated to the layout's own injectPresenter.
            return target.injectPresenter();
        }
    }
}
