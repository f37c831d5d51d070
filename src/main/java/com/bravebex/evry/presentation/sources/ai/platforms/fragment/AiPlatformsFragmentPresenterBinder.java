/*
 * Connects AiPlatformsFragment to its presenter for the Moxy framework. getPresenterFields returns
 * one binding, which asks the fragment to create the presenter and then writes it back into the
 * fragment's presenter field.
 */
package com.bravebex.evry.presentation.sources.ai.platforms.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;
import com.bravebex.evry.presentation.sources.ai.platforms.AiPlatformsPresenter;

import java.util.ArrayList;
import java.util.List;

public class AiPlatformsFragmentPresenterBinder extends PresenterBinder<AiPlatformsFragment> {
    @Override
    public List<PresenterField<AiPlatformsFragment>> getPresenterFields() {
        List<PresenterField<AiPlatformsFragment>> presenterBindings = new ArrayList<PresenterField<AiPlatformsFragment>>();
        presenterBindings.add(new PresenterBinding());
        return presenterBindings;
    }

    public class PresenterBinding extends PresenterField<AiPlatformsFragment> {
        public PresenterBinding() {
            // The binding is registered under the tag "presenter" as a LOCAL presenter with no
            // explicit id, so it belongs to this fragment's delegate rather than being shared
            // globally.
            super("presenter", PresenterType.LOCAL, null, AiPlatformsPresenter.class);
        }

        @Override
        public void bind(AiPlatformsFragment target, MvpPresenter presenter) {
            target.presenter = (AiPlatformsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AiPlatformsFragment target) {
            return target.createPresenter();
        }
    }
}
