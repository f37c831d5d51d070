/*
 * Wraps an ad item layout whose root is itself the only referenced view, so bind needs no child
 * lookups and cannot fail for a missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravebex.evry.LayoutIds;

public final class MediationLargeAdItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  private MediationLargeAdItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediationLargeAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the FrameLayout root rather than the parent.
    View root = inflater.inflate(LayoutIds.layout_mediation_large_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediationLargeAdItemBinding bind(@NonNull View rootView) {
    // An explicit null check, since there is no child lookup here that would fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the frameLayout field, so both fields refer to the same object, and a
    // root that is not a FrameLayout throws ClassCastException here.
    FrameLayout frameLayout = (FrameLayout) rootView;

    return new MediationLargeAdItemBinding((FrameLayout) rootView, frameLayout);
  }
}
