/*
 * Binds the fragment_theme_settings layout, rooted in a ConstraintLayout, to seven required
 * children, including a RecyclerView and a SettingsWithDescriptionSwitchItem. Both inflate
 * overloads end in bind. bind resolves each child by ID in field order and builds the instance
 * through the private constructor only once all seven are found. A missing child stops bind with a
 * NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.components.settings.SettingsWithDescriptionSwitchItem;

public final class ThemeSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so the view under this ID must be a ConstraintLayout or a subclass
   * of it for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout appBarLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Plain View; bind checks only that some view carries this ID.
   */
  @NonNull
  public final View sectionDividerView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView webDarkModeSectionView;

  @NonNull
  public final SettingsWithDescriptionSwitchItem webDarkModeSwitcher;

  private ThemeSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBarLayout, @NonNull ImageView backButton,
      @NonNull RecyclerView recyclerView, @NonNull View sectionDividerView,
      @NonNull TextView titleTextView, @NonNull TextView webDarkModeSectionView,
      @NonNull SettingsWithDescriptionSwitchItem webDarkModeSwitcher) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.sectionDividerView = sectionDividerView;
    this.titleTextView = titleTextView;
    this.webDarkModeSectionView = webDarkModeSectionView;
    this.webDarkModeSwitcher = webDarkModeSwitcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns this layout's root, which bind needs. Attaching,
    // when requested, happens through addView below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_theme_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeSettingsBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and lands on the error path with id holding the
    // failing ID. For example, if sectionDividerView is missing, appBarLayout, backButton and
    // recyclerView were already found and the message names sectionDividerView.
    missingId: {
      id = ViewIds.appBarLayout;
      ConstraintLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.sectionDividerView;
      View sectionDividerView = ViewBindings.findChildViewById(rootView, id);
      if (sectionDividerView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.webDarkModeSectionView;
      TextView webDarkModeSectionView = ViewBindings.findChildViewById(rootView, id);
      if (webDarkModeSectionView == null) {
        break missingId;
      }

      id = ViewIds.webDarkModeSwitcher;
      SettingsWithDescriptionSwitchItem webDarkModeSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (webDarkModeSwitcher == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // after all seven lookups pass.
      return new ThemeSettingsBinding((ConstraintLayout) rootView, appBarLayout, backButton,
          recyclerView, sectionDividerView, titleTextView, webDarkModeSectionView,
          webDarkModeSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
