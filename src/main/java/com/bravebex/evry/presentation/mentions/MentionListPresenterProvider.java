package com.bravebex.evry.presentation.mentions;

import M3.a_2;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class MentionListPresenterProvider implements a_2 {
    private final o3.a_2 injector;

    public MentionListPresenterProvider(final o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Constructor dependencies are fetched first, then injectMembers runs on the finished
        // presenter. Each get() builds a new instance.
        final MentionListPresenter presenter = new MentionListPresenter(
                injector.getInstance(ErrorHandler.class)
        );

        injector.injectMembers(presenter);

        return presenter;
    }
}
