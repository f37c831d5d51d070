/*
 * Binds a confirmation bottom sheet layout rooted at a CoordinatorLayout to five required views: a
 * close icon, a container, description and title texts, and one Button. Either inflate() overload
 * funnels into bind(). bind() checks the children in field order and returns a binding that holds
 * them in public final fields. If a child is missing, bind() throws, and the message names the
 * first absent ID.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class BottomSheetSuccessSubscribeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView titleTextView;

  private BottomSheetSuccessSubscribeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView closeImageView, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView descriptionTextView, @NonNull Button positiveButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.containerLayout = containerLayout;
    this.descriptionTextView = descriptionTextView;
    this.positiveButton = positiveButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSuccessSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root with no parent-derived layout params and
    // unattached; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSuccessSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root; attachment happens
    // afterwards only on request and then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_bottomsheet_success_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSuccessSubscribeBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first missing view.
    int id;
    // Lookups stop at the first null child; id is set before each lookup so the thrower below can
    // name the view that was not found.
    missingId: {
      id = ViewIds.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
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

      // The root must be a CoordinatorLayout; otherwise this cast throws ClassCastException after
      // all five children were found.
      return new BottomSheetSuccessSubscribeBinding((CoordinatorLayout) rootView, closeImageView,
          containerLayout, descriptionTextView, positiveButton, titleTextView);
    }
    // id is the first missing view, e.g. with closeImageView, containerLayout and
    // descriptionTextView present but positiveButton absent, the message ends with
    // positiveButton's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
