/*
 * Builds the binding object for a WaitEvaluateActivity, which finds and wires the views at once
 * and is returned as the Unbinder.
 */
package com.torvira.sssy.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WaitEvaluateActivity_ViewBinder implements ViewBinder<WaitEvaluateActivity> {
  @Override public Unbinder bind(Finder finder, WaitEvaluateActivity target, Object source) {
    return new WaitEvaluateActivity_ViewBinding<>(target, finder, source);
  }
}
