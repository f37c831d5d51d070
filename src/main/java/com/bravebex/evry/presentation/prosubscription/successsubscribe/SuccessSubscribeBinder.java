/*
 * Lets the MVP library give SuccessSubscribeBottomSheetFragment its presenter. getPresenterFields
 * returns a single binding; the library gets a presenter through providePresenter and then stores
 * it in the fragment's presenter field through bind.
 */
package com.bravebex.evry.presentation.prosubscription.successsubscribe;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;


public class SuccessSubscribeBinder extends PresenterBinder<SuccessSubscribeBottomSheetFragment> {
    @Override
    public List<PresenterField<SuccessSubscribeBottomSheetFragment>> getPresenterFields() {
        List<PresenterField<SuccessSubscribeBottomSheetFragment>> result = new ArrayList<>();
        result.add(new SuccessSubscribeBinding());
        return result;
    }

    public class SuccessSubscribeBinding extends PresenterField<SuccessSubscribeBottomSheetFragment> {
        public SuccessSubscribeBinding() {
            // The tag "presenter", LOCAL type and a null id scope the presenter to this fragment
            // rather than to a shared global id.
            super("presenter", PresenterType.LOCAL, null, SuccessSubscribePresenter.class);
        }

        @Override
        public void bind(SuccessSubscribeBottomSheetFragment target, MvpPresenter presenter) {
            // The raw MvpPresenter is cast to SuccessSubscribePresenter, and the cast throws
            // ClassCastException if the presenter is of another class.
            target.presenter = (SuccessSubscribePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SuccessSubscribeBottomSheetFragment delegated) {
            // Creating the presenter is left to the fragment itself.
            return delegated.resolvePresenter();
        }
    }
}
