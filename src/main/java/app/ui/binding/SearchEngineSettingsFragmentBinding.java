/*
 * Binds the search engine settings screen: an app bar with a toolbar, a done button and a
 * LinearLayout listing the engines, all inside a ConstraintLayout root. inflate builds the tree
 * and calls bind, which looks up four views by ID and throws, naming the first one that is absent.
 * The root serves twice, as the private view returned by getRoot and as the public
 * contentContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.google.android.material.appbar.AppBarLayout;

public final class SearchEngineSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This is the same object as the root, not a separate child, so changes through it affect the
   * whole screen's layout.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final LinearLayout searchEnginesLayout;

  @NonNull
  public final Toolbar toolbar;

  private SearchEngineSettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout contentContainer,
      @NonNull TextView doneButton, @NonNull LinearLayout searchEnginesLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentContainer = contentContainer;
    this.doneButton = doneButton;
    this.searchEnginesLayout = searchEnginesLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchEngineSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent: no container supplies layout params, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchEngineSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView below attaches the root, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_search_engine_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchEngineSettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order. That order only decides which ID appears in the error
      // when several are missing.
      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // contentContainer is the root itself, so it needs no lookup, can't be missing and leaves id
      // unchanged. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = ViewIds.doneButton;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = ViewIds.searchEnginesLayout;
      LinearLayout searchEnginesLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchEnginesLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and contentContainer end up referring to the same object.
      return new SearchEngineSettingsFragmentBinding((ConstraintLayout) rootView, appBarLayout,
          contentContainer, doneButton, searchEnginesLayout, toolbar);
    }
    // Example: if the engines list is absent, id holds ViewIds.searchEnginesLayout, the message
    // names it, and the toolbar lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
