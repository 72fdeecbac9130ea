/*
 * Builds the binding object for a WaitForDrivingActivity, which finds and wires the views at once
 * and is returned as the Unbinder.
 */
package com.torvira.sssy.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WaitForDrivingActivity_ViewBinder implements ViewBinder<WaitForDrivingActivity> {
  @Override public Unbinder bind(Finder finder, WaitForDrivingActivity target, Object source) {
    return new WaitForDrivingActivity_ViewBinding<>(target, finder, source);
  }
}
