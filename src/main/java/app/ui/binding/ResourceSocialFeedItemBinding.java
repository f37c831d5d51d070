/*
 * Binds a layout with a ConstraintLayout root that holds a CardView, three ImageViews, a TextView
 * and a plain View named addedBackground. inflate creates the tree from the layout resource and
 * passes its root to bind. bind resolves the children in declared order and throws on the first
 * one that is absent. Callers reach every child through the public final fields once bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

/**
 * A view binding class for the layout: layout_item_resource_social_feed
 */
public final class ResourceSocialFeedItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView actionImageView;

    /**
     * Typed only as View, so the lookup accepts any view type under this id.
     */
    @NonNull
    public final View addedBackground;

    @NonNull
    public final ImageView backgroundImageView;

    /**
     * Not a separate child: bind casts the root into it, so it and root refer to the same
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final CardView previewCardView;

    @NonNull
    public final TextView titleTextView;

    private ResourceSocialFeedItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView actionImageView,
            @NonNull View addedBackground,
            @NonNull ImageView backgroundImageView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView iconImageView,
            @NonNull CardView previewCardView,
            @NonNull TextView titleTextView
    ) {
        this.root = root;
        this.actionImageView = actionImageView;
        this.addedBackground = addedBackground;
        this.backgroundImageView = backgroundImageView;
        this.contentLayout = contentLayout;
        this.iconImageView = iconImageView;
        this.previewCardView = previewCardView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passing false to the inflater keeps parent as a source of layout parameters only; the
     * addView call made when attachToParent is true requires a non-null parent.
     */
    @NonNull
    public static ResourceSocialFeedItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layout_item_resource_social_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResourceSocialFeedItemBinding bind(@NonNull View rootView) {
        // Looks up each required child view and reports the first one that is missing.
        int id;
        // Because id is reassigned before every lookup, the break leaves the first missing id. If
        // backgroundImageView is absent after the two earlier lookups succeed, the message names
        // backgroundImageView and iconImageView is never looked up.
        missingId:
        {
            id = ViewIds.actionImageView;
            ImageView actionImageView = ViewBindings.findChildViewById(rootView, id);
            if (actionImageView == null) {
                break missingId;
            }

            id = ViewIds.addedBackground;
            View addedBackground = ViewBindings.findChildViewById(rootView, id);
            if (addedBackground == null) {
                break missingId;
            }

            id = ViewIds.backgroundImageView;
            ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImageView == null) {
                break missingId;
            }

            // Throws ClassCastException for a root that is not a ConstraintLayout, after three
            // lookups have already passed.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ViewIds.iconImageView;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = ViewIds.previewCardView;
            CardView previewCardView = ViewBindings.findChildViewById(rootView, id);
            if (previewCardView == null) {
                break missingId;
            }

            id = ViewIds.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new ResourceSocialFeedItemBinding((ConstraintLayout) rootView, actionImageView, addedBackground, backgroundImageView, contentLayout, iconImageView, previewCardView, titleTextView);
        }
        // Converts the remembered id to its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
