// Stand-in for Moxy 1.x (com.arellomobile.mvp): base of <Presenter>$$ViewStateProvider, which
// builds a new view state for one presenter.
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.MvpViewState;

public abstract class ViewStateProvider {
    public abstract MvpViewState<? extends MvpView> getViewState();
}
