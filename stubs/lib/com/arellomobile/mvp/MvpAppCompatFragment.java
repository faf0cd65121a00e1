// Stand-in for Moxy 1.x (com.arellomobile.mvp): a support Fragment whose MvpDelegate binds its
// presenters in onCreate, attaches it in onStart/onResume, detaches it once its state is saved, it
// stops or its view is destroyed, and unbinds it when it is destroyed for good (the activity is
// finishing, or it or a parent fragment is being removed).
package com.arellomobile.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class MvpAppCompatFragment extends Fragment {
    private MvpDelegate<? extends MvpAppCompatFragment> mMvpDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onStart() { super.onStart(); getMvpDelegate().onAttach(); }

    @Override
    public void onResume() { super.onResume(); getMvpDelegate().onAttach(); }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
        getMvpDelegate().onDetach();
    }

    @Override
    public void onStop() { getMvpDelegate().onDetach(); super.onStop(); }

    /** The view hierarchy is gone: when it is made again (back from the back stack) it gets the full replay. */
    @Override
    public void onDestroyView() {
        getMvpDelegate().onDetach();
        getMvpDelegate().onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        getMvpDelegate().onDetach();
        if (isFinishedForGood()) getMvpDelegate().onDestroy();
        super.onDestroy();
    }

    private boolean isFinishedForGood() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity.isFinishing()) return true;
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (f.isRemoving()) return true;
        }
        return false;
    }

    /** Made on first use (from onCreate on, once the fragment has its activity), with the Application. */
    public MvpDelegate<? extends MvpAppCompatFragment> getMvpDelegate() {
        if (mMvpDelegate == null) {
            FragmentActivity activity = getActivity();
            Context context = activity != null ? activity.getApplication() : getContext();
            // Throws while detached, unlike Moxy's fragment, whose delegate is built from the
            // fragment alone.
            if (context == null) throw new IllegalStateException(this + " is not attached: no MvpDelegate yet");
            mMvpDelegate = new MvpDelegate<>(this, context);
        }
        return mMvpDelegate;
    }
}
