/*
 * Creates the bindings for a ConfirmUseCarActivity by building ConfirmUseCarActivity_ViewBinding
 * from the finder, target and source, and returns it as the Unbinder.
 */
package com.torvira.sssy.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmUseCarActivity_ViewBinder implements ViewBinder<ConfirmUseCarActivity> {
  @Override
  public Unbinder bind(Finder finder, ConfirmUseCarActivity target, Object source) {
    return new ConfirmUseCarActivity_ViewBinding<>(target, finder, source);
  }
}
