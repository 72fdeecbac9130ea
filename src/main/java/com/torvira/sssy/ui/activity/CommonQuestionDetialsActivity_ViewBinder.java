/*
 * Creates the bindings for a CommonQuestionDetialsActivity by passing the finder, target and
 * source to CommonQuestionDetialsActivity_ViewBinding and returning that object as the Unbinder
 * that later releases them.
 */
package com.torvira.sssy.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonQuestionDetialsActivity_ViewBinder implements ViewBinder<CommonQuestionDetialsActivity> {
  @Override
  public Unbinder bind(Finder finder, CommonQuestionDetialsActivity target, Object source) {
    return new CommonQuestionDetialsActivity_ViewBinding<>(target, finder, source);
  }
}
