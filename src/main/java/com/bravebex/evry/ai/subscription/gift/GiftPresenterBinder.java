package com.bravebex.evry.ai.subscription.gift;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter bindings for AiSubscriptionGiftFragment. The list always holds exactly
 * one binding.
 */
public class GiftPresenterBinder extends j_2<AiSubscriptionGiftFragment> {

    @Override
    public List<X.a_2<AiSubscriptionGiftFragment>> a() {
        final List<X.a_2<AiSubscriptionGiftFragment>> bindings = new ArrayList<>();
        bindings.add(new GiftPresenterBinding());
        return bindings;
	}

	public class GiftPresenterBinding extends X.a_2<AiSubscriptionGiftFragment>{

		public GiftPresenterBinding(){
            // The name "presenter" matches the fragment field that a assigns below.
            super("presenter", PresenterType.LOCAL, null, SubscriptionGiftPresenter.class);

        }

	@Override
    public void a(AiSubscriptionGiftFragment target, g_2 presenter) {
        // The cast throws ClassCastException if the presenter passed in is not a
        // SubscriptionGiftPresenter.
        target.presenter = (SubscriptionGiftPresenter) presenter;
    }

    @Override
    public g_2<?> e(AiSubscriptionGiftFragment target) {
        return target.createPresenter();
    }
	}
}
