/*
 * Binds the social dive panel layout to typed fields. inflate builds the view and delegates to
 * bind, which requires two children and reuses the ConstraintLayout root as containerLayout. The
 * first missing child aborts binding with an exception that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class SocialDivePanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView commentInputButton;

    @NonNull
    public final TextView shareFeedbackTextView;

    /**
     * Refers to the same object as rootView, not to a separate child.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    private SocialDivePanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView commentInputButton,
            @NonNull TextView shareFeedbackTextView,
            @NonNull ConstraintLayout containerLayout) {
        this.rootView = rootView;
        this.commentInputButton = commentInputButton;
        this.shareFeedbackTextView = shareFeedbackTextView;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialDivePanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params here; the addView below attaches the view and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.layout_social_dive_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialDivePanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.commentInputButton;
            AppCompatImageView commentInputButton = ViewBindings.findChildViewById(rootView, id);
            if (commentInputButton == null) {
                break missingId;
            }

            id = ViewIds.shareFeedbackTextView;
            TextView shareFeedbackTextView = ViewBindings.findChildViewById(rootView, id);
            if (shareFeedbackTextView == null) {
                break missingId;
            }

            // The cast runs after both lookups, so missing children are reported before a wrong
            // root type causes ClassCastException.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            return new SocialDivePanelBinding((ConstraintLayout) rootView, commentInputButton,
                    shareFeedbackTextView, containerLayout);
        }
        // If commentInputButton is missing, shareFeedbackTextView is never looked up and the
        // message names commentInputButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
