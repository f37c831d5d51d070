/*
 * Binds an already inflated top-influencer card: a close icon, title and description texts, and a
 * TextView named as a button, all under a ConstraintLayout root. Only bind is offered, so the
 * caller inflates the view elsewhere and passes its root in. bind resolves four child ids in order
 * and reports the first one missing. The layout field is the root itself, not a separate child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

public final class TopInfluencerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ImageView closeButton;
    /**
     * This is the same object as root, because bind casts the same rootView for both fields.
     */
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextView descriptionTextView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView topInfluencerButton;

    private TopInfluencerBinding(@NonNull ConstraintLayout root, @NonNull ImageView closeButton, @NonNull ConstraintLayout layout, @NonNull TextView descriptionTextView, @NonNull TextView titleTextView, @NonNull TextView topInfluencerButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.layout = layout;
        this.descriptionTextView = descriptionTextView;
        this.titleTextView = titleTextView;
        this.topInfluencerButton = topInfluencerButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TopInfluencerBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        // Lookups go closeButton, descriptionTextView, titleTextView, topInfluencerButton. If
        // titleTextView is absent, the block exits with id set to R.id.titleTextView and
        // topInfluencerButton is never searched.
        missingId: {
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // The root is cast, not looked up, so this step cannot break out of the block. A root
            // of another type throws ClassCastException instead.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.descriptionTextView;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.topInfluencerButton;
            TextView topInfluencerButton = ViewBindings.findChildViewById(rootView, id);
            if (topInfluencerButton == null) {
                break missingId;
            }

            // rootView is cast again here, so root and layout end up as the same instance.
            return new TopInfluencerBinding((ConstraintLayout) rootView, closeButton, layout, descriptionTextView, titleTextView, topInfluencerButton);
        }
        // The failed id becomes a readable resource name, such as one ending in id/titleTextView,
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
