/*
 * Binds the browser-tab layout's views to typed fields, for callers that either inflate a new tab
 * view or bind one that is already inflated. inflate builds the view tree and delegates to bind.
 * bind casts the root, looks up seven children in a fixed order and only then calls the private
 * constructor. contentLayout and the root are the same object, so getRoot() and contentLayout
 * refer to the same view. The first missing child stops binding with an exception that names it.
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

public final class BrowserTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same ConstraintLayout instance as rootView, not a separate child view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final androidx.cardview.widget.CardView insideCardView;

    /**
     * Typed as plain View, so any widget class that carries this id satisfies the lookup.
     */
    @NonNull
    public final View lastActiveTabView;

    @NonNull
    public final ImageView previewImageView;

    @NonNull
    public final CircleProgressBar progressBar;

    @NonNull
    public final TextView urlTextView;

    private BrowserTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull androidx.cardview.widget.CardView cardView, @NonNull ImageView closeButton,
            @NonNull androidx.cardview.widget.CardView insideCardView, @NonNull View lastActiveTabView,
            @NonNull ImageView previewImageView, @NonNull CircleProgressBar progressBar,
            @NonNull TextView urlTextView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.cardView = cardView;
        this.closeButton = closeButton;
        this.insideCardView = insideCardView;
        this.lastActiveTabView = lastActiveTabView;
        this.previewImageView = previewImageView;
        this.progressBar = progressBar;
        this.urlTextView = urlTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrowserTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching happens in the addView below, and
        // that step needs a non-null parent.
        View root = inflater.inflate(LayoutIds.layout_browser_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrowserTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup. A root that is not a ConstraintLayout therefore
            // fails with ClassCastException, not with the missing-view message, even if children
            // are also absent.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ViewIds.cardView;
            androidx.cardview.widget.CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = ViewIds.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ViewIds.insideCardView;
            androidx.cardview.widget.CardView insideCardView = ViewBindings.findChildViewById(rootView, id);
            if (insideCardView == null) {
                break missingId;
            }

            // Like the other lookups, this stops the search at the first absent id, so at most one
            // missing view is ever reported.
            id = ViewIds.lastActiveTabView;
            View lastActiveTabView = ViewBindings.findChildViewById(rootView, id);
            if (lastActiveTabView == null) {
                break missingId;
            }

            id = ViewIds.previewImageView;
            ImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
            if (previewImageView == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.urlTextView;
            TextView urlTextView = ViewBindings.findChildViewById(rootView, id);
            if (urlTextView == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as contentLayout, because both
            // fields point at the same view.
            return new BrowserTabBinding((ConstraintLayout) rootView, contentLayout, cardView,
                    closeButton, insideCardView, lastActiveTabView, previewImageView, progressBar,
                    urlTextView);
        }
        // id still holds the last value assigned before the break. For example, if the first six
        // views are found and urlTextView is not, the message names urlTextView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
