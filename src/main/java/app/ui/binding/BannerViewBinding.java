/*
 * Gives typed access to a banner layout's text, icon and refresh button. It offers only bind, so
 * the caller must supply a view already inflated elsewhere. bind checks for each required child
 * and throws on the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;

/**
 * BannerViewBinding class. Provides access to views by IDs.
 *
 */
public final class BannerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bannerTextView;

  @NonNull
  public final ImageView iconImageView;

  /**
   * Same object as rootView, exposed publicly as the FrameLayout root.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView refreshButton;

  private BannerViewBinding(@NonNull FrameLayout rootView, @NonNull TextView bannerTextView,
      @NonNull ImageView iconImageView, @NonNull FrameLayout root,
      @NonNull ImageView refreshButton) {
    this.rootView = rootView;
    this.bannerTextView = bannerTextView;
    this.iconImageView = iconImageView;
    this.root = root;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerViewBinding bind(@NonNull View rootView) {
    int id;
    // id always tracks the current lookup, so a break leaves the missing ID in place for the error
    // path.
    missingId: {
      id = ViewIds.bannerTextView;
      TextView bannerTextView = ViewBindings.findChildViewById(rootView, id);
      if (bannerTextView == null) {
        break missingId;
      }

      id = ViewIds.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // This cast needs the banner root to be a FrameLayout; any other type throws
      // ClassCastException here before refreshButton is checked.
      FrameLayout root = (FrameLayout) rootView;

      id = ViewIds.refreshButton;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      return new BannerViewBinding((FrameLayout) rootView, bannerTextView, iconImageView, root,
          refreshButton);
    }
    // For example, a missing refreshButton reaches this point with id set to
    // ViewIds.refreshButton, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
