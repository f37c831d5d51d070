/*
 * Binds the share-feedback tutorial layout, whose root is a CoordinatorLayout, to typed fields.
 * Callers either inflate it, with or without a parent, or bind a view they already have. bind
 * looks up six children in a fixed order, including two ConstraintLayouts found as children rather
 * than taken from the root. Only when all six are present does it build the binding; otherwise it
 * throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class ShareFeedbackTutorialBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Button awesomeButton;

    /**
     * Unlike the same-named field in other bindings, this one is found by id among the root's
     * descendants; it is not the root itself.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView descriptionTextView;

    /**
     * The view at this id must be a LottieAnimationView, or the typed assignment in bind fails
     * with ClassCastException.
     */
    @NonNull
    public final LottieAnimationView imageContainer;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final ConstraintLayout tutorialLayout;

    private ShareFeedbackTutorialBinding(@NonNull CoordinatorLayout rootView,
            @NonNull Button awesomeButton, @NonNull ConstraintLayout containerLayout,
            @NonNull TextView descriptionTextView, @NonNull LottieAnimationView imageContainer,
            @NonNull TextView titleTextView, @NonNull ConstraintLayout tutorialLayout) {
        this.rootView = rootView;
        this.awesomeButton = awesomeButton;
        this.containerLayout = containerLayout;
        this.descriptionTextView = descriptionTextView;
        this.imageContainer = imageContainer;
        this.titleTextView = titleTextView;
        this.tutorialLayout = tutorialLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareFeedbackTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareFeedbackTutorialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given; attachToParent true with a null parent
        // makes the addView below throw NullPointerException.
        View root = inflater.inflate(LayoutIds.fragment_share_feedback_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareFeedbackTutorialBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this fixed order, so when several views are missing only the earliest
            // one, starting here with awesomeButton, appears in the exception.
            id = ViewIds.awesomeButton;
            Button awesomeButton = ViewBindings.findChildViewById(rootView, id);
            if (awesomeButton == null) {
                break missingId;
            }

            id = ViewIds.containerLayout;
            ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = ViewIds.descriptionTextView;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = ViewIds.imageContainer;
            LottieAnimationView imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            id = ViewIds.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = ViewIds.tutorialLayout;
            ConstraintLayout tutorialLayout = ViewBindings.findChildViewById(rootView, id);
            if (tutorialLayout == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout; any other root type throws ClassCastException
            // here, after all six lookups have passed.
            return new ShareFeedbackTutorialBinding((CoordinatorLayout) rootView, awesomeButton,
                    containerLayout, descriptionTextView, imageContainer, titleTextView,
                    tutorialLayout);
        }
        // For example, if only tutorialLayout is absent, the first five lookups succeed, id is
        // left at ViewIds.tutorialLayout and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
