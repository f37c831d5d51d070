/*
 * Wraps one inflated layout whose root is a ConstraintLayout and exposes five required TextView
 * children plus the root, so callers reach them through fields instead of repeated lookups.
 * inflate builds the view tree and hands it to bind, and bind resolves every child by ID. bind
 * either returns a fully filled instance or throws naming the first absent view. A caller can also
 * call bind directly on a tree it already holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class AiSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView aiSubTitleTextView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView subButton;

  @NonNull
  public final TextView topInfluencerButton;

  @NonNull
  public final TextView trialTextView;

  private AiSubBinding(@NonNull ConstraintLayout root, @NonNull TextView aiSubTitleTextView,
      @NonNull ConstraintLayout layout, @NonNull TextView descriptionTextView,
      @NonNull TextView subButton, @NonNull TextView topInfluencerButton,
      @NonNull TextView trialTextView) {
    this.root = root;
    this.aiSubTitleTextView = aiSubTitleTextView;
    this.layout = layout;
    this.descriptionTextView = descriptionTextView;
    this.subButton = subButton;
    this.topInfluencerButton = topInfluencerButton;
    this.trialTextView = trialTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The inflater gets the parent only for layout params and never attaches; attaching happens
   * separately below, so parent must be non-null whenever attachToRoot is true.
   */
  @NonNull
  public static AiSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToRoot) {
    View root = inflater.inflate(LayoutIds.layout_ai_sub, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiSubBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before looking it up, so breaking out of this block leaves id
    // on the view that was not found; a missing subButton, for instance, leaves id equal to
    // ViewIds.subButton.
    missingId: {
      id = ViewIds.aiSubTitleTextView;
      TextView aiSubTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (aiSubTitleTextView == null) {
        break missingId;
      }

      // The layout field is the root itself, not a child; a root that is not a ConstraintLayout
      // fails here with ClassCastException, but only after the title lookup has passed.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.subButton;
      TextView subButton = ViewBindings.findChildViewById(rootView, id);
      if (subButton == null) {
        break missingId;
      }

      id = ViewIds.topInfluencerButton;
      TextView topInfluencerButton = ViewBindings.findChildViewById(rootView, id);
      if (topInfluencerButton == null) {
        break missingId;
      }

      id = ViewIds.trialTextView;
      TextView trialTextView = ViewBindings.findChildViewById(rootView, id);
      if (trialTextView == null) {
        break missingId;
      }

      return new AiSubBinding((ConstraintLayout) rootView, aiSubTitleTextView, layout,
          descriptionTextView, subButton, topInfluencerButton, trialTextView);
    }
    // Reached only through a break, and the resource name of the missing ID goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
