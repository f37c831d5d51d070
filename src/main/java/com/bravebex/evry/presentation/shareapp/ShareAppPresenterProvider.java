/*
 * Creates a new ShareAppBottomSheetPresenter on every get call. It fetches Context,
 * OfferInteractor, StartupInteractor, SpecialOffersInteractor, SettingsInteractor,
 * ReferralManager, SchedulerProvider and ErrorHandler from the injector, in the order the
 * constructor takes them. It then has the injector fill the finished presenter's members before
 * returning it.
 */
package com.bravebex.evry.presentation.shareapp;

import android.content.Context;

import com.bravebex.evry.interactions.offers.OfferInteractor;
import com.bravebex.evry.interactions.offers.SpecialOffersInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.services.referrals.ReferralManager;

public class ShareAppPresenterProvider implements javax.inject.Provider {

    private final injection.Injector injector;

    public ShareAppPresenterProvider(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final ShareAppBottomSheetPresenter presenter =
                new ShareAppBottomSheetPresenter(
                        injector.getInstance(Context.class),
                        injector.getInstance(OfferInteractor.class),
                        injector.getInstance(StartupInteractor.class),
                        injector.getInstance(SpecialOffersInteractor.class),
                        injector.getInstance(SettingsInteractor.class),
                        injector.getInstance(ReferralManager.class),
                        injector.getInstance(app.core.scheduling.SchedulerProvider.class),
                        injector.getInstance(ErrorHandler.class));

        // Member injection runs on the fully constructed object, so whatever it sets is in place
        // before any caller receives the presenter. The result is returned as Object because the
        // Provider is implemented in raw form.
        injector.injectMembers(presenter);
        return presenter;
    }
}
