/*
 * Gives typed access to a bottom sheet rooted in a CoordinatorLayout that pairs a share Button,
 * title, description and help text with an embedded player. The player is made of an
 * AdblockWebView, an overlay View, a placeholder image and a refresh image. Both inflate forms
 * build the tree and hand it to bind, which resolves all ten children in a fixed order. The result
 * is either an instance with every field filled or a NullPointerException naming the first ID that
 * was not found, since each field is required.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

import org.adblockplus.libadblockplus.android.webview.AdblockWebView;

public final class ShareAppSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView helpTextView;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Typed only as View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View videoPlayerOverlay;

  @NonNull
  public final ImageView videoPlayerPlaceholder;

  @NonNull
  public final ImageView videoPlayerRefresh;

  /**
   * Declared with the AdblockWebView type, so the view under this ID must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AdblockWebView videoPlayerWebView;

  private ShareAppSheetBinding(@NonNull CoordinatorLayout root, @NonNull ImageView closeImageView,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView descriptionTextView,
      @NonNull TextView helpTextView, @NonNull Button shareButton, @NonNull TextView titleTextView,
      @NonNull View videoPlayerOverlay, @NonNull ImageView videoPlayerPlaceholder,
      @NonNull ImageView videoPlayerRefresh, @NonNull AdblockWebView videoPlayerWebView) {
    this.root = root;
    this.closeImageView = closeImageView;
    this.containerLayout = containerLayout;
    this.descriptionTextView = descriptionTextView;
    this.helpTextView = helpTextView;
    this.shareButton = shareButton;
    this.titleTextView = titleTextView;
    this.videoPlayerOverlay = videoPlayerOverlay;
    this.videoPlayerPlaceholder = videoPlayerPlaceholder;
    this.videoPlayerRefresh = videoPlayerRefresh;
    this.videoPlayerWebView = videoPlayerWebView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShareAppSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareAppSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates detached even when attachToRoot is true and then adds the root to parent itself;
    // that path requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_bottomsheet_share_app, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareAppSheetBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run top to bottom and stop at the first null; a missing videoPlayerRefresh,
    // for example, breaks out after eight successful lookups with id holding
    // ViewIds.videoPlayerRefresh.
    missingId: {
      id = ViewIds.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = ViewIds.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.helpTextView;
      TextView helpTextView = ViewBindings.findChildViewById(rootView, id);
      if (helpTextView == null) {
        break missingId;
      }

      id = ViewIds.shareButton;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.videoPlayerOverlay;
      // Unlike its neighbours this is fetched as a plain View, matching the field type.
      View videoPlayerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerOverlay == null) {
        break missingId;
      }

      id = ViewIds.videoPlayerPlaceholder;
      ImageView videoPlayerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.videoPlayerRefresh;
      ImageView videoPlayerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerRefresh == null) {
        break missingId;
      }

      id = ViewIds.videoPlayerWebView;
      AdblockWebView videoPlayerWebView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerWebView == null) {
        break missingId;
      }

      // Only this return leaves the block normally; every failed check skips it and falls to the
      // throw below.
      return new ShareAppSheetBinding((CoordinatorLayout) rootView, closeImageView, containerLayout,
          descriptionTextView, helpTextView, shareButton, titleTextView, videoPlayerOverlay,
          videoPlayerPlaceholder, videoPlayerRefresh, videoPlayerWebView);
    }
    // The message joins a fixed prefix with the full resource name that getResourceName returns
    // for id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
