// Stand-in for Moxy 1.x (com.arellomobile.mvp): base presenter. Its view state comes from
// <PresenterClass>$$ViewStateProvider (looked up by name, walking up the presenter's superclasses)
// and exists from construction; views attach and detach; onFirstViewAttach runs once, after the
// first view's replay; onDestroy runs when the last view bound to it is finished for good.
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.MvpViewState;

import java.util.*;
import java.util.concurrent.CopyOnWriteArraySet;

public class MvpPresenter<View extends MvpView> {
    private final MvpViewState<View> mViewState;
    private final Set<View> mAttachedViews = new CopyOnWriteArraySet<>();
    private boolean mFirstLaunch = true;

    public MvpPresenter() {
        mViewState = createViewState();
    }

    @SuppressWarnings("unchecked")
    private MvpViewState<View> createViewState() {
        for (Class<?> c = getClass(); c != null && c != MvpPresenter.class; c = c.getSuperclass()) {
            Class<?> providerClass;
            try {
                providerClass = Class.forName(c.getName() + "$$ViewStateProvider", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                ViewStateProvider provider = (ViewStateProvider) providerClass.getDeclaredConstructor().newInstance();
                return (MvpViewState<View>) provider.getViewState();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + providerClass.getName(), e);
            }
        }
        // As in Moxy, a presenter without a view state works, but getViewState() returns null.
        return null;
    }

    /** The view state, seen as the view: calls on it are queued and sent to the attached views. */
    @SuppressWarnings("unchecked")
    public View getViewState() {
        return (View) mViewState;
    }

    /** Attaches the view: the view state replays to it, then onFirstViewAttach the first time ever. */
    public void attachView(View view) {
        if (view == null) return;
        mAttachedViews.add(view);
        if (mViewState != null) mViewState.attachView(view);
        if (mFirstLaunch) {
            mFirstLaunch = false;
            onFirstViewAttach();
        }
    }

    public void detachView(View view) {
        if (view == null) return;
        mAttachedViews.remove(view);
        if (mViewState != null) mViewState.detachView(view);
    }

    /** The view's UI is destroyed (not only hidden): its next attach gets the full replay. */
    public void destroyView(View view) {
        if (view == null) return;
        mAttachedViews.remove(view);
        if (mViewState != null) mViewState.destroyView(view);
    }

    public Set<View> getAttachedViews() {
        return Collections.unmodifiableSet(mAttachedViews);
    }

    protected void onFirstViewAttach() {}

    public void onDestroy() {}
}
