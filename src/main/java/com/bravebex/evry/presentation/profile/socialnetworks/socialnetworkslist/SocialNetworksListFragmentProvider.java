package com.bravebex.evry.presentation.profile.socialnetworks.socialnetworkslist;

import W.g_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Wires the single presenter field of SocialNetworksListFragment.
 */
public class SocialNetworksListFragmentProvider extends W.j_2<SocialNetworksListFragment> {
    /**
     * Returns a new one-element list on every call.
     */
    @Override
    public List<X.a_2<SocialNetworksListFragment>> a() {
        List<X.a_2<SocialNetworksListFragment>> list = new ArrayList<>();
        list.add(new PresenterBinding());

        return list;
    }

    public class PresenterBinding extends X.a_2<SocialNetworksListFragment> {
        public PresenterBinding() {
            // Tag "presenter" with PresenterType.LOCAL. The presenter class given here must match
            // the cast in the method below.
            super("presenter", PresenterType.LOCAL, null, SocialNetworksListPresenter.class);
        }

        @Override
        public void a(SocialNetworksListFragment view, g_2 presenter) {
            view.presenter = (SocialNetworksListPresenter)presenter;
        }

        @Override
        public g_2<?> e(SocialNetworksListFragment view) {
            return view.providePresenter();
        }
    }
}
