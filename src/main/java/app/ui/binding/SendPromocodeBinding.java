/*
 * Holds typed references to the promo code sending screen: app bar and toolbar, code and
 * description text, progress indicator, refresh and send images and the send button. The
 * one-argument inflate delegates to the three-argument one, which inflates the layout, optionally
 * attaches it and hands the root to bind. bind fetches each required view in a fixed order and
 * builds the binding only when all are present. Otherwise it throws a NullPointerException naming
 * the first absent id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;
import com.google.android.material.appbar.AppBarLayout;

public final class SendPromocodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView codeTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final CircleProgressBar progressBarView;

  @NonNull
  public final ImageView refreshImageView;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final ImageView sendImageView;

  @NonNull
  public final Toolbar toolbar;

  private SendPromocodeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView codeTextView, @NonNull TextView descriptionTextView,
      @NonNull CircleProgressBar progressBarView, @NonNull ImageView refreshImageView,
      @NonNull Button sendButton, @NonNull ImageView sendImageView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.codeTextView = codeTextView;
    this.descriptionTextView = descriptionTextView;
    this.progressBarView = progressBarView;
    this.refreshImageView = refreshImageView;
    this.sendButton = sendButton;
    this.sendImageView = sendImageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendPromocodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view detached, and with no parent the inflater can't resolve the
    // root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendPromocodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root, not the parent, so bind gets the view it
    // expects; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_send_promocode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendPromocodeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both appBarLayout and sendButton are
      // absent, the search stops here and only appBarLayout is named.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      TextView codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.progressBarView;
      // If the view with this id is some other class than CircleProgressBar, this assignment
      // throws ClassCastException rather than reporting a missing view.
      CircleProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = R.id.refreshImageView;
      ImageView refreshImageView = ViewBindings.findChildViewById(rootView, id);
      if (refreshImageView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendImageView;
      ImageView sendImageView = ViewBindings.findChildViewById(rootView, id);
      if (sendImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SendPromocodeBinding((ConstraintLayout) rootView, appBarLayout, codeTextView,
          descriptionTextView, progressBarView, refreshImageView, sendButton, sendImageView,
          toolbar);
    }
    // The name has the form package:type/entry; for example, if sendImageView were the first
    // absent view, the message would end in id/sendImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
