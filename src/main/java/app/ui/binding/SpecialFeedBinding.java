/*
 * Binds a layout with a MotionLayout root that holds a SpecialFeedRefreshLayout, a RecyclerView, a
 * ForYouAdditionalLayout and three views wrapped in their own binding classes. inflate, with or
 * without a parent, builds the tree and calls bind. bind resolves each child by id and, for the
 * three wrapped views, passes the found view to the matching binding's bind. Callers then reach
 * the children of those three through nested binding fields rather than raw views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.components.SpecialFeedRefreshLayout;
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ForYouAdditionalLayout;

/**
 * A view binding class for the layout: fragment_special_feed
 */
public final class SpecialFeedBinding implements ViewBinding {
    @NonNull
    private final MotionLayout root;

    /**
     * Holds a MessageTryAgainBinding built from the view with id badConnectionView, not the view
     * itself.
     */
    @NonNull
    public final MessageTryAgainBinding badConnectionView;

    @NonNull
    public final SpecialFeedRefreshLayout containerRefreshLayout;

    @NonNull
    public final ShimmerFrameBinding feedResourceShimmer;

    @NonNull
    public final ForYouAdditionalLayout forYouAdditionalLayout;

    @NonNull
    public final InviteFriendsBinding inviteFriendsLayout;

    /**
     * Same object as root, taken from the cast in bind.
     */
    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private SpecialFeedBinding(
            @NonNull MotionLayout root,
            @NonNull MessageTryAgainBinding badConnectionView,
            @NonNull SpecialFeedRefreshLayout containerRefreshLayout,
            @NonNull ShimmerFrameBinding feedResourceShimmer,
            @NonNull ForYouAdditionalLayout forYouAdditionalLayout,
            @NonNull InviteFriendsBinding inviteFriendsLayout,
            @NonNull MotionLayout motionLayout,
            @NonNull RecyclerView recyclerView
    ) {
        this.root = root;
        this.badConnectionView = badConnectionView;
        this.containerRefreshLayout = containerRefreshLayout;
        this.feedResourceShimmer = feedResourceShimmer;
        this.forYouAdditionalLayout = forYouAdditionalLayout;
        this.inviteFriendsLayout = inviteFriendsLayout;
        this.motionLayout = motionLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so no container gives the root layout parameters and the root stays
     * detached.
     */
    @NonNull
    public static SpecialFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added with addView
     * after it is inflated detached.
     */
    @NonNull
    public static SpecialFeedBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_special_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpecialFeedBinding bind(@NonNull View rootView) {
        // Looks up each required child view and reports the first one that is missing.
        int id;
        // Every lookup first sets id, so the break exits with the first missing id. If
        // feedResourceShimmer is absent, the first two lookups pass, id becomes
        // ViewIds.feedResourceShimmer, and forYouAdditionalLayout and the later views are never
        // searched.
        missingId:
        {
            id = ViewIds.badConnectionView;
            // Looked up as a plain View; the typed binding is built from it in the next step.
            View badConnectionView = ViewBindings.findChildViewById(rootView, id);
            if (badConnectionView == null) {
                break missingId;
            }
            // Runs only after the null check has passed, so MessageTryAgainBinding.bind always
            // receives a non-null view.
            MessageTryAgainBinding binding_badConnectionView = MessageTryAgainBinding.bind(badConnectionView);

            id = ViewIds.containerRefreshLayout;
            SpecialFeedRefreshLayout containerRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerRefreshLayout == null) {
                break missingId;
            }

            id = ViewIds.feedResourceShimmer;
            View feedResourceShimmer = ViewBindings.findChildViewById(rootView, id);
            if (feedResourceShimmer == null) {
                break missingId;
            }
            ShimmerFrameBinding binding_feedResourceShimmer = ShimmerFrameBinding.bind(feedResourceShimmer);

            id = ViewIds.forYouAdditionalLayout;
            ForYouAdditionalLayout forYouAdditionalLayout = ViewBindings.findChildViewById(rootView, id);
            if (forYouAdditionalLayout == null) {
                break missingId;
            }

            id = ViewIds.inviteFriendsLayout;
            View inviteFriendsLayout = ViewBindings.findChildViewById(rootView, id);
            if (inviteFriendsLayout == null) {
                break missingId;
            }
            InviteFriendsBinding binding_inviteFriendsLayout = InviteFriendsBinding.bind(inviteFriendsLayout);

            // A root that is not a MotionLayout throws ClassCastException here, after the three
            // wrapped views have already been bound.
            MotionLayout motionLayout = (MotionLayout) rootView;

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Passes the nested bindings, not the raw views found by id, into the constructor.
            return new SpecialFeedBinding((MotionLayout) rootView, binding_badConnectionView, containerRefreshLayout, binding_feedResourceShimmer, forYouAdditionalLayout, binding_inviteFriendsLayout, motionLayout, recyclerView);
        }
        // Turns the stored id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
