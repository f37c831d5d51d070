/*
 * Builds a FilterDialogPresenter on each get call. It takes a Router and an ErrorHandler from the
 * injector and runs member injection on the result before returning it as a plain Object.
 */
package com.bravebex.evry.presentation.comments.datefilter;

import javax.inject.Provider;

import routing.Router;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class DateFilterPresenterFactory implements Provider {
    private final injection.Injector injector;

    public DateFilterPresenterFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Builds a FilterDialogPresenter; Router and ErrorHandler are fetched in constructor
        // parameter order.
        FilterDialogPresenter dateFilterPresenter = new FilterDialogPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(ErrorHandler.class));
        // Happens only after the constructor has returned, so constructor code cannot depend on
        // member-injected fields.
        injector.injectMembers(dateFilterPresenter);
        return dateFilterPresenter;
    }
}
