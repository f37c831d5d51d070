/*
 * Builds a ShareCommentMenuPresenter whenever get is called. It fetches a Router and an
 * ErrorHandler from the injector and passes them to the constructor. It then runs member injection
 * on the new instance and returns it as a plain Object.
 */
package com.bravebex.evry.presentation.comments.commentinput.menu;

import routing.Router;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class ShareCommentMenuPresenterFactory implements javax.inject.Provider {
    private final injection.Injector injector;

    public ShareCommentMenuPresenterFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Dependencies are fetched in constructor parameter order: Router first, then ErrorHandler.
        ShareCommentMenuPresenter shareCommentMenuPresenter = new ShareCommentMenuPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(ErrorHandler.class));
        // Runs only after the constructor has returned, so constructor code cannot rely on
        // member-injected fields.
        injector.injectMembers(shareCommentMenuPresenter);
        return shareCommentMenuPresenter;
    }
}
