/*
 * Presenter contract: the base screens call attachView during setup and detchView in onDestroy.
 */
package com.torvira.sssy.base;

public interface BasePresenter<P> {
    void  attachView(P view);
    void detchView();
}
