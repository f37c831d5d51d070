package com.bravebex.evry.presentation.middlemenu.userpanel;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a single binding, for the presenter field of UserPanelLayout.
 */
public class UserPanelPresenterBinder extends W.j_2<UserPanelLayout> {
    @Override
    public List<X.a_2<UserPanelLayout>> a() {
        List<X.a_2<UserPanelLayout>> bindings = new ArrayList<>();
        bindings.add(new UserPanelPresenterBinding());
        return bindings;
    }

    public class UserPanelPresenterBinding extends X.a_2<UserPanelLayout> {
        public UserPanelPresenterBinding() {
            // The name "presenter" matches the field assigned below.
            super("presenter", PresenterType.LOCAL, null, UserPanelPresenter.class);
        }

        @Override
        public void a(UserPanelLayout target, W.g_2 presenter) {
            // The cast throws ClassCastException if a presenter of another type is passed.
            target.presenter = (UserPanelPresenter) presenter;
        }

        @Override
        public W.g_2<?> e(UserPanelLayout target) {
            // The layout supplies the presenter through injectPresenter.
            return target.injectPresenter();
        }
    }
}
