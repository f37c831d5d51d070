/*
 * Binds the social-networks list screen to typed fields, including a nested MessageTryAgainBinding
 * for its bad-connection area. inflate(LayoutInflater) forwards to the three-argument form with no
 * parent; that form builds the view tree and hands it to bind. bind resolves six children in
 * order, wrapping the included layout as soon as it is found, and builds the binding only when all
 * six are present. The first absent child causes an exception naming its resource.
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

public final class SocialNetworksListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addNetworkTextView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Nested binding for the included layout; its own fields give access to that layout's views.
     */
    @NonNull
    public final MessageTryAgainBinding badConnectionView;

    @NonNull
    public final CircleProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    private SocialNetworksListBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView addNetworkTextView, @NonNull AppBarLayout appBarLayout,
            @NonNull MessageTryAgainBinding badConnectionView, @NonNull CircleProgressBar progressBar,
            @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.addNetworkTextView = addNetworkTextView;
        this.appBarLayout = appBarLayout;
        this.badConnectionView = badConnectionView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No container is given, so the view gets no layout params from a parent and is not attached.
     */
    @NonNull
    public static SocialNetworksListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SocialNetworksListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the separate addView attaches the view and requires
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragment_social_networks_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialNetworksListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.addNetworkTextView;
            TextView addNetworkTextView = ViewBindings.findChildViewById(rootView, id);
            if (addNetworkTextView == null) {
                break missingId;
            }

            id = ViewIds.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // The include is located as a plain View so the null check can report its id before
            // the nested binding is built from it.
            id = ViewIds.badConnectionView;
            View badConnectionView = ViewBindings.findChildViewById(rootView, id);
            if (badConnectionView == null) {
                break missingId;
            }
            // Built before the remaining lookups, so an exception thrown inside
            // MessageTryAgainBinding.bind escapes before progressBar, recyclerView or toolbar are
            // checked.
            MessageTryAgainBinding badConnectionViewBinding = MessageTryAgainBinding.bind(badConnectionView);

            id = ViewIds.progressBar;
            CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type throws ClassCastException after
            // every lookup has passed.
            return new SocialNetworksListBinding((ConstraintLayout) rootView, addNetworkTextView,
                    appBarLayout, badConnectionViewBinding, progressBar, recyclerView, toolbar);
        }
        // For example, with both progressBar and toolbar missing, the search stops at progressBar,
        // so the message names progressBar only.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
