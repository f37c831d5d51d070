/*
 * Holds typed references to the views of the fragment_unlimited_vpn_tutorial layout, whose root is
 * a CoordinatorLayout. The views include a ViewPager2, a TabLayout and a RecyclerView. Each
 * inflate method inflates the layout and passes its root to bind. bind looks up all eight required
 * children in order and either returns a binding with every field filled or throws, naming the
 * first view it could not find. Callers therefore never see a partly filled binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the unlimited VPN tutorial sheet.
 */
public final class FragmentUnlimitedVpnTutorialBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final Button purchaseButton;

  @NonNull
  public final LinearLayout sheet;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final RecyclerView subscriptions;

  /**
   * Private, so a binding can only be made by bind once all eight lookups have succeeded.
   */
  private FragmentUnlimitedVpnTutorialBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton closeButton, @NonNull TextView title, @NonNull TextView description, @NonNull ViewPager2 viewPager, @NonNull Button purchaseButton, @NonNull LinearLayout sheet, @NonNull TabLayout tabs, @NonNull RecyclerView subscriptions) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.title = title;
    this.description = description;
    this.viewPager = viewPager;
    this.purchaseButton = purchaseButton;
    this.sheet = sheet;
    this.tabs = tabs;
    this.subscriptions = subscriptions;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnlimitedVpnTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: inflates with no parent and does not attach the result anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnlimitedVpnTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from LayoutIds rather than R.layout. The parent is used only so the
    // inflater can derive layout params; attaching is done separately below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_unlimited_vpn_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnlimitedVpnTutorialBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the code after the labeled block can report which view was
    // absent. Lookups run from closeButton to subscriptions, and the first null stops the search.
    int id;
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

      id = ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.purchaseButton;
      Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.sheet;
      LinearLayout sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }

      // tabs and subscriptions are checked last. A layout missing both reports tabs, because the
      // search stops at the first missing view.
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.subscriptions;
      RecyclerView subscriptions = ViewBindings.findChildViewById(rootView, id);
      if (subscriptions == null) {
        break missingId;
      }

      // All fields are known to be non-null here. The cast throws ClassCastException if the root
      // handed to bind is not a CoordinatorLayout.
      return new FragmentUnlimitedVpnTutorialBinding((CoordinatorLayout) rootView, closeButton, title, description, viewPager, purchaseButton, sheet, tabs, subscriptions);
    }
    // Only a failed lookup gets here. The resource name of the last id tried becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
