/*
 * Binds the space-details fragment layout: an app bar, a ViewPager, the app's own tab layout and
 * an appcompat toolbar. Callers can inflate through either inflate overload, both of which reach
 * bind, or call bind on an existing root. bind finds the four children in order and throws, naming
 * the first one that is absent. The finished binding exposes them as final fields and the root
 * through getRoot.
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

public final class SpaceDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ViewPager pagerView;

  /**
   * Typed to the app's own TabLayout class rather than the Material one, so the element under this
   * id must be that class.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * The appcompat Toolbar, which is a separate class from the platform android.widget.Toolbar; the
   * element must be the appcompat one or a subclass of it.
   */
  @NonNull
  public final Toolbar toolbar;

  private SpaceDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ViewPager pagerView,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.pagerView = pagerView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpaceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets the fragment's root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_space_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpaceDetailsBinding bind(@NonNull View rootView) {
    // Every child is required; the id of the first missing one is reported.
    int id;
    missingId: {
      // AppBarLayout is looked up first, so when several children are absent the message names it
      // ahead of the others.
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
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast after all four lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SpaceDetailsBinding((ConstraintLayout) rootView, appBarLayout, pagerView,
          tabLayout, toolbar);
    }
    // For example, with appBarLayout and pagerView found but tabLayout absent, id holds
    // ViewIds.tabLayout and getResourceName supplies its entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
