// Stand-in for Moxy 1.x (com.arellomobile.mvp): marks the view method that gives a presenter's
// tag; the hand-written binder calls it from PresenterField.getTag, so this is documentation.
package com.arellomobile.mvp.presenter;

import com.arellomobile.mvp.MvpPresenter;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ProvidePresenterTag {
    @SuppressWarnings("rawtypes")
    Class<? extends MvpPresenter> presenterClass();

    PresenterType type() default PresenterType.LOCAL;

    String presenterId() default "";
}
