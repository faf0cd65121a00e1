// Stand-in for Moxy 1.x (com.arellomobile.mvp): binds a view's presenters and follows its life.
// onCreate finds <ViewClass>$$PresentersBinder by name (walking up the view's superclasses) and
// gets each presenter from the store of the Application, or builds it; onAttach / onDetach attach
// and detach the view; onDestroyView forgets what the view's UI had received; onDestroy (the view
// is finished for good) unbinds it, and a presenter left with no views is destroyed.
package com.arellomobile.mvp;

import android.content.Context;
import android.os.Bundle;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.*;

@SuppressWarnings({"unchecked", "rawtypes"})
public class MvpDelegate<Delegated> {
    public static final String KEY_DELEGATE_ID = "com.arellomobile.mvp.MvpDelegate.KEY_DELEGATE_ID";

    /** Presenters per Application: a new Application (a new process, a new test) starts empty. */
    private static final Map<Context, Store> STORES = new WeakHashMap<>();

    private final Delegated mDelegated;
    private final Store mStore;
    private String mDelegateId;
    private boolean mCreated;
    /** Store key → presenter bound to this view, in binding order. */
    private final Map<String, MvpPresenter<?>> mPresenters = new LinkedHashMap<>();

    /** {@code context} may be the Application or any Context of it (its application context is used). */
    public MvpDelegate(Delegated delegated, Context context) {
        mDelegated = delegated;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (STORES) {
            Store store = STORES.get(app);
            if (store == null) STORES.put(app, store = new Store());
            mStore = store;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (mCreated) return;
        mCreated = true;
        if (savedInstanceState != null) mDelegateId = savedInstanceState.getString(KEY_DELEGATE_ID);
        if (mDelegateId == null) mDelegateId = mDelegated.getClass().getName() + "$" + UUID.randomUUID();
        for (PresenterBinder<Delegated> binder : findBinders()) {
            List<PresenterField<Delegated>> fields = binder.getPresenterFields();
            if (fields != null) for (PresenterField<Delegated> field : fields) bindField(field);
        }
    }

    private void bindField(PresenterField<Delegated> field) {
        String tag = field.getTag(mDelegated);
        if (tag == null) tag = field.getFieldTag();
        String className = field.getPresenterClass().getName();
        String key = field.getPresenterType() == PresenterType.GLOBAL
                ? "global:" + className + ":" + tag
                : "local:" + mDelegateId + ":" + tag + ":" + className;
        MvpPresenter<?> presenter = mStore.presenters.get(key);
        if (presenter == null) {
            presenter = field.providePresenter(mDelegated);
            if (presenter == null) throw new IllegalStateException("No presenter for " + key);
            mStore.presenters.put(key, presenter);
        }
        Set<String> bound = mStore.delegates.get(presenter);
        if (bound == null) mStore.delegates.put(presenter, bound = new HashSet<>());
        bound.add(mDelegateId);
        mPresenters.put(key, presenter);
        field.bind(mDelegated, presenter);
    }

    /** Binders of the view's class and of its superclasses that have one, the view's class first. */
    private List<PresenterBinder<Delegated>> findBinders() {
        List<PresenterBinder<Delegated>> binders = new ArrayList<>();
        for (Class<?> c = mDelegated.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")
                    || name.startsWith("com.arellomobile.mvp.")) {
                continue;
            }
            Class<?> binderClass;
            try {
                // Found by name here; Moxy gets binders from its generated MoxyReflector.
                binderClass = Class.forName(name + "$$PresentersBinder", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                binders.add((PresenterBinder<Delegated>) binderClass.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + binderClass.getName(), e);
            }
        }
        return binders;
    }

    /** Attaches the view to each bound presenter it is not attached to yet. */
    public void onAttach() {
        MvpView view = (MvpView) mDelegated;
        for (MvpPresenter presenter : new ArrayList<>(mPresenters.values())) {
            if (!presenter.getAttachedViews().contains(view)) presenter.attachView(view);
        }
    }

    /** Detaches the view from each bound presenter it is attached to. */
    public void onDetach() {
        for (MvpPresenter presenter : new ArrayList<>(mPresenters.values())) {
            if (presenter.getAttachedViews().contains(mDelegated)) presenter.detachView((MvpView) mDelegated);
        }
    }

    /** The view's UI is destroyed (a fragment's onDestroyView): detaches, and the next attach replays all. */
    public void onDestroyView() {
        for (MvpPresenter presenter : new ArrayList<>(mPresenters.values())) {
            presenter.destroyView((MvpView) mDelegated);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null && mDelegateId != null) outState.putString(KEY_DELEGATE_ID, mDelegateId);
    }

    /** The view is finished for good: unbinds it; presenters with no view left are destroyed. */
    public void onDestroy() {
        onDestroyView();
        for (Map.Entry<String, MvpPresenter<?>> entry : new ArrayList<>(mPresenters.entrySet())) {
            MvpPresenter<?> presenter = entry.getValue();
            Set<String> bound = mStore.delegates.get(presenter);
            if (bound != null) bound.remove(mDelegateId);
            if (bound == null || bound.isEmpty()) {
                mStore.delegates.remove(presenter);
                if (mStore.presenters.get(entry.getKey()) == presenter) mStore.presenters.remove(entry.getKey());
                presenter.onDestroy();
            }
        }
        mPresenters.clear();
        mCreated = false; // a fragment instance added again gets its presenters anew in onCreate
    }

    public String getDelegateId() {
        return mDelegateId;
    }

    private static final class Store {
        final Map<String, MvpPresenter<?>> presenters = new HashMap<>();
        /** Per presenter, the ids of the delegates bound to it. */
        final Map<MvpPresenter<?>, Set<String>> delegates = new IdentityHashMap<>();
    }
}
