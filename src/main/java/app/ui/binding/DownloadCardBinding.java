/*
 * Binds an already-inflated download card view to typed fields. There is no inflate method, so
 * callers must supply the view themselves; the ConstraintLayout root doubles as containerLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;

public final class DownloadCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    /**
     * The same ConstraintLayout instance as rootView, assigned by a cast in bind rather than found
     * by lookup.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final Button downloadButton;

    @NonNull
    public final ImageView iconImageView;

    private DownloadCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull androidx.cardview.widget.CardView cardView,
            @NonNull ConstraintLayout containerLayout, @NonNull Button downloadButton,
            @NonNull ImageView iconImageView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.containerLayout = containerLayout;
        this.downloadButton = downloadButton;
        this.iconImageView = iconImageView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.cardView;
            androidx.cardview.widget.CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // The cast comes after the cardView lookup, so a missing cardView is reported first.
            // If cardView is present and the root is not a ConstraintLayout, ClassCastException is
            // thrown before downloadButton is checked.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = ViewIds.downloadButton;
            Button downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = ViewIds.iconImageView;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            return new DownloadCardBinding((ConstraintLayout) rootView, cardView, containerLayout,
                    downloadButton, iconImageView);
        }
        // id names the first view that failed in lookup order: cardView, then downloadButton, then
        // iconImageView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
