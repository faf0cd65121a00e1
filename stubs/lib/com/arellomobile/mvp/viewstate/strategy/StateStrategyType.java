// Stand-in for Moxy 1.x (com.arellomobile.mvp): names the strategy of a view interface or method.
// The view states are hand-written and pass the strategy to each ViewCommand themselves, so this
// annotation is documentation only.
package com.arellomobile.mvp.viewstate.strategy;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface StateStrategyType {
    Class<? extends StateStrategy> value();

    String tag() default "";
}
