/*
 * Creates the bindings for a ContractActivity by constructing ContractActivity_ViewBinding over
 * the finder, target and source, and returns it as the Unbinder.
 */
package com.torvira.sssy.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContractActivity_ViewBinder implements ViewBinder<ContractActivity> {
  @Override
  public Unbinder bind(Finder finder, ContractActivity target, Object source) {
    return new ContractActivity_ViewBinding<>(target, finder, source);
  }
}
