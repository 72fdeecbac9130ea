/*
 * Butter Knife binder that builds a ChooseAreaActivity_ViewBinding from the target, finder and
 * source; the returned Unbinder releases those bindings.
 */
package com.torvira.sssy.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseAreaActivity_ViewBinder implements ViewBinder<ChooseAreaActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseAreaActivity target, Object source) {
    return new ChooseAreaActivity_ViewBinding<>(target, finder, source);
  }
}
