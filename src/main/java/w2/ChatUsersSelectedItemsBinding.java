package w2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the selected users of the chat invite.
 */
public final class ChatUsersSelectedItemsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout selectedItemsContainer;

  @NonNull
  public final Flow itemsFlow;

  private ChatUsersSelectedItemsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout selectedItemsContainer, @NonNull Flow itemsFlow) {
    this.rootView = rootView;
    this.selectedItemsContainer = selectedItemsContainer;
    this.itemsFlow = itemsFlow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatUsersSelectedItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatUsersSelectedItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_users_selected_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatUsersSelectedItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selectedItemsContainer;
      FrameLayout selectedItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemsContainer == null) {
        break missingId;
      }

      id = ViewIds.itemsFlow;
      Flow itemsFlow = ViewBindings.findChildViewById(rootView, id);
      if (itemsFlow == null) {
        break missingId;
      }

      return new ChatUsersSelectedItemsBinding((FrameLayout) rootView, selectedItemsContainer, itemsFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
