/*
 * Binds the profile reactions layout to five parts: an anonymous-user text, an included retry
 * message block wrapped as MessageTryAgainBinding, a horizontal scroll container, and two separate
 * RecyclerViews named reactionsView and recyclerView. inflate creates the root unattached and
 * delegates to bind. bind resolves ids in declaration order and throws on the first missing one,
 * so every field of a returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class ProfileReactionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anonymousUserText;

  @NonNull
  public final MessageTryAgainBinding badConnection;

  @NonNull
  public final HorizontalScrollView reactionsContainer;

  @NonNull
  public final RecyclerView reactionsView;

  @NonNull
  public final RecyclerView recyclerView;

  private ProfileReactionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView anonymousUserText, @NonNull MessageTryAgainBinding badConnection,
      @NonNull HorizontalScrollView reactionsContainer, @NonNull RecyclerView reactionsView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.anonymousUserText = anonymousUserText;
    this.badConnection = badConnection;
    this.reactionsContainer = reactionsContainer;
    this.reactionsView = reactionsView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root, which is the view bind
    // expects. Setting attachToParent to true requires a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.layout_profile_reactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileReactionsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent lookup, so a break leaves it pointing at the missing view
    // for the message below.
    missingId: {
      id = ViewIds.anonymousUserTextView;
      TextView anonymousUserText = ViewBindings.findChildViewById(rootView, id);
      if (anonymousUserText == null) {
        break missingId;
      }

      id = ViewIds.badConnectionView;
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // The include is passed to MessageTryAgainBinding.bind only after the null check, so an
      // absent include fails here with badConnectionView's id.
      MessageTryAgainBinding badConnection = MessageTryAgainBinding.bind(badConnectionView);

      id = ViewIds.reactionsContainer;
      HorizontalScrollView reactionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reactionsContainer == null) {
        break missingId;
      }

      id = ViewIds.reactionsView;
      RecyclerView reactionsView = ViewBindings.findChildViewById(rootView, id);
      if (reactionsView == null) {
        break missingId;
      }

      // The two RecyclerViews are looked up under different ids. If those ids were swapped in the
      // layout, no error would occur, but each field would refer to the other list.
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ProfileReactionsBinding((ConstraintLayout) rootView, anonymousUserText,
          badConnection, reactionsContainer, reactionsView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
