/*
 * Binds an extension settings screen whose ConstraintLayout root holds a toolbar, two image views,
 * a title, a Group, a plain View, a RecyclerView and an included subscription block. bind resolves
 * each child by id in a fixed order. The included block is passed to ProSubscribeBinding.bind, so
 * the result nests a second binding rather than a raw view. A missing child stops binding with an
 * exception naming its id, and once an instance is built every field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

public final class ExtensionSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addToHomeImageView;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references; it
   * draws no content of its own.
   */
  @NonNull
  public final Group extensionsGroup;

  @NonNull
  public final TextView extensionsTitleTextView;

  /**
   * This field is a binding, not a view; its root view comes from its own getRoot.
   */
  @NonNull
  public final ProSubscribeBinding proSubscriptionLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View separateView;

  @NonNull
  public final ImageView settingsImageView;

  @NonNull
  public final Toolbar toolbar;

  private ExtensionSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addToHomeImageView, @NonNull Group extensionsGroup,
      @NonNull TextView extensionsTitleTextView, @NonNull ProSubscribeBinding proSubscriptionLayout,
      @NonNull RecyclerView recyclerView, @NonNull View separateView,
      @NonNull ImageView settingsImageView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addToHomeImageView = addToHomeImageView;
    this.extensionsGroup = extensionsGroup;
    this.extensionsTitleTextView = extensionsTitleTextView;
    this.proSubscriptionLayout = proSubscriptionLayout;
    this.recyclerView = recyclerView;
    this.separateView = separateView;
    this.settingsImageView = settingsImageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attach: the root is created without parent layout params, and the caller
   * adds it.
   */
  @NonNull
  public static ExtensionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtensionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so parent only lends layout params. attachToParent true calls addView on
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_extension_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtensionSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addToHomeImageView;
      ImageView addToHomeImageView = ViewBindings.findChildViewById(rootView, id);
      if (addToHomeImageView == null) {
        break missingId;
      }

      id = R.id.extensionsGroup;
      Group extensionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (extensionsGroup == null) {
        break missingId;
      }

      id = R.id.extensionsTitleTextView;
      TextView extensionsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (extensionsTitleTextView == null) {
        break missingId;
      }

      id = R.id.proSubscriptionLayout;
      // Looked up as a plain View because it serves only as the root handed to the nested binding
      // on the next step.
      View proSubscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (proSubscriptionLayout == null) {
        break missingId;
      }
      // This runs before the remaining lookups. Any exception thrown inside
      // ProSubscribeBinding.bind leaves this method directly, skipping the message built below.
      ProSubscribeBinding binding_proSubscriptionLayout = ProSubscribeBinding.bind(proSubscriptionLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separateView;
      View separateView = ViewBindings.findChildViewById(rootView, id);
      if (separateView == null) {
        break missingId;
      }

      id = R.id.settingsImageView;
      ImageView settingsImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingsImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The constructor receives the nested binding, not the raw included view.
      return new ExtensionSettingsBinding((ConstraintLayout) rootView, addToHomeImageView,
          extensionsGroup, extensionsTitleTextView, binding_proSubscriptionLayout, recyclerView,
          separateView, settingsImageView, toolbar);
    }
    // Reached only through a break, so id is the first of the eight ids whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
