/*
 * Binds the home search bar: a search field, a voice image, an arrow image and an empty Space.
 * inflate creates the tree from the layout resource, attaches it only on request, and passes the
 * root to bind. bind fills the four final fields or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class HomeSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView searchArrow;

  /**
   * A Space draws nothing, so holding it only gives access to its position and size within the
   * bar.
   */
  @NonNull
  public final Space searchMenuAnchor;

  /**
   * This is the appcompat SearchView, not the framework class; a framework SearchView with this id
   * fails the cast at its lookup.
   */
  @NonNull
  public final SearchView search;

  @NonNull
  public final ImageView voice;

  private HomeSearchBinding(@NonNull ConstraintLayout root, @NonNull ImageView searchArrow,
      @NonNull Space searchMenuAnchor, @NonNull SearchView search, @NonNull ImageView voice) {
    this.root = root;
    this.searchArrow = searchArrow;
    this.searchMenuAnchor = searchMenuAnchor;
    this.search = search;
    this.voice = voice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_home_search, parent, false);
    // Inflation above never attaches, so this is the only place the root joins the parent; parent
    // must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order is arrow, anchor, search, voice; a missing arrow is reported even if the others
    // are missing too.
    missingId: {
      id = ViewIds.searchArrowView;
      ImageView searchArrow = ViewBindings.findChildViewById(rootView, id);
      if (searchArrow == null) {
        break missingId;
      }

      id = ViewIds.searchMenuAnchorView;
      Space searchMenuAnchor = ViewBindings.findChildViewById(rootView, id);
      if (searchMenuAnchor == null) {
        break missingId;
      }

      id = ViewIds.searchView;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = ViewIds.voiceImageView;
      ImageView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      return new HomeSearchBinding((ConstraintLayout) rootView, searchArrow, searchMenuAnchor,
          search, voice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
