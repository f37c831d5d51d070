/*
 * Holds the views of the hide-ads tutorial sheet: a CoordinatorLayout root with a close button, a
 * title, two ad buttons and the bottom-sheet layout. inflate builds fragment_hide_ads_tutorial and
 * passes its root to bind. bind checks five required children in order and fails on the first one
 * that is absent, so a binding only exists when every field below is non-null.
 */
package bindings;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the hide-ads tutorial sheet.
 */
public final class HideAdsTutorialBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button enableAdsButton;

  @NonNull
  public final Button turnOffAdsButton;

  @NonNull
  public final LinearLayout bottomSheetLayout;

  /**
   * Private, so instances come only from bind, after all five lookups have succeeded.
   */
  private HideAdsTutorialBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton closeButton, @NonNull TextView titleTextView, @NonNull Button enableAdsButton, @NonNull Button turnOffAdsButton, @NonNull LinearLayout bottomSheetLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleTextView = titleTextView;
    this.enableAdsButton = enableAdsButton;
    this.turnOffAdsButton = turnOffAdsButton;
    this.bottomSheetLayout = bottomSheetLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HideAdsTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HideAdsTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the sheet's own root; a request to attach is honoured
    // afterwards with addView.
    View root = inflater.inflate(LayoutIds.fragment_hide_ads_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HideAdsTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is closeButton, titleTextView, enableAdsButton, turnOffAdsButton,
    // bottomSheetLayout. If, say, both the title and the sheet layout are absent, the exception
    // names the title, because the block breaks at the first miss.
    missingId: {
      id = ViewIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This id comes from R.id while most others here come from ViewIds; both kinds are looked up
      // the same way under rootView.
      id = R.id.enableAdsButton;
      Button enableAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (enableAdsButton == null) {
        break missingId;
      }

      id = ViewIds.turnOffAdsButton;
      Button turnOffAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (turnOffAdsButton == null) {
        break missingId;
      }

      id = R.id.bottomSheetLayout;
      LinearLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      // A root of any type other than CoordinatorLayout fails this cast.
      return new HideAdsTutorialBinding((CoordinatorLayout) rootView, closeButton, titleTextView, enableAdsButton, turnOffAdsButton, bottomSheetLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
