// Stand-in for Moxy 1.x (com.arellomobile.mvp): marks a presenter field of a view; the
// hand-written <View>$$PresentersBinder does the binding, so this is documentation.
package com.arellomobile.mvp.presenter;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectPresenter {
    PresenterType type() default PresenterType.LOCAL;

    String tag() default "";

    String presenterId() default "";
}
