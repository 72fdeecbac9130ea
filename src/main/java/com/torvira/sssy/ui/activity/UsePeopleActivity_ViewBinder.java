/*
 * Butter Knife binder that creates a UsePeopleActivity_ViewBinding for the target from the given
 * finder and source.
 */
package com.torvira.sssy.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UsePeopleActivity_ViewBinder implements ViewBinder<UsePeopleActivity> {
  @Override public Unbinder bind(Finder finder, UsePeopleActivity target, Object source) {
    return new UsePeopleActivity_ViewBinding<>(target, finder, source);
  }
}
