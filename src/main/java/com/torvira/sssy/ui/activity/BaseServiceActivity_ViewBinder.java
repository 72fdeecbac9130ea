/*
 * Butter Knife binder that builds a BaseServiceActivity_ViewBinding to connect
 * BaseServiceActivity's annotated views and click handlers.
 */
package com.torvira.sssy.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseServiceActivity_ViewBinder implements ViewBinder<BaseServiceActivity> {
  @Override public Unbinder bind(Finder finder, BaseServiceActivity target, Object source) {
    return new BaseServiceActivity_ViewBinding<>(target, finder, source);
  }
}
