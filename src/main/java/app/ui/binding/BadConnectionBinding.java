/*
 * Holds typed references to the root ConstraintLayout and four children of the
 * layout_bad_connection tree. Both inflate overloads end in bind, which looks up each required
 * child by id and builds the binding only when every one is found. Otherwise it throws
 * NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the bad-connection placeholder that screens include.
 */
public final class BadConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Button tryAgainButton;

  private BadConnectionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerLayout, @NonNull LinearLayout errorLayout, @NonNull Button retryButton, @NonNull TextView titleView, @NonNull Button tryAgainButton) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.errorLayout = errorLayout;
    this.retryButton = retryButton;
    this.titleView = titleView;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached, so a given parent still supplies layout params. Attaching is
    // done by hand, and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(LayoutIds.layout_bad_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadConnectionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the child that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path below. A
    // successful pass ends in the return, so it never falls through.
    missingId: {
      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tryAgainButton;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // The root itself is the container. The cast throws ClassCastException if the layout's root
      // is not a ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new BadConnectionBinding((ConstraintLayout) rootView, containerLayout, errorLayout, retryButton, titleView, tryAgainButton);
    }
    // For example, if retryButton is absent, id still holds R.id.retryButton and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
