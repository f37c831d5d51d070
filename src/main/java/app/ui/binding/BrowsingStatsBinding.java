/*
 * Holds typed references to the views of one inflated layout: a CardView root, three LinearLayouts
 * (adblockLayout, dataSavedLayout, timeSavedLayout) and six TextViews. inflate builds the view
 * tree from the layout resource and hands its root to bind. bind can also be called on a view that
 * is already inflated; it finds every required child by id and builds the object through the
 * private constructor. All references are final once bind returns, and a layout missing any
 * required id fails inside bind rather than on later use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

/**
 * A view binding class for the layout: layout_browsing_stats
 */
public final class BrowsingStatsBinding implements ViewBinding {
    /**
     * The root of the inflated tree, returned by getRoot; it is the same object as cardView.
     */
    @NonNull
    private final CardView root;

    @NonNull
    public final TextView adblockDescriptionTextView;

    @NonNull
    public final LinearLayout adblockLayout;

    @NonNull
    public final TextView adblockTextView;

    @NonNull
    public final TextView dataSavedDescriptionTextView;

    @NonNull
    public final LinearLayout dataSavedLayout;

    @NonNull
    public final TextView dataSavedTextView;

    /**
     * Not found by id: bind casts the root view itself, so this is the same reference as root.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView timeSavedDescriptionTextView;

    @NonNull
    public final LinearLayout timeSavedLayout;

    @NonNull
    public final TextView timeSavedTextView;

    /**
     * Private, so instances only come from bind, which has already checked every argument for
     * null.
     */
    private BrowsingStatsBinding(
            @NonNull CardView root,
            @NonNull TextView adblockDescriptionTextView,
            @NonNull LinearLayout adblockLayout,
            @NonNull TextView adblockTextView,
            @NonNull TextView dataSavedDescriptionTextView,
            @NonNull LinearLayout dataSavedLayout,
            @NonNull TextView dataSavedTextView,
            @NonNull CardView cardView,
            @NonNull TextView timeSavedDescriptionTextView,
            @NonNull LinearLayout timeSavedLayout,
            @NonNull TextView timeSavedTextView
    ) {
        this.root = root;
        this.adblockDescriptionTextView = adblockDescriptionTextView;
        this.adblockLayout = adblockLayout;
        this.adblockTextView = adblockTextView;
        this.dataSavedDescriptionTextView = dataSavedDescriptionTextView;
        this.dataSavedLayout = dataSavedLayout;
        this.dataSavedTextView = dataSavedTextView;
        this.cardView = cardView;
        this.timeSavedDescriptionTextView = timeSavedDescriptionTextView;
        this.timeSavedLayout = timeSavedLayout;
        this.timeSavedTextView = timeSavedTextView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false so that a given parent only supplies layout parameters,
     * then adds the view itself when attachToParent is true; in that case parent must be non-null
     * because addView is called on it.
     */
    @NonNull
    public static BrowsingStatsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layout_browsing_stats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrowsingStatsBinding bind(@NonNull View rootView) {
        // Looks up each required child view and reports the first one that is missing.
        int id;
        // Each lookup stores its id before searching, so breaking out of this labelled block
        // leaves the id of the first missing view. For example, if only adblockLayout is absent,
        // the first lookup succeeds, id becomes ViewIds.adblockLayout, the search returns null and
        // the break skips every later lookup.
        missingId:
        {
            id = ViewIds.adblockDescriptionTextView;
            TextView adblockDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (adblockDescriptionTextView == null) {
                break missingId;
            }

            id = ViewIds.adblockLayout;
            LinearLayout adblockLayout = ViewBindings.findChildViewById(rootView, id);
            if (adblockLayout == null) {
                break missingId;
            }

            id = ViewIds.adblockTextView;
            TextView adblockTextView = ViewBindings.findChildViewById(rootView, id);
            if (adblockTextView == null) {
                break missingId;
            }

            id = ViewIds.dataSavedDescriptionTextView;
            TextView dataSavedDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (dataSavedDescriptionTextView == null) {
                break missingId;
            }

            id = ViewIds.dataSavedLayout;
            LinearLayout dataSavedLayout = ViewBindings.findChildViewById(rootView, id);
            if (dataSavedLayout == null) {
                break missingId;
            }

            id = ViewIds.dataSavedTextView;
            TextView dataSavedTextView = ViewBindings.findChildViewById(rootView, id);
            if (dataSavedTextView == null) {
                break missingId;
            }

            // A root that is not a CardView throws ClassCastException here, after the six
            // preceding lookups have succeeded.
            CardView cardView = (CardView) rootView;

            id = ViewIds.timeSavedDescriptionTextView;
            TextView timeSavedDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (timeSavedDescriptionTextView == null) {
                break missingId;
            }

            id = ViewIds.timeSavedLayout;
            LinearLayout timeSavedLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeSavedLayout == null) {
                break missingId;
            }

            id = ViewIds.timeSavedTextView;
            TextView timeSavedTextView = ViewBindings.findChildViewById(rootView, id);
            if (timeSavedTextView == null) {
                break missingId;
            }

            return new BrowsingStatsBinding((CardView) rootView, adblockDescriptionTextView, adblockLayout, adblockTextView, dataSavedDescriptionTextView, dataSavedLayout, dataSavedTextView, cardView, timeSavedDescriptionTextView, timeSavedLayout, timeSavedTextView);
        }
        // Reached only through a break; getResourceName turns the stored numeric id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
