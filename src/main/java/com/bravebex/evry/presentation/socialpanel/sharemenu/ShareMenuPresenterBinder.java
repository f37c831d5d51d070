/*
 * Connects SocialShareMenuFragment to its SocialSharePresenter under the Moxy MVP library. The
 * library reads the single field description from getPresenterFields, obtains the presenter
 * through providePresenter and then hands it to bind, which stores it in the fragment's presenter
 * field.
 */
package com.bravebex.evry.presentation.socialpanel.sharemenu;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ShareMenuPresenterBinder extends PresenterBinder<SocialShareMenuFragment> {

    @Override
    public List<PresenterField<SocialShareMenuFragment>> getPresenterFields() {
        // A new list is built on each call and holds exactly one entry, matching the fragment's
        // single presenter field.
        List<PresenterField<SocialShareMenuFragment>> b = new ArrayList<>();
        b.add(new ShareMenuPresenterBinding());
        return b;
    }

    public class ShareMenuPresenterBinding extends PresenterField<SocialShareMenuFragment> {

        public ShareMenuPresenterBinding() {
            // Passes the field name, LOCAL scope so the presenter belongs to this fragment, a null
            // presenter id, and the presenter class, which must agree with the cast in bind.
            super("presenter", PresenterType.LOCAL, null, SocialSharePresenter.class);
        }

        @Override
        public void bind(SocialShareMenuFragment layout, MvpPresenter presenter) {
            // The cast throws ClassCastException if the library ever supplies a presenter of
            // another class.
            layout.presenter = (SocialSharePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SocialShareMenuFragment layout) {
            return layout.createPresenter();
        }
    }
}
