/*
 * Gives typed access to one search row's views: a ShapeableImageView, title and subtitle texts, an
 * action icon, a CircleProgressBar and a constraint Barrier. There is only a three-argument
 * inflate, so every caller must give a parent, which may be null, and say whether to attach.
 * inflate builds the tree from R.layout.layout_search_space_item and passes it to bind. bind
 * resolves six child ids in order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;
import com.google.android.material.imageview.ShapeableImageView;

public final class SearchSpaceItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ImageView actionImageView;
    /**
     * A Barrier is a ConstraintLayout helper that places other views. It still has an id, so bind
     * requires it like any visible child.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ShapeableImageView imageView;
    /**
     * CircleProgressBar is a custom view; bind checks only that the view with this id can be
     * assigned to that type.
     */
    @NonNull
    public final CircleProgressBar progressView;
    @NonNull
    public final TextView subtitleTextView;
    @NonNull
    public final TextView titleTextView;

    private SearchSpaceItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView actionImageView, @NonNull Barrier barrier, @NonNull ShapeableImageView imageView, @NonNull CircleProgressBar progressView, @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
        this.root = root;
        this.actionImageView = actionImageView;
        this.barrier = barrier;
        this.imageView = imageView;
        this.progressView = progressView;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchSpaceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the row root, not the parent. The parent,
        // if given, only supplies layout params.
        View root = inflater.inflate(R.layout.layout_search_space_item, parent, false);
        // Attaching needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchSpaceItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        // The check order is actionImageView, barrier, imageView, progressView, subtitleTextView,
        // titleTextView. With the barrier missing, the block exits with id set to R.id.barrier and
        // the last four are never searched.
        missingId: {
            id = R.id.actionImageView;
            ImageView actionImageView = ViewBindings.findChildViewById(rootView, id);
            if (actionImageView == null) {
                break missingId;
            }

            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.imageView;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.progressView;
            CircleProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.subtitleTextView;
            TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. The cast throws ClassCastException if
            // the row's root is not a ConstraintLayout.
            return new SearchSpaceItemBinding((ConstraintLayout) rootView, actionImageView, barrier, imageView, progressView, subtitleTextView, titleTextView);
        }
        // The id of the failed lookup is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
