/*
 * Wraps the views of a profile block: an avatar image, a user-name text and an included status
 * view that gets its own ProStatusBinding. Only bind is offered, so the caller supplies a root
 * that was inflated elsewhere. That root must be a ConstraintLayout and is stored twice, both as
 * the root and as containerLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;

public final class AiProProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ProStatusBinding aiProLayout;
    @NonNull
    public final ImageView avatarImageView;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final TextView userNameTextView;

    private AiProProfileBinding(@NonNull ConstraintLayout rootLayout, @NonNull ProStatusBinding aiProLayout,
                                @NonNull ImageView avatarImageView, @NonNull ConstraintLayout containerLayout,
                                @NonNull TextView userNameTextView) {
        this.rootLayout = rootLayout;
        this.aiProLayout = aiProLayout;
        this.avatarImageView = avatarImageView;
        this.containerLayout = containerLayout;
        this.userNameTextView = userNameTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AiProProfileBinding bind(@NonNull View view) {
        int id = ViewIds.aiProLayout;
        View aiProLayout = ViewBindings.findChildViewById(view, id);
        if (aiProLayout != null) {
            // The included view is wrapped right after it is found, before the later lookups run,
            // so its binding is built even if a later lookup fails and this method throws.
            ProStatusBinding aiProLayoutBinding = ProStatusBinding.bind(aiProLayout);
            id = ViewIds.avatarImageView;
            ImageView avatarImageView = ViewBindings.findChildViewById(view, id);
            if (avatarImageView != null) {
                // No lookup is made for the container: the root itself is cast and reused, so
                // getRoot() and containerLayout return the same object.
                ConstraintLayout containerLayout = (ConstraintLayout) view;
                id = ViewIds.userNameTextView;
                TextView userNameTextView = ViewBindings.findChildViewById(view, id);
                if (userNameTextView != null) {
                    return new AiProProfileBinding(containerLayout, aiProLayoutBinding, avatarImageView, containerLayout, userNameTextView);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
