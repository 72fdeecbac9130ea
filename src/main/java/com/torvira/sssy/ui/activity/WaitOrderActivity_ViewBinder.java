/*
 * Butter Knife binder that creates a WaitOrderActivity_ViewBinding to attach the activity's
 * annotated views and click handlers.
 */
package com.torvira.sssy.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WaitOrderActivity_ViewBinder implements ViewBinder<WaitOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, WaitOrderActivity target, Object source) {
    return new WaitOrderActivity_ViewBinding<>(target, finder, source);
  }
}
