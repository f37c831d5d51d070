/*
 * Binds a screen made of an app bar, a toolbar, a search view, a tab layout and a ViewPager, with
 * a CoordinatorLayout as its root. inflate creates the layout and calls bind. bind resolves the
 * five children in order and throws on the first missing one. TabLayout here is the class from the
 * app's own tabs package, not the Material one, so its API is whatever that class defines.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.tabs.TabLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class YourCircleBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootLayout;
    /**
     * Looked up under the id appBar, not appBarLayout, so the layout must use that id.
     */
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ViewPager pagerView;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Looked up under the id toolbarView, which matches the field name here.
     */
    @NonNull
    public final Toolbar toolbarView;

    private YourCircleBinding(@NonNull CoordinatorLayout rootLayout, @NonNull AppBarLayout appBarLayout,
                              @NonNull ViewPager pagerView, @NonNull SearchView searchView,
                              @NonNull TabLayout tabLayout, @NonNull Toolbar toolbarView) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.pagerView = pagerView;
        this.searchView = searchView;
        this.tabLayout = tabLayout;
        this.toolbarView = toolbarView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static YourCircleBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment: the root comes back detached, with no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YourCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false in the inflater call so that the return value is the inflated
        // root; when asked, addView attaches it afterwards.
        View rootView = inflater.inflate(LayoutIds.fragment_your_circle, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static YourCircleBinding bind(@NonNull View view) {
        // Reassigning id before each lookup keeps the failing id available after the nested ifs.
        // For example, if appBar and pagerView are found but searchView is not, the message names
        // searchView and tabLayout is never looked up.
        int id = ViewIds.appBar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = ViewIds.pagerView;
            ViewPager pagerView = ViewBindings.findChildViewById(view, id);
            if (pagerView != null) {
                id = ViewIds.searchView;
                SearchView searchView = ViewBindings.findChildViewById(view, id);
                if (searchView != null) {
                    id = ViewIds.tabLayout;
                    TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
                    if (tabLayout != null) {
                        id = ViewIds.toolbarView;
                        Toolbar toolbarView = ViewBindings.findChildViewById(view, id);
                        if (toolbarView != null) {
                            // The root must be a CoordinatorLayout, or this cast throws
                            // ClassCastException.
                            return new YourCircleBinding((CoordinatorLayout) view, appBarLayout, pagerView,
                                    searchView, tabLayout, toolbarView);
                        }
                    }
                }
            }
        }
        // Runs only on a failed lookup and converts the id into its resource name for the
        // exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
