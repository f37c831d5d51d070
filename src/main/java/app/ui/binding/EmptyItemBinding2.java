/*
 * Wraps an existing view whose root is a LinearLayout, pulling out its message text and image by
 * id. There is only bind and no inflate, so the layout must already be inflated by the caller. A
 * missing id makes bind throw a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

public final class EmptyItemBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView emptyItemMessage;

    @NonNull
    public final ImageView emptyItemView;

    /**
     * Same object as the root; bind assigns the cast root to both this field and rootView.
     */
    @NonNull
    public final LinearLayout container;

    private EmptyItemBinding2(@NonNull LinearLayout rootView, @NonNull TextView emptyItemMessage,
            @NonNull ImageView emptyItemView, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.emptyItemMessage = emptyItemMessage;
        this.emptyItemView = emptyItemView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyItemBinding2 bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the throw with id still set to the absent view, for example
        // R.id.emptyItemView when only the image is missing.
        missingId: {
            id = R.id.emptyItemMessage;
            TextView emptyItemMessage = ViewBindings.findChildViewById(rootView, id);
            if (emptyItemMessage == null) {
                break missingId;
            }

            id = R.id.emptyItemView;
            ImageView emptyItemView = ViewBindings.findChildViewById(rootView, id);
            if (emptyItemView == null) {
                break missingId;
            }

            // The cast comes after both lookups succeed, so a root of another type throws
            // ClassCastException only when both children exist.
            LinearLayout container = (LinearLayout) rootView;

            return new EmptyItemBinding2(container, emptyItemMessage, emptyItemView, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
