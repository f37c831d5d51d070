/*
 * Binds the social-network list-item layout, whose root is a CardView rather than a
 * ConstraintLayout. inflate inflates the layout unattached, optionally adds it to a parent and
 * then calls bind. bind finds six required children in a fixed order and throws, naming the first
 * one that is absent. The fields are final, so each binding stays tied to the one item view it was
 * built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

public final class SocialNetworkItemBinding implements ViewBinding {
  /**
   * A CardView, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView dragImageView;

  @NonNull
  public final ImageButton editButton;

  /**
   * Guideline is a ConstraintLayout helper view, yet bind still requires it by id like any other
   * child.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private SocialNetworkItemBinding(@NonNull CardView rootView, @NonNull ImageView dragImageView,
      @NonNull ImageButton editButton, @NonNull Guideline guideline,
      @NonNull ImageView iconImageView, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dragImageView = dragImageView;
    this.editButton = editButton;
    this.guideline = guideline;
    this.iconImageView = iconImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Callers receive the CardView itself, for example to add it to a parent when inflate was
    // called without attaching.
    return rootView;
  }

  @NonNull
  public static SocialNetworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the card, while attachToRoot false keeps the card as the
    // returned view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_social_network_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialNetworkItemBinding bind(@NonNull View rootView) {
    // Every child is required; the id of the first missing one is reported.
    int id;
    missingId: {
      // No cast of the root happens before the lookups here, so a root of the wrong class is
      // caught only at the constructor call below.
      id = ViewIds.dragImageView;
      ImageView dragImageView = ViewBindings.findChildViewById(rootView, id);
      if (dragImageView == null) {
        break missingId;
      }

      id = ViewIds.editButton;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = ViewIds.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to CardView after all six lookups have succeeded. A root of another class
      // throws ClassCastException here.
      return new SocialNetworkItemBinding((CardView) rootView, dragImageView, editButton, guideline,
          iconImageView, subtitleTextView, titleTextView);
    }
    // For example, if dragImageView and editButton are found but guideline is absent, id holds
    // ViewIds.guideline and the message names that resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
