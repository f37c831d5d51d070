/*
 * Binds the layout_epic_meaning layout: an icon, a title, a CircleProgressView, a frame holding an
 * available-redeem count, a redeems count and a plus image, all under a ConstraintLayout root.
 * inflate inflates the layout and passes the root to bind, while bind also serves callers that
 * inflated it themselves. bind resolves seven children in order and throws naming the first one it
 * cannot find. The root is exposed twice, through getRoot and through the constraintLayout field,
 * and both refer to the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.epicmeaning.CircleProgressView;

/**
 * Binding for an epic meaning.
 */
public final class EpicMeaningLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same instance as rootView rather than a separate child; it is taken from the root by
   * a cast, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final CircleProgressView circleProgressView;

  /**
   * A FrameLayout that contains availableRedeemCountTextView alongside it as a separately bound
   * view; both are looked up directly from the root.
   */
  @NonNull
  public final FrameLayout availableRedeemCountView;

  @NonNull
  public final TextView availableRedeemCountTextView;

  @NonNull
  public final TextView redeemsCountTextView;

  @NonNull
  public final ImageView plusImageView;

  private EpicMeaningLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView iconImageView, @NonNull TextView titleTextView, @NonNull CircleProgressView circleProgressView, @NonNull FrameLayout availableRedeemCountView, @NonNull TextView availableRedeemCountTextView, @NonNull TextView redeemsCountTextView, @NonNull ImageView plusImageView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
    this.circleProgressView = circleProgressView;
    this.availableRedeemCountView = availableRedeemCountView;
    this.availableRedeemCountTextView = availableRedeemCountTextView;
    this.redeemsCountTextView = redeemsCountTextView;
    this.plusImageView = plusImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpicMeaningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpicMeaningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets parent provide layout parameters; the explicit addView below runs
    // only when attachToParent is true and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_epic_meaning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpicMeaningLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is overwritten before every lookup, so after a break it identifies exactly
    // the view that was missing; with iconImageView and titleTextView present but
    // circleProgressView absent, the message names R.id.circleProgressView.
    missingId: {
      // The first two ids come from ViewIds and the remaining five from R.id; all are looked up
      // the same way.
      id = ViewIds.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.circleProgressView;
      CircleProgressView circleProgressView = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressView == null) {
        break missingId;
      }

      id = R.id.availableRedeemCountView;
      FrameLayout availableRedeemCountView = ViewBindings.findChildViewById(rootView, id);
      if (availableRedeemCountView == null) {
        break missingId;
      }

      id = R.id.availableRedeemCountTextView;
      TextView availableRedeemCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (availableRedeemCountTextView == null) {
        break missingId;
      }

      id = R.id.redeemsCountTextView;
      TextView redeemsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (redeemsCountTextView == null) {
        break missingId;
      }

      id = R.id.plusImageView;
      ImageView plusImageView = ViewBindings.findChildViewById(rootView, id);
      if (plusImageView == null) {
        break missingId;
      }

      // The root is cast here and again in the constructor call; if it is not a ConstraintLayout,
      // this first cast throws ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // Only reached when all seven lookups succeeded, so every argument is non-null.
      return new EpicMeaningLayoutBinding((ConstraintLayout) rootView, constraintLayout, iconImageView, titleTextView, circleProgressView, availableRedeemCountView, availableRedeemCountTextView, redeemsCountTextView, plusImageView);
    }
    // getResourceName turns the numeric id into its resource name, which is what appears in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
