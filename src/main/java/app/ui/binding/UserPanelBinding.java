/*
 * Wraps a user panel layout: two cards, two custom panel items and an included pro-status view,
 * with a LinearLayout root also used as the container. inflate inflates and calls bind. bind
 * checks five children in order, casting the root to LinearLayout between the fourth and fifth,
 * and wraps the included view in ProStatusBinding. Either all six fields are filled and the
 * wrapper returned, or an exception names the first id that had no match.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.presentation.middlemenu.userpanel.UserPanelItem;

public final class UserPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Bound from the id adblockTextView, so the field and layout id names differ; the lookup casts
   * that view to UserPanelItem.
   */
  @NonNull
  public final UserPanelItem adblockItem;

  @NonNull
  public final CardView statsCardView;

  /**
   * Likewise bound from the id timeSavedTextView rather than an id matching the field name.
   */
  @NonNull
  public final UserPanelItem timeSavedItem;

  @NonNull
  public final CardView userPanelCardView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProStatusBinding userProfileAiBrowser;

  private UserPanelBinding(@NonNull LinearLayout root, @NonNull UserPanelItem adblockItem,
      @NonNull CardView statsCardView, @NonNull UserPanelItem timeSavedItem,
      @NonNull CardView userPanelCardView, @NonNull LinearLayout container,
      @NonNull ProStatusBinding userProfileAiBrowser) {
    this.root = root;
    this.adblockItem = adblockItem;
    this.statsCardView = statsCardView;
    this.timeSavedItem = timeSavedItem;
    this.userPanelCardView = userPanelCardView;
    this.container = container;
    this.userProfileAiBrowser = userProfileAiBrowser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching lets inflate return the panel's own root, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.layout_user_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.adblockTextView;
      // findChildViewById casts the found view to UserPanelItem. If the layout puts a different
      // view type under this id, ClassCastException is thrown instead of the missing-id message.
      UserPanelItem adblockItem = ViewBindings.findChildViewById(rootView, id);
      if (adblockItem == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.statsCardView;
      CardView statsCardView = ViewBindings.findChildViewById(rootView, id);
      if (statsCardView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.timeSavedTextView;
      UserPanelItem timeSavedItem = ViewBindings.findChildViewById(rootView, id);
      if (timeSavedItem == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.userPanelCardView;
      CardView userPanelCardView = ViewBindings.findChildViewById(rootView, id);
      if (userPanelCardView == null) {
        break missingId;
      }

      // The container is the root cast to LinearLayout; this runs before the last lookup, so a
      // wrong root type fails before userProfileAiBrowser is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = com.bravebex.evry.ViewIds.userProfileAiBrowser;
      View userProfileAiBrowser = ViewBindings.findChildViewById(rootView, id);
      if (userProfileAiBrowser == null) {
        break missingId;
      }
      // The nested binding is stored, not the raw view; anything ProStatusBinding.bind throws
      // propagates straight out of this method.
      ProStatusBinding binding_userProfileAiBrowser = ProStatusBinding.bind(userProfileAiBrowser);

      return new UserPanelBinding((LinearLayout) rootView, adblockItem, statsCardView,
          timeSavedItem, userPanelCardView, container, binding_userProfileAiBrowser);
    }
    // If statsCardView is missing, the block is left before timeSavedTextView is searched, so only
    // statsCardView's name appears even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
