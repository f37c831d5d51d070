/*
 * Connects AiSearchFragment to its presenter. getPresenterFields returns one binding for the field
 * named presenter. The binding's providePresenter asks the fragment to build the presenter, and
 * its bind writes the instance it is given back into that field.
 */
package com.bravebex.evry.ai.aisearch;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class AiSearchPresenterBinder extends PresenterBinder<AiSearchFragment> {
    @Override
    public List<PresenterField<AiSearchFragment>> getPresenterFields() {
        final List<PresenterField<AiSearchFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<AiSearchFragment> {
        public PresenterBinding() {
            // The binding is LOCAL with a null tag. The class argument is AiSearchPresenter, which
            // the cast in bind relies on, since bind assigns whatever MvpPresenter it receives to
            // a field of that type.
            super("presenter", PresenterType.LOCAL, null, AiSearchPresenter.class);
        }

        @Override
        public void bind(final AiSearchFragment target, final MvpPresenter presenter) {

            target.presenter = (AiSearchPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final AiSearchFragment target) {

            return target.createPresenter();
        }
    }
}
