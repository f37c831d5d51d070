/*
 * Holds typed references to the views of the fragment_ai_threads layout: the ConstraintLayout
 * root, a RecyclerView, and a nested MessageTryAgainBinding for the badConnectionView child.
 * inflate creates the layout and delegates to bind, which looks up each required child by ID in
 * order and throws on the first one that is missing. The constructor is private and called only
 * from bind after every lookup succeeds, so each public field is non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

public final class AiThreadsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MessageTryAgainBinding badConnection;

  @NonNull
  public final RecyclerView recyclerView;

  private AiThreadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageTryAgainBinding badConnection, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.badConnection = badConnection;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiThreadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiThreadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that the inflated layout root, not the parent, is returned and
    // bound; parent still supplies layout params, and the root is added by hand when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_threads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiThreadsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's ID, so a single throw below serves every case.
    missingId: {
      id = R.id.badConnectionView;
      View badConnection = ViewBindings.findChildViewById(rootView, id);
      if (badConnection == null) {
        break missingId;
      }
      // The found view becomes the root of its own nested binding, which performs its own
      // required-view lookups.
      MessageTryAgainBinding binding_badConnection = MessageTryAgainBinding.bind(badConnection);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AiThreadsBinding((ConstraintLayout) rootView, binding_badConnection, recyclerView);
    }
    // getResourceName turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
