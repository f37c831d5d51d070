package com.bravebex.evry.presentation.prosubscription.successsubscribe;

import binding.PresenterBinding;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import registry.MvpPresenter;
import registry.PresenterBinder;

/**
 * Holds the bottom sheet's only presenter binding. The fragment's field must stay named presenter
 * and be writable from this package, because bind assigns it directly.
 */
public class SuccessSubscribeBinder extends PresenterBinder<SuccessSubscribeBottomSheetFragment> {
    @Override
    public List<PresenterBinding<SuccessSubscribeBottomSheetFragment>> getPresenterFields() {
        List<PresenterBinding<SuccessSubscribeBottomSheetFragment>> result = new ArrayList<>();
        result.add(new SuccessSubscribeBinding());
        return result;
    }

    public class SuccessSubscribeBinding extends PresenterBinding<SuccessSubscribeBottomSheetFragment> {
        public SuccessSubscribeBinding() {
            super("presenter", PresenterType.LOCAL, null, SuccessSubscribePresenter.class);
        }

        @Override
        public void bind(SuccessSubscribeBottomSheetFragment target, MvpPresenter presenter) {
            target.presenter = (SuccessSubscribePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SuccessSubscribeBottomSheetFragment delegated) {
            return delegated.createPresenter();
        }
    }
}
