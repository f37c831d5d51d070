/*
 * Tells the MVP library how to attach a presenter to SourceDomainsLayout. There is a single LOCAL
 * field descriptor tagged "presenter" with a null presenter id. Its providePresenter asks the
 * layout's createPresenter for a new instance, and its bind stores that instance in the layout's
 * presenter field.
 */
package com.bravebex.evry.presentation.sources.domains;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SourceDomainsPresenterBinders extends PresenterBinder<SourceDomainsLayout> {
    @Override
    @NotNull
    public List<PresenterField<SourceDomainsLayout>> getPresenterFields() {
        List<PresenterField<SourceDomainsLayout>> bindings = new ArrayList<PresenterField<SourceDomainsLayout>>();
        bindings.add(new SourceDomainsPresenterBinder());
        return bindings;
    }

    public class SourceDomainsPresenterBinder extends PresenterField<SourceDomainsLayout> {
        public SourceDomainsPresenterBinder() {
            super("presenter", PresenterType.LOCAL, null, SourceDomainsPresenter.class);
        }

        @Override
        public void bind(@NotNull SourceDomainsLayout target, @NotNull MvpPresenter presenter) {
            // The cast throws ClassCastException if the library hands in anything other than a
            // SourceDomainsPresenter.
            target.presenter = (SourceDomainsPresenter)presenter;
        }

        @Override
        @NotNull
        public MvpPresenter<?> providePresenter(@NotNull SourceDomainsLayout target) {
            return target.createPresenter();
        }
    }
}
