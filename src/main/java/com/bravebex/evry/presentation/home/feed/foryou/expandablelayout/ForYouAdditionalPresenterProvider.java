/*
 * Builds a new ForYouAdditionalPresenter on each get call from five injector lookups, passed in
 * constructor order: RedeemInteractor, SettingsInteractor, AppExtensionsInteractor,
 * SchedulerProvider and ErrorHandler.
 */
package com.bravebex.evry.presentation.home.feed.foryou.expandablelayout;

import javax.inject.Provider;

import com.bravebex.evry.appextensions.AppExtensionsInteractor;
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import app.core.scheduling.SchedulerProvider;
import injection.Injector;

public class ForYouAdditionalPresenterProvider implements Provider {
    private final Injector injector;

    public ForYouAdditionalPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        ForYouAdditionalPresenter injectable = new ForYouAdditionalPresenter(
            injector.getInstance(RedeemInteractor.class),
            injector.getInstance(SettingsInteractor.class),
            injector.getInstance(AppExtensionsInteractor.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(ErrorHandler.class)
        );
        // Member injection runs only after the constructor has finished, so injected fields are
        // filled before the object is returned but are not yet set inside the constructor body.
        injector.injectMembers(injectable);
        return injectable;
    }
}
