/*
 * Connects MyFeedsListLayout to its MyFeedsListPresenter for Moxy. The library reads one field
 * description, gets the presenter from the layout through providePresenter and then stores it into
 * the layout's presenter field through bind.
 */
package com.bravebex.evry.presentation.sources.ai.myfeeds;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class MyFeedsPresenterBinder extends PresenterBinder<MyFeedsListLayout> {

    @Override
    public List<PresenterField<MyFeedsListLayout>> getPresenterFields() {
        // The list is rebuilt on each call and holds one entry for the layout's single presenter
        // field.
        List<PresenterField<MyFeedsListLayout>> b = new ArrayList<>();
        b.add(new MyFeedsPresenterBinding());
        return b;
    }

    public class MyFeedsPresenterBinding extends PresenterField<MyFeedsListLayout> {

        public MyFeedsPresenterBinding() {
            // Passes the field name, LOCAL scope for this layout, a null presenter id, and the
            // class that the cast in bind expects.
            super("presenter", PresenterType.LOCAL, null, MyFeedsListPresenter.class);
        }

        @Override
        public void bind(MyFeedsListLayout layout, MvpPresenter presenter) {
            layout.presenter = (MyFeedsListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MyFeedsListLayout layout) {
            return layout.createPresenter();
        }
    }
}
