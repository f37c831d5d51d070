/*
 * Wraps a layout whose root FrameLayout is the only view exposed, as container. inflate builds it
 * and calls bind, which looks up no children, so the only failures are a null root or one that is
 * not a FrameLayout.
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

public final class MediationSmallAdItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private MediationSmallAdItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediationSmallAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_mediation_small_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediationSmallAdItemBinding bind(@NonNull View rootView) {
    // An explicit null check, since the cast alone lets null through and nothing else here would
    // dereference rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and the root field end up as the same FrameLayout.
    FrameLayout container = (FrameLayout) rootView;

    return new MediationSmallAdItemBinding((FrameLayout) rootView, container);
  }
}
