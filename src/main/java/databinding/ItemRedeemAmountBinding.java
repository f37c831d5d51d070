/*
 * Gives typed access to the amount and cost text views of a redeem-amount item whose root is a
 * ConstraintLayout. Callers either inflate the layout, which always finishes in bind, or hand an
 * already inflated view straight to bind. bind looks the two children up in order and builds the
 * binding only when both exist; otherwise it throws, naming the first id that was not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for a redeem amount item.
 */
public final class ItemRedeemAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final TextView costTextView;

  private ItemRedeemAmountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountTextView, @NonNull TextView costTextView) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.costTextView = costTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedeemAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedeemAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters suited to it, but attachToRoot stays
    // false and the add happens just below; attachToParent true therefore requires a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.layout_redeem_amount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedeemAmountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.costTextView;
      TextView costTextView = ViewBindings.findChildViewById(rootView, id);
      if (costTextView == null) {
        break missingId;
      }

      return new ItemRedeemAmountBinding((ConstraintLayout) rootView, amountTextView, costTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
