package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the Chrome offer of the daily reward.
 */
public final class ChromeOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  private ChromeOfferBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChromeOfferBinding bind(@NonNull View rootView) {
    ConstraintLayout containerLayout = (ConstraintLayout) rootView;
    return new ChromeOfferBinding((ConstraintLayout) rootView, containerLayout);
  }
}
