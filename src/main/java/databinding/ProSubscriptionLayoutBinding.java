/*
 * Wraps a pro-subscription layout whose single exposed view is its FrameLayout root, which serves
 * as both rootView and contentLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the pro subscription banner.
 */
public final class ProSubscriptionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  private ProSubscriptionLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProSubscriptionLayoutBinding bind(@NonNull View rootView) {
    // No child lookups are made, so bind has no missing-view path and fails only with
    // ClassCastException when the view is not a FrameLayout.
    FrameLayout contentLayout = (FrameLayout) rootView;
    return new ProSubscriptionLayoutBinding((FrameLayout) rootView, contentLayout);
  }
}
