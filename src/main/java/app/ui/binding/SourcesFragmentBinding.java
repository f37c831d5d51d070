/*
 * Binds the sources fragment layout: a back image, title text, search field, toolbar layout, two
 * divider views, a list and an included message layout. inflate creates the root unattached and
 * calls bind. bind resolves eight children in field order and wraps the included message view in
 * its own binding. It throws, naming the first child not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

public final class SourcesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  /**
   * Holds a nested binding that MessageBinding.bind builds from the child under
   * ViewIds.badConnectionView, not that view itself.
   */
  @NonNull
  public final MessageBinding badConnectionView;

  /**
   * Plain View fields accept a view of any class under their ids, so bind can fail on them only
   * when they are absent.
   */
  @NonNull
  public final View divider2View;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The appcompat SearchView, which is a separate class from the platform
   * android.widget.SearchView; a platform SearchView under this id would fail the cast in bind.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  private SourcesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull MessageBinding badConnectionView,
      @NonNull View divider2View, @NonNull View dividerView, @NonNull RecyclerView recyclerView,
      @NonNull SearchView searchView, @NonNull TextView titleTextView,
      @NonNull ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.badConnectionView = badConnectionView;
    this.divider2View = divider2View;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.titleTextView = titleTextView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is neither attached nor given parent-derived layout params.
   */
  @NonNull
  public static SourcesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SourcesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind expects. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SourcesFragmentBinding bind(@NonNull View rootView) {
    // Every child is required; the id of the first missing one is reported.
    int id;
    missingId: {
      id = ViewIds.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = ViewIds.badConnectionView;
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, so its own failures come before the
      // later lookups here.
      MessageBinding binding_badConnectionView = MessageBinding.bind(badConnectionView);

      id = ViewIds.divider2View;
      View divider2View = ViewBindings.findChildViewById(rootView, id);
      if (divider2View == null) {
        break missingId;
      }

      // Both dividers are required even though they are plain Views; divider2View is searched
      // before dividerView.
      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now, after every child was found.
      return new SourcesFragmentBinding((ConstraintLayout) rootView, backImageView,
          binding_badConnectionView, divider2View, dividerView, recyclerView, searchView,
          titleTextView, toolbarLayout);
    }
    // For example, if backImageView and the message view bind but divider2View is absent, id still
    // holds ViewIds.divider2View and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
