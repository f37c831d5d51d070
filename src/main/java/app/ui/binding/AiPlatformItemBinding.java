/*
 * Wraps the views of one AI-platform item layout in typed fields, so callers reach its children
 * without repeated lookups. Callers either call inflate, which builds the view tree and passes it
 * to bind, or call bind on a view that already exists. Both paths end in the private constructor,
 * so a binding exists only once every required child has been found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;

public final class AiPlatformItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView actionImageView;

    @NonNull
    public final ImageView backgroundImageView;

    @NonNull
    public final androidx.cardview.widget.CardView previewCardView;

    @NonNull
    public final CircleProgressBar progressView;

    @NonNull
    public final TextView titleTextView;

    /**
     * Private so that bind is the only way to create an instance, which keeps every public field
     * non-null.
     */
    private AiPlatformItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView actionImageView, @NonNull ImageView backgroundImageView,
            @NonNull androidx.cardview.widget.CardView previewCardView,
            @NonNull CircleProgressBar progressView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.actionImageView = actionImageView;
        this.backgroundImageView = backgroundImageView;
        this.previewCardView = previewCardView;
        this.progressView = progressView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiPlatformItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from parent
        // without adding the view; the addView below does the attaching. When attachToParent is
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(LayoutIds.layout_item_ai_platform, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiPlatformItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the missing
        // view. For example, if actionImageView is found but backgroundImageView is not, id holds
        // ViewIds.backgroundImageView and the later lookups never run.
        missingId: {
            id = ViewIds.actionImageView;
            ImageView actionImageView = ViewBindings.findChildViewById(rootView, id);
            if (actionImageView == null) {
                break missingId;
            }

            id = ViewIds.backgroundImageView;
            ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImageView == null) {
                break missingId;
            }

            id = ViewIds.previewCardView;
            androidx.cardview.widget.CardView previewCardView = ViewBindings.findChildViewById(rootView, id);
            if (previewCardView == null) {
                break missingId;
            }

            id = ViewIds.progressView;
            CircleProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = ViewIds.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException even when all five children were found.
            return new AiPlatformItemBinding((ConstraintLayout) rootView, actionImageView,
                    backgroundImageView, previewCardView, progressView, titleTextView);
        }
        // Converts the numeric id to its resource name for the message; getResourceName throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
