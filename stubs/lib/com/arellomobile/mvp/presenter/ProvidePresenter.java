// Stand-in for Moxy 1.x (com.arellomobile.mvp): marks the view method that builds a presenter;
// the hand-written binder calls it, so this is documentation.
package com.arellomobile.mvp.presenter;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ProvidePresenter {
    PresenterType type() default PresenterType.LOCAL;

    String tag() default "";

    String presenterId() default "";
}
