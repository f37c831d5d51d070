/*
 * Binds a promotional card layout beneath a ConstraintLayout root: a call-to-action button, title
 * and description texts, an icon, a main image, a sponsored label and two card views. inflate
 * expands the layout without attaching, attaches it to parent when requested and passes it to
 * bind. bind looks up eight children and reuses the root as container. It builds the holder only
 * if every lookup succeeds; otherwise it throws a NullPointerException naming the first id that is
 * absent.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

public final class WizePromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button callToActionButton;

  /**
   * bind sets this to the root view itself, so container and getRoot() refer to the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final CardView mainCardView;

  @NonNull
  public final ImageView mainImageView;

  @NonNull
  public final CardView previewCardView;

  /**
   * sponsoredLabel is bound as an ImageView; the assignment in bind throws ClassCastException if
   * the layout gives that id another view type.
   */
  @NonNull
  public final ImageView sponsoredLabel;

  @NonNull
  public final TextView titleTextView;

  private WizePromoBinding(@NonNull ConstraintLayout root, @NonNull Button callToActionButton,
      @NonNull ConstraintLayout container, @NonNull TextView descriptionTextView,
      @NonNull ImageView iconImageView, @NonNull CardView mainCardView,
      @NonNull ImageView mainImageView, @NonNull CardView previewCardView,
      @NonNull ImageView sponsoredLabel, @NonNull TextView titleTextView) {
    this.root = root;
    this.callToActionButton = callToActionButton;
    this.container = container;
    this.descriptionTextView = descriptionTextView;
    this.iconImageView = iconImageView;
    this.mainCardView = mainCardView;
    this.mainImageView = mainImageView;
    this.previewCardView = previewCardView;
    this.sponsoredLabel = sponsoredLabel;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WizePromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the top view parent's layout parameters without adding it;
    // the addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_wize_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizePromoBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing child can be named in the exception.
    int id;
    missingId: {
      id = R.id.callToActionButton;
      Button callToActionButton = ViewBindings.findChildViewById(rootView, id);
      if (callToActionButton == null) {
        break missingId;
      }

      // This cast sits between the first and second lookups. If callToActionButton is present but
      // the root is not a ConstraintLayout, ClassCastException is thrown before the later children
      // are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // mainCardView and previewCardView are both CardViews and are told apart only by their ids.
      id = R.id.mainCardView;
      CardView mainCardView = ViewBindings.findChildViewById(rootView, id);
      if (mainCardView == null) {
        break missingId;
      }

      id = R.id.mainImageView;
      ImageView mainImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainImageView == null) {
        break missingId;
      }

      id = R.id.previewCardView;
      CardView previewCardView = ViewBindings.findChildViewById(rootView, id);
      if (previewCardView == null) {
        break missingId;
      }

      id = R.id.sponsoredLabel;
      ImageView sponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredLabel == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new WizePromoBinding((ConstraintLayout) rootView, callToActionButton, container,
          descriptionTextView, iconImageView, mainCardView, mainImageView, previewCardView,
          sponsoredLabel, titleTextView);
    }
    // Reached only by a break. For example, if every child is present except previewCardView, the
    // lookups stop after mainImageView succeeds and the message names previewCardView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
