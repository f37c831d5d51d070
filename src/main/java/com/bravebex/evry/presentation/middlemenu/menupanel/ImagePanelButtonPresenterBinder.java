/*
 * Tells the MVP library how to supply and inject the presenter of an ImagePanelButtonView:
 * getPresenterFields returns a new list holding one binding, whose providePresenter asks the view
 * for the presenter and whose bind stores the result in the view's presenter field.
 */
package com.bravebex.evry.presentation.middlemenu.menupanel;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ImagePanelButtonPresenterBinder extends PresenterBinder<ImagePanelButtonView> {
    @Override
    public List<PresenterField<ImagePanelButtonView>> getPresenterFields() {
        List<PresenterField<ImagePanelButtonView>> bindings = new ArrayList<>();
        bindings.add(new ImagePanelButtonPresenterBinding());
        return bindings;
    }

    public class ImagePanelButtonPresenterBinding extends PresenterField<ImagePanelButtonView> {
        public ImagePanelButtonPresenterBinding() {
            // The library receives the tag "presenter", the LOCAL type and a null presenter id,
            // along with the class it must expect.
            super("presenter", PresenterType.LOCAL, null, ImagePanelButtonPresenter.class);
        }

        @Override
        public void bind(ImagePanelButtonView target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the library passes a presenter of any other
            // class.
            target.presenter = (ImagePanelButtonPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ImagePanelButtonView target) {
            return target.providePresenter();
        }
    }
}
