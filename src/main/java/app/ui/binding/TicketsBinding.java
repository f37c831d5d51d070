/*
 * Binds fragment_tickets: a toolbar group with a back image, title and search field, plus two
 * dividers, a RecyclerView and an included message view. Either inflate overload builds the layout
 * and passes it to bind. bind resolves each child by id in field order and throws naming the first
 * absent one. The included view is wrapped in its own MessageBinding, so callers reach its
 * contents through badConnectionView rather than as a raw view.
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

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class TicketsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backImageView;

  /**
   * Holds a MessageBinding, not a View: bind wraps the view found under badConnectionView's id.
   */
  @NonNull
  public final MessageBinding badConnectionView;

  @NonNull
  public final View divider2View;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  private TicketsBinding(@NonNull ConstraintLayout root, @NonNull ImageView backImageView,
      @NonNull MessageBinding badConnectionView, @NonNull View divider2View,
      @NonNull View dividerView, @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull TextView titleTextView, @NonNull ConstraintLayout toolbarLayout) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static TicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false keeps addView out of reach, and the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always false; the manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a miss reports its resource name.
    int id;
    // Eight ids are checked in field order. A break here goes to the throw, so only the first
    // missing view is named.
    missingId: {
      id = ViewIds.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = ViewIds.badConnectionView;
      // Found as a plain View first, so the null check can report this id before the view is
      // handed on.
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // Runs only after the included root has been found. Whatever MessageBinding.bind needs from
      // inside the include is left to that call, not to this block.
      MessageBinding binding_badConnectionView = MessageBinding.bind(badConnectionView);

      id = ViewIds.divider2View;
      View divider2View = ViewBindings.findChildViewById(rootView, id);
      if (divider2View == null) {
        break missingId;
      }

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

      // The root is cast only here. A fragment_tickets whose top view is not a ConstraintLayout
      // fails with ClassCastException after every lookup has passed.
      return new TicketsBinding((ConstraintLayout) rootView, backImageView,
          binding_badConnectionView, divider2View, dividerView, recyclerView, searchView,
          titleTextView, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
