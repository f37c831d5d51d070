/*
 * Connects AiProSuccessFragment to its AiProSuccessPresenter for Moxy. getPresenterFields returns
 * one field descriptor. Moxy gets the presenter through the fragment's
 * getProvideUpscaledAiSubscriptionPresenter, and then bind stores that instance in the fragment's
 * presenter field.
 */
package com.bravebex.evry.ai.subscription.successsubscribe;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SuccessPresenterBinder extends PresenterBinder<AiProSuccessFragment> {

    @Override
    public List<PresenterField<AiProSuccessFragment>> getPresenterFields() {
        final List<PresenterField<AiProSuccessFragment>> bindings = new ArrayList<>();
        bindings.add(new SuccessPresenterBinding());
        return bindings;
	}

	public class SuccessPresenterBinding extends PresenterField<AiProSuccessFragment>{

		public SuccessPresenterBinding(){
            // Tag "presenter", LOCAL type and a null id. bind casts to this same class, so the
            // fragment's provider method must return an AiProSuccessPresenter or bind throws
            // ClassCastException.
            super("presenter", PresenterType.LOCAL, null, AiProSuccessPresenter.class);

        }

	@Override
    public void bind(AiProSuccessFragment target, MvpPresenter presenter) {
        target.presenter = (AiProSuccessPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(AiProSuccessFragment target) {
        return target.getProvideUpscaledAiSubscriptionPresenter();
    }
	}
}
