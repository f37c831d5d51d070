/*
 * Binds the fragment_home_tutorial layout on a CoordinatorLayout root, exposing a close image
 * button, a ViewPager2, a bottom-sheet LinearLayout and a TabLayout. inflate inflates the layout
 * and delegates to bind, and bind also accepts a root inflated elsewhere. bind resolves the four
 * children in a fixed order, throwing on the first miss, so a returned binding has every field
 * non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the home tutorial.
 */
public final class FragmentHomeTutorialBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentHomeTutorialBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton closeButton, @NonNull ViewPager2 viewPager, @NonNull LinearLayout bottomSheetLayout, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.viewPager = viewPager;
    this.bottomSheetLayout = bottomSheetLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent supplies layout parameters without the view being attached;
    // addView below attaches it only when attachToParent is true, and a null parent then fails.
    View root = inflater.inflate(R.layout.fragment_home_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Order is closeButton, viewPager, bottomSheetLayout, tabLayout; if the first two resolve but
    // bottomSheetLayout is absent, tabLayout is never searched and the message names
    // R.id.bottomSheetLayout.
    missingId: {
      // closeButton, viewPager and tabLayout ids come from ViewIds while bottomSheetLayout uses
      // R.id; the lookup treats them alike.
      id = ViewIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.bottomSheetLayout;
      LinearLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // All four children are non-null here; the cast throws ClassCastException if the root is not
      // a CoordinatorLayout.
      return new FragmentHomeTutorialBinding((CoordinatorLayout) rootView, closeButton, viewPager, bottomSheetLayout, tabLayout);
    }
    // getResourceName maps the failed numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
