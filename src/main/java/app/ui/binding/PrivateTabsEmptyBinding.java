/*
 * Wraps an empty-private-tabs view that is already inflated. bind casts the root, finds its three
 * required children and builds an instance, throwing on the first child that is absent. The class
 * offers only bind, so the view must already exist before it is bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;

public final class PrivateTabsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken from the cast root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final TextView emptyPrivateTabsHint;

  @NonNull
  public final TextView emptyPrivateTabsTitle;

  @NonNull
  public final ImageView privateModeIcon;

  /**
   * Private, and reached only from bind after all three lookups have succeeded.
   */
  private PrivateTabsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull TextView emptyPrivateTabsHint,
      @NonNull TextView emptyPrivateTabsTitle, @NonNull ImageView privateModeIcon) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.emptyPrivateTabsHint = emptyPrivateTabsHint;
    this.emptyPrivateTabsTitle = emptyPrivateTabsTitle;
    this.privateModeIcon = privateModeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateTabsEmptyBinding bind(@NonNull View rootView) {
    // Every child is required; the id of the first missing one is reported.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if every child is present.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = ViewIds.emptyPrivateTabsHint;
      TextView emptyPrivateTabsHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyPrivateTabsHint == null) {
        break missingId;
      }

      id = ViewIds.emptyPrivateTabsTitle;
      TextView emptyPrivateTabsTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyPrivateTabsTitle == null) {
        break missingId;
      }

      id = ViewIds.privateModeIcon;
      ImageView privateModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (privateModeIcon == null) {
        break missingId;
      }

      // The binding holds one view under two names: the root cast here for rootView and the
      // earlier cast for containerView.
      return new PrivateTabsEmptyBinding((ConstraintLayout) rootView, containerView,
          emptyPrivateTabsHint, emptyPrivateTabsTitle, privateModeIcon);
    }
    // id names the first child not found, searched in the order hint, title, icon; getResourceName
    // renders it as a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
