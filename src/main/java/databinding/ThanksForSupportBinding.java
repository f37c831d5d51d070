/*
 * Binds the fragment_thanks_for_support layout: a CoordinatorLayout root holding a sheet with
 * close and dismiss buttons, a title and a description. inflate creates the tree unattached,
 * attaches it on request, and delegates to bind. bind checks the five children one at a time in
 * the order of the fields and builds the binding only when every one is found. Otherwise it
 * throws, naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the thanks-for-support sheet.
 */
public final class ThanksForSupportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final ConstraintLayout sheet;

  /**
   * Private; the only caller is bind, which passes views already checked to be non-null.
   */
  private ThanksForSupportBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton closeButton, @NonNull TextView title, @NonNull TextView description, @NonNull Button dismissButton, @NonNull ConstraintLayout sheet) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.title = title;
    this.description = description;
    this.dismissButton = dismissButton;
    this.sheet = sheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThanksForSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThanksForSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment keeps the return value equal to the layout root, which bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_thanks_for_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThanksForSupportBinding bind(@NonNull View rootView) {
    int id;
    // The first two ids come from ViewIds and the last three from R.id. Keeping id current before
    // each lookup is what lets the error below name the right view.
    missingId: {
      id = ViewIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // The sheet is looked up last. If it is missing but every earlier view exists, the error
      // names R.id.sheet.
      id = R.id.sheet;
      ConstraintLayout sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a CoordinatorLayout; any other type
      // throws ClassCastException here.
      return new ThanksForSupportBinding((CoordinatorLayout) rootView, closeButton, title, description, dismissButton, sheet);
    }
    // Example: with title absent, the block exits with id equal to ViewIds.title, and the
    // exception text is the fixed prefix followed by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
