package registry;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.arellomobile.mvp.MvpDelegate;

/**
 * Fragment base that runs the Moxy delegate: presenters are bound in onCreate, get the fragment
 * as their view while it is started, and are destroyed only when the fragment (or a parent) is
 * removed or its activity finishes, not when its state is saved for a re-creation.
 */
public abstract class BaseFragment extends Fragment {
    private boolean stateSaved;
    private MvpDelegate<? extends BaseFragment> mvpDelegate;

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
        if (isDestroyedForGood(this, stateSaved)) {
            getMvpDelegate().onDestroy();
        }
        stateSaved = false;
    }

    /** True when the fragment goes away for good rather than for a re-creation. */
    static boolean isDestroyedForGood(Fragment fragment, boolean stateSaved) {
        if (fragment.getActivity() != null && fragment.getActivity().isFinishing()) {
            return true;
        }
        if (stateSaved) {
            return false;
        }
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (f.isRemoving()) {
                return true;
            }
        }
        return false;
    }
}
