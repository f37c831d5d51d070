package com.bravebex.evry.presentation.prosubscription.tor;

import binding.PresenterBinding;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import registry.MvpPresenter;
import registry.PresenterBinder;

/**
 * Holds the tutorial fragment's only presenter binding. The target field must stay named presenter
 * and be writable from this package, because bind assigns it directly.
 */
public class TorTutorialPresenterBinder extends PresenterBinder<TorTutorialFragment> {
    @Override
    public List<PresenterBinding<TorTutorialFragment>> getPresenterFields() {
        List<PresenterBinding<TorTutorialFragment>> result = new ArrayList<>();
        result.add(new TorTutorialPresenterBinding());
        return result;
    }

    public class TorTutorialPresenterBinding extends PresenterBinding<TorTutorialFragment> {
        public TorTutorialPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, TorTutorialPresenter.class);
        }

        @Override
        public void bind(TorTutorialFragment target, MvpPresenter presenter) {
            target.presenter = (TorTutorialPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TorTutorialFragment delegated) {
            return delegated.createPresenter();
        }
    }
}
