/*
 * Gives typed access to a domain list screen: an app bar and toolbar, an edit text with an add
 * button, a settings row and a recycler view of selected domains, all under a ConstraintLayout
 * root. Both inflate overloads create the tree and pass it to bind. bind searches six children in
 * a fixed order and only then builds the wrapper. A missing child ends the search with an
 * exception naming that id; a child of the wrong type, or a root that is not a ConstraintLayout,
 * produces ClassCastException instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class WhiteListedDomainsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as ImageView, so the layout must use an ImageView or a subclass of it for this id.
   */
  @NonNull
  public final ImageView addDomainButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText enterDomainEditText;

  @NonNull
  public final RecyclerView selectedDomainsRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topSettingsLinearLayout;

  private WhiteListedDomainsBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView addDomainButton, @NonNull AppBarLayout appBarLayout,
      @NonNull EditText enterDomainEditText, @NonNull RecyclerView selectedDomainsRecyclerView,
      @NonNull Toolbar toolbar, @NonNull LinearLayout topSettingsLinearLayout) {
    this.root = root;
    this.addDomainButton = addDomainButton;
    this.appBarLayout = appBarLayout;
    this.enterDomainEditText = enterDomainEditText;
    this.selectedDomainsRecyclerView = selectedDomainsRecyclerView;
    this.toolbar = toolbar;
    this.topSettingsLinearLayout = topSettingsLinearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WhiteListedDomainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns this layout's root; a
    // non-null parent still provides layout params.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.fragment_white_listed_domains, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteListedDomainsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteListedDomainsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.addDomainButton;
      // Each direct child's subtree is searched in turn, so if the id were repeated, the first
      // match in child order would win.
      ImageView addDomainButton = ViewBindings.findChildViewById(rootView, id);
      if (addDomainButton == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.appBarLayout;
      // Same appBarLayout id as in other list layouts; only this root's subtree is searched, so
      // those views cannot be matched.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.enterDomainEditText;
      // A subclass of EditText also passes the cast, since the assignment only needs the view to
      // be an EditText.
      EditText enterDomainEditText = ViewBindings.findChildViewById(rootView, id);
      if (enterDomainEditText == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.selectedDomainsRecyclerView;
      RecyclerView selectedDomainsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectedDomainsRecyclerView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.topSettingsLinearLayout;
      // This is the last check; reaching the return below means all six lookups found a view of a
      // castable type.
      LinearLayout topSettingsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (topSettingsLinearLayout == null) {
        break missingId;
      }

      // The root cast here is the only check of its type, so a root that is not a ConstraintLayout
      // is detected only after all six lookups succeed.
      return new WhiteListedDomainsBinding((ConstraintLayout) rootView, addDomainButton,
          appBarLayout, enterDomainEditText, selectedDomainsRecyclerView, toolbar,
          topSettingsLinearLayout);
    }
    // For example, with the edit text missing, id holds enterDomainEditText's id; the recycler,
    // toolbar and settings row are then not checked at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
