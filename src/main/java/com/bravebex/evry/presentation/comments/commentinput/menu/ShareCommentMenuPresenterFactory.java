package com.bravebex.evry.presentation.comments.commentinput.menu;

import routing.Router;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class ShareCommentMenuPresenterFactory implements M3.a_2 {
    private final o3.a_2 injector;

    public ShareCommentMenuPresenterFactory(final o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Dependencies are fetched in constructor parameter order: Router first, then ErrorHandler.
        ShareCommentMenuPresenter shareCommentMenuPresenter = new ShareCommentMenuPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(ErrorHandler.class));
        // Member injection runs only after the constructor has received its arguments.
        injector.injectMembers(shareCommentMenuPresenter);
        return shareCommentMenuPresenter;
    }
}
