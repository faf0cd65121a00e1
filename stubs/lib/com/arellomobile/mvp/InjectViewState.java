// Stand-in for Moxy 1.x (com.arellomobile.mvp): marks a presenter that has a view state; here the
// view state is found through the hand-written <Presenter>$$ViewStateProvider, so this is a marker.
package com.arellomobile.mvp;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InjectViewState {
}
