/*
 * Binds the AI chat settings screen: a ConstraintLayout root with an app bar, toolbar, tab strip,
 * pager, divider and a layout holding a pro-search check box. inflate passes the new tree's root
 * to bind. bind looks up seven children by id in declaration order and builds the binding only
 * when all are found; otherwise it throws with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.tabs.TabLayout;

public final class AiChatSettingsBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout appBarLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ViewPager pagerView;

  @NonNull
  public final CheckBox proSearchCheckBox;

  @NonNull
  public final LinearLayout proSearchLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  private AiChatSettingsBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout appBarLayout, @NonNull View dividerView,
      @NonNull ViewPager pagerView, @NonNull CheckBox proSearchCheckBox,
      @NonNull LinearLayout proSearchLayout, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.dividerView = dividerView;
    this.pagerView = pagerView;
    this.proSearchCheckBox = proSearchCheckBox;
    this.proSearchLayout = proSearchLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AiChatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater, so the bound view is the layout's own root;
    // a true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.fragment_ai_chat_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.appBarLayout;
      // If the view found under an id is not of the declared type, this assignment throws
      // ClassCastException instead of taking the missing-view path.
      ConstraintLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.pagerView;
      ViewPager pagerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      id = ViewIds.proSearchCheckBox;
      CheckBox proSearchCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (proSearchCheckBox == null) {
        break missingId;
      }

      id = ViewIds.proSearchLayout;
      LinearLayout proSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (proSearchLayout == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      // TabLayout here is the app's own class, so the layout must declare that class, or a
      // subclass of it, under this id.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AiChatSettingsBinding((ConstraintLayout) rootView, appBarLayout, dividerView,
          pagerView, proSearchCheckBox, proSearchLayout, tabLayout, toolbar);
    }
    // Only the first missing id is reported, even if later lookups would also fail, because the
    // block is left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
