/*
 * Tells the MVP library how to give SocialNetworksListFragment its presenter: getPresenterFields
 * lists one binding, which asks the fragment to create the presenter and then writes it into the
 * fragment's presenter field.
 */
package com.bravebex.evry.presentation.profile.socialnetworks.socialnetworkslist;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SocialNetworksListFragmentProvider extends PresenterBinder<SocialNetworksListFragment> {
    @Override
    public List<PresenterField<SocialNetworksListFragment>> getPresenterFields() {
        // Each call builds and returns its own list holding the one binding.
        List<PresenterField<SocialNetworksListFragment>> list = new ArrayList<>();
        list.add(new PresenterBinding());

        return list;
    }

    public class PresenterBinding extends PresenterField<SocialNetworksListFragment> {
        public PresenterBinding() {
            // Field name "presenter", LOCAL presenter type and no tag, for presenters of class
            // SocialNetworksListPresenter.
            super("presenter", PresenterType.LOCAL, null, SocialNetworksListPresenter.class);
        }

        @Override
        public void bind(SocialNetworksListFragment view, MvpPresenter presenter) {
            // The cast throws ClassCastException for a presenter of another class, and the field
            // must be reachable from this package because it is assigned directly.
            view.presenter = (SocialNetworksListPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SocialNetworksListFragment view) {
            return view.providePresenter();
        }
    }
}
