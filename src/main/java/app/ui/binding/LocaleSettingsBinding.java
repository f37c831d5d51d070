/*
 * Binds the fragment_locale_settings layout, whose ConstraintLayout root holds a header layout, a
 * back button, a list, a divider and a title. inflate creates the layout and passes its root to
 * bind. bind looks up five ids in order and throws a NullPointerException naming the first one it
 * cannot find. Only a fully resolved set of views reaches the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

public final class LocaleSettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout appBarLayout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed only as View, so a view of any class under this id is accepted.
     */
    @NonNull
    public final View sectionDividerView;

    @NonNull
    public final TextView titleTextView;

    private LocaleSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout appBarLayout, @NonNull ImageView backButton,
            @NonNull RecyclerView recyclerView, @NonNull View sectionDividerView,
            @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.sectionDividerView = sectionDividerView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no layout params from a container; callers add it to
     * one themselves.
     */
    @NonNull
    public static LocaleSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocaleSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the layout's root rather than the parent. Attaching
        // happens below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_locale_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocaleSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id on the failed lookup. If recyclerView is absent, for instance, the
        // sectionDividerView and titleTextView lookups never run and the message names
        // recyclerView.
        missingId: {
            id = R.id.appBarLayout;
            ConstraintLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.sectionDividerView;
            View sectionDividerView = ViewBindings.findChildViewById(rootView, id);
            if (sectionDividerView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // This binding has no container field, so the root is reachable only through getRoot.
            return new LocaleSettingsBinding((ConstraintLayout) rootView, appBarLayout, backButton,
                    recyclerView, sectionDividerView, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
