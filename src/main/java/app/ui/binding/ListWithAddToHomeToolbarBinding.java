/*
 * Keeps typed references to the views of a list screen whose toolbar carries an add-to-home
 * control, rooted at a ConstraintLayout. The one-argument inflate delegates with no parent and no
 * attachment. The three-argument inflate inflates the layout and hands its root to bind. bind
 * resolves seven required children by id in declaration order and throws with the first missing
 * id's name. badConnectionView is an included layout, so it is exposed as its own
 * BadConnectionBinding rather than as a plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;
import com.google.android.material.appbar.AppBarLayout;

public final class ListWithAddToHomeToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addToHomeButton;

  @NonNull
  public final CircleProgressBar addToHomeProgressBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A nested binding for the included layout; the views inside it are reached through this object,
   * not through fields here.
   */
  @NonNull
  public final BadConnectionBinding badConnectionView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  private ListWithAddToHomeToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addToHomeButton, @NonNull CircleProgressBar addToHomeProgressBar,
      @NonNull AppBarLayout appBarLayout, @NonNull BadConnectionBinding badConnectionView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleTextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addToHomeButton = addToHomeButton;
    this.addToHomeProgressBar = addToHomeProgressBar;
    this.appBarLayout = appBarLayout;
    this.badConnectionView = badConnectionView;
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
  public static ListWithAddToHomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout parameters are applied during inflation and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWithAddToHomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root for bind; attaching, when
    // asked for, is done separately just below.
    View root = inflater.inflate(R.layout.fragment_list_with_add_to_home_toolbar, parent, false);
    // When attachToParent is true, a non-null parent is required, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWithAddToHomeToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in 'id'.
    int id;
    // The checks follow field order, so the first absent child is the one reported. If toolbar
    // alone is missing, all six earlier lookups succeed before the block is left with toolbar's
    // id.
    missingId: {
      id = R.id.addToHomeButton;
      ImageView addToHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (addToHomeButton == null) {
        break missingId;
      }

      id = R.id.addToHomeProgressBar;
      CircleProgressBar addToHomeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (addToHomeProgressBar == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.badConnectionView;
      // The include root is fetched as a plain View first, so a missing include is reported
      // through the missingId path like any other child.
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Anything it throws leaves this method
      // directly and bypasses the missingId message below.
      BadConnectionBinding binding_badConnectionView = BadConnectionBinding.bind(badConnectionView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type fails with
      // ClassCastException.
      return new ListWithAddToHomeToolbarBinding((ConstraintLayout) rootView, addToHomeButton,
          addToHomeProgressBar, appBarLayout, binding_badConnectionView, recyclerView, titleTextView,
          toolbar);
    }
    // The numeric id is converted to its resource name so the message reads package:id/entry
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
