/*
 * Lets the Moxy framework attach an AiPlatformsPresenter to an AiPlatformsLayout. The single
 * binding returned by getPresenterFields gets the presenter from the layout's own createPresenter
 * and stores it in the layout's presenter field.
 */
package com.bravebex.evry.presentation.sources.ai.platforms.layout;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;
import com.bravebex.evry.presentation.sources.ai.platforms.AiPlatformsPresenter;

import java.util.ArrayList;
import java.util.List;

public class AiPlatformsLayoutPresenterBinder extends PresenterBinder<AiPlatformsLayout> {
    @Override
    public List<PresenterField<AiPlatformsLayout>> getPresenterFields() {
        List<PresenterField<AiPlatformsLayout>> presenterBindings = new ArrayList<PresenterField<AiPlatformsLayout>>();
        presenterBindings.add(new PresenterBinding());
        return presenterBindings;
    }

    public class PresenterBinding extends PresenterField<AiPlatformsLayout> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, AiPlatformsPresenter.class);
        }

        @Override
        public void bind(AiPlatformsLayout target, MvpPresenter presenter) {
            // The cast relies on the framework passing in the presenter that providePresenter
            // produced for this field, and the field must be visible from this package for the
            // assignment to compile.
            target.presenter = (AiPlatformsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AiPlatformsLayout target) {
            return target.createPresenter();
        }
    }
}
