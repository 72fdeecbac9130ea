/*
 * Butter Knife binder that builds a ChooseDriverActivity_ViewBinding from the target, finder and
 * source; the returned Unbinder releases those bindings.
 */
package com.torvira.sssy.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseDriverActivity_ViewBinder implements ViewBinder<ChooseDriverActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseDriverActivity target, Object source) {
    return new ChooseDriverActivity_ViewBinding<>(target, finder, source);
  }
}
