/*
 * Binds a layout with a FrameLayout root and one required TextView. inflate builds the tree, and
 * bind resolves the child or throws an exception that names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

/**
 * A view binding class for the layout: layout_item_pro_tutorial
 */
public final class ProTutorialBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * Same object as root, taken by casting the root view in bind.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView tutorialTextView;

    private ProTutorialBinding(
            @NonNull FrameLayout root,
            @NonNull FrameLayout frameLayout,
            @NonNull TextView tutorialTextView
    ) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.tutorialTextView = tutorialTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, parent must be non-null, since the view is added to it with
     * addView after inflation instead of by the inflater.
     */
    @NonNull
    public static ProTutorialBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layout_item_pro_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProTutorialBinding bind(@NonNull View rootView) {
        // Looks up each required child view and reports the first one that is missing.
        int id;
        missingId:
        {
            // This cast runs before any lookup, so a root of the wrong type throws
            // ClassCastException even if the text view exists.
            FrameLayout frameLayout = (FrameLayout) rootView;

            // This is the only lookup, so a break always leaves this id for the error message.
            id = ViewIds.tutorialTextView;
            TextView tutorialTextView = ViewBindings.findChildViewById(rootView, id);
            if (tutorialTextView == null) {
                break missingId;
            }

            return new ProTutorialBinding((FrameLayout) rootView, frameLayout, tutorialTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
