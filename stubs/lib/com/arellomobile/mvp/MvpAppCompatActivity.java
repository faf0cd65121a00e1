// Stand-in for Moxy 1.x (com.arellomobile.mvp): an AppCompatActivity whose MvpDelegate binds its
// presenters in onCreate, attaches it in onStart/onResume, detaches it once its state is saved or
// it stops, and unbinds it when it is destroyed while finishing.
package com.arellomobile.mvp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MvpAppCompatActivity extends AppCompatActivity {
    private MvpDelegate<? extends MvpAppCompatActivity> mMvpDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() { super.onStart(); getMvpDelegate().onAttach(); }

    @Override
    protected void onResume() { super.onResume(); getMvpDelegate().onAttach(); }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
        getMvpDelegate().onDetach();
    }

    @Override
    protected void onStop() { getMvpDelegate().onDetach(); super.onStop(); }

    @Override
    protected void onDestroy() {
        getMvpDelegate().onDetach();
        if (isFinishing()) getMvpDelegate().onDestroy();
        super.onDestroy();
    }

    /** Made on first use (from onCreate on), with this activity's Application. */
    public MvpDelegate<? extends MvpAppCompatActivity> getMvpDelegate() {
        if (mMvpDelegate == null) {
            // Passes the Application for the per-Application store; Moxy's delegate is built from
            // the activity alone.
            mMvpDelegate = new MvpDelegate<>(this, getApplication() != null ? getApplication() : this);
        }
        return mMvpDelegate;
    }
}
