package com.bravebex.evry.presentation.middlemenu.menupanel;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a single binding, for the presenter field of ImagePanelButtonView.
 */
public class ImagePanelButtonPresenterBinder extends W.j_2<ImagePanelButtonView> {
    @Override
    public List<X.a_2<ImagePanelButtonView>> a() {
        List<X.a_2<ImagePanelButtonView>> bindings = new ArrayList<>();
        bindings.add(new ImagePanelButtonPresenterBinding());
        return bindings;
    }

    public class ImagePanelButtonPresenterBinding extends X.a_2<ImagePanelButtonView> {
        public ImagePanelButtonPresenterBinding() {
            // The name "presenter" matches the field assigned below.
            super("presenter", PresenterType.LOCAL, null, ImagePanelButtonPresenter.class);
        }

        @Override
        public void a(ImagePanelButtonView target, W.g_2 presenter) {
            // The cast throws ClassCastException if a presenter of another type is passed.
            target.presenter = (ImagePanelButtonPresenter) presenter;
        }

        @Override
        public W.g_2<?> e(ImagePanelButtonView target) {
            // The view itself supplies the presenter instance.
            return target.providePresenter();
        }
    }
}
