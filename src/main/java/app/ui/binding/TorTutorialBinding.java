/*
 * Holds typed references to the views of the Tor tutorial screen: close icon, title, an
 * ad-blocking image, description and circular progress bar, an action button and a container
 * layout, under a CoordinatorLayout root. Both inflate overloads reach bind, which finds seven
 * children by id in order and throws, naming the id, at the first one absent.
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
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;

public final class TorTutorialBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView adblockDescriptionTextView;

  @NonNull
  public final ImageView adblockImageView;

  /**
   * Typed as CircleProgressBar, so the view with this id must be that class or the cast in bind
   * fails.
   */
  @NonNull
  public final CircleProgressBar adblockProgressView;

  @NonNull
  public final Button awesomeButton;

  @NonNull
  public final ImageView closeImageView;

  /**
   * Unlike the container in the other bindings here, this is a child found by id rather than the
   * root; the root stays reachable only through getRoot().
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView titleTextView;

  private TorTutorialBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView adblockDescriptionTextView, @NonNull ImageView adblockImageView,
      @NonNull CircleProgressBar adblockProgressView, @NonNull Button awesomeButton,
      @NonNull ImageView closeImageView, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.adblockDescriptionTextView = adblockDescriptionTextView;
    this.adblockImageView = adblockImageView;
    this.adblockProgressView = adblockProgressView;
    this.awesomeButton = awesomeButton;
    this.closeImageView = closeImageView;
    this.containerLayout = containerLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so the inflater returns the layout root; attachToParent
    // true then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_tor_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorTutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every id is set before its lookup, so a null result breaks out with id naming that view,
      // and later lookups are skipped.
      id = ViewIds.adblockDescriptionTextView;
      TextView adblockDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (adblockDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.adblockImageView;
      ImageView adblockImageView = ViewBindings.findChildViewById(rootView, id);
      if (adblockImageView == null) {
        break missingId;
      }

      id = ViewIds.adblockProgressView;
      CircleProgressBar adblockProgressView = ViewBindings.findChildViewById(rootView, id);
      if (adblockProgressView == null) {
        break missingId;
      }

      id = ViewIds.awesomeButton;
      Button awesomeButton = ViewBindings.findChildViewById(rootView, id);
      if (awesomeButton == null) {
        break missingId;
      }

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

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups, so a root that is not a
      // CoordinatorLayout fails with ClassCastException only once every child was found.
      return new TorTutorialBinding((CoordinatorLayout) rootView, adblockDescriptionTextView,
          adblockImageView, adblockProgressView, awesomeButton, closeImageView, containerLayout,
          titleTextView);
    }
    // Maps the id of the first missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
