/*
 * Binds a layout with a CardView root that holds a second CardView, an ImageView and a TextView.
 * inflate creates the tree and passes its root to bind. bind looks up the three children in order
 * and throws with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

/**
 * A view binding class for the layout: layout_source_category_item
 */
public final class SourceCategoryItemBinding implements ViewBinding {
    /**
     * Unlike the children, this is never looked up by id; bind casts the root view into it.
     */
    @NonNull
    private final CardView root;

    /**
     * A second CardView found by id under the root, so it is a different object from root.
     */
    @NonNull
    public final CardView imageCardView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleTextView;

    private SourceCategoryItemBinding(
            @NonNull CardView root,
            @NonNull CardView imageCardView,
            @NonNull ImageView imageView,
            @NonNull TextView titleTextView
    ) {
        this.root = root;
        this.imageCardView = imageCardView;
        this.imageView = imageView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it;
     * otherwise parent only lends layout parameters to the inflated root.
     */
    @NonNull
    public static SourceCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layout_source_category_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SourceCategoryItemBinding bind(@NonNull View rootView) {
        // Looks up each required child view and reports the first one that is missing.
        int id;
        // The break keeps the last assigned id, which is the first child not found; if only
        // titleTextView is missing, the message names titleTextView.
        missingId:
        {
            id = ViewIds.imageCardView;
            CardView imageCardView = ViewBindings.findChildViewById(rootView, id);
            if (imageCardView == null) {
                break missingId;
            }

            id = ViewIds.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root cast happens only here, after all three lookups, so a root that is not a
            // CardView throws ClassCastException at this point.
            return new SourceCategoryItemBinding((CardView) rootView, imageCardView, imageView, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
