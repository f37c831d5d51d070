/*
 * Binds a layout whose root is a SocialSlidingPanel containing a SocialbarLayout, a
 * CommentsInputLayout, a FrameLayout, a MentionListLayout, an ImageView and a plain View. inflate
 * builds the tree and hands the root to bind. bind finds six children by id, reuses the root as
 * slidingPanel, and throws with the name of the first id it cannot find. The binding keeps
 * references to the view objects of that same tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.comments.add.CommentsInputLayout;
import com.bravebex.evry.presentation.mentions.MentionListLayout;
import com.bravebex.evry.presentation.socialpanel.SocialSlidingPanel;
import com.bravebex.evry.presentation.socialpanel.SocialbarLayout;

/**
 * A view binding class for the layout: layout_social_sliding_panel
 */
public final class SocialSlidingPanelBinding implements ViewBinding {
    /**
     * Returned by getRoot; identical to slidingPanel.
     */
    @NonNull
    private final SocialSlidingPanel root;

    @NonNull
    public final CommentsInputLayout commentsInputLayout;

    @NonNull
    public final FrameLayout commentsLayout;

    /**
     * Filled from a cast of the root, not from an id lookup.
     */
    @NonNull
    public final SocialSlidingPanel slidingPanel;

    @NonNull
    public final ImageView headerHolderView;

    @NonNull
    public final MentionListLayout mentionsListLayout;

    /**
     * Declared as View, so any view type carrying this id satisfies the lookup.
     */
    @NonNull
    public final View shadowView;

    @NonNull
    public final SocialbarLayout socialBarLayout;

    private SocialSlidingPanelBinding(
            @NonNull SocialSlidingPanel root,
            @NonNull CommentsInputLayout commentsInputLayout,
            @NonNull FrameLayout commentsLayout,
            @NonNull SocialSlidingPanel slidingPanel,
            @NonNull ImageView headerHolderView,
            @NonNull MentionListLayout mentionsListLayout,
            @NonNull View shadowView,
            @NonNull SocialbarLayout socialBarLayout
    ) {
        this.root = root;
        this.commentsInputLayout = commentsInputLayout;
        this.commentsLayout = commentsLayout;
        this.slidingPanel = slidingPanel;
        this.headerHolderView = headerHolderView;
        this.mentionsListLayout = mentionsListLayout;
        this.shadowView = shadowView;
        this.socialBarLayout = socialBarLayout;
    }

    @Override
    @NonNull
    public SocialSlidingPanel getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it after
     * the inflater returns the detached root.
     */
    @NonNull
    public static SocialSlidingPanelBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layout_social_sliding_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialSlidingPanelBinding bind(@NonNull View rootView) {
        // Looks up each required child view and reports the first one that is missing.
        int id;
        // id always holds the id of the lookup in progress, so the break carries the first missing
        // one out. For example, with commentsLayout absent, commentsInputLayout resolves, id
        // becomes ViewIds.commentsLayout, and the remaining four lookups are skipped.
        missingId:
        {
            id = ViewIds.commentsInputLayout;
            CommentsInputLayout commentsInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentsInputLayout == null) {
                break missingId;
            }

            id = ViewIds.commentsLayout;
            FrameLayout commentsLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentsLayout == null) {
                break missingId;
            }

            // A root of another type throws ClassCastException here, once the first two lookups
            // have passed.
            SocialSlidingPanel slidingPanel = (SocialSlidingPanel) rootView;

            id = ViewIds.headerHolderView;
            ImageView headerHolderView = ViewBindings.findChildViewById(rootView, id);
            if (headerHolderView == null) {
                break missingId;
            }

            id = ViewIds.mentionsListLayout;
            MentionListLayout mentionsListLayout = ViewBindings.findChildViewById(rootView, id);
            if (mentionsListLayout == null) {
                break missingId;
            }

            id = ViewIds.shadowView;
            View shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = ViewIds.socialBarLayout;
            SocialbarLayout socialBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (socialBarLayout == null) {
                break missingId;
            }

            return new SocialSlidingPanelBinding((SocialSlidingPanel) rootView, commentsInputLayout, commentsLayout, slidingPanel, headerHolderView, mentionsListLayout, shadowView, socialBarLayout);
        }
        // Runs only after a break; the stored id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
