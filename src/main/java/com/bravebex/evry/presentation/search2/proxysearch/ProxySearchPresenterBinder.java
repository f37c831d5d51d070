/*
 * Connects a ProxySearchFragment to its ProxySearchPresenter for the Moxy framework.
 * getPresenterFields hands over a single PresenterField. Its providePresenter asks the fragment to
 * build the presenter, and its bind writes the result into the fragment's presenter field.
 */
package com.bravebex.evry.presentation.search2.proxysearch;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ProxySearchPresenterBinder extends PresenterBinder<ProxySearchFragment> {
    public class ProxySearchPresenterBinding extends PresenterField<ProxySearchFragment> {
        public ProxySearchPresenterBinding() {
            // The arguments are the tag "presenter", the LOCAL type, a null id and the presenter
            // class, which matches the cast in bind.
            super("presenter", PresenterType.LOCAL, null, ProxySearchPresenter.class);
        }

        @Override
        public void bind(ProxySearchFragment target, MvpPresenter presenter) {
            // This is a plain field write from another class, so the fragment's presenter field
            // cannot be private.
            target.presenter = (ProxySearchPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProxySearchFragment target) {
            return target.providePresenter();
        }
    }

    @Override
    public List<PresenterField<ProxySearchFragment>> getPresenterFields() {
        List<PresenterField<ProxySearchFragment>> bindings = new ArrayList<>();
        bindings.add(new ProxySearchPresenterBinding());
        return bindings;
    }
}
