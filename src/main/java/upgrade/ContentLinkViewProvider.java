/*
 * Tells Moxy how to create and attach UpgradeAppFragment's presenter. It declares one LOCAL
 * presenter field whose instance comes from the fragment's own providePresenter method and is
 * stored back into the fragment's presenter field.
 */
package upgrade;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds UpgradeAppFragment.presenter.
 */
public class ContentLinkViewProvider extends PresenterBinder<UpgradeAppFragment> {
    @Override
    public List<PresenterField<UpgradeAppFragment>> getPresenterFields() {
        List<PresenterField<UpgradeAppFragment>> fields = new ArrayList<>();
        // The null tag gives a presenter under the default tag, so a LOCAL presenter lives with
        // this fragment's delegate and is not shared.
        fields.add(new PresenterField<UpgradeAppFragment>("presenter", PresenterType.LOCAL, null, UpgradePresenter.class) {
            @Override
            public void bind(UpgradeAppFragment target, MvpPresenter presenter) {
                // The cast throws if providePresenter ever returns a presenter of another type.
                target.presenter = (UpgradePresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(UpgradeAppFragment target) {
                return target.providePresenter();
            }
        });
        return fields;
    }
}
