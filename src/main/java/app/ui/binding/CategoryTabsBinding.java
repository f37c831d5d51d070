/*
 * Binds a layout whose root is a HorizontalScrollView with one required LinearLayout child, and
 * throws if that child's id is missing. inflate builds the tree and delegates to bind, and bind
 * can also wrap a view that is already inflated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

/**
 * A view binding class for the layout: layout_category_tabs
 */
public final class CategoryTabsBinding implements ViewBinding {
    @NonNull
    private final HorizontalScrollView root;

    @NonNull
    public final LinearLayout containerLayout;

    /**
     * Same object as root; bind takes it from a cast of the root view rather than from an id
     * lookup.
     */
    @NonNull
    public final HorizontalScrollView scrollView;

    private CategoryTabsBinding(
            @NonNull HorizontalScrollView root,
            @NonNull LinearLayout containerLayout,
            @NonNull HorizontalScrollView scrollView
    ) {
        this.root = root;
        this.containerLayout = containerLayout;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return root;
    }

    /**
     * The parent only provides layout parameters during inflation; when attachToParent is true it
     * must be non-null, since the view is added to it afterwards.
     */
    @NonNull
    public static CategoryTabsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layout_category_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryTabsBinding bind(@NonNull View rootView) {
        // Looks up each required child view and reports the first one that is missing.
        int id;
        // With only one lookup, id can only hold ViewIds.containerLayout when the block is left by
        // the break.
        missingId:
        {
            id = ViewIds.containerLayout;
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a HorizontalScrollView.
            HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

            return new CategoryTabsBinding((HorizontalScrollView) rootView, containerLayout, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
