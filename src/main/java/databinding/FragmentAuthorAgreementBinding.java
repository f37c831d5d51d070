/*
 * Binds the fragment_author_agreement layout: a CardView and three text views, connectInfluencer,
 * originalsLinks and link, under a LinearLayout root. inflate inflates the layout and passes its
 * root to bind, and bind can also be used on a view inflated elsewhere. bind resolves the four
 * children in order and either returns a holder with every field non-null or throws naming the
 * first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the author agreement dialog.
 */
public final class FragmentAuthorAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView connectInfluencer;

  @NonNull
  public final TextView originalsLinks;

  @NonNull
  public final TextView link;

  private FragmentAuthorAgreementBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView, @NonNull TextView connectInfluencer, @NonNull TextView originalsLinks, @NonNull TextView link) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.connectInfluencer = connectInfluencer;
    this.originalsLinks = originalsLinks;
    this.link = link;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent still determines layout parameters; it is attached below only
    // when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_author_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written to id before the search, so after a break it names the missing view; if
    // cardView and connectInfluencer resolve but originalsLinks does not, the exception carries
    // R.id.originalsLinks.
    missingId: {
      // cardView's id comes from ViewIds while the three text views use R.id; all are resolved the
      // same way.
      id = ViewIds.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.connectInfluencer;
      TextView connectInfluencer = ViewBindings.findChildViewById(rootView, id);
      if (connectInfluencer == null) {
        break missingId;
      }

      id = R.id.originalsLinks;
      TextView originalsLinks = ViewBindings.findChildViewById(rootView, id);
      if (originalsLinks == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even though all
      // children were found.
      return new FragmentAuthorAgreementBinding((LinearLayout) rootView, cardView, connectInfluencer, originalsLinks, link);
    }
    // The resource name of the failed id, rather than its number, is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
