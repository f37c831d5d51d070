/*
 * Holds typed references to the views of the enable-default-browser screen layout: close and icon
 * images, title, description and a positive button. The no-parent inflate forwards to the full
 * one, which inflates and calls bind. bind resolves each child by id and throws, naming the id, at
 * the first missing one.
 */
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

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class EnableDefaultBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView titleTextView;

  private EnableDefaultBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImageView, @NonNull ConstraintLayout container,
      @NonNull TextView descriptionTextView, @NonNull ImageView iconImageView,
      @NonNull Button positiveButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.container = container;
    this.descriptionTextView = descriptionTextView;
    this.iconImageView = iconImageView;
    this.positiveButton = positiveButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnableDefaultBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnableDefaultBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the returned view is the layout root; addView
    // then needs parent non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_enable_default_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnableDefaultBrowserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // container is the root itself; the cast sits between two lookups, so a non-ConstraintLayout
      // root throws ClassCastException here, after closeImageView was already found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = ViewIds.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new EnableDefaultBrowserBinding((ConstraintLayout) rootView, closeImageView, container,
          descriptionTextView, iconImageView, positiveButton, titleTextView);
    }
    // Runs only when a lookup broke out; id still holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
