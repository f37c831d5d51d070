/*
 * Binds a layout with a ConstraintLayout root that holds an AppBarLayout, a Toolbar, two
 * TextViews, a CropView and a CircleProgressBar. The one-argument inflate delegates to the
 * three-argument form with no parent. That form inflates the layout and passes the root to bind.
 * bind resolves six children by id in a fixed order and fails on the first one that is absent, and
 * the resulting fields never change afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.view.CropView;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * A view binding class for the layout: fragment_crop_image
 */
public final class CropImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CropView cropView;

    @NonNull
    public final TextView saveButton;

    @NonNull
    public final CircleProgressBar saveProgressBar;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Same reference as root; bind casts the root view instead of looking it up by id.
     */
    @NonNull
    public final ConstraintLayout container;

    private CropImageBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppBarLayout appBarLayout,
            @NonNull CropView cropView,
            @NonNull TextView saveButton,
            @NonNull CircleProgressBar saveProgressBar,
            @NonNull TextView titleTextView,
            @NonNull Toolbar toolbar,
            @NonNull ConstraintLayout container
    ) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.cropView = cropView;
        this.saveButton = saveButton;
        this.saveProgressBar = saveProgressBar;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With a null parent, no container supplies layout parameters to the root during inflation,
     * and the false flag leaves the root detached.
     */
    @NonNull
    public static CropImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the inflated root is added
     * with addView here rather than by the inflater, before bind runs.
     */
    @NonNull
    public static CropImageBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_crop_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CropImageBinding bind(@NonNull View rootView) {
        // Looks up each required child view and reports the first one that is missing.
        int id;
        // Each step writes id before searching, so the break leaves the id of the first child not
        // found. If cropView is missing, appBarLayout resolves first, id becomes ViewIds.cropView,
        // and saveButton and the later ids are never checked.
        missingId:
        {
            id = ViewIds.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = ViewIds.cropView;
            CropView cropView = ViewBindings.findChildViewById(rootView, id);
            if (cropView == null) {
                break missingId;
            }

            id = ViewIds.saveButton;
            TextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = ViewIds.saveProgressBar;
            CircleProgressBar saveProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (saveProgressBar == null) {
                break missingId;
            }

            id = ViewIds.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast runs after all six lookups, so a wrong root type surfaces as
            // ClassCastException only when every child exists.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new CropImageBinding((ConstraintLayout) rootView, appBarLayout, cropView, saveButton, saveProgressBar, titleTextView, toolbar, container);
        }
        // getResourceName maps the stored numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
