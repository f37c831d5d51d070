/*
 * Builds the extensions card from layout_extensions. inflate loads the layout without attaching
 * it, adds it to the parent by hand when asked, and passes the root to bind. bind casts the root
 * to CardView, which serves both as the root and as cardView. It then requires the extensions list
 * and wraps the included subscription area in a nested ProSubscriptionBinding. If a view is
 * missing, it throws with the resource name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class ExtensionsBinding implements ViewBinding {
  @NonNull
  private final CardView rootCardView;

  /**
   * The same CardView that getRoot returns, filled by casting the root.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView extensionsRecyclerView;

  /**
   * A nested binding over the included subscription view, built inside bind once that view is
   * found.
   */
  @NonNull
  public final ProSubscriptionBinding proSubscriptionLayout;

  private ExtensionsBinding(@NonNull CardView rootCardView, @NonNull CardView cardView,
      @NonNull RecyclerView extensionsRecyclerView,
      @NonNull ProSubscriptionBinding proSubscriptionLayout) {
    this.rootCardView = rootCardView;
    this.cardView = cardView;
    this.extensionsRecyclerView = extensionsRecyclerView;
    this.proSubscriptionLayout = proSubscriptionLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCardView;
  }

  @NonNull
  public static ExtensionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument inflate exists here; parent may be null only when attachToParent is
    // false, because the attach step calls addView on it.
    View root = inflater.inflate(LayoutIds.layout_extensions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtensionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first, so a root that is not a CardView throws ClassCastException before
      // any lookup.
      CardView cardView = (CardView) rootView;

      id = ViewIds.extensionsRecyclerView;
      RecyclerView extensionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (extensionsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.proSubscriptionLayout;
      View proSubscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (proSubscriptionLayout == null) {
        break missingId;
      }
      // The include is bound only after the null check above, so ProSubscriptionBinding.bind
      // always receives an existing view.
      ProSubscriptionBinding binding_proSubscriptionLayout = ProSubscriptionBinding.bind(proSubscriptionLayout);

      return new ExtensionsBinding((CardView) rootView, cardView, extensionsRecyclerView,
          binding_proSubscriptionLayout);
    }
    // Example: with the list present but the subscription include missing, id holds
    // ViewIds.proSubscriptionLayout and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
