/*
 * Binds the fragment_widgets layout: a header with a back image, a pager and a tab layout inside a
 * ConstraintLayout root. inflate produces the root and passes it to bind. bind looks up four ids
 * in order, builds the binding only if all are present, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bravebex.evry.R;
import com.bravebex.evry.presentation.tabs.TabLayout;

public final class WidgetsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout appBar;

    @NonNull
    public final ImageView backImageView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ViewPager pagerView;

    /**
     * Typed as the app's own TabLayout class, so the view under this id must be that class or the
     * assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final TabLayout tabLayout;

    private WidgetsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout appBar, @NonNull ImageView backImageView,
            @NonNull ConstraintLayout container, @NonNull ViewPager pagerView,
            @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.backImageView = backImageView;
        this.container = container;
        this.pagerView = pagerView;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no layout params from a container until a caller
        // adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the layout's root instead of the parent. The manual
        // addView below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_widgets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appBar;
            ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.backImageView;
            ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
            if (backImageView == null) {
                break missingId;
            }

            // The root also serves as container. Its cast sits between the backImageView and
            // pagerView lookups, so a root that is not a ConstraintLayout fails there.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.pagerView;
            ViewPager pagerView = ViewBindings.findChildViewById(rootView, id);
            if (pagerView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            return new WidgetsBinding((ConstraintLayout) rootView, appBar, backImageView, container,
                    pagerView, tabLayout);
        }
        // For example, with no pager in the layout, id still holds R.id.pagerView when the block
        // is left, and the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
