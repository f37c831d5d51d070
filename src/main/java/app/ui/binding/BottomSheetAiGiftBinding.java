/*
 * Gives callers typed references to the views of an AI gift bottom sheet, so no code needs
 * repeated findViewById calls. Both inflate overloads build the tree from
 * R.layout.fragment_bottomsheet_ai_gift and hand its root to bind. bind is the only path to the
 * private constructor. It looks up the six child views in a fixed order and throws on the first
 * absent one, so any binding it returns has every field set.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

public final class BottomSheetAiGiftBinding implements ViewBinding {
    /**
     * The root is the same view passed to bind, cast to CoordinatorLayout there. Callers reach it
     * only through getRoot, while the child views are public fields.
     */
    @NonNull
    private final CoordinatorLayout root;
    @NonNull
    public final ImageView closeImageView;
    @NonNull
    public final TextView collectGiftButton;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final TextView disclaimerTextView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleTextView;

    private BottomSheetAiGiftBinding(@NonNull CoordinatorLayout root, @NonNull ImageView closeImageView, @NonNull TextView collectGiftButton, @NonNull ConstraintLayout containerLayout, @NonNull TextView disclaimerTextView, @NonNull ImageView imageView, @NonNull TextView titleTextView) {
        this.root = root;
        this.closeImageView = closeImageView;
        this.collectGiftButton = collectGiftButton;
        this.containerLayout = containerLayout;
        this.disclaimerTextView = disclaimerTextView;
        this.imageView = imageView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static BottomSheetAiGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params from a parent and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetAiGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent, which is the view bind expects. A non-null parent still supplies layout
        // params.
        View root = inflater.inflate(R.layout.fragment_bottomsheet_ai_gift, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetAiGiftBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        // Views are checked in declaration order, so only the first absent one is reported. For
        // example, if closeImageView is found but collectGiftButton is missing, the block exits
        // with id set to R.id.collectGiftButton and the later four are never searched.
        missingId: {
            id = R.id.closeImageView;
            ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
            if (closeImageView == null) {
                break missingId;
            }

            id = R.id.collectGiftButton;
            TextView collectGiftButton = ViewBindings.findChildViewById(rootView, id);
            if (collectGiftButton == null) {
                break missingId;
            }

            id = R.id.containerLayout;
            ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.disclaimerTextView;
            TextView disclaimerTextView = ViewBindings.findChildViewById(rootView, id);
            if (disclaimerTextView == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // This line runs only after all six lookups succeed. If the layout's root is not a
            // CoordinatorLayout, the cast throws ClassCastException instead.
            return new BottomSheetAiGiftBinding((CoordinatorLayout) rootView, closeImageView, collectGiftButton, containerLayout, disclaimerTextView, imageView, titleTextView);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // ends in id/collectGiftButton rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
