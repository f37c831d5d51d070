/*
 * Binds the browser tabs screen: a list plus two empty-state panels, each wrapped in its own
 * binding. The one-argument inflate forwards to the three-argument form, which inflates and hands
 * the root to bind. bind finds the children in a fixed order and binds each panel as soon as its
 * view is found. It throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class BrowserTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final PrivateTabsEmptyBinding emptyIncognitoTabs;

  @NonNull
  public final EmptyTabBinding emptyNormalTabs;

  @NonNull
  public final RecyclerView recycler;

  private BrowserTabsBinding(@NonNull ConstraintLayout root,
      @NonNull PrivateTabsEmptyBinding emptyIncognitoTabs,
      @NonNull EmptyTabBinding emptyNormalTabs, @NonNull RecyclerView recycler) {
    this.root = root;
    this.emptyIncognitoTabs = emptyIncognitoTabs;
    this.emptyNormalTabs = emptyNormalTabs;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BrowserTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_browser_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserTabsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = ViewIds.emptyIncognitoTabsView;
      View emptyIncognitoTabs = ViewBindings.findChildViewById(rootView, id);
      if (emptyIncognitoTabs == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so anything it throws leaves this method
      // before the normal-tabs and list ids are checked.
      PrivateTabsEmptyBinding emptyIncognitoTabsBinding = PrivateTabsEmptyBinding.bind(emptyIncognitoTabs);

      id = ViewIds.emptyNormalTabsView;
      View emptyNormalTabs = ViewBindings.findChildViewById(rootView, id);
      if (emptyNormalTabs == null) {
        break missingId;
      }
      EmptyTabBinding emptyNormalTabsBinding = EmptyTabBinding.bind(emptyNormalTabs);

      id = ViewIds.recyclerView;
      // The result type follows the variable, so a view with this id that is not a RecyclerView
      // throws ClassCastException instead of reaching the null check.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new BrowserTabsBinding((ConstraintLayout) rootView, emptyIncognitoTabsBinding,
          emptyNormalTabsBinding, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
