package com.bravebex.evry.presentation.resourcebottom;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter fields to bind on a ResourceBottomSectionLayout. There is exactly one, so
 * the list always has a single entry.
 */
public class ResourceBottomSectionBinder extends j_2<ResourceBottomSectionLayout> {

    @Override
    public List<X.a_2<ResourceBottomSectionLayout>> a() {
        final List<X.a_2<ResourceBottomSectionLayout>> arr = new ArrayList<>();

        arr.add(new ResourceBottomSectionPresenterField());

        return arr;
    }

    public class ResourceBottomSectionPresenterField
            extends X.a_2<ResourceBottomSectionLayout> {

        public ResourceBottomSectionPresenterField() {
            super("presenter", PresenterType.LOCAL, null, ResourceBottomSectionPresenter.class);
        }

        @Override
        public void a(final ResourceBottomSectionLayout target, final g_2 presenter) {
            // The cast throws ClassCastException if any presenter other than a
            // ResourceBottomSectionPresenter is passed in.
            target.presenter = (ResourceBottomSectionPresenter) presenter;
        }

        @Override
        public g_2<?> e(final ResourceBottomSectionLayout target) {
            // The layout builds its own presenter. This binder does not construct one.
            return target.createPresenter();
        }
    }
}
