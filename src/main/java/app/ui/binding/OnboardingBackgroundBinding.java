/*
 * Inflates the onboarding background fragment layout, then bind finds each required child by id
 * and hands them to the private constructor. Callers may inflate with or without a parent, and
 * either way bind receives the newly inflated root. A missing child makes bind throw a
 * NullPointerException carrying that child's resource name. The root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class OnboardingBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nextButtonTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView titleTextView;

  private OnboardingBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nextButtonTextView, @NonNull RecyclerView recyclerView,
      @NonNull TextView skipButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.nextButtonTextView = nextButtonTextView;
    this.recyclerView = recyclerView;
    this.skipButton = skipButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no layout parameters, and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root is returned even when a parent is given. Attaching, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_onboarding_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBackgroundBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // id is set before each lookup. If skipButton is the first view not found, id is
    // ViewIds.skipButton after the break and the error names it.
    missingId: {
      id = ViewIds.nextButtonTextView;
      TextView nextButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonTextView == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All children were found; the cast fails with ClassCastException for a root that is not a
      // ConstraintLayout.
      return new OnboardingBackgroundBinding((ConstraintLayout) rootView, nextButtonTextView,
          recyclerView, skipButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
