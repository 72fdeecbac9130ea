/*
 * Butter Knife binder that builds a CommonQuestionActivity_ViewBinding from the target, finder and
 * source; the returned Unbinder releases those bindings.
 */
package com.torvira.sssy.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonQuestionActivity_ViewBinder implements ViewBinder<CommonQuestionActivity> {
  @Override
  public Unbinder bind(Finder finder, CommonQuestionActivity target, Object source) {
    return new CommonQuestionActivity_ViewBinding<>(target, finder, source);
  }
}
