/*
 * Binds an already inflated card layout rooted in a ConstraintLayout, holding a CardView, a
 * CustomImageView, a SimpleSocialbarLayout and two TextViews. There is no inflate method, so the
 * caller supplies the tree to bind. bind resolves the five children in order and either returns
 * the instance or throws with the name of the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;
import com.bravebex.evry.components.CustomImageView;
import com.bravebex.evry.components.simplesocialbar.SimpleSocialbarLayout;

public final class PreviewCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView previewCardView;

  @NonNull
  public final CustomImageView previewImageView;

  @NonNull
  public final TextView resourceNameTextView;

  @NonNull
  public final SimpleSocialbarLayout socialBarLayout;

  @NonNull
  public final TextView titleTextView;

  private PreviewCardBinding(@NonNull ConstraintLayout root, @NonNull CardView previewCardView,
      @NonNull CustomImageView previewImageView, @NonNull TextView resourceNameTextView,
      @NonNull SimpleSocialbarLayout socialBarLayout, @NonNull TextView titleTextView) {
    this.root = root;
    this.previewCardView = previewCardView;
    this.previewImageView = previewImageView;
    this.resourceNameTextView = resourceNameTextView;
    this.socialBarLayout = socialBarLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PreviewCardBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first; when previewImageView is absent, id equals
    // ViewIds.previewImageView at the break and the previewCardView result is discarded.
    missingId: {
      id = ViewIds.previewCardView;
      CardView previewCardView = ViewBindings.findChildViewById(rootView, id);
      if (previewCardView == null) {
        break missingId;
      }

      id = ViewIds.previewImageView;
      // The returned view is cast to the declared type at this assignment, so a view of another
      // class under this ID throws ClassCastException instead of the missing-ID message.
      CustomImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      id = ViewIds.resourceNameTextView;
      TextView resourceNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (resourceNameTextView == null) {
        break missingId;
      }

      id = ViewIds.socialBarLayout;
      SimpleSocialbarLayout socialBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialBarLayout == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView becomes the root field only here, after all five lookups have passed.
      return new PreviewCardBinding((ConstraintLayout) rootView, previewCardView, previewImageView,
          resourceNameTextView, socialBarLayout, titleTextView);
    }
    // The label and this local share the name missingId; Java keeps labels in a separate
    // namespace, so they do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
