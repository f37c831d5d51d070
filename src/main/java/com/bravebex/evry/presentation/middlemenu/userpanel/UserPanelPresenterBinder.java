/*
 * Tells the MVP library how to supply and inject the presenter of a UserPanelLayout: the single
 * binding asks the layout's providePresenter for it, and bind casts it and assigns it to the
 * layout's presenter field.
 */
package com.bravebex.evry.presentation.middlemenu.userpanel;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class UserPanelPresenterBinder extends PresenterBinder<UserPanelLayout> {
    @Override
    public List<PresenterField<UserPanelLayout>> getPresenterFields() {
        List<PresenterField<UserPanelLayout>> bindings = new ArrayList<>();
        bindings.add(new UserPanelPresenterBinding());
        return bindings;
    }

    public class UserPanelPresenterBinding extends PresenterField<UserPanelLayout> {
        public UserPanelPresenterBinding() {
            // The LOCAL type and a null id go to the library with the tag "presenter" and
            // UserPanelPresenter as the class to expect.
            super("presenter", PresenterType.LOCAL, null, UserPanelPresenter.class);
        }

        @Override
        public void bind(UserPanelLayout target, MvpPresenter presenter) {
            target.presenter = (UserPanelPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UserPanelLayout target) {
            return target.providePresenter();
        }
    }
}
