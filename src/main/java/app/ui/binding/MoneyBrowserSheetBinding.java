/*
 * Gives typed access to a bottom sheet layout rooted in a CoordinatorLayout: a close image, a
 * container, a description, a title and a positive Button. The one-argument inflate delegates to
 * the three-argument form, which inflates the tree and passes it to bind. bind looks up all five
 * children in a fixed order and either builds the instance or throws with the name of the first
 * missing ID.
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

public final class MoneyBrowserSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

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

  private MoneyBrowserSheetBinding(@NonNull CoordinatorLayout root,
      @NonNull ImageView closeImageView, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView descriptionTextView, @NonNull Button positiveButton,
      @NonNull TextView titleTextView) {
    this.root = root;
    this.closeImageView = closeImageView;
    this.containerLayout = containerLayout;
    this.descriptionTextView = descriptionTextView;
    this.positiveButton = positiveButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflated root gets no layout params from one and is never attached.
   */
  @NonNull
  public static MoneyBrowserSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyBrowserSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is forced to false here and applied by hand with addView, so a true flag with a
    // null parent throws from that call.
    View root = inflater.inflate(LayoutIds.fragment_bottomsheet_money_browser, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyBrowserSheetBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup lands just past this block with id still set to that lookup's
    // ID; if descriptionTextView is absent, closeImageView and containerLayout have already been
    // found but are dropped.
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

      // The root is cast only after every lookup succeeds, so a wrong root type shows up as
      // ClassCastException rather than the missing-ID message.
      return new MoneyBrowserSheetBinding((CoordinatorLayout) rootView, closeImageView,
          containerLayout, descriptionTextView, positiveButton, titleTextView);
    }
    // getResourceName throws Resources.NotFoundException if the ID cannot be resolved, which would
    // replace the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
