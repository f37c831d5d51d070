/*
 * Binds a settings row layout whose root also serves as its container field. bind checks four
 * required children, casts the root between the first and second lookups, and passes that same
 * object as both rootLayout and container. inflate creates the row without attaching, optionally
 * adds it to the parent, and then binds it.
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

public final class SettingsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView arrowImageView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View separateBottomView;

    @NonNull
    public final View separateTopView;

    @NonNull
    public final TextView textView;

    private SettingsItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView arrowImageView,
            @NonNull ConstraintLayout container,
            @NonNull View separateBottomView,
            @NonNull View separateTopView,
            @NonNull TextView textView
    ) {
        this.rootLayout = rootLayout;
        this.arrowImageView = arrowImageView;
        this.container = container;
        this.separateBottomView = separateBottomView;
        this.separateTopView = separateTopView;
        this.textView = textView;
    }

    /**
     * Lookups run in the order arrowImageView, separateBottomView, separateTopView, textView, and
     * id is updated before each one, so the error names the first absent child.
     */
    @NonNull
    public static SettingsItemBinding bind(@NonNull View view) {

        int id;
        missingId: {
            id = com.bravebex.evry.ViewIds.arrowImageView;
            ImageView arrowImageView = ViewBindings.findChildViewById(view, id);
            if (arrowImageView == null) {
                break missingId;
            }

            // The cast happens after only the arrow lookup. A root that is not a ConstraintLayout
            // therefore fails here with a ClassCastException, before the separator and text
            // lookups run, but only if the arrow child exists.
            ConstraintLayout container = (ConstraintLayout) view;

            id = com.bravebex.evry.ViewIds.separateBottomView;
            View separateBottomView = ViewBindings.findChildViewById(view, id);
            if (separateBottomView == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.separateTopView;
            View separateTopView = ViewBindings.findChildViewById(view, id);
            if (separateTopView == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.textView;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break missingId;
            }

            // The root is cast a second time for rootLayout, so getRoot and container return one
            // and the same view.
            return new SettingsItemBinding((ConstraintLayout) view, arrowImageView, container,
                    separateBottomView, separateTopView, textView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout parameters during inflation. Attaching is left to the
        // attachToParent check below, which requires a non-null parent when attachToParent is
        // true.
        View view = inflater.inflate(com.bravebex.evry.LayoutIds.layout_settings_item, parent, false);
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
