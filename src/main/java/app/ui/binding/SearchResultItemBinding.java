/*
 * Binds a search result row layout. bind checks for its three required children in order, then
 * wraps them together with the root, which it casts to ConstraintLayout. inflate creates the row
 * and binds it in one step.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchResultItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView searchImageView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView urlTextView;

    private SearchResultItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView searchImageView,
            @NonNull TextView titleTextView,
            @NonNull TextView urlTextView
    ) {
        this.rootLayout = rootLayout;
        this.searchImageView = searchImageView;
        this.titleTextView = titleTextView;
        this.urlTextView = urlTextView;
    }

    /**
     * Uses the same labelled-block pattern as the other bindings: id is set before each lookup, so
     * the error names the first missing child. For example, if the image child is present but the
     * title is not, the error names titleTextView.
     */
    @NonNull
    public static SearchResultItemBinding bind(@NonNull View view) {

        int id;
        missingId: {
            id = com.bravebex.evry.ViewIds.searchImageView;
            ImageView searchImageView = ViewBindings.findChildViewById(view, id);
            if (searchImageView == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(view, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.urlTextView;
            TextView urlTextView = ViewBindings.findChildViewById(view, id);
            if (urlTextView == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed, so a missing child is
            // reported before a wrong root type could raise a ClassCastException.
            return new SearchResultItemBinding((ConstraintLayout) view, searchImageView, titleTextView,
                    urlTextView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching. When attachToParent is true, parent must be non-null,
        // because it is added with parent.addView before binding.
        View view = inflater.inflate(com.bravebex.evry.LayoutIds.layout_bravebex_image_search_result_item,
                parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
