/*
 * Holds typed references to the views of the ad-block subscriptions screen, so callers need no
 * repeated id lookups. Either inflate the layout through inflate, which then calls bind, or hand
 * an already inflated root straight to bind. Both paths end in the private constructor, so every
 * field is set once and is non-null afterwards. bind resolves each child by id in a fixed order
 * and throws on the first one that is absent, so a partly filled binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;
import com.google.android.material.appbar.AppBarLayout;

public final class AdblockSubscriptionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CircleProgressBar nextProgressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView saveButton;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final Toolbar toolbar;

    private AdblockSubscriptionsBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppBarLayout appBarLayout,
                                        @NonNull CircleProgressBar nextProgressBar, @NonNull RecyclerView recyclerView,
                                        @NonNull TextView saveButton, @NonNull TextView titleTextView,
                                        @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.nextProgressBar = nextProgressBar;
        this.recyclerView = recyclerView;
        this.saveButton = saveButton;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AdblockSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the returned root has no parent layout params and
        // is not in any hierarchy until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdblockSubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build matching layout params, but attachment is
        // left false here. The attach step is done by addView below, so the returned view is
        // always the inflated root and never the parent.
        View rootView = inflater.inflate(LayoutIds.fragment_adblock_subscriptions, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static AdblockSubscriptionsBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that, when a lookup returns null and control
        // falls out of the nested ifs, it still holds the id that failed. For example, if
        // appBarLayout and nextProgressBar are found but recyclerView is not, the error names the
        // recyclerView id.
        int id = ViewIds.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = ViewIds.nextProgressBar;
            CircleProgressBar nextProgressBar = ViewBindings.findChildViewById(view, id);
            if (nextProgressBar != null) {
                id = ViewIds.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = ViewIds.saveButton;
                    TextView saveButton = ViewBindings.findChildViewById(view, id);
                    if (saveButton != null) {
                        id = ViewIds.titleTextView;
                        TextView titleTextView = ViewBindings.findChildViewById(view, id);
                        if (titleTextView != null) {
                            id = ViewIds.toolbar;
                            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                            if (toolbar != null) {
                                // The cast assumes the layout's top element is a ConstraintLayout;
                                // any other root type fails here with ClassCastException rather
                                // than the missing-view error.
                                return new AdblockSubscriptionsBinding((ConstraintLayout) view, appBarLayout, nextProgressBar,
                                        recyclerView, saveButton, titleTextView, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null; getResourceName turns the
        // numeric id into its readable package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
