/*
 * Binds an existing empty-tab view, whose FrameLayout root also serves as contentFrame, and
 * requires one text child inside it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;

public final class EmptyTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView emptyTabTextView;

    @NonNull
    public final FrameLayout contentFrame;

    private EmptyTabBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyTabTextView,
            @NonNull FrameLayout contentFrame) {
        this.rootView = rootView;
        this.emptyTabTextView = emptyTabTextView;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.emptyTabTextView;
            TextView emptyTabTextView = ViewBindings.findChildViewById(rootView, id);
            if (emptyTabTextView == null) {
                break missingId;
            }

            // The cast runs after the lookup, so a missing text view is reported first; otherwise
            // a root that is not a FrameLayout throws ClassCastException.
            FrameLayout contentFrame = (FrameLayout) rootView;

            return new EmptyTabBinding((FrameLayout) rootView, emptyTabTextView, contentFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
