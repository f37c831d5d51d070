/*
 * Drives the Moxy delegate through the dialog's lifecycle and records whether state was saved.
 * onDestroy uses that record through BaseFragment.isDestroyedForGood to tell a re-creation from a
 * removal. The delegate is created on first use and kept for the fragment's life.
 */
package registry;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.arellomobile.mvp.MvpDelegate;

/**
 * Dialog fragment base that runs the Moxy delegate like BaseFragment does.
 */
public abstract class MvpDialogFragment extends AppCompatDialogFragment {
    /**
     * Set by onSaveInstanceState and cleared by onStart, onResume and onDestroy. While it is true,
     * the presenters survive a destroy that follows a save.
     */
    private boolean stateSaved;
    private MvpDelegate<? extends MvpDialogFragment> mvpDelegate;

    // Screens name themselves by overriding any one of these four.
    public String getScreenName() {
        return getLogTag();
    }

    public String getLogTag() {
        return getTagName();
    }

    public String getTagName() {
        return getAnalyticsName();
    }

    public String getAnalyticsName() {
        return getClass().getSimpleName();
    }

    public MvpDelegate getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new MvpDelegate<>(this);
        }
        return mvpDelegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A restart after a save means the earlier save no longer decides the destroy.
        stateSaved = false;
        getMvpDelegate().onAttach();
    }

    @Override
    public void onResume() {
        super.onResume();
        stateSaved = false;
        getMvpDelegate().onAttach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
        getMvpDelegate().onSaveInstanceState(outState);
        // After saving, the view is detached until the next onStart or onResume attaches it again.
        getMvpDelegate().onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDetach();
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // For example, on a rotation the state is saved and the activity is not finishing, so the
        // presenters are kept. A removal, or a finishing activity, destroys them.
        if (BaseFragment.isDestroyedForGood(this, stateSaved)) {
            getMvpDelegate().onDestroy();
        }
        stateSaved = false;
    }
}
