/*
 * Collects the views of the notes screen: a list, a private-note checkbox, a divider and an
 * included connection-error view wrapped in its own MessageTryAgainBinding. inflate creates the
 * layout and passes the root to bind. bind looks up the children one at a time and wraps the
 * included view as soon as it is found. On the first missing child, bind throws with that child's
 * resource name instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class NotesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Nested binding for the view found under the id badConnectionView; the field name differs
     * from the id used to look it up.
     */
    @NonNull
    public final MessageTryAgainBinding connectionError;
    @NonNull
    public final View dividerView;
    @NonNull
    public final CheckBox privateNoteCheckBox;
    @NonNull
    public final RecyclerView recyclerView;

    private NotesBinding(@NonNull ConstraintLayout rootLayout, @NonNull MessageTryAgainBinding connectionError,
                         @NonNull View dividerView, @NonNull CheckBox privateNoteCheckBox,
                         @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.connectionError = connectionError;
        this.dividerView = dividerView;
        this.privateNoteCheckBox = privateNoteCheckBox;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NotesBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment: the caller must place the returned root into a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachment, when requested, is done by addView,
        // so the inflated root is what gets bound.
        View rootView = inflater.inflate(LayoutIds.fragment_notes, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static NotesBinding bind(@NonNull View view) {
        // id always holds the lookup in progress, so the final error names the first absent view.
        // For example, if badConnectionView and dividerView exist but privateNoteCheckBox does
        // not, the message names privateNoteCheckBox.
        int id = ViewIds.badConnectionView;
        View errorView = ViewBindings.findChildViewById(view, id);
        if (errorView != null) {
            // The wrap happens before dividerView and the other children are checked.
            MessageTryAgainBinding connectionErrorBinding = MessageTryAgainBinding.bind(errorView);
            id = ViewIds.dividerView;
            View dividerView = ViewBindings.findChildViewById(view, id);
            if (dividerView != null) {
                id = ViewIds.privateNoteCheckBox;
                CheckBox privateNoteCheckBox = ViewBindings.findChildViewById(view, id);
                if (privateNoteCheckBox != null) {
                    id = ViewIds.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        // The root must be a ConstraintLayout; any other type throws
                        // ClassCastException here.
                        return new NotesBinding((ConstraintLayout) view, connectionErrorBinding, dividerView,
                                privateNoteCheckBox, recyclerView);
                    }
                }
            }
        }
        // Reached only after a null lookup; the numeric id is turned into its resource name for a
        // readable message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
