/*
 * Butter Knife binder that builds a CancelOrderActivity_ViewBinding to connect
 * CancelOrderActivity's annotated views and click handlers.
 */
package com.torvira.sssy.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CancelOrderActivity_ViewBinder implements ViewBinder<CancelOrderActivity> {
  @Override public Unbinder bind(Finder finder, CancelOrderActivity target, Object source) {
    return new CancelOrderActivity_ViewBinding<>(target, finder, source);
  }
}
