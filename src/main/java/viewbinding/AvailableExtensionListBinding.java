/*
 * Gives typed access to the views of the extension list layout. inflate creates the layout and
 * passes its root to bind. bind looks up each required child by id in a fixed order and returns a
 * binding that holds them, or throws naming the first id it cannot find. The included error layout
 * gets its own ErrorLayoutBinding. A binding can only be made through inflate or bind, since the
 * constructor is private.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;
import databinding.ErrorLayoutBinding;

/**
 * Binding for the list of extensions to add.
 */
public final class AvailableExtensionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button secondaryButton;

  /**
   * Wraps the included error layout, so its views are reached through this nested binding rather
   * than as fields here.
   */
  @NonNull
  public final ErrorLayoutBinding errorLayout;

  private AvailableExtensionListBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView title, @NonNull FrameLayout contentLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout emptyView, @NonNull Button actionButton, @NonNull Button secondaryButton, @NonNull ErrorLayoutBinding errorLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableExtensionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so attributes that need a parent's layout
    // params are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailableExtensionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent without attaching, then added afterwards. This way
    // the parent still supplies layout params while attaching stays optional. Passing true
    // requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(LayoutIds.fragment_available_extensions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableExtensionListBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the missing view. For
    // example, a layout without the title stops at ViewIds.title, and the exception reports that
    // id's resource name.
    int id;
    missingId: {
      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // The included layout is first found as a plain View and then bound below; a missing include
      // breaks out like any other view.
      View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutView == null) {
        break missingId;
      }
      ErrorLayoutBinding errorLayout = ErrorLayoutBinding.bind(errorLayoutView);

      // The root must be a ConstraintLayout; any other root fails this cast after every id check
      // has passed.
      return new AvailableExtensionListBinding((ConstraintLayout) rootView, toolbar, title, contentLayout, recyclerView, emptyView, actionButton, secondaryButton, errorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
