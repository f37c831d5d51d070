/*
 * Wires WhiteListedDomainsFragment to its presenter for the Moxy framework. getPresenterFields
 * returns a new list with one PresenterField. That field gets a presenter from the fragment's
 * providePresenter, and in bind it stores the presenter into the fragment's presenter field, the
 * one named in its constructor.
 */
package com.bravebex.evry.presentation.adblock.whitelist;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class WhiteListedDomainsPresenterBinder extends PresenterBinder<WhiteListedDomainsFragment> {
    @Override
    public List<PresenterField<WhiteListedDomainsFragment>> getPresenterFields() {
        List<PresenterField<WhiteListedDomainsFragment>> presenterBindings = new ArrayList<>();
        presenterBindings.add(new WhiteListedDomainsPresenterBinding());
        return presenterBindings;
    }

    public class WhiteListedDomainsPresenterBinding extends PresenterField<WhiteListedDomainsFragment> {

        public WhiteListedDomainsPresenterBinding() {
            // Describes the field: name "presenter", LOCAL type, no tag (null), and the presenter
            // class that bind casts to.
            super(
                "presenter",
                PresenterType.LOCAL,
                null,
                WhiteListedDomainsPresenter.class
            );
        }

        @Override
        public void bind(WhiteListedDomainsFragment target, MvpPresenter presenter) {
            target.presenter = (WhiteListedDomainsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WhiteListedDomainsFragment target) {
            return target.providePresenter();
        }
    }
}
