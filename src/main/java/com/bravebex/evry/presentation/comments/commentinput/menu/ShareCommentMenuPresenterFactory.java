package com.bravebex.evry.presentation.comments.commentinput.menu;

import P2.p_2;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class ShareCommentMenuPresenterFactory implements javax.inject.Provider {
    private final injection.Injector injector;

    public ShareCommentMenuPresenterFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Dependencies are fetched in constructor parameter order: p_2 first, then ErrorHandler.
        ShareCommentMenuPresenter shareCommentMenuPresenter = new ShareCommentMenuPresenter(
                injector.getInstance(p_2.class),
                injector.getInstance(ErrorHandler.class));
        // Member injection runs only after the constructor has received its arguments.
        injector.injectMembers(shareCommentMenuPresenter);
        return shareCommentMenuPresenter;
    }
}
