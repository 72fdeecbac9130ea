/*
 * Links ChargingStandardFragment to ButterKnife: bind creates a
 * ChargingStandardFragment_ViewBinding for the target, finder and source and returns it as the
 * Unbinder.
 */
package com.torvira.sssy.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChargingStandardFragment_ViewBinder implements ViewBinder<ChargingStandardFragment> {
  @Override public Unbinder bind(Finder finder, ChargingStandardFragment target, Object source) {
    return new ChargingStandardFragment_ViewBinding<>(target, finder, source);
  }
}
