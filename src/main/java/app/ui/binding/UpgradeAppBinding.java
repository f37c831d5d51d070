package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the upgrade screen layout: a ConstraintLayout root with a header, a description, a logo
 * image and an upgrade button. inflate creates the tree and passes its root to bind. bind looks up
 * the four children in order, stops at the first one absent and throws naming it, or otherwise
 * casts the root and builds the binding. getRoot returns that same root.
 */
public final class UpgradeAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final Button upgradeButton;

  private UpgradeAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull TextView headerTextView,
      @NonNull ImageView logoImageView, @NonNull Button upgradeButton) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.headerTextView = headerTextView;
    this.logoImageView = logoImageView;
    this.upgradeButton = upgradeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is bound without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches, so it returns this layout's own root for bind; attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.fragment_upgrade_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The description is looked up before the header, so when both are absent the message names
    // descriptionTextView. The id is always set before its lookup, so it matches the view that
    // failed.
    missingId: {
      id = com.bravebex.evry.ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.upgradeButton;
      // The result is cast to Button on assignment; a view of another class at this id throws
      // ClassCastException instead of breaking out.
      Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups pass; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new UpgradeAppBinding((ConstraintLayout) rootView, descriptionTextView, headerTextView,
          logoImageView, upgradeButton);
    }
    // getResourceName turns the numeric id left by the break into its package:id/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
