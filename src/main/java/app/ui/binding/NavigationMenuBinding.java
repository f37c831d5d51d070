/*
 * Gives typed access to the views of the navigation menu layout: close, refresh and share buttons,
 * a tab strip, a list, an ad banner slot, a user panel, and several card and container views.
 * inflate builds the tree from the menu layout and hands its root to bind. bind resolves each
 * child by id in a fixed order and constructs the binding only when all are present. The root
 * coordinator is exposed twice, through getRoot and the rootCoordinator field, which are the same
 * object. A missing child aborts binding with a NullPointerException naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.middlemenu.userpanel.UserPanelLayout;
import com.google.android.material.tabs.TabLayout;

public final class NavigationMenuBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Taken from the id bottomDividerLayout and typed as a plain View, so only View methods are
   * available without a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView closeButton;

  /**
   * Same object as the private rootView; bind assigns both from one cast of the root.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final CardView menuPanelCard;

  @NonNull
  public final ConstraintLayout menuPanelContainer;

  @NonNull
  public final FrameLayout middleMenuAdsBanner;

  /**
   * Bound from the id middleMenuCardView but typed ConstraintLayout, unlike menuPanelCard, which
   * is a CardView. The view in the layout must really be a ConstraintLayout, or the generic
   * lookup's assignment throws a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout middleMenuCard;

  @NonNull
  public final ConstraintLayout middleMenuContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final UserPanelLayout userPanel;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private NavigationMenuBinding(@NonNull CoordinatorLayout rootView, @NonNull View bottomDivider,
      @NonNull ImageView closeButton, @NonNull CoordinatorLayout rootCoordinator,
      @NonNull CardView menuPanelCard, @NonNull ConstraintLayout menuPanelContainer,
      @NonNull FrameLayout middleMenuAdsBanner, @NonNull ConstraintLayout middleMenuCard,
      @NonNull ConstraintLayout middleMenuContainer, @NonNull RecyclerView recyclerView,
      @NonNull ImageView refreshButton, @NonNull ImageView shareButton,
      @NonNull TabLayout tabLayout, @NonNull UserPanelLayout userPanel) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.closeButton = closeButton;
    this.rootCoordinator = rootCoordinator;
    this.menuPanelCard = menuPanelCard;
    this.menuPanelContainer = menuPanelContainer;
    this.middleMenuAdsBanner = middleMenuAdsBanner;
    this.middleMenuCard = middleMenuCard;
    this.middleMenuContainer = middleMenuContainer;
    this.recyclerView = recyclerView;
    this.refreshButton = refreshButton;
    this.shareButton = shareButton;
    this.tabLayout = tabLayout;
    this.userPanel = userPanel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_navigation_menu, parent, false);
    // attachToParent true needs a non-null parent. The inflate call above never attaches, so this
    // is the only place where the root joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationMenuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // The first failed lookup leaves the block with id still set to that view, so the error names
    // the earliest missing view in this order.
    missingId: {
      id = ViewIds.bottomDividerLayout;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root itself serves as rootCoordinator. This cast runs after only two lookups, so a
      // non-CoordinatorLayout root that has those two children fails here with a
      // ClassCastException rather than a missing-view error.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      id = ViewIds.menuPanelCardView;
      CardView menuPanelCard = ViewBindings.findChildViewById(rootView, id);
      if (menuPanelCard == null) {
        break missingId;
      }

      id = ViewIds.menuPanelContainer;
      ConstraintLayout menuPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuPanelContainer == null) {
        break missingId;
      }

      id = ViewIds.middleMenuAdsBannerLayout;
      FrameLayout middleMenuAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (middleMenuAdsBanner == null) {
        break missingId;
      }

      id = ViewIds.middleMenuCardView;
      ConstraintLayout middleMenuCard = ViewBindings.findChildViewById(rootView, id);
      if (middleMenuCard == null) {
        break missingId;
      }

      id = ViewIds.middleMenuContainer;
      ConstraintLayout middleMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleMenuContainer == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.refreshButton;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = ViewIds.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.userPanelLayout;
      // The lookup only checks that the view is present; the cast to UserPanelLayout happens on
      // assignment.
      UserPanelLayout userPanel = ViewBindings.findChildViewById(rootView, id);
      if (userPanel == null) {
        break missingId;
      }

      return new NavigationMenuBinding((CoordinatorLayout) rootView, bottomDivider, closeButton,
          rootCoordinator, menuPanelCard, menuPanelContainer, middleMenuAdsBanner, middleMenuCard,
          middleMenuContainer, recyclerView, refreshButton, shareButton, tabLayout, userPanel);
    }
    // Converts the saved id into its resource name, for example pkg:id/shareButton, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
