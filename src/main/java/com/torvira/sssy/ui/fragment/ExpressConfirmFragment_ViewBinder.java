/*
 * Butter Knife entry point: bind() creates the ExpressConfirmFragment_ViewBinding that wires views
 * and clicks into the given fragment.
 */
package com.torvira.sssy.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpressConfirmFragment_ViewBinder implements ViewBinder<ExpressConfirmFragment> {
  @Override
  public Unbinder bind(Finder finder, ExpressConfirmFragment target, Object source) {
    return new ExpressConfirmFragment_ViewBinding<>(target, finder, source);
  }
}
