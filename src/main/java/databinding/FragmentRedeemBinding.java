package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the redeem screen.
 */
public final class FragmentRedeemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView coinsValue;

  @NonNull
  public final RecyclerView vendorsRecyclerView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final NoConnectionBinding textNoConnection;

  private FragmentRedeemBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView coinsValue, @NonNull RecyclerView vendorsRecyclerView, @NonNull ProgressBar loading, @NonNull NoConnectionBinding textNoConnection) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.coinsValue = coinsValue;
    this.vendorsRecyclerView = vendorsRecyclerView;
    this.loading = loading;
    this.textNoConnection = textNoConnection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.coinsValue;
      TextView coinsValue = ViewBindings.findChildViewById(rootView, id);
      if (coinsValue == null) {
        break missingId;
      }

      id = R.id.vendorsRecyclerView;
      RecyclerView vendorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vendorsRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.textNoConnection;
      View textNoConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (textNoConnectionView == null) {
        break missingId;
      }
      NoConnectionBinding textNoConnection = NoConnectionBinding.bind(textNoConnectionView);

      return new FragmentRedeemBinding((ConstraintLayout) rootView, toolbar, coinsValue, vendorsRecyclerView, loading, textNoConnection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
