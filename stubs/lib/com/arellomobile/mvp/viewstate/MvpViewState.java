// Stand-in for Moxy 1.x (com.arellomobile.mvp): base of the hand-written <View>$$State classes.
// Subclasses queue each call in mViewCommands and forward it to the attached views in mViews; a
// view that attaches gets the queued commands it has not received yet, in order.
package com.arellomobile.mvp.viewstate;

import com.arellomobile.mvp.MvpView;

import java.util.*;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class MvpViewState<View extends MvpView> {
    protected ViewCommands<View> mViewCommands = new ViewCommands<>();
    /** The attached views; never null. Iteration works on a snapshot, so views may come and go meanwhile. */
    protected Set<View> mViews = new CopyOnWriteArraySet<>();
    /** Per detached view, the commands it had received, so reattaching it replays only newer ones. */
    private final Map<View, Set<ViewCommand<View>>> mSeen = new WeakHashMap<>();

    public void attachView(View view) {
        if (view == null || mViews.contains(view)) return;
        Set<ViewCommand<View>> seen = mSeen.remove(view);
        mViews.add(view);
        mViewCommands.reapply(view, seen);
    }

    /** The view goes away for now; it keeps its place, so reattaching replays only new commands. */
    public void detachView(View view) {
        if (view == null || !mViews.remove(view)) return;
        Set<ViewCommand<View>> seen = Collections.newSetFromMap(new IdentityHashMap<ViewCommand<View>, Boolean>());
        seen.addAll(mViewCommands.getCurrentState());
        mSeen.put(view, seen);
    }

    /** The view's UI is gone (a fragment's onDestroyView): its next attach replays everything. */
    public void destroyView(View view) {
        if (view == null) return;
        mViews.remove(view);
        mSeen.remove(view);
    }

    public Set<View> getViews() {
        return Collections.unmodifiableSet(mViews);
    }
}
