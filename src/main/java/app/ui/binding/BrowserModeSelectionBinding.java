/*
 * Binds the browser mode selection screen, whose root is a ConstraintLayout holding an app bar, a
 * toolbar, a tab layout and a ViewPager. Two inflate overloads create the tree: the one-argument
 * form forwards a null parent and false. Both end in bind, which finds each child by id and builds
 * the object only when all four are present. The TabLayout type comes from the app's
 * presentation.tabs package, not from the Material library.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.tabs.TabLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class BrowserModeSelectionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, so callers reach it as the screen's top-level view.
   */
  @NonNull private final ConstraintLayout rootLayout;

  @NonNull public final AppBarLayout appBarLayout;

  @NonNull public final ViewPager pagerView;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final Toolbar toolbar;

  private BrowserModeSelectionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull ViewPager pagerView,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.pagerView = pagerView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * With a null parent, LayoutInflater drops the root's layout_ attributes, since there is no
   * parent to build layout params from.
   */
  @NonNull
  public static BrowserModeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserModeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching manually after inflating with false keeps the parent-derived layout params.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_browser_mode_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserModeSelectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Checks run appBarLayout, pagerView, tabLayout, toolbar. The first one absent is the one
    // reported.
    missingId: {
      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.pagerView;
      ViewPager pagerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      // The lookup result is cast to the presentation.tabs TabLayout, so a view with this id of
      // another class throws ClassCastException.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after every child is found.
      return new BrowserModeSelectionBinding((ConstraintLayout) rootView, appBarLayout, pagerView,
          tabLayout, toolbar);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
