/*
 * Holds references to the views of one private-note item: a level decoration view, an expandable
 * message, a profile card with its image, a title and a user name. Only the three-argument inflate
 * is offered, so each caller chooses the parent and whether to attach. inflate passes the new root
 * to bind. bind resolves the six children in a fixed order and either returns a fully populated
 * binding or throws, naming the first absent child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.components.ExpandableTextView;
import com.bravebex.evry.presentation.comments.CommentLevelDecorationView;

public final class PrivateNoteItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final CommentLevelDecorationView levelDecoratorView;
    @NonNull
    public final ExpandableTextView messageView;
    @NonNull
    public final CardView profileCardView;
    @NonNull
    public final ImageView profileImageView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView userNameView;

    private PrivateNoteItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull CommentLevelDecorationView levelDecoratorView,
                                   @NonNull ExpandableTextView messageView, @NonNull CardView profileCardView,
                                   @NonNull ImageView profileImageView, @NonNull TextView titleTextView,
                                   @NonNull TextView userNameView) {
        this.rootLayout = rootLayout;
        this.levelDecoratorView = levelDecoratorView;
        this.messageView = messageView;
        this.profileCardView = profileCardView;
        this.profileImageView = profileImageView;
        this.titleTextView = titleTextView;
        this.userNameView = userNameView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PrivateNoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attachment stays false so the returned view
        // is the item root and not the parent, and addView performs the attach when attachToParent
        // is true.
        View rootView = inflater.inflate(LayoutIds.layout_private_note_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static PrivateNoteItemBinding bind(@NonNull View view) {
        // id is updated before each of the six lookups, so on fall-through it names the one that
        // failed. For example, if the first four children are found but titleTextView is not, the
        // error names titleTextView, and userNameView is never looked up.
        int id = ViewIds.levelDecoratorView;
        CommentLevelDecorationView levelDecoratorView = ViewBindings.findChildViewById(view, id);
        if (levelDecoratorView != null) {
            id = ViewIds.messageView;
            ExpandableTextView messageView = ViewBindings.findChildViewById(view, id);
            if (messageView != null) {
                id = ViewIds.profileCardView;
                CardView profileCardView = ViewBindings.findChildViewById(view, id);
                if (profileCardView != null) {
                    id = ViewIds.profileImageView;
                    // Looked up separately from profileCardView even though it may sit inside it;
                    // both must be present for bind to succeed.
                    ImageView profileImageView = ViewBindings.findChildViewById(view, id);
                    if (profileImageView != null) {
                        id = ViewIds.titleTextView;
                        TextView titleTextView = ViewBindings.findChildViewById(view, id);
                        if (titleTextView != null) {
                            id = ViewIds.userNameView;
                            TextView userNameView = ViewBindings.findChildViewById(view, id);
                            if (userNameView != null) {
                                // The cast requires the layout's root to be a ConstraintLayout, or
                                // a ClassCastException is thrown instead of a binding.
                                return new PrivateNoteItemBinding((ConstraintLayout) view, levelDecoratorView, messageView,
                                        profileCardView, profileImageView, titleTextView, userNameView);
                            }
                        }
                    }
                }
            }
        }
        // Runs only when a lookup returned null; getResourceName makes the failing id readable in
        // the exception text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
