/*
 * Holds typed references to the views of the fragment_adblock_settings layout, so callers reach
 * them without doing their own lookups. A binding comes from inflate, which inflates that layout
 * and hands the new root to bind, or from bind called directly on a view that already holds the
 * layout. bind resolves each required id under the root in a fixed order and builds the instance
 * only when every one is found. The first missing id stops it with a NullPointerException naming
 * that id. Every public field is final, so the references stay fixed for the life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.components.settings.SettingsSwitchItem;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The constructor is private, so instances come only through bind, and each field is filled from a
 * lookup that succeeded.
 */
public final class AdblockSettingsBinding implements ViewBinding {
    /**
     * Root of the layout, kept private and exposed through getRoot; it is the same object as the
     * public container field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SettingsSwitchItem adBlockItem;

    @NonNull
    public final TextView adblockSettingsTitleTextView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Not looked up by id: bind fills it with the root itself cast to ConstraintLayout, so
     * container and getRoot return one object.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final RecyclerView selectedDomainsRecyclerView;

    @NonNull
    public final TextView subscriptionsDescriptionTextView;

    @NonNull
    public final RecyclerView subscriptionsRecyclerView;

    @NonNull
    public final TextView subscriptionsTitleTextView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ConstraintLayout topSettingsLinearLayout;

    @NonNull
    public final TextView viewMoreDomainsTextView;

    @NonNull
    public final TextView viewMoreSubscriptionsTextView;

    @NonNull
    public final TextView whiteListDescriptionTextView;

    @NonNull
    public final TextView whiteListTitleTextView;

    private AdblockSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull SettingsSwitchItem adBlockItem,
            @NonNull TextView adblockSettingsTitleTextView,
            @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout container,
            @NonNull ScrollView scrollView, @NonNull RecyclerView selectedDomainsRecyclerView,
            @NonNull TextView subscriptionsDescriptionTextView,
            @NonNull RecyclerView subscriptionsRecyclerView, @NonNull TextView subscriptionsTitleTextView,
            @NonNull Toolbar toolbar, @NonNull ConstraintLayout topSettingsLinearLayout,
            @NonNull TextView viewMoreDomainsTextView,
            @NonNull TextView viewMoreSubscriptionsTextView,
            @NonNull TextView whiteListDescriptionTextView, @NonNull TextView whiteListTitleTextView) {
        this.rootView = rootView;
        this.adBlockItem = adBlockItem;
        this.adblockSettingsTitleTextView = adblockSettingsTitleTextView;
        this.appBarLayout = appBarLayout;
        this.container = container;
        this.scrollView = scrollView;
        this.selectedDomainsRecyclerView = selectedDomainsRecyclerView;
        this.subscriptionsDescriptionTextView = subscriptionsDescriptionTextView;
        this.subscriptionsRecyclerView = subscriptionsRecyclerView;
        this.subscriptionsTitleTextView = subscriptionsTitleTextView;
        this.toolbar = toolbar;
        this.topSettingsLinearLayout = topSettingsLinearLayout;
        this.viewMoreDomainsTextView = viewMoreDomainsTextView;
        this.viewMoreSubscriptionsTextView = viewMoreSubscriptionsTextView;
        this.whiteListDescriptionTextView = whiteListDescriptionTextView;
        this.whiteListTitleTextView = whiteListTitleTextView;
    }

    /**
     * Returns the view that bind received; when the binding came from inflate, this is the freshly
     * inflated layout root, not the parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent until a caller adds it to one.
     */
    @NonNull
    public static AdblockSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdblockSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root. Passing false keeps
        // inflate returning the new root rather than the parent, so bind receives the layout's own
        // root; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.fragment_adblock_settings, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdblockSettingsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names exactly the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, so reaching the
        // return means every view was found. The label and the later String share a name, which
        // Java allows because labels have their own namespace.
        missingId: {
            id = R.id.adBlockItem;
            // findChildViewById searches beneath rootView and yields null when no view has the id.
            // The result is assigned to the declared type, so a view of another class under this
            // id fails with ClassCastException instead of the missing-id error.
            SettingsSwitchItem adBlockItem = ViewBindings.findChildViewById(rootView, id);
            if (adBlockItem == null) {
                break missingId;
            }

            id = R.id.adblockSettingsTitleTextView;
            TextView adblockSettingsTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (adblockSettingsTitleTextView == null) {
                break missingId;
            }

            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // The root itself serves as container without a lookup. A root that is not a
            // ConstraintLayout throws ClassCastException here, before the remaining ids are
            // checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.selectedDomainsRecyclerView;
            RecyclerView selectedDomainsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (selectedDomainsRecyclerView == null) {
                break missingId;
            }

            id = R.id.subscriptionsDescriptionTextView;
            TextView subscriptionsDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionsDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.subscriptionsRecyclerView;
            RecyclerView subscriptionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionsRecyclerView == null) {
                break missingId;
            }

            id = R.id.subscriptionsTitleTextView;
            TextView subscriptionsTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionsTitleTextView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.topSettingsLinearLayout;
            ConstraintLayout topSettingsLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (topSettingsLinearLayout == null) {
                break missingId;
            }

            id = R.id.viewMoreDomainsTextView;
            TextView viewMoreDomainsTextView = ViewBindings.findChildViewById(rootView, id);
            if (viewMoreDomainsTextView == null) {
                break missingId;
            }

            id = R.id.viewMoreSubscriptionsTextView;
            TextView viewMoreSubscriptionsTextView = ViewBindings.findChildViewById(rootView, id);
            if (viewMoreSubscriptionsTextView == null) {
                break missingId;
            }

            id = R.id.whiteListDescriptionTextView;
            TextView whiteListDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (whiteListDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.whiteListTitleTextView;
            TextView whiteListTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (whiteListTitleTextView == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; rootView is cast again for the private
            // root field, so the same object lands in both rootView and container.
            return new AdblockSettingsBinding((ConstraintLayout) rootView, adBlockItem,
                    adblockSettingsTitleTextView, appBarLayout, container, scrollView,
                    selectedDomainsRecyclerView, subscriptionsDescriptionTextView,
                    subscriptionsRecyclerView, subscriptionsTitleTextView, toolbar,
                    topSettingsLinearLayout, viewMoreDomainsTextView,
                    viewMoreSubscriptionsTextView, whiteListDescriptionTextView,
                    whiteListTitleTextView);
        }
        // getResourceName turns the numeric id into its full package:id/entry name. For example,
        // if the toolbar lookup failed, id still holds R.id.toolbar and the message ends with that
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
