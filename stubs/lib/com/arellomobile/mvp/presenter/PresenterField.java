// Stand-in for Moxy 1.x (com.arellomobile.mvp): one presenter field of a view, as listed by a
// <View>$$PresentersBinder: its tag, type and class, how to build the presenter and how to set it.
package com.arellomobile.mvp.presenter;

import com.arellomobile.mvp.MvpPresenter;

@SuppressWarnings("rawtypes")
public abstract class PresenterField<PresentersContainer> {
    private final String tag;
    private final PresenterType presenterType;
    private final String presenterId;
    private final Class<? extends MvpPresenter> presenterClass;

    public PresenterField(String tag, PresenterType presenterType, String presenterId,
                          Class<? extends MvpPresenter> presenterClass) {
        this.tag = tag;
        this.presenterType = presenterType == null ? PresenterType.LOCAL : presenterType;
        this.presenterId = presenterId;
        this.presenterClass = presenterClass;
    }

    /** Sets the presenter into the view's field. */
    public abstract void bind(PresentersContainer container, MvpPresenter<?> presenter);

    /** Builds a new presenter; called only when the store has none under this field's key. */
    public abstract MvpPresenter<?> providePresenter(PresentersContainer delegated);

    /** The presenter's tag; binders override it to take the tag from the view. */
    public String getTag(PresentersContainer delegated) { return tag; }

    /** The tag given to the constructor (the field's name in the binders). */
    public String getFieldTag() { return tag; }

    public PresenterType getPresenterType() { return presenterType; }
    public String getPresenterId() { return presenterId; }
    public Class<? extends MvpPresenter> getPresenterClass() { return presenterClass; }
}
