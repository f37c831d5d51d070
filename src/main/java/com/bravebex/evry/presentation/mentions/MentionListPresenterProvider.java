/*
 * Builds a new MentionListPresenter on each get call, with its ErrorHandler taken from the
 * injector. It then runs injectMembers on the new object before returning it.
 */
package com.bravebex.evry.presentation.mentions;

import javax.inject.Provider;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class MentionListPresenterProvider implements Provider {
    private final injection.Injector injector;

    public MentionListPresenterProvider(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final MentionListPresenter presenter = new MentionListPresenter(
                injector.getInstance(ErrorHandler.class)
        );

        injector.injectMembers(presenter);

        return presenter;
    }
}
