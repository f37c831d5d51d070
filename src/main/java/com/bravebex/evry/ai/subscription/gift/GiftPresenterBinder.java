/*
 * Connects AiSubscriptionGiftFragment to its SubscriptionGiftPresenter for Moxy.
 * getPresenterFields returns one field descriptor. Moxy asks that descriptor for a presenter,
 * which the fragment builds in createPresenter, and then bind stores the instance in the
 * fragment's presenter field.
 */
package com.bravebex.evry.ai.subscription.gift;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class GiftPresenterBinder extends PresenterBinder<AiSubscriptionGiftFragment> {

    @Override
    public List<PresenterField<AiSubscriptionGiftFragment>> getPresenterFields() {
        final List<PresenterField<AiSubscriptionGiftFragment>> bindings = new ArrayList<>();
        bindings.add(new GiftPresenterBinding());
        return bindings;
	}

	public class GiftPresenterBinding extends PresenterField<AiSubscriptionGiftFragment>{

		public GiftPresenterBinding(){
            // Tag "presenter", LOCAL type and a null id. bind casts to this same class, so
            // createPresenter must return a SubscriptionGiftPresenter or bind throws
            // ClassCastException.
            super("presenter", PresenterType.LOCAL, null, SubscriptionGiftPresenter.class);

        }

	@Override
    public void bind(AiSubscriptionGiftFragment target, MvpPresenter presenter) {
        target.presenter = (SubscriptionGiftPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(AiSubscriptionGiftFragment target) {
        return target.createPresenter();
    }
	}
}
