/*
 * Binds a panel layout with two BrowserAdsBannerLayout slots, comment and share
 * ManageResourceItemLayouts, a social-action ConstraintLayout and a YouMayLikeLayout, exposing
 * each as a typed field. inflate builds layout_manage_resource_panel and hands it to bind. bind
 * looks up each child by id and throws on the first one absent, while container is simply the root
 * itself. Once bind returns, every field is set, and getRoot gives the same ConstraintLayout as
 * container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.browser.youmaylike.YouMayLikeLayout;
import com.bravebex.evry.presentation.presentation.ads.banners.BrowserAdsBannerLayout;
import com.bravebex.evry.presentation.resourcebottom.ManageResourceItemLayout;

public final class ManageResourcePanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final BrowserAdsBannerLayout bottomBannerAdDownLayout;

  @NonNull
  public final BrowserAdsBannerLayout bottomBannerAdUpLayout;

  @NonNull
  public final ManageResourceItemLayout commentItemLayout;

  /**
   * Same object as root: bind fills it by casting rootView, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ManageResourceItemLayout shareItemLayout;

  @NonNull
  public final ConstraintLayout socialActionLayout;

  @NonNull
  public final YouMayLikeLayout youMayLikeLayout;

  private ManageResourcePanelBinding(@NonNull ConstraintLayout root,
      @NonNull BrowserAdsBannerLayout bottomBannerAdDownLayout,
      @NonNull BrowserAdsBannerLayout bottomBannerAdUpLayout,
      @NonNull ManageResourceItemLayout commentItemLayout, @NonNull ConstraintLayout container,
      @NonNull ManageResourceItemLayout shareItemLayout,
      @NonNull ConstraintLayout socialActionLayout, @NonNull YouMayLikeLayout youMayLikeLayout) {
    this.root = root;
    this.bottomBannerAdDownLayout = bottomBannerAdDownLayout;
    this.bottomBannerAdUpLayout = bottomBannerAdUpLayout;
    this.commentItemLayout = commentItemLayout;
    this.container = container;
    this.shareItemLayout = shareItemLayout;
    this.socialActionLayout = socialActionLayout;
    this.youMayLikeLayout = youMayLikeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ManageResourcePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the parent only lends layout params. The manual addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_manage_resource_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageResourcePanelBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a miss reports its resource name.
    int id;
    // Lookups follow field order: banner down, banner up, comment item, share item, social group,
    // then you-may-like. A break jumps to the throw, so only the earliest absent view is reported.
    missingId: {
      id = ViewIds.bottomBannerAdDownLayout;
      // Custom layout types come back through the generic return of findChildViewById. A view of
      // another class under this id fails here with ClassCastException, not with the missing-view
      // message.
      BrowserAdsBannerLayout bottomBannerAdDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerAdDownLayout == null) {
        break missingId;
      }

      id = ViewIds.bottomBannerAdUpLayout;
      BrowserAdsBannerLayout bottomBannerAdUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerAdUpLayout == null) {
        break missingId;
      }

      id = ViewIds.commentItemLayout;
      ManageResourceItemLayout commentItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentItemLayout == null) {
        break missingId;
      }

      // No lookup happens here, so id still names commentItemLayout. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.shareItemLayout;
      ManageResourceItemLayout shareItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareItemLayout == null) {
        break missingId;
      }

      id = ViewIds.socialActionLayout;
      ConstraintLayout socialActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialActionLayout == null) {
        break missingId;
      }

      id = ViewIds.youMayLikeLayout;
      YouMayLikeLayout youMayLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (youMayLikeLayout == null) {
        break missingId;
      }

      return new ManageResourcePanelBinding((ConstraintLayout) rootView, bottomBannerAdDownLayout,
          bottomBannerAdUpLayout, commentItemLayout, container, shareItemLayout, socialActionLayout,
          youMayLikeLayout);
    }
    // id holds the value of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
