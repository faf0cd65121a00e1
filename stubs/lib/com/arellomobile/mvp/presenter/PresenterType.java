// Stand-in for Moxy 1.x (com.arellomobile.mvp): how a presenter is kept. LOCAL: one per view
// (kept across recreation, dropped when the view is finished for good); WEAK: treated as LOCAL;
// GLOBAL: shared by presenter class and tag.
package com.arellomobile.mvp.presenter;

public enum PresenterType {
    LOCAL,
    WEAK,
    GLOBAL
}
