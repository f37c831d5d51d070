/*
 * Binds the layout_portfolio_item layout: a CardView root wrapping one PortfolioLayout. inflate
 * creates the layout and calls bind, which checks for that single child and throws a
 * NullPointerException naming its id if it is absent. There is no parentless inflate overload, so
 * callers always pass a parent argument, which may be null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.portfolio.PortfolioLayout;

public final class PortfolioItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as rootView; bind passes the cast root for both.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final PortfolioLayout userTickersLayout;

    private PortfolioItemBinding(@NonNull CardView rootView,
            @NonNull CardView cardView, @NonNull PortfolioLayout userTickersLayout) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.userTickersLayout = userTickersLayout;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PortfolioItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_portfolio_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PortfolioItemBinding bind(@NonNull View rootView) {
        // The cast comes before the lookup, so a root that is not a CardView fails with
        // ClassCastException before the child is checked.
        CardView cardView = (CardView) rootView;

        int id = R.id.userTickersLayout;
        PortfolioLayout userTickersLayout = ViewBindings.findChildViewById(rootView, id);
        // With a single lookup no labeled block is needed; the error is raised in place.
        if (userTickersLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new PortfolioItemBinding(cardView, cardView, userTickersLayout);
    }
}
