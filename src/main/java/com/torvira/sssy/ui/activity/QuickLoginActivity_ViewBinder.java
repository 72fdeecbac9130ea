/*
 * Supplies ButterKnife's ViewBinder for QuickLoginActivity by building a
 * QuickLoginActivity_ViewBinding from the finder, target and source.
 */
package com.torvira.sssy.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuickLoginActivity_ViewBinder implements ViewBinder<QuickLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, QuickLoginActivity target, Object source) {
    return new QuickLoginActivity_ViewBinding<>(target, finder, source);
  }
}
