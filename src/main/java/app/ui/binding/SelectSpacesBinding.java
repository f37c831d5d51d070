/*
 * Binds fragment_select_spaces to typed fields covering an app bar, a list, progress indicators
 * and two nested sub-layout bindings. inflate produces the root and calls bind. bind resolves each
 * required child in turn, wraps the two sub-layouts in their own binding classes, and throws on
 * the first child it cannot find. The root is exposed twice, through getRoot and through
 * rootContainer, and both refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;
import com.google.android.material.appbar.AppBarLayout;

public final class SelectSpacesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Declared as a plain View, so any view type is accepted. It is found under the id
   * appBarSeparatorView, so the field name and the id name differ.
   */
  @NonNull
  public final View appBarSeparator;

  /**
   * Found under badConnectionView and wrapped by BadConnectionBinding.bind, so callers get that
   * binding rather than the raw view.
   */
  @NonNull
  public final BadConnectionBinding badConnection;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final CircleProgressBar doneProgressBar;

  /**
   * Set by casting the root rather than by a lookup, so it can never be the cause of the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ProgressBarLayoutBinding progressBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  private SelectSpacesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View appBarSeparator,
      @NonNull BadConnectionBinding badConnection, @NonNull TextView doneButton,
      @NonNull CircleProgressBar doneProgressBar, @NonNull ConstraintLayout rootContainer,
      @NonNull ProgressBarLayoutBinding progressBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appBarSeparator = appBarSeparator;
    this.badConnection = badConnection;
    this.doneButton = doneButton;
    this.doneProgressBar = doneProgressBar;
    this.rootContainer = rootContainer;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectSpacesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller adds getRoot to a hierarchy later if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSpacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the return value stays the layout root. Attachment, if requested,
    // is done below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_select_spaces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSpacesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The id name differs from the field name. A layout change to this id must be matched here,
      // or bind throws naming appBarSeparatorView.
      id = ViewIds.appBarSeparatorView;
      View appBarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (appBarSeparator == null) {
        break missingId;
      }

      id = ViewIds.badConnectionView;
      View badConnection = ViewBindings.findChildViewById(rootView, id);
      if (badConnection == null) {
        break missingId;
      }
      BadConnectionBinding binding_badConnection = BadConnectionBinding.bind(badConnection);

      id = ViewIds.doneButton;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = ViewIds.doneProgressBar;
      CircleProgressBar doneProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (doneProgressBar == null) {
        break missingId;
      }

      // findChildViewById looks only beneath the root, so the root is taken by cast. This cast
      // runs before the progressBarLayout, recyclerView, titleTextView and toolbar checks, so a
      // root that is not a ConstraintLayout throws ClassCastException even if those children are
      // missing.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = ViewIds.progressBarLayout;
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      // The nested bind is called only after the null check above, so
      // ProgressBarLayoutBinding.bind always receives a view that was found.
      ProgressBarLayoutBinding binding_progressBarLayout = ProgressBarLayoutBinding.bind(progressBarLayout);

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SelectSpacesBinding((ConstraintLayout) rootView, appBarLayout, appBarSeparator, binding_badConnection, doneButton, doneProgressBar, rootContainer, binding_progressBarLayout, recyclerView, titleTextView, toolbar);
    }
    // The message carries the resource name of the id currently held in id. For example, it names
    // badConnectionView's id if that child is absent while appBarLayout and appBarSeparatorView
    // exist.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
